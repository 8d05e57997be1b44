/*
 * Picks the network icon from the active network's capabilities, and from the Wi-Fi signal level
 * for links that are not ethernet. A click opens the Wi-Fi page of the settings app.
 */
package com.dorrivan.launcher.view

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.launcher.R

/**
 * Network state icon: ethernet, Wi-Fi by signal level (1 to 3 bars, then full), or disconnected.
 */
class NetStateView : AbsStateView {
    /**
     * Both managers are fetched from the application context on each access, not kept.
     */
    private val connectivityManager: ConnectivityManager
        get() = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val wifiManager: WifiManager
        get() = Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun init(context: Context) {

    }

    override fun initFilter(filter: IntentFilter) {
        // Connectivity changes and Wi-Fi signal changes are the two actions this view's filter
        // takes in.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION)
    }

    override fun update() {
        // With no active network the capabilities are null, which shows the disconnected icon.
        val caps = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        setImageResource(
            when {
                caps == null -> R.mipmap.ic_wifi_disconnect
                // Ethernet wins when present; any other transport falls through to the Wi-Fi level
                // branch.
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> R.mipmap.ic_state_ethernet
                else -> when (WifiManager.calculateSignalLevel(wifiManager.connectionInfo.rssi, 4)) {
                    // calculateSignalLevel with 4 levels returns 0 to 3. Level 0 shows one bar,
                    // and only level 3 reaches the full icon.
                    0 -> R.mipmap.ic_wifi_connect1
                    1 -> R.mipmap.ic_wifi_connect2
                    2 -> R.mipmap.ic_wifi_connect3
                    else -> R.mipmap.ic_wifi_connected
                }
            }
        )
    }

    override fun onClick(v: View) {
        val intent = Intent()
        intent.setClassName("com.dorrivan.setting", "com.dorrivan.setting.MainActivity")
        intent.putExtra("fragment", "wifi")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityUtils.startActivity(intent)
    }
}
