/*
 * Shows an activity whose window is shrunk to one transparent pixel in the top-left corner that
 * takes no focus or touches, and publishes the live instance in a static field. onCreate sets the
 * field only after the window is configured, and onDestroy clears it, so other code can read
 * instance to tell whether such an activity exists. newIntent just builds the explicit intent that
 * starts it.
 */
package com.briroria.draritra.lib_common.libs.keep.alive.show;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.lib_common.base.show.BaseActivity;
import com.briroria.draritra.lib_common.libs.keep.alive.bean.AliveConfig;

public class KeepAliveActivity extends BaseActivity {
    
    /**
     * Holds the most recently created instance; whichever instance is destroyed resets it to null.
     */
    public static KeepAliveActivity instance = null;

    public static Intent newIntent(Context mContext){
        return new Intent(mContext,KeepAliveActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RyLog.i(AliveConfig.TAG,"KeepAliveActivity onCreate");
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // With FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCHABLE, key and touch input go to the windows
        // behind, so the pixel does not block the user.
        attributes.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        // No dimming behind the window, and an alpha-capable format plus the transparent
        // background set below, let the pixel draw nothing visible.
        attributes.dimAmount = 0f;
        attributes.format = PixelFormat.RGBA_8888;
        attributes.x = 0;
        attributes.y = 0;
        // A 1 by 1 size at x 0, y 0 with the top-left gravity set above pins the window to the
        // corner.
        attributes.height = 1;
        attributes.width = 1;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RyLog.i(AliveConfig.TAG,"KeepAliveActivity onDestroy");
        instance = null;
    }
    
}
