/*
 * Runs as a sticky foreground service that keeps the floating menu managed by FloatHelper attached
 * for its lifetime and drives it from broadcasts. onCreate attaches the helper and sets
 * persist.float.enable to "true" when it is empty. It hides the menu if the property holds
 * anything else, then registers the receiver. The receiver maps hide and open actions to
 * FloatHelper, refreshes menu items on a locale change, and moves the menu to the point a
 * three-finger broadcast reports.
 */
package com.dorrivan.launcher.control

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.os.SystemProperties
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.dorrivan.launcher.util.NotificationKit

class GlobalFloatService : Service() {

    private val mUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtils.a("action", intent.action)
            if (TextUtils.isEmpty(intent.action)) return

            if (intent.action == "com.dorrivan.action.HIDE_FLOAT") {
                hideDialog()
            } else if (intent.action == "com.dorrivan.action.OPEN_FLOAT") {
                showDialog()
            } else if (intent.action == Intent.ACTION_LOCALE_CHANGED) {
                FloatHelper.floatMenu.flushItems()
            } else if (intent.action == ("com.PhoneWindow.onThreePointer")) {
                // Missing extras fall back to fixed defaults. Coordinates are truncated toward
                // zero, so 100.9f becomes 100.
                val X = intent.getFloatExtra("touch_X", 1440.0f)
                val Y = intent.getFloatExtra("touch_Y", 810.0f)
                LogUtils.a("三指跟随","Acme 坐标:" + X +"--"+ Y)
                FloatHelper.updatePosition(X.toInt(),Y.toInt())
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        FloatHelper.attach()
        // An empty value counts as unset, so the first start writes "true" and leaves the menu
        // shown.
        var enable: String? = SystemProperties.get("persist.float.enable")
        if(enable == null || enable.isEmpty()){
            SystemProperties.set("persist.float.enable", "true")
        }
        // Reads the property again rather than using the local, so a freshly written default is
        // seen.
        if("true" != SystemProperties.get("persist.float.enable")){
            FloatHelper.hide();
        }
        registerCenterReceiver()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        NotificationKit.startForeground(this, flags, startId)
        return Service.START_STICKY
    }

    private fun registerCenterReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED)
        intentFilter.addAction("com.dorrivan.action.HIDE_FLOAT")
        intentFilter.addAction("com.dorrivan.action.OPEN_FLOAT")
        intentFilter.addAction("com.PhoneWindow.onThreePointer")
        registerReceiver(mUpdateReceiver, intentFilter)
    }

    private fun unregisterCenterReceiver() {
        unregisterReceiver(mUpdateReceiver)
    }

    private fun showDialog() {
        FloatHelper.show()
    }

    private fun hideDialog() {
        FloatHelper.hide()
    }

    override fun onDestroy() {
        // Unregistering first stops broadcasts from reaching FloatHelper after it is detached.
        unregisterCenterReceiver()
        FloatHelper.detach()
        super.onDestroy()
    }
}
