/*
 * Runs as a sticky foreground service that listens for swipe, annotation, locale, timezone,
 * user-switch and signal-switch broadcasts and turns them into floating dialogs. Swipe broadcasts
 * go through showDialog, which first asks isRunningReturn whether the annotation flag or the top
 * activity's class name should suppress the control center. If not suppressed, it reuses or
 * recreates mDialog with the requested gravity. The three receivers share the needForward and
 * isRunningReturn flags with the methods that read them. Receivers are registered in onCreate and
 * unregistered in onDestroy, so those two calls must stay paired.
 */
package com.dorrivan.launcher.control

import android.app.ActivityManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.os.UserHandle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.launcher.R
import com.dorrivan.launcher.dialog.ChannelDialog
import com.dorrivan.launcher.util.ChannelKitV2
import com.dorrivan.launcher.util.GlobalControlCenterDialogData
import com.dorrivan.launcher.util.NotificationKit

class GlobalControlCenterService : Service() {

    /**
     * Built in onCreate and again in onStartCommand. It is rebuilt lazily by showDialog after
     * cancelDialog has set it to null.
     */
    private var mDialog: GlobalControlCenterDialog? = null//控制中心

    /**
     * Written only by userReceiver: true after user 0 gets ACTION_USER_BACKGROUND, false after
     * ACTION_USER_FOREGROUND. While true, mUpdateReceiver re-sends every intent it receives to
     * UserHandle.CURRENT.
     */
    var needForward = false

    // 屏幕批注运行时不展示控制中心
    private var isRunningReturn = false

    /**
     * 展示侧滑的dialog
     * @param gravity
     */
    fun showDialog(gravity: Int) {
        // Returns before touching mDialog, so a suppressed swipe neither creates nor shows a
        // dialog.
        if (isRunningReturn(this)) return
        // Needed because cancelDialog leaves mDialog null, so a locale or timezone change forces a
        // fresh dialog on the next swipe.
        if (mDialog == null)
            mDialog = GlobalControlCenterDialog(this, R.style.FloatingDialog)
        val dialog = mDialog
        val window = dialog!!.window
        val params = window!!.attributes
        // Only gravity changes and the other attributes are written back unchanged, so the same
        // dialog can open from either edge.
        params.gravity = gravity
        window.attributes = params
        dialog.show()
    }

    /**
     * 弹窗的取消与销毁操作
     */
    fun cancelDialog() {
        if (mDialog != null) {
            mDialog!!.cancel()
            // Clearing the field makes the next showDialog build a new dialog instead of reusing
            // the cancelled one.
            mDialog = null
        }
    }

    private val mUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Forwarding happens before the empty-action check and for every action, including
            // actions this receiver then ignores.
            if (needForward)
                Utils.getApp().sendBroadcastAsUser(intent, UserHandle.CURRENT)
            LogUtils.a("intent.action", intent.action)

            if (TextUtils.isEmpty(intent.action)) return

            // The flag is sticky: if no closed broadcast arrives, swipes stay ignored until a new
            // service instance starts with false.
            if (intent.action == "screem_comment_started") {
                isRunningReturn = true
            } else if (intent.action == "screem_comment_closed") {
                isRunningReturn = false
            } else if (intent.action == "com.PhoneWindow.onSwipeFromLeft") {
                showDialog(Gravity.LEFT)
                // The side is recorded only after show() returns, so it reflects this swipe from
                // that point on.
                GlobalControlCenterDialogData.left = true
            } else if (intent.action == "com.PhoneWindow.onSwipeFromRight") {
                showDialog(Gravity.RIGHT)
                GlobalControlCenterDialogData.left = false
            } else if (intent.action == Intent.ACTION_LOCALE_CHANGED || intent.action == Intent.ACTION_TIMEZONE_CHANGED) {
                // Drops the dialog so that the next swipe builds one under the new locale or
                // timezone.
                cancelDialog()
            }
        }
    }

    private val userReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtils.a("ACTION_USE", UserHandle.myUserId())
            // Only an instance running as user 0 changes needForward. In any other user both
            // checks fail and the flag keeps its value.
            if (Intent.ACTION_USER_FOREGROUND == intent.action && UserHandle.myUserId() == 0) {
                needForward = false
            }
            if (Intent.ACTION_USER_BACKGROUND == intent.action && UserHandle.myUserId() == 0) {
                needForward = true
            }
        }
    }
    private val SignalReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // showChannelDialog sets hasChannelDialog, so while it stays true, further signal
            // broadcasts open no second channel dialog.
            if (!ChannelKitV2.hasChannelDialog) {
                showChannelDialog(Gravity.END)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // onStartCommand cancels this instance and builds another, so the dialog in use after
        // startup is the one made there.
        mDialog = GlobalControlCenterDialog(this, R.style.FloatingDialog)
        registerCenterReceiver()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Promotes the service on every start. START_STICKY asks the system to recreate the
        // service after it is killed.
        NotificationKit.startForeground(this, flags, startId)
        mDialog?.cancel()
        mDialog = GlobalControlCenterDialog(this, R.style.FloatingDialog)
        return Service.START_STICKY
    }

    /**
     * Uses three separate filters. The first covers swipe, annotation, locale and timezone
     * actions, the second covers user foreground and background, and the third has two
     * signal-switch actions that both open the channel dialog.
     */
    private fun registerCenterReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.PhoneWindow.onSwipeFromLeft")//侧滑动作   左侧
        intentFilter.addAction("com.PhoneWindow.onSwipeFromRight")//侧滑动作  右侧
        intentFilter.addAction("screem_comment_started")
        intentFilter.addAction("screem_comment_closed")
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED)
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        registerReceiver(mUpdateReceiver, intentFilter)

        val userFilter: IntentFilter = IntentFilter()
        userFilter.addAction(Intent.ACTION_USER_FOREGROUND)
        userFilter.addAction(Intent.ACTION_USER_BACKGROUND)
        registerReceiver(userReceiver, userFilter)

        val signalFilter: IntentFilter = IntentFilter()
        signalFilter.addAction("com.dorrivan.action.SWITCH_SIGNAL")
        signalFilter.addAction("com.daisyos.action.SWITCH_SIGNAL")
        registerReceiver(SignalReceiver, signalFilter)
    }

    private fun unregisterCenterReceiver() {
        unregisterReceiver(mUpdateReceiver)
        unregisterReceiver(userReceiver)
        unregisterReceiver(SignalReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterCenterReceiver()
        // Cancels without clearing the field, because the instance is discarded with the service.
        if (mDialog != null) mDialog!!.cancel()
    }

    /**
     * Checks the broadcast flag first, then the class name of the top activity of the most recent
     * task. A name containing both substrings of any listed pair returns true, so a name holding
     * both dazzle and paint matches the second pair.
     */
    fun isRunningReturn(context: Context): Boolean {
        if (isRunningReturn) {
            return true
        }
        val am = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // 获取正在运行的任务栈
        val runningTaskInfos = am.getRunningTasks(1)
        val cn = runningTaskInfos[0].topActivity
        val className = cn!!.className
        Log.d(" TopActivity", "TopActivity:$className")
        if (className.contains("dazzle") && className.contains("umind")) {
            return true
        } else if (className.contains("dazzle") && className.contains("paint")) {
            return true
        } else if (className.contains("dazzle") && className.contains("annotation")) {
            return true
        } else if (className.contains("dorrivan") && className.contains("ufreeze")) {
            return true
        }
        return false
    }

    fun showChannelDialog(gravity: Int) {
        ChannelKitV2.hasChannelDialog = true
        // Uses the application context and an overlay window type so the dialog can appear from a
        // service without an activity.
        val channelDialog = ChannelDialog(Utils.getApp(), R.style.FloatingDialog, gravity)
        channelDialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        val attributes = channelDialog.window!!.attributes
        channelDialog.window!!.attributes = attributes
        channelDialog.show()
    }

}
