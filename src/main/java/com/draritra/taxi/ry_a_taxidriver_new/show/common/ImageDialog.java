/*
 * Shows a single drawable resource in a centered, wrap-content dialog that closes when the image,
 * the area outside it or the back key is used. The constructor builds the view and the window
 * once, and showImage then swaps the picture and shows the dialog, so one instance can be reused
 * for different images.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import framework.mobile.app.core.listener.OnSingleClickListener;

public class ImageDialog extends Dialog {

    public ImageDialog(Context context) {
        super(context, R.style.ry_dialog_style);
        // Must run before setContentView, because a window rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.ry_dialog_sample);

        imageView = findViewById(R.id.ry_iv_img);
        imageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        setupWindow();
    }

    private ImageView imageView;

    private void setupWindow() {
        // 设置窗口属性
        Window window = getWindow();
        if (!NullPointUtils.isEmpty(window)) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.alpha = 1f;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.ry_dialog_center_anim);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Calling this while the dialog is already visible closes it first, so the new image appears
     * through a fresh show.
     */
    public void showImage(int imgId) {
        if (isShowing()) {
            dismiss();
        }

        imageView.setImageResource(imgId);

        show();
    }
}
