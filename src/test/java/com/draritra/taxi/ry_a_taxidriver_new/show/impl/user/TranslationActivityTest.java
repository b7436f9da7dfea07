/*
 * Tests the translation screen, opened as a driver would from the taxi home's menu, under
 * Robolectric against a fresh local ApiServer. One test switches the target language through the
 * picker dialog and sends typed text. The other opens the listening dialog with the voice button
 * and feeds recognised speech straight to the ASR class. Both wait on the screen's adapter, whose
 * newest TranslationInfo holds the translated text.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.tranlation.TranslationInfo;
import com.draritra.taxi.ry_a_taxidriver_new.dialog.LanguageSelectDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.SpeechRecognitionDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.MainTaxiActivity;
import com.iflytek.sparkchain.core.asr.ASR;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** U23 speech translation from the taxi home's menu, with D9 the language picker and the listening overlay. */
@RunWith(RobolectricTestRunner.class)
public class TranslationActivityTest {
    private ApiServer server;
    private Activity translation;
    private BaseQuickAdapter<?, ?> items;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        ShadowSettings.setCanDrawOverlays(true);
        Steps.loginAs(server, "13800138004");
        // The home is built directly, without an intent; its menu fills asynchronously, which
        // tapMenu waits for before tapping.
        Activity home = Robolectric.buildActivity(MainTaxiActivity.class).setup().get();
        Steps.tapMenu(home, R.string.ry_main_menu_translation);
        translation = Steps.open(Steps.nextStarted(home));
        // The adapter is looked up once; its data grows as translations land, and both tests read
        // it through lastTranslation.
        items = (BaseQuickAdapter<?, ?>) ((RecyclerView) translation.findViewById(R.id.ry_rv_translation)).getAdapter();
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    /**
     * Reads the newest entry. It is called only after the count is known to be at least one, since
     * an empty list would make the index -1.
     */
    private String lastTranslation() {
        return ((TranslationInfo) items.getData().get(items.getData().size() - 1)).getDstText();
    }

    @Test
    public void typedTextIsTranslatedIntoThePickedLanguage() throws Exception {
        TextView language = translation.findViewById(R.id.ry_tv_language);
        assertEquals("英语", language.getText().toString());
        language.performClick();
        // The tap shows the picker at once, so the latest dialog is read without waiting.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(LanguageSelectDialog.class, picker.getClass());
        RecyclerView languages = picker.findViewById(R.id.ry_rv_languages);
        BaseQuickAdapter<?, ?> choices = (BaseQuickAdapter<?, ?>) languages.getAdapter();
        // The picker entry at position 2 is chosen; the label changes straight after the click,
        // with no wait.
        choices.getOnItemClickListener().onItemClick(choices, languages, 2);
        assertEquals("日语", language.getText().toString());

        ((EditText) translation.findViewById(R.id.ry_et_input)).setText("请系好安全带");
        translation.findViewById(R.id.ry_tv_send_first).performClick();
        // Both conditions are checked together, so the wait ends only when there is exactly one
        // entry and that entry carries the expected translation.
        Steps.until(() -> items.getData().size() == 1 && "シートベルトをお締めください".equals(lastTranslation()));
    }

    @Test
    public void thePassengersSpeechIsTranslatedForTheDriver() throws Exception {
        // Granted before tapping so the voice button finds the microphone already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The recogniser is set up on its own thread as the screen opens: until then a tap only
        // says it is not ready, so the driver taps again (past the button's 500 ms guard).
        Steps.until(() -> {
            if (ShadowDialog.getLatestDialog() instanceof SpeechRecognitionDialog && ShadowDialog.getLatestDialog().isShowing()) return true;
            // Advancing the main looper 600 ms each round moves the clock past the 500 ms guard
            // before every retry tap.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            translation.findViewById(R.id.ry_view_voice_second).performClick();
            return false;
        });
        Dialog listening = ShadowDialog.getLatestDialog();
        // Hands the recogniser an English sentence as if the passenger had spoken it.
        ASR.feed("I want to go to Baiyun Airport", "en");
        // The listening dialog must close before the entry is awaited, so the translation is
        // checked after recognition has ended.
        Steps.until(() -> !listening.isShowing());
        Steps.until(() -> items.getData().size() == 1 && "我要去白云机场".equals(lastTranslation()));
    }
}
