/*
 * Provides a WebView that configures itself in its constructor, applying security settings first
 * and then layout, cache and loading settings; both steps are protected so subclasses can override
 * them. Each constructor reaches the three-argument one, passing null attributes and defStyle 0
 * when they are not given. destroy detaches the view from its parent and clears its state before
 * the platform destroy, logging rather than rethrowing any exception from either stage.
 */
package com.briroria.draritra.lib_common.libs.web;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.base.application.environment.AppEnvironment;

public class SafeWebView extends WebView {

    public SafeWebView(Context context){
        this(context,null);
    }

    public SafeWebView(Context context, AttributeSet attrs){
        this(context, attrs,0);
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        // Both setup methods run inside the constructor, so an override in a subclass runs before
        // that subclass's own fields are assigned.
        applySecuritySettings();
        initSettings();
    }

    /*********************************************************************************************/
    /** @method 初始化基础设置                                                                    */
    /*********************************************************************************************/
    protected void initSettings(){
        // 取消webview中滚动条
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        // 自动适配大小
        this.getSettings().setUseWideViewPort(true);
        this.getSettings().setLoadWithOverviewMode(true);
        // 设置htm5缓存
        WebSettings setting = this.getSettings();
        // Cache paths sit under the app's internal files directory; when that path is empty the
        // whole cache and database block is skipped.
        String dir=this.getContext().getFilesDir().getAbsolutePath();
        if (!NullPointUtils.isEmpty(dir)) {
            String appCachePath = dir+"/cache/";
            setting.setAppCachePath(appCachePath);
            setting.setAppCacheEnabled(true);
            // The cap is a tenth of the VM heap limit, e.g. a 256 MB maxMemory gives about 25.6
            // MB, cast to an int byte count.
            setting.setAppCacheMaxSize((int) (Runtime.getRuntime().maxMemory() * 0.1F));
            // setDatabasePath is applied only below KitKat, while database storage is enabled on
            // every version.
            if (Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT) {
                setting.setDatabasePath(appCachePath);
            }
            setting.setDatabaseEnabled(true);
        }
        // 允许混合内容加载
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources; the setting
            // exists only from Lollipop on.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setting.setDomStorageEnabled(true);
        // 缓存选择
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 在加载html时自动加载图片
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) {
            setting.setLoadsImagesAutomatically(true);
        }else{
            setting.setLoadsImagesAutomatically(false);
        }
        setting.setBlockNetworkImage(false);
        setting.setBlockNetworkLoads(false);
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        }
    }

    //安全防护
    protected void applySecuritySettings(){
        // 禁用部分特殊的隐藏API
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        // Blocks file URLs; the two calls below also stop file pages from reading other files or
        // other origins, on Jelly Bean and later where those settings exist.
        this.getSettings().setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            this.getSettings().setAllowFileAccessFromFileURLs(false);
            this.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        this.getSettings().setSavePassword(false);
        // 仅仅网页调试模式下开启
        if (AppEnvironment.isDebug()){
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
                // Remote debugging is a global switch for every WebView in the process, turned on
                // only in debug builds.
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }
    /*********************************************************************************************/
    /** @method 销毁操作                                                                          */
    /*********************************************************************************************/
    @Override
    public void destroy() {
        try {
            ViewParent parent = this.getParent();
            // A parent that is not a ViewGroup makes the cast throw ClassCastException, which the
            // catch below logs.
            if (parent != null) {
                ((ViewGroup) parent).removeView(this);
            }
            stopLoading();
            // Turning JavaScript off stops the page from running script while its history and
            // views are cleared.
            getSettings().setJavaScriptEnabled(false);
            clearHistory();
            clearView();
            removeAllViews();
        } catch (Exception e) {
            RyLog.e("error in destroy webView.",e);
        }finally{
            try {
                // super.destroy sits in finally so the native WebView is released even when the
                // cleanup above throws; a failure here is logged too.
                super.destroy();
            } catch (Exception e) {
                RyLog.e("error in destroy webView.",e);
            }
        }
    }
}
