package com.draritra.taxi.ry_a_taxidriver_new.network

import android.content.Context
import android.content.Intent
import app.wechat.WechatManager
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter
import com.briroria.ruyuetripdriver.R
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

/**
 * Opens the places a link, an ad or a message can point to: an in-app web page, a link of any
 * scheme, an activity named by its class, or a WeChat mini program.
 */
object AppNavigator {

    /** Opens url in the in-app web page, with title or the page's own title. */
    @JvmStatic
    @JvmOverloads
    fun openWebPage(context: Context, url: String?, title: String? = null) {
        val intent = if (title == null) WebPresenter.createUrlIntent(context, url)
        else WebPresenter.createTitledIntent(context, title, url)
        context.startActivity(intent)
    }

    /** http(s) links open in the in-app web page; other schemes go to whatever app handles them. */
    @JvmStatic
    fun openLinkPage(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        if (url.startsWith("http://") || url.startsWith("https://")) {
            openWebPage(context, url)
        } else {
            DensityUtils.tryOpenUri(context, url)
        }
    }

    /** Starts the activity whose full class name is given; an unknown name is ignored. */
    @JvmStatic
    fun startActivityByName(context: Context, className: String?) {
        if (className.isNullOrEmpty()) return
        try {
            context.startActivity(Intent(context, Class.forName(className)))
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the mini program userName (the app's own one when empty) at path; type 0 is the
     * release version, 1 the test version, 2 the preview version.
     */
    @JvmStatic
    @JvmOverloads
    fun launchMiniProgram(path: String?, userName: String? = null, type: Int = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE) {
        val req = WXLaunchMiniProgram.Req()
        req.userName = if (userName.isNullOrEmpty())
            AppRegistry.getContext().getString(R.string.ry_wechat_mini_program_id) else userName
        req.path = path ?: ""
        req.miniprogramType = type
        WechatManager.INSTANCE.getInstance().sendReq(req)
    }
}
