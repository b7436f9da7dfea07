/*
 * Wraps one payment at a time in UI feedback. startPay sends the request to the pay channel from
 * AppRegistry, shows a waiting dialog and starts a repeating handler message that shows a toast
 * every five seconds. A result from the channel, or the driver's pick in the query dialog, is
 * passed to the caller's callback once and then pendingPay is cleared. If no result arrives after
 * the seventh tick, the waiting dialog gives way to a query dialog that the driver cannot dismiss
 * without choosing paid or not paid. Both dialogs are built lazily and reused.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.LoadingView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

import app.pay.PayCallback;
import app.pay.PayChannel;
import app.pay.model.request.PayRequest;
import app.pay.model.request.PayType;
import app.pay.model.result.PayResult;
import app.pay.model.result.ResultCode;
import framework.mobile.app.core.listener.OnSingleClickListener;

public class PayDialogHelper {
    private Context context;
    /**
     * The Handler is bound to the Looper of the thread that builds this helper, so construct it on
     * a thread that has one, normally the main thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 1: 每5秒提示一次，第6次后改为显示支付查询弹窗；2: 关闭等待弹窗
            switch (msg.what) {
                case 1:
                    String toast = (String) msg.obj;
                    if (toastEnabled && !TextUtils.isEmpty(toast)) {
                        ToastUtils.toast(toast);
                    }
                    // Clears any other queued tick so that only one chain of toasts runs at a
                    // time.
                    handler.removeMessages(1);

                    // arg1 starts at 0 in startPay and goes up by one every 5 s, so ticks 0 to 6
                    // each show a toast and tick 6, about 35 s after startPay, switches to the
                    // query dialog.
                    if (msg.arg1 >= 6) {
                        handler.removeMessages(1);
                        handler.removeMessages(2);
                        // Dismisses through a queued message rather than a direct call, after
                        // removing any earlier dismiss message.
                        handler.sendEmptyMessage(2);
                        showPayQueryDialog();
                        return true;
                    }
                    Message message = new Message();
                    message.obj = toast;
                    message.arg1 = msg.arg1 + 1;
                    message.what = 1;
                    handler.sendMessageDelayed(message, 5 * 1000);
                    break;
                case 2:
                    dismissWaitingDialog();
                    break;
            }
            return true;
        }
    });
    private boolean toastEnabled = true;
    /**
     * Volatile so that a result handled on another thread sees the latest pending payment; setting
     * it to null is what stops a second delivery.
     */
    private volatile PendingPay pendingPay;
    private PayCallback payResultListener = new PayCallback() {
        @Override
        public void onResult(PayResult paymentResponse) {
            // Stops the toast ticks first, so the query dialog can no longer open once a real
            // result has arrived.
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.sendEmptyMessage(2);
            // The callback is called only while a payment is pending, so a result arriving after a
            // button pick, or a second result, is dropped.
            if (!NullPointUtils.isEmpty(pendingPay) && !NullPointUtils.isEmpty(pendingPay.callback)) {
                pendingPay.callback.onResult(paymentResponse);
                pendingPay = null;
            }
            dismissPayQueryDialog();
        }
    };
    private Dialog payQueryDialog;
    private Dialog waitingDialog;


    private void dismissPayQueryDialog() {
        if (null != payQueryDialog && payQueryDialog.isShowing()) {
            payQueryDialog.dismiss();
        }
    }

    private void dismissWaitingDialog() {
        if (null != waitingDialog && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    public PayDialogHelper(Context context) {
        this.context = context;
    }

    /**
     * Built only once and bound to the context passed here; later calls keep the first dialog.
     */
    private void createWaitingDialog(Context context) {
        if (null == waitingDialog) {
            View rootView = View.inflate(context, R.layout.ry_dialog_waiting, null);
            final LoadingView loadingView = rootView.findViewById(R.id.ry_loading_view);
            loadingView.setStyle(DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 3), context.getResources().getColor(R.color.ry_color_ffffff_ff), context.getResources().getColor(R.color.ry_color_666666_ff), context.getResources().getColor(com.baidu.navisdk.embed.R.color.colorPrimary), context.getResources().getColor(R.color.ry_color_dbdbdb_ff), DensityUtils.spToPx(context, 16), DensityUtils.dpToPx(context, 10));

            waitingDialog = new Dialog(context);
            waitingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            waitingDialog.setContentView(rootView);
            // A fully transparent background, so only the inflated layout is visible.
            waitingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

    }

    private void createPayQueryDialog(Context context) {
        if (null == payQueryDialog) {
            View rootView = View.inflate(context, R.layout.ry_dialog_pay_query, null);
            payQueryDialog = new Dialog(context);
            payQueryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            payQueryDialog.setContentView(rootView);
            // Back and outside touches cannot close the dialog, so it ends only through one of the
            // two buttons or a channel result.
            payQueryDialog.setCancelable(false);
            payQueryDialog.setCanceledOnTouchOutside(false);
            payQueryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            rootView.findViewById(R.id.ry_bus_tv_pay_success).setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    dismissPayQueryDialog();
                    if (!NullPointUtils.isEmpty(pendingPay) && !NullPointUtils.isEmpty(pendingPay.callback)) {
                        // The driver's choice is reported as a PayResult built from the pending
                        // payment's PayType, with RESULT_OK here and RESULT_FAIL below.
                        pendingPay.callback.onResult(new PayResult(pendingPay.request, ResultCode.RESULT_OK));
                        pendingPay = null;
                    }
                }
            });

            rootView.findViewById(R.id.ry_bus_tv_pay_fail).setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    dismissPayQueryDialog();
                    if (!NullPointUtils.isEmpty(pendingPay) && !NullPointUtils.isEmpty(pendingPay.callback)) {
                        pendingPay.callback.onResult(new PayResult(pendingPay.request, ResultCode.RESULT_FAIL));
                        pendingPay = null;
                    }
                }
            });
        }
    }

    private void showPayQueryDialog() {
        if (null == payQueryDialog) {
            createPayQueryDialog(context);
        }
        if (null != payQueryDialog && !payQueryDialog.isShowing()) {
            payQueryDialog.show();
        }
    }

    private void showWaitingDialog() {
        if (null == waitingDialog) {
            createWaitingDialog(context);
        }
        if (null != waitingDialog && !waitingDialog.isShowing()) {
            waitingDialog.show();
        }
    }

    /**
     * Does not clear pendingPay or a queued dismiss message, so a result that arrives later still
     * reaches the caller's callback.
     */
    public void dismissAll() {
        handler.removeMessages(1);
        dismissWaitingDialog();
        dismissPayQueryDialog();
    }

    /**
     * Only hides the toast text; the ticks and the switch to the query dialog still happen.
     */
    public void disableToast() {
        toastEnabled = false;
    }

    public void enableToast() {
        toastEnabled = true;
    }

    public void startPay(PayRequest request, String toast, final PayCallback callback) {
        // If no pay service is registered, nothing happens: no dialog is shown and the callback is
        // never called.
        final PayChannel payChannel = (PayChannel) AppRegistry.getService("SERVICE_PAY");
        if (null != payChannel) {
            // pendingPay is set before requestPay so that a result delivered during that call
            // finds the callback.
            final PendingPay pay = new PendingPay(request.getPayType(), callback);
            pendingPay = pay;
            payChannel.requestPay(request, payResultListener);
            showWaitingDialog();
            // If the result already came back during requestPay, or another startPay replaced this
            // payment, no ticks are scheduled. When called on the handler's thread, the dismiss
            // that the result queued runs after this method returns, so the waiting dialog shown
            // above still closes.
            if (pendingPay != pay) {
                return;
            }
            handler.removeMessages(1);
            Message message = new Message();
            message.obj = toast;
            message.arg1 = 0;
            message.what = 1;
            handler.sendMessageDelayed(message, 5 * 1000);
        }
    }

    /**
     * Pairs the caller's callback with the PayType of its request; the field named request holds
     * that PayType, which the query dialog puts into the PayResult it builds.
     */
    private class PendingPay {
        final PayCallback callback;
        final PayType request;

        public PendingPay(PayType request, PayCallback callback) {
            this.request = request;
            this.callback = callback;
        }
    }

}
