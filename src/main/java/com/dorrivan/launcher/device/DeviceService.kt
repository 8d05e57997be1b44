/*
 * Runs as a sticky foreground service that listens for storage and USB broadcasts for as long as
 * it is alive. The receiver is registered in onCreate and unregistered in onDestroy, so it is
 * attached only between those two calls. When media is mounted, the UFile app is launched unless
 * it is already running.
 */
package com.dorrivan.launcher.device

import android.app.ActivityManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.dorrivan.launcher.util.AppLockUtil
import com.dorrivan.launcher.util.NotificationKit
import com.dorrivan.launcher.util.PackName

class DeviceService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        registerCenterReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterCenterReceiver()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // NotificationKit puts the service in the foreground on every start; START_STICKY asks the
        // system to recreate the service if it is killed.
        NotificationKit.startForeground(this, flags, startId)
        return START_STICKY
    }

    private val mDeviceReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtils.a("Device_action", intent.action)
            // Only a mount leads to an action; removal, eject and USB actions only reach the log
            // line above.
            if (intent.action == Intent.ACTION_MEDIA_MOUNTED) {

                // The running check stops a second mount from launching the app again while it is
                // already up.
                if (!AppUtils.isAppRunning(PackName.UFile)) {
                    AppLockUtil.openApp(PackName.UFile)
                }
            } else {
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                }, 1000L)
            }
        }
    }

    private fun registerCenterReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED)
        filter.addAction(Intent.ACTION_MEDIA_REMOVED)
        filter.addAction(Intent.ACTION_MEDIA_EJECT)
        filter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED")
        filter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED")
        // Storage broadcasts carry a file: URI for the mount point, and this scheme is what lets
        // them match the filter.
        filter.addDataScheme("file")
        filter.setPriority(1001)
        registerReceiver(mDeviceReceiver, filter)
    }

    private fun unregisterCenterReceiver() {
        unregisterReceiver(mDeviceReceiver)
    }

    /**
     * Returns true when the top task's activity class name contains "ExplorerActivity" or
     * "whiteboard", or when UFile is running. It reads only the first entry of getRunningTasks(1),
     * which holds the top task.
     */
    private fun isRunningExplorer(mContext: Context): Boolean {
        val am = mContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val activity = am.getRunningTasks(1)
        val topActivityName = activity[0].topActivity!!.className
        if (topActivityName.contains("ExplorerActivity")) {
            return true
        }
        if (AppUtils.isAppRunning(PackName.UFile)) {
            return true
        }

        if (topActivityName.contains("whiteboard")) {
            return true
        }

        return false
    }
}
