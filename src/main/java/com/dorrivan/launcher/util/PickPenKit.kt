/*
 * Binds each of two ports to a launcher activity and opens that activity when the port's read
 * value rises. Bindings are kept in SPUtils as "package:class" strings keyed by port, with a
 * separate on/off flag stored beside them. startReading posts readRunnable on the main looper, and
 * it keeps rescheduling itself until stopReading clears isRunning and removes the pending post.
 */
package com.dorrivan.launcher.util

import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.droidlogic.app.tv.TvControlManager

object PickPenKit {

    private const val PICK_PEN_APP = "persist.sys.pen_"
    private const val PICK_PEN_SWITCH = "persist.sys.pen.switch"

    /**
     * Returns the launcher activity whose package and class both equal the stored pair. It returns
     * null when nothing is stored, when the value does not split into exactly two parts, or when
     * no such activity is installed.
     */
    fun getPenApp(port: Int): ResolveInfo? {
        val key = PICK_PEN_APP + port
        val componentName = SPUtils.getInstance().getString(key, defaultPenAppPkgs())
        val mainIntent = Intent(Intent.ACTION_MAIN)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val activities = Utils.getApp().packageManager.queryIntentActivities(mainIntent, 0)
        if (componentName.isNotEmpty()) {
            val components = componentName.split(":")
            if (components.size == 2) {
                val packageName = components[0]
                val className = components[1]
                activities.forEach {
                    if (it.activityInfo.packageName == packageName && it.activityInfo.name == className) {
                        return it
                    }
                }
            }
        }
        return null
    }

    fun savePenApp(app: ResolveInfo?, port: Int) {
        val key = PICK_PEN_APP + port
        val value = "${app?.activityInfo?.packageName}:${app?.activityInfo?.name}"
        SPUtils.getInstance().put(key, value)
    }

    /**
     * Lists the launcher activities of com.dazzle.umind as "package:class". It returns an empty
     * string when there are none or an exception occurs, and getPenApp recomputes it on every call
     * as the default for an unsaved port.
     */
    fun defaultPenAppPkgs(): String {
        val sb = StringBuilder()
        val list = mutableListOf<ResolveInfo>()
        val mainIntent = Intent(Intent.ACTION_MAIN)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val activities = Utils.getApp().packageManager.queryIntentActivities(mainIntent, 0)
        try {
            activities.forEach {
                if (it.activityInfo.packageName == "com.dazzle.umind") {
                    list.add(it)
                }
            }
            sb.append(list.joinToString(separator = "|") {
                "${it.activityInfo.packageName}:${it.activityInfo.name}"
            })
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return sb.toString()
    }

    fun getPenSwitch(): Boolean {
        return SPUtils.getInstance().getBoolean(PICK_PEN_SWITCH, false)
    }

    fun setPenSwitch(isOpen: Boolean) {
        SPUtils.getInstance().put(PICK_PEN_SWITCH, isOpen)
    }

    var isRunning = true

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Seeded at object initialization so a value already at 1 when polling starts does not open
     * anything.
     */
    private var hasPenOne =
        TvControlManager.getInstance().handleGPIO(96, false, 0)

    private var hasPenTwo =
        TvControlManager.getInstance().handleGPIO(97, false, 0)

    // Polls both pen GPIOs once a second and opens the bound app when a pen is picked up
    private val readRunnable = object : Runnable {
        override fun run() {
            if (isRunning) {
                val one = TvControlManager.getInstance().handleGPIO(96, false, 0)
                val two = TvControlManager.getInstance().handleGPIO(97, false, 0)

                // Only a change from 0 to 1 opens the app, while staying at 1 or falling to 0 does
                // nothing. Port 0 follows the first read and port 1 the second.
                if (hasPenOne == 0 && one == 1) {
                    val app = getPenApp(0)
                    AppLockUtil.openApp(app)
                }

                if (hasPenTwo == 0 && two == 1) {
                    val app = getPenApp(1)
                    AppLockUtil.openApp(app)
                }

                hasPenOne = one
                hasPenTwo = two

                // Rescheduling happens only while isRunning, so after stopReading a run already
                // executing posts nothing further.
                handler.postDelayed(this, 1000)
            }
        }
    }

    fun startReading() {
        isRunning = true
        handler.post(readRunnable) // Start reading immediately
    }

    fun stopReading() {
        isRunning = false
        handler.removeCallbacks(readRunnable) // Stop the polling loop
    }

}
