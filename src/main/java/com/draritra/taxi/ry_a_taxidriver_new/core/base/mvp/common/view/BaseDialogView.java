/*
 * Base for MVP views that need blocking progress dialogs. Each show call builds its dialog from
 * the host context on first use, sets the cancel behaviour and shows it unless isFinishing() is
 * true. Each hide call dismisses only a dialog that is showing. The class also hands out the
 * application context, config and image loader from AppRegistry, and looks up strings on the host
 * context.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.config.GlobalConfig;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.BaseView;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingView2;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.LoadingView;
import com.briroria.draritra.coach.client.lib_img.IImageLoader;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import app.mvp.presenter.MvpView;
import app.mvp.presenter.Presenter;

/**
 * Owns two lazily built waiting dialogs, a plain one and a payment one ("支付中"), each reused for
 * the life of this view. Show and hide errors are logged, never thrown. setLoading/hideLoading
 * drive waitDialog; showPayLoading/hidePayLoading drive payWaitDialog.
 */
public class BaseDialogView<IP extends BaseView> extends Presenter<LoadingPresenter, BaseView> implements LoadingView2 {
    /**
     * Built on the first setLoading() call and never cleared here, so every later call reuses the
     * same Dialog tied to the context of that first call.
     */
    private Dialog waitDialog;
    private Dialog payWaitDialog;

    public BaseDialogView(@NonNull HostContext hostContext) {
        super(hostContext);
    }

    /**
     * Repeat calls do nothing once waitDialog exists; setLoading also checks for null before it
     * calls this.
     */
    private void createWaitDialog(Context mContext) {
        if (null == waitDialog) {
            View loadingView = View.inflate(mContext, R.layout.ry_dialog_waiting, null); //这里初始化View
            LoadingView lvv = (LoadingView) loadingView.findViewById(R.id.ry_loading_view);
            // The four sizes (20, 3, 16 and 10 dp) are converted to pixels for the current screen,
            // and the four colours are read from resources; the payment dialog passes the same
            // values, so the two differ only in text.
            lvv.setStyle(DensityUtils.dpToPx(mContext, 20),
                    DensityUtils.dpToPx(mContext, 3),
                    mContext.getResources().getColor(R.color.ry_color_ffffff_ff),
                    mContext.getResources().getColor(R.color.ry_color_666666_ff),
                    mContext.getResources().getColor(R.color.ry_primary_color),
                    mContext.getResources().getColor(R.color.ry_color_dbdbdb_ff),
                    DensityUtils.dpToPx(mContext, 16),
                    DensityUtils.dpToPx(mContext, 10));
            waitDialog = new Dialog(mContext);
            // Android requires requestWindowFeature before setContentView, and calling it
            // afterwards throws AndroidRuntimeException.
            waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            waitDialog.setContentView(loadingView);
            // A transparent window background removes the default dialog frame, so only the
            // inflated layout's own background is visible.
            waitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
        }
    }

    private void createPayWaitDialog(Context mContext) {
        if (null == payWaitDialog) {
            View loadingView = View.inflate(mContext, R.layout.ry_dialog_waiting, null); //这里初始化View
            LoadingView lvv = (LoadingView) loadingView.findViewById(R.id.ry_loading_view);
            // This text is the only difference from the plain waiting dialog.
            lvv.setText("支付中");
            lvv.setStyle(DensityUtils.dpToPx(mContext, 20),
                    DensityUtils.dpToPx(mContext, 3),
                    mContext.getResources().getColor(R.color.ry_color_ffffff_ff),
                    mContext.getResources().getColor(R.color.ry_color_666666_ff),
                    mContext.getResources().getColor(R.color.ry_primary_color),
                    mContext.getResources().getColor(R.color.ry_color_dbdbdb_ff),
                    DensityUtils.dpToPx(mContext, 16),
                    DensityUtils.dpToPx(mContext, 10));
            payWaitDialog = new Dialog(mContext);
            payWaitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            payWaitDialog.setContentView(loadingView);
            payWaitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
        }
    }


    @Override
    public void setLoading(boolean cancelable) {
        try {
            if (null == waitDialog) {
                createWaitDialog(getContext());
            }
            if (null != waitDialog && !waitDialog.isShowing()) {
                // Showing a dialog on a finishing Activity can throw BadTokenException, so the
                // call stops here; the dialog built above is kept for later calls.
                if (isFinishing()) return;
                // One flag controls both the back key and outside touches; with false, the dialog
                // stays up until hideLoading() runs.
                waitDialog.setCancelable(cancelable);
                waitDialog.setCanceledOnTouchOutside(cancelable);
                waitDialog.show();
            }
        } catch (Exception e) {
            RyLog.e("showWaitDialog", e);
        }
    }

    @Override
    public void showPayLoading(boolean cancelable) {
        try {
            //支付wait
            if (null == payWaitDialog) {
                createPayWaitDialog(getContext());
            }
            if (null != payWaitDialog && !payWaitDialog.isShowing()) {
                if (isFinishing()) return;
                payWaitDialog.setCancelable(cancelable);
                payWaitDialog.setCanceledOnTouchOutside(cancelable);
                payWaitDialog.show();
            }
        } catch (Exception e) {
            RyLog.e("showPayWaitDialog", e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (null != waitDialog) {
                if (waitDialog.isShowing()) {
                    // While the host is finishing, dismiss is skipped and the dialog is left as it
                    // is.
                    if (isFinishing()) return;
                    waitDialog.dismiss();
                }
            }
        } catch (Exception e) {
            RyLog.e("hideWaitDialog", e);
        }
    }

    @Override
    public void hidePayLoading() {
        try {
            if (null != payWaitDialog && payWaitDialog.isShowing()) {
                if (isFinishing()) return;
                payWaitDialog.dismiss();
            }
        } catch (Exception e) {
            RyLog.e("hidePayWaitDialog", e);
        }
    }

    @Override
    protected LoadingPresenter provideView() {
        // Subclasses must override this, because this version only throws.
        throw new AbstractMethodError();
    }

    public Context getAppContext() {
        return AppRegistry.getContext();
    }

    public GlobalConfig getAppConfig() {
        return AppRegistry.getConfig();
    }

    public IImageLoader getImageLoader() {
        // The service is found by its string key; if the registered object is not an IImageLoader,
        // the cast throws ClassCastException.
        return (IImageLoader) AppRegistry.getService("SERVICE_IMAGE_LOADER");
    }


    public IP getPresenter() {
        // Unchecked cast: because of erasure, a wrong IP type fails with ClassCastException where
        // the caller uses the result, not here.
        return (IP) super.getView();
    }

    public String getString(int resId) {
        // Uses the host context, not the application context that getAppContext() returns.
        return getContext().getString(resId);
    }

    public String getFormattedString(@StringRes int resId, Object... formatArgs) {
        // Arguments are formatted into the resource text; for example, a resource "%1$d orders"
        // with 3 gives "3 orders".
        return getContext().getString(resId, formatArgs);
    }
}
