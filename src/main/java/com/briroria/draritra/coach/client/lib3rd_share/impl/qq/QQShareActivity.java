/*
 * Helper activity that runs one queued QQ share and receives its result. getIntent stores a
 * request key under KEY_ID, and onCreate and onNewIntent pass that key to
 * QQShareUtils.handleActivity. onActivityResult forwards the result to QQShareUtils and then
 * finishes, so the activity lives for a single share.
 */
package com.briroria.draritra.coach.client.lib3rd_share.impl.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * 为了处理QQ 回调自定义的activity
 */
public class QQShareActivity extends Activity {

    private static final String KEY_ID = "ID";

    /**
     * 得到分享的用的Intent
     *
     * @param aContext 用于启动的Context
     * @param aId      request的hashCode
     */
    public static Intent getIntent(Context aContext, int aId) {

        Intent intent = new Intent(aContext, QQShareActivity.class);
        intent.putExtra(KEY_ID, aId);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        QQShareUtils.INSTANCE.onActivityResult(requestCode, resultCode, data);
        // Finishing only after forwarding keeps the activity alive until the QQ result has been
        // handed on.
        this.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        QQShareUtils.INSTANCE.handleActivity(this, intent.getIntExtra(KEY_ID, 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This handles an already running instance that receives a new intent, so its key is also
        // dispatched.
        QQShareUtils.INSTANCE.handleActivity(this, intent.getIntExtra(KEY_ID, 0));
    }
}
