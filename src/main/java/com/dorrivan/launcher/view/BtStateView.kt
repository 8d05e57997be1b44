/*
 * Shows a Bluetooth icon only while the default adapter reports STATE_ON. Through AbsStateView it
 * adds ACTION_STATE_CHANGED to the base filter and redraws in update. A click opens a settings
 * activity on its bluetooth page.
 */
package com.dorrivan.launcher.view

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.launcher.R
import com.dorrivan.launcher.util.VersionKit

class BtStateView : AbsStateView {
    private val blueTooth: ImageView by lazy { findViewById(R.id.iv_bluetooth) }

    /**
     * A getter, so the manager is fetched again from the application context on each access.
     */
    private val btManager: BluetoothManager
        get() = Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun init(context: Context) {

    }

    override fun initFilter(filter: IntentFilter) {
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
    }

    override fun update() {
        val state = btManager.adapter.state
        LogUtils.a("bt-state", state)

        // Only STATE_ON shows the icon; the turning-on, turning-off and off states all hide it.
        if (btManager.adapter.state == BluetoothAdapter.STATE_ON) {
            blueTooth.visibility = VISIBLE
        } else {
            blueTooth.visibility = GONE
        }

        // When isJuliaUltra is true, the whole view is hidden whatever the adapter state, though
        // the icon's visibility is still set first.
        if (VersionKit.isJuliaUltra) {
            visibility = GONE
        }
    }

    override fun onClick(v: View) {
        val intent = Intent()
        intent.setClassName("com.dorrivan.setting", "com.dorrivan.setting.MainActivity")
        // Uses the same fragment extra key as DateTimeView, which sends datetime instead.
        intent.putExtra("fragment", "bluetooth")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityUtils.startActivity(intent)
    }
}
