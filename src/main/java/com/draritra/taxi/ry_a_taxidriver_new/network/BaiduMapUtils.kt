package com.draritra.taxi.ry_a_taxidriver_new.network

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.baidu.navisdk.adapter.IBaiduNaviManager
import com.briroria.draritra.coach.client.lib_log.RyLog
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry

/**
 * Starts the Baidu navigation engine once for the app, with its files under the app's own
 * storage; later calls do nothing while it is running.
 */
class BaiduMapUtils {

    companion object {

        @JvmStatic
        fun initBaiduMap() {
            val manager = BaiduNaviManagerFactory.getBaiduNaviManager()
            if (manager.isInited) {
                return
            }
            val context = AppRegistry.getContext()
            val root = (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath
            manager.init(context, root, "BaiduNaviSDK", object : IBaiduNaviManager.INaviInitListener {
                override fun initSuccess() {
                    RyLog.i("BaiduMapUtils", "Baidu navigation ready")
                }

                override fun initFailed(errCode: Int) {
                    RyLog.e("BaiduMapUtils", "Baidu navigation failed to start: $errCode")
                }
            })
        }
    }
}
