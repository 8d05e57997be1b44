/*
 * Runs as a sticky foreground service that owns a GlobalSideFloatView built with the system
 * WindowManager and adds or removes its views when one of two broadcasts arrives. onCreate creates
 * the view before registering the receiver, so the receiver's safe calls act on it instead of
 * being skipped. It then sets persist.sidefloat.enable to "true" when empty and adds the views
 * only when the property equals "true".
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
import android.view.WindowManager
import com.dorrivan.launcher.util.NotificationKit

/**
 * 浮动菜单的service
 */
class GlobalSideFloatService : Service() {

    private var mWindowManager : WindowManager? = null
    private var mSideFloat: GlobalSideFloatView?= null //侧面菜单

    private val mUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (TextUtils.isEmpty(intent.action)) return
            if (intent.action == "com.dorrivan.action.HIDE_SIDEBAR") {
                // The safe calls skip the action whenever mSideFloat is null.
                mSideFloat?.removeAllView()
            } else if (intent.action == "com.dorrivan.action.OPEN_SIDEBAR") {
                mSideFloat?.addAllView()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        mWindowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        mSideFloat = GlobalSideFloatView(mWindowManager!!, this)
        registerCenterReceiver()
        // An empty value counts as unset. Any value other than "true", including "false", keeps
        // the views removed.
        var enable: String? = SystemProperties.get("persist.sidefloat.enable")
        if(enable == null || enable.isEmpty()){
            SystemProperties.set("persist.sidefloat.enable", "true")
        }
        if("true" != SystemProperties.get("persist.sidefloat.enable")){
            mSideFloat?.removeAllView() //sidefloat shut down.
        }
        else{
            mSideFloat?.addAllView()
        }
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
        intentFilter.addAction("com.dorrivan.action.HIDE_SIDEBAR")
        intentFilter.addAction("com.dorrivan.action.OPEN_SIDEBAR")
        registerReceiver(mUpdateReceiver, intentFilter)
    }

    private fun unregisterCenterReceiver() {
        unregisterReceiver(mUpdateReceiver)
    }

    override fun onDestroy() {
        // Removes the views before unregistering. A later service instance builds its own
        // GlobalSideFloatView in onCreate.
        mSideFloat?.removeAllView()
        unregisterCenterReceiver()
        super.onDestroy()
    }

}
