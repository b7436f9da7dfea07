package com.draritra.taxi.ry_a_taxidriver_new.network

import android.content.Context
import android.net.ConnectivityManager
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils

/**
 * Checks the connection before a page talks to the server: no network shows a hint, and a
 * proxy set on the device is reported, since requests then go through another host.
 */
class NetworkCheckUtil {

    companion object {

        /** Returns whether a network is connected; callback (if any) gets the same answer. */
        @JvmStatic
        fun checkNetwork(context: Context, callback: ((Boolean) -> Unit)?): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val connected = manager?.activeNetworkInfo?.isConnected == true
            if (!connected) {
                ToastUtils.toastInCenter("网络连接不可用，请检查网络设置")
            }
            callback?.invoke(connected)
            return connected
        }

        /** Returns whether the requests leave through a proxy host, and warns when they do. */
        @JvmStatic
        fun checkIp(context: Context): Boolean {
            val proxyHost = System.getProperty("http.proxyHost")
            val proxied = !proxyHost.isNullOrEmpty()
            if (proxied) {
                ToastUtils.toastInCenter("检测到网络代理，可能影响接单，请关闭代理")
            }
            return proxied
        }
    }
}
