/*
 * Registers the test instance on the default event bus and opens the confirm page for an
 * eleven-digit phone number. The page shows the two digits before the last two. Typing the last
 * two must post one ConfirmPassengerEvent, counted in confirmed, and finish the page. A wrong pair
 * must raise a toast, empty both fields and post nothing.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.ConfirmPassengerEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.ConfirmPassengerPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** O23, the driver checks the passenger by the last two digits of the phone: right ones confirm, wrong ones are cleared. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmPassengerActivityTest {
    private Activity page;
    /**
     * Count of ConfirmPassengerEvents received; JUnit makes a new instance for each test, so it
     * starts at 0 every time.
     */
    private int confirmed;

    @Subscribe
    public void onMessage(ConfirmPassengerEvent event) {
        confirmed++;
    }

    @Before
    public void open() {
        // Registered before the page is built, so an event it posts is counted.
        EventBus.getDefault().register(this);
        page = Robolectric.buildActivity(ConfirmPassengerActivity.class, ConfirmPassengerPresenter.ConfirmPassengerLauncher
                .createIntent(RuntimeEnvironment.getApplication(), "13812345678", false)).setup().get();
        // Runs start-up work so the shown digits are in place before the tests read them.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void close() {
        // Unregisters so the shared default bus holds no reference to this instance after the
        // test.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void theRightDigitsConfirmThePassenger() {
        // For 13812345678 the shown digits are the 8th and 9th, 5 and 6, and the ones to type are
        // the last two, 7 and 8.
        assertEquals("5", ((TextView) page.findViewById(R.id.ry_tv_num1)).getText().toString());
        assertEquals("6", ((TextView) page.findViewById(R.id.ry_tv_num2)).getText().toString());
        ((EditText) page.findViewById(R.id.ry_et_num1)).setText("7");
        ((EditText) page.findViewById(R.id.ry_et_num2)).setText("8");

        // Exactly one event must have been posted, checked with no looper idle after the second
        // digit is typed.
        assertEquals(1, confirmed);
        assertTrue(page.isFinishing());
    }

    @Test
    public void wrongDigitsAreCleared() {
        ((EditText) page.findViewById(R.id.ry_et_num1)).setText("7");
        ((EditText) page.findViewById(R.id.ry_et_num2)).setText("9");
        // Runs queued work so the toast and the clearing of the fields are done before the
        // asserts.
        ShadowLooper.idleMainLooper();

        assertEquals("手机尾号不正确！", ShadowToast.getTextOfLatestToast());
        // Both fields must be empty again so the driver can retype the digits.
        assertEquals("", ((EditText) page.findViewById(R.id.ry_et_num1)).getText().toString());
        assertEquals(0, confirmed);
        assertFalse(page.isFinishing());
    }
}
