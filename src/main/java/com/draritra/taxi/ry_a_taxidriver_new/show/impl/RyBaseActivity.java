/*
 * Base activity that wraps each subclass layout in a shared root container under a status-bar
 * view, locks portrait by default, keeps the screen on and keeps the soft keyboard hidden.
 * onCreate installs the shared layout and registers with the default EventBus, and onDestroy
 * dismisses open dialogs and unregisters. Bus events drive three dialogs: vehicle offline,
 * listen-testing error and remote logout. The string events "dismissDialog" and
 * "dismissListenTestingErrorDialog" close the matching dialog in every registered activity. The
 * resumed flag, toggled in onResume and onPause, limits the logout dialog and the navigation to
 * the foreground activity.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.show.RyActivity;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LogoutEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.RecordingEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog.CommonDialogListener;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ListenTestingErrorEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.ListenTestingPresenter2;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.LoginPresenter;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class RyBaseActivity extends RyActivity {
    private LinearLayout rootView;

    /**
     * Read in onCreate, so a subclass must set it to false before onCreate runs, for example in a
     * field initializer, to allow rotation.
     */
    protected boolean portrait = true;

    protected View statusBarView;

    /**
     * True only between onResume and onPause, so only the visible activity reacts to a
     * LogoutEvent.
     */
    protected boolean resumed = false;

    private CommonDialog offlineDialog;
    private CommonDialog logoutDialog;
    private CommonDialog listenErrorDialog;

    protected void initImmersionBar() {
        //在BaseActivity里初始化
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        //与状态栏黑色字体进行切换
        if (useDarkStatusBar()) {
            mImmersionBar
                    .statusBarDarkFont(true);
            // Gives the status bar a white background so the dark icons stay readable.
            statusBarView.setBackgroundColor(getContext().getResources().getColor(R.color.ry_color_ffffff_ff));
        }
        // ImmersionBar sizes this view to the status bar height, which keeps page content below
        // the system bar.
        mImmersionBar.statusBarView(statusBarView);
        mImmersionBar.init();   //所有子类都将继承这些相同的属性
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature has to be requested before any content is set, so this must stay ahead
        // of the setContentView call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        if (portrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Calls the superclass method directly because the overrides in this class add into
        // rootView, which is still null at this point.
        super.setContentView(R.layout.ry_activity_base);

        // Subclasses must call setContentView only after super.onCreate, or rootView is still
        // null.
        rootView = findViewById(R.id.ry_common_base_root_view);

        statusBarView = findViewById(R.id.ry_view_status_bar);

        if (needImmersionBar()) {
            initImmersionBar();
        }

        // The activity is registered from creation to destruction, so activities in the back stack
        // also receive events and may each build their own dialog.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each dialog is dismissed while its window still exists, which avoids leaking a window
        // when the activity is destroyed.
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
        }

        if (offlineDialog != null && offlineDialog.isShowing()) {
            offlineDialog.dismiss();
        }

        if (listenErrorDialog != null && listenErrorDialog.isShowing()) {
            listenErrorDialog.dismiss();
        }

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final PushEvent event) {
        if (!NullPointUtils.isEmpty(event)) {
            if (event.getPushType().equals("vehicleOffline")) {
                // Replaces any earlier offline dialog, so repeated pushes leave only one dialog
                // per activity.
                if (offlineDialog != null && offlineDialog.isShowing()) {
                    offlineDialog.dismiss();
                }
                offlineDialog = new CommonDialog(getContext());
                offlineDialog.showWithButtons(null, event.getAlert(), null, "确定"
                        , false, new CommonDialogListener() {
                            @Override
                            public void onConfirm() {
                                offlineDialog.dismiss();
                                getContext().startActivity(DriverHomePresenter.launcher.getMainIntent(getContext()));
                                // Closes the offline dialogs that other registered activities
                                // opened for the same push.
                                EventBus.getDefault().post("dismissDialog");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a view has focus, the touch does not reach super; the return value is whether the
        // keyboard was actually hidden.
        if(!NullPointUtils.isEmpty(getCurrentFocus())){
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    protected void goToLogin(){
        EventBus.getDefault().post(new RecordingEvent(null));

        getContext().startActivity(LoginPresenter.buildLoginIntent(getContext()));

        finishPage();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the root layout params are dropped and replaced with
        // MATCH_PARENT below.
        setContentView(View.inflate(getContext(), layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // addView appends, so each call stacks another view in the root rather than replacing the
        // previous one.
        rootView.addView(view, params);
    }

    /**
     * Priority 80 delivers this event before subscribers at the default priority, and POSTING runs
     * the handler on the thread that posted the event.
     */
    @Subscribe(priority = 80, threadMode = ThreadMode.POSTING)
    public void onMessage(ListenTestingErrorEvent event) {
        // An empty list means no error was found, so any open error dialog is closed in every
        // activity.
        if (NullPointUtils.isEmpty(event.getList())) {
            EventBus.getDefault().post("dismissListenTestingErrorDialog");
        } else {
            // Each activity creates this dialog once and reuses it for later errors.
            if (listenErrorDialog == null) {
                listenErrorDialog = new CommonDialog(getContext());
            }

            listenErrorDialog.showWithButtons("听单状态异常", "检测时间："+ DateUtils.now()+
                            "<p>您当前可能无法正常听单，请前往了解详情</p>",
                    "我知道了", "查看详情", true, new CommonDialogListener() {
                @Override
                public void onConfirm() {
                    listenErrorDialog.dismiss();
                    getContext().startActivity(ListenTestingPresenter2.Navigator.createIntent(getContext(), event.getList()));
                    // Closes the copies of this dialog shown by other registered activities.
                    EventBus.getDefault().post("dismissListenTestingErrorDialog");
                }

                @Override
                public void onCancel() {
                    EventBus.getDefault().post("dismissListenTestingErrorDialog");
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String event) {
        // Only the two strings posted by this class are handled; any other string is ignored.
        if (event.equals("dismissDialog")) {
            if (offlineDialog != null && offlineDialog.isShowing()) {
                offlineDialog.dismiss();
            }
        } else if (event.equals("dismissListenTestingErrorDialog")) {
            if (listenErrorDialog != null && listenErrorDialog.isShowing()) {
                listenErrorDialog.dismiss();
            }
        }
    }

    @Subscribe(priority = 80,threadMode = ThreadMode.POSTING)
    public void onMessage(final LogoutEvent event) {
        // The user is logged out in every registered activity, whether or not it is resumed.
        AppRegistry.getConfig().getUserInfos().logout();
        if (resumed) {
            // A remote login shows the message and waits for confirmation; any other logout goes
            // to login at once.
            if(event.isRemoteLogin()){
                logoutDialog = new CommonDialog(getContext());
                logoutDialog.showWithButtons(null, event.getMessage(), null
                        , "确定", false, new CommonDialogListener() {
                            @Override
                            public void onConfirm() {
                                logoutDialog.dismiss();
                                RyBaseActivity.this.goToLogin();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            } else {
                goToLogin();
                // EventBus allows cancelling delivery only in POSTING mode, and it stops
                // lower-priority subscribers from also handling this logout.
                EventBus.getDefault().cancelEventDelivery(event);
            }
        }
    }

    /**
     * Note: 是否使用深色状态栏
     */
    protected boolean useDarkStatusBar(){
        // Subclasses override this to return true to get dark status-bar icons on a white bar.
        return false;
    }

    /**
     * Note: 沉浸式
     */
    protected boolean needImmersionBar(){
        // Subclasses return false to skip the ImmersionBar setup in onCreate.
        return true;
    }
}
