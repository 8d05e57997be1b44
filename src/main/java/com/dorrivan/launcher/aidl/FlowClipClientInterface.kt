/*
 * Answers commands the flow-clip service sends over AIDL and receives its paste events.
 * onServerEvent maps each command string to a local action: launching the pen app, injecting Home,
 * Back or app-switch key events, or showing a channel overlay dialog on the left or right edge.
 * Unknown strings are only logged. Key injection runs on fresh threads, keeping the binder thread
 * free, and dialog work is posted to the main looper, which views require.
 */
package com.dorrivan.launcher.aidl

import android.annotation.SuppressLint
import android.app.Instrumentation
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.SystemProperties
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import com.daisy.os.flowclip.FlowClipDataInfo
import com.daisy.os.flowclip.IFlowClipClientInterface
import com.dorrivan.launcher.LauncherAct
import com.dorrivan.launcher.R
import com.dorrivan.launcher.dialog.ChannelDialog
import com.dorrivan.launcher.util.ChannelKitV2
import com.dorrivan.launcher.util.PackName
import com.dorrivan.launcher.util.VersionKit

class FlowClipClientInterface : IFlowClipClientInterface.Stub() {
    @SuppressLint("WrongConstant")
    override fun onServerEvent(data: String?) {
        when (data) {
            "Mark" -> {
                //打开笔记软件
                val intent = Intent(Intent.ACTION_MAIN).apply {
                    setPackage(PackName.Pen)
                }
                try {
                    val packageManager: PackageManager = Utils.getApp().packageManager
                    val action = intent.action
                    var myIntent = intent
                    // action is always ACTION_MAIN here, so the intent is always replaced by the
                    // package's launch intent. If the package has no launcher activity, the !!
                    // throws and the catch below swallows it.
                    if (Intent.ACTION_MAIN.endsWith(action!!)) {
                        // 特殊处理
                        myIntent = packageManager.getLaunchIntentForPackage(intent.getPackage()!!)!!
                        myIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                    }
                    // Assigning flags replaces any set by the launch intent; NEW_TASK is required
                    // to start an activity from the application context.
                    myIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    Utils.getApp().startActivity(myIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "Home" -> {
                // Instrumentation key sends are synchronous and refuse to run on the main thread,
                // so each key press gets its own thread.
                Thread() {
                    ActivityUtils.finishOtherActivities(LauncherAct::class.java)
                    val inst = Instrumentation()
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_HOME)
                }.start()
            }
            "Back" -> {
                Thread() {
                    val inst = Instrumentation()
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK)
                }.start()
            }
            "Left_Source" -> {
                Handler.getMain().post {
                    ChannelKitV2.hasChannelDialog = true
                    val dialog = ChannelDialog(
                        Utils.getApp(),
                        R.style.FloatingDialog,
                        Gravity.START,
                    )
                    // The overlay window type lets a dialog built on the application context, with
                    // no activity window token, appear above other apps.
                    dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                    val layoutParams = dialog.window.attributes
                    dialog.window.attributes = layoutParams
                    dialog.show()
                }
            }
            "Right_Source" -> {
                Handler.getMain().post {
                    ChannelKitV2.hasChannelDialog = true
                    val dialog = ChannelDialog(
                        Utils.getApp(),
                        R.style.FloatingDialog,
                        Gravity.END,
                    )
                    dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                    val layoutParams = dialog.window.attributes
                    dialog.window.attributes = layoutParams
                    dialog.show()
                }
            }
            "Mission" -> {
                Thread() {
                    // Where VersionKit.isOPS() is true, the system property is set and the
                    // app-switch key is injected. Otherwise a recents service in another package
                    // is started with showUI set to 1.
                    if (VersionKit.isOPS()) {
                        SystemProperties.set("sys.toggle.recents", "false")
                        val inst = Instrumentation()
                        inst.sendKeyDownUpSync(KeyEvent.KEYCODE_APP_SWITCH)
                    } else {
                        val intent = Intent()
                        intent.action = "com.example.recent.RecentService"
                        intent.setPackage("com.example.recent")
                        intent.putExtra("showUI", 1)
                        ServiceUtils.startService(intent)
                    }
                }.start()
            }
            else -> {
                LogUtils.w("未知的广播", data)
            }
        }
    }

    override fun onPaste(
        infos: List<FlowClipDataInfo?>?,
        packName: String?
    ) {
        LogUtils.w("测试",infos)
        // Paste events are handled only when the package name is null, empty or this launcher's
        // own; any other source returns at once.
        if (packName != null && !packName.isEmpty() && packName != "com.dorrivan.launcher") {
            return
        }

        if (infos == null) {
            return
        }

        for (info in infos) {
            if (info == null) {
                continue
            }

            if (info.type == "text") {
            }

            if (info.type == "file") {
            }
        }
    }
}
