/*
 * Shows a notice about in-car audio recording and manages the microphone permission. The back
 * arrow closes the page. The button closes the page when RECORD_AUDIO is already granted, and
 * otherwise asks for it through PermissionGen with request code 1. The system result reaches
 * onRequestPermissionsResult and is forwarded to PermissionGen, which calls the success or failure
 * method. Those methods only change the button label, so after a grant the user presses the button
 * again to close the page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.draritra.taxi.ry_a_taxidriver_new.show.common.TopView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.briroria.ruyuetripdriver.R;

import framework.mobile.app.core.listener.OnSingleClickListener;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 随车录音隐私授权
 *
 */
public class RecordingPromptActivity extends RyBaseActivity {

    /**
     * The label shows the permission state: "我已了解" when granted, "同意并授权" when not.
     */
    private Button authorizationButton;


    public static Intent createIntent(Context context) {
        return new Intent(context, RecordingPromptActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_user_activity_recording_prompt);

        TopView topView = (TopView) findViewById(R.id.ry_top_title);
        topView.setTitle(getString(R.string.ry_user_travel_recording_hint));
        topView.setleftIvResource(R.drawable.ry_ic_back);
        topView.setLeftIvListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                RecordingPromptActivity.this.finishPage();
            }
        });
        authorizationButton = (Button) findViewById(R.id.ry_btn_authorization);
        authorizationButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The permission is checked again on every press, so a grant made in system
                // settings while the page is open is also seen.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    RecordingPromptActivity.this.finishPage();
                } else {
                    // Request code 1 must match the code on the @PermissionSuccess and
                    // @PermissionFail methods below.
                    PermissionGen.with(RecordingPromptActivity.this)
                            .addRequestCode(1)
                            .permissions(Manifest.permission.RECORD_AUDIO)
                            .request();
                }
            }
        });
        // Sets the first label from the current permission state.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            authorizationButton.setText("我已了解");
        } else {
            authorizationButton.setText("同意并授权");
        }
    }

    /**
     * Called by PermissionGen for request code 1 when the user refuses; the page stays open.
     */
    @PermissionFail(requestCode = 1)
    public void onPermissionFail() {
        authorizationButton.setText("同意并授权");
    }

    /**
     * Called by PermissionGen for request code 1 after a grant; it only changes the label and does
     * not close the page.
     */
    @PermissionSuccess(requestCode = 1)
    public void onPermissionSuccess() {
        authorizationButton.setText("我已了解");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forward, PermissionGen would never call the annotated methods.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void initDelegate() {

    }
}
