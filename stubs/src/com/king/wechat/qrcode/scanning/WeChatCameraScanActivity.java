package com.king.wechat.qrcode.scanning;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;

import com.king.mlkit.vision.camera.CameraScan;
import com.king.mlkit.vision.camera.f_2;
import com.king.mlkit.vision.camera.o.a;

import java.util.List;

/**
 * Stand-in for WeChatQRCode's scanning activity (not served): lays out j(), finds the preview (id
 * k(), by default "previewView"), sets up the stand-in camera with the analyzer g(), and hands scan
 * results to e(). Member names are the ones the app overrides: m() initUI, l() initCameraScan, i() the
 * camera scan.
 */
public abstract class WeChatCameraScanActivity extends AppCompatActivity implements CameraScan.Callback<List<String>> {
    protected PreviewView a_5;
    private CameraScan<List<String>> mCameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(j());
        m();
    }

    public abstract int j();

    public abstract a<List<String>> g();

    @Override
    public abstract void e(f_2<List<String>> result);

    public void m() {
        a_5 = findViewById(k());
        l();
    }

    public int k() {
        return getResources().getIdentifier("previewView", "id", getPackageName());
    }

    public void l() {
        mCameraScan = new CameraScan<>(a_5, g(), this);
    }

    public CameraScan<List<String>> i() {
        return mCameraScan;
    }

    @Override
    protected void onDestroy() {
        if (mCameraScan != null) {
            mCameraScan.release();
        }
        super.onDestroy();
    }
}
