/*
 * Runs an Alipay SDK payment inside a short-lived Activity. The order info arrives as an Intent
 * extra, a worker thread makes the blocking payV2 call, and the result map is handed back to the
 * main thread and forwarded to AlipaySdkPay. The Activity then closes.
 */
package com.briroria.draritra.coach.client.lib3rd_pay.impl.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import app.pay.model.result.AlipaySdkResult;

public class AlipaySdkActivity extends Activity {

    private static final String KEY_PAY_INFO = "KEY_PAY_INFO";

    /**
     * Built with the no-argument constructor while the Activity is created on the main thread, so
     * messages arrive on the main looper. Every message is treated as a pay result whose obj is
     * the SDK's result map, and the Activity finishes whatever the status.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            AlipaySdkResult payResult = new AlipaySdkResult((Map<String, String>) msg.obj);
            AlipaySdkPay.INSTANCE.handlerResult(payResult);
            finish();
        }
    };

    /**
     * The pay info is read back in onCreate under the same key.
     */
    public static Intent createIntent(Context context, String payInfo) {
        Intent intent = new Intent(context, AlipaySdkActivity.class);
        intent.putExtra(KEY_PAY_INFO, payInfo);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final String payInfo = getIntent().getStringExtra(KEY_PAY_INFO);

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AlipaySdkActivity.this);
                // payV2 blocks until the payment flow ends, which is why it runs on this worker
                // thread rather than in onCreate directly.
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

}
