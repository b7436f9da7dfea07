/*
 * Watches connectivity through a ConnectivityManager callback. On each availability, loss or
 * capability change, it re-checks whether the active network is usable and calls onConnected or
 * onDisconnected on the listener. While offline, a self-rescheduling Handler message shows a toast
 * every 30 seconds. That loop stops as soon as a check finds the network usable, or on unregister.
 * The Handler uses the looper of the thread that constructs the monitor.
 */
package com.draritra.taxi.ry_a_taxidriver_new.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Message
import com.briroria.draritra.coach.client.lib_log.RyLog
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils

class NetworkStateMonitor(private val context: Context, private val listener: Callback2?) {

    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            onNetworkChanged()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            onNetworkChanged()
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            onNetworkChanged()
        }
    }

    // Message 1 keeps warning about a poor network every 30 seconds while offline
    private val handler: Handler = Handler(Handler.Callback { msg: Message ->
        when (msg.what) {
            1 -> notifyPoorNetwork()
        }
        true
    })

    private fun onNetworkChanged() {
        dispatchState()
    }

    /**
     * This runs on every callback even if the state did not change, so the listener may get
     * repeated onConnected calls.
     */
    private fun dispatchState() {
        if (isNetworkAvailable(context)) {
            listener?.onConnected()
            handler.removeMessages(1)
        } else {
            listener?.onDisconnected()
            // The hasMessages check keeps only one warning loop alive; without it, each loss event
            // would start another 30-second chain.
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessage(1)
            }
        }
    }

    /**
     * The network is re-checked before each toast, so the loop ends itself once connectivity
     * returns, even without a callback.
     */
    private fun notifyPoorNetwork() {
        if (isNetworkAvailable(context)) {
            handler.removeMessages(1)
        } else {
            ToastUtils.toast("当前网络不佳，请检查网络")
            handler.sendEmptyMessageDelayed(1, 30000)
        }
    }

    /**
     * On API 23 and above, a network counts only if it has internet capability and has been
     * validated, so a connected but unvalidated network returns false. Older versions check only
     * isConnected.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork ?: return false

            val networkCapabilities = cm.getNetworkCapabilities(network) ?: return false

            return if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) || !networkCapabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                )
            ) {
                false
            } else true
        }
        val networkInfo = cm.activeNetworkInfo
        return null != networkInfo && networkInfo.isConnected
    }

    fun register() {
        // On API 23 and above, the warning loop starts immediately if the device is already
        // offline; below that, only a callback can start it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isNetworkAvailable(context)) {
            handler.sendEmptyMessage(1)
        }
        // Registration failures are only logged, and the monitor then receives no network
        // callbacks.
        try {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerNetworkCallback(
                NetworkRequest.Builder().build(), networkCallback
            )
        } catch (e: Exception) {
            RyLog.e("registerNetworkCallback：$e")
        }
    }

    fun unregister() {
        // Pending warnings are cleared first so no toast appears after the monitor stops.
        handler.removeMessages(1)
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(
            networkCallback
        )
    }

    interface Callback2 {
        fun onConnected()
        fun onDisconnected()
    }
}
