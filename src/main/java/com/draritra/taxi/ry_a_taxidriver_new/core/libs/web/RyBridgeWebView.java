/*
 * A BridgeWebView subclass whose constructors all lead to the three-argument one. That constructor
 * applies extra WebSettings once, right after the parent is built: geolocation on, with its
 * database under the app's private files directory; two extra tokens on the user agent; and media
 * playback without a user gesture.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.libs.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.libs.web.bridge.BridgeWebView;

/**
 * 自定义的H5可用的控件
 */
public class RyBridgeWebView extends BridgeWebView {
    public RyBridgeWebView(Context context) {
        this(context, null);
    }

    public RyBridgeWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RyBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.configureWebSettings();
    }

    /**
     * 配置InApp Web的高级设置
     */
    private void configureWebSettings() {
        WebSettings settings = this.getSettings();
        settings.setGeolocationEnabled(true); //允许定位
        //在UA(User-Agent)中加入指定字样
        String userAgentString = settings.getUserAgentString() + ";kyc/h5face;kyc/2.0";
        settings.setUserAgentString(userAgentString);
        //定位库保存于私有目录中
        String path = getContext().getFilesDir().getAbsolutePath();
        // The geolocation database path is set only when NullPointUtils does not report the files
        // path as empty; otherwise that setting is left as it was.
        if (!NullPointUtils.isEmpty(path)) {
            settings.setGeolocationDatabasePath(path + "/cache/");
        }
        // 支持不用用户操作的视频自动播放
        settings.setMediaPlaybackRequiresUserGesture(false);
    }
}
