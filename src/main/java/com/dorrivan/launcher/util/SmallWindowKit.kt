/*
 * Launches an installed app by package name, either in a small freeform window or full screen,
 * depending on a system property, a global setting and a TV config value. startAppByPackageName is
 * the entry point. It reads those switches and hands off to startFreeformByPackageName or
 * exitFreeformByPackageName, and falls back to a plain launch when neither reports a launch. The
 * freeform path filters packages through isFreeformWhitelist and starts the app through a
 * reflected window-session call. The fullscreen path uses ActivityOptions with full-screen bounds.
 * Both paths share the same launch-intent lookup, task flags and one class override for a single
 * package.
 */
package com.dorrivan.launcher.util

import android.app.ActivityOptions
import android.app.ActivityTaskManager
import android.app.WindowConfiguration
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.SystemProperties
import android.os.UserHandle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import android.view.WindowManagerGlobal

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ReflectUtils
import com.droidlogic.app.tv.TvFunctionManager

object SmallWindowKit {
    val TAG: String = SmallWindowKit::class.java.simpleName
    /**
     * Package names matched by exact string against packName in the whitelist, exclusion and
     * class-override checks below.
     */
    val WHITEBOARD4K: String = "com.dazzle.whiteboard"
    val Chrome: String = "com.android.chrome"
    val Wps: String = "cn.wps.moffice_eng"
    val EShareService: String = "com.ecloud.eshare.server"
    val YouTuBe: String = "com.google.android.youtube"
    val GooglePlay: String = "com.android.vending"
    val DazzleSettings: String = "com.dazzleviewtech.cssettings"
    val MAGNIFIER = "com.dazzlewisdom.zoomtool"
    val Spotlight = "com.dazzleviewtech.spotlight"

    /**
     * Returns true only when the freeform path reports a launch. It returns false after a plain
     * launch, after a fullscreen launch through exitFreeformByPackageName, and when the package
     * has no launch intent, so false does not by itself mean nothing was started.
     */
    fun startAppByPackageName(context: Context, packName: String): Boolean {
        val resolveIntent: Intent? = context.packageManager.getLaunchIntentForPackage(packName)
        try {
            if (resolveIntent != null) {
                Log.i(
                    TAG, "startFreeformByPackageName DEVELOPMENT_ENABLE_FREEFORM_WINDOWS_SUPPORT: " + Settings.Global.getInt(
                        context.contentResolver, "enable_freeform_support", 0
                    )
                )
                Log.i(
                    TAG,
                    "startFreeformByPackageName ShowFreeForm: " + TvFunctionManager.getInstance().getOtherConfig(70)
                )
                // With this property off, the two freeform switches are ignored and the app goes
                // straight to the plain launch below.
                if (SystemProperties.getBoolean("fw.show_freeformui", false)) {//如果打开灰度开关， 如果打开了freeform开关，直接吧应用拉起到small windows中；如果关闭了，直接以正常方式启动应用；
                    // Freeform is tried only when config entry 70 and the global
                    // enable_freeform_support setting both read 1; a missing setting counts as 0.
                    if (TvFunctionManager.getInstance().getOtherConfig(70) == 1 && Settings.Global.getInt(
                            context.contentResolver, "enable_freeform_support", 0
                        ) == 1
                    ) {
                        // If the freeform path returns false, control falls through to the plain
                        // launch, so the app still opens.
                        if (startFreeformByPackageName(context, packName)) return true
                    } else {
                        // A successful fullscreen launch ends here with false; if it fails, the
                        // plain launch below is tried instead.
                        if (exitFreeformByPackageName(context, packName)) return false
                    }
                }
                // NEW_TASK is required when starting an activity from a context that may not be an
                // Activity.
                resolveIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                // Launched for the current foreground user rather than the user the calling
                // process runs as.
                context.startActivityAsUser(resolveIntent, UserHandle.CURRENT)
                return false
            }
        } catch (e: ActivityNotFoundException) {
        }
        return false
    }

    /**
     * True when the reflected startFreedomMode call returns true. For packages outside the
     * whitelist it passes on exitFreeformByPackageName's result instead, which is true after a
     * fullscreen launch.
     */
    fun startFreeformByPackageName(context: Context, packName: String): Boolean {
        Log.i(TAG, "1 startFreeformByPackageName: $packName")
        // These three packages never open in a small window and return false with no launch, so
        // startAppByPackageName opens them normally.
        if (DazzleSettings == packName || MAGNIFIER == packName || Spotlight == packName) {
            return false
        }
        Log.i(TAG, "startFreeformByPackageName-->1: $packName")
        if (!isFreeformWhitelist(context, packName)) {
            return exitFreeformByPackageName(context, packName)
        }
        Log.i(TAG, "startFreeformByPackageName-->2: $packName")

        // A null launch intent means the package is not installed or has no launcher activity.
        val resolveIntent: Intent = context.packageManager.getLaunchIntentForPackage(packName) ?: return false //1. 根据包名查找启动Intent
        try {
            // 2. 检查 Intent 可用性
            if (resolveIntent.resolveActivity(context.packageManager) == null) {
                return false
            }

            // 3. 设置启动flag
            resolveIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED

            // 4. 配置窗口选项
            val options = ActivityOptions.makeBasic()
            options.launchWindowingMode = WindowConfiguration.WINDOWING_MODE_FREEFORM
            // 创建DisplayMetrics对象
            val displayMetrics = DisplayMetrics()
            // 获取WindowManager服务
            val windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // 获取屏幕的尺寸信息
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            // 获取屏幕的宽度和高度
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels
            // Example at density 1.0 on a 1920x1080 screen: a 960x640 window with its top-left at
            // (384, 216), giving Rect(384, 216, 1344, 856). At higher densities the pixel size
            // grows with the density.
            val width = ConvertUtils.dp2px(960f)
            val height = ConvertUtils.dp2px(640f)
            val taskBounds = Rect(screenWidth / 5, screenHeight / 5, screenWidth / 5 + width, screenHeight / 5 + height) // 定义窗口位置和大小
            options.launchBounds = taskBounds
            options.toBundle()


            // 遍历运行中的任务并记录日志
            val activityTaskManager =
                context.getSystemService(Context.ACTIVITY_TASK_SERVICE) as ActivityTaskManager
            // Up to 100 running tasks are walked only to log their base package, skipping the
            // activity that resolves as the home screen.
            val recentTasks = activityTaskManager.getTasks(100)
            val resolveInfo =
                Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_HOME)
                    .resolveActivityInfo(context.packageManager, 0)

            for (taskInfo in recentTasks) {
                val baseActivity: Intent = Intent(taskInfo.baseIntent)
                Log.i(TAG, "[start][Freeform] recentTasks: " + (baseActivity.component?.packageName))
                if (resolveInfo != null) {
                    if (resolveInfo.packageName == baseActivity.component?.packageName &&
                        resolveInfo.name == baseActivity.component?.className
                    ) {
                        continue
                    }
                }
                if ((baseActivity.component?.packageName == packName)) {
                }

            }
            // This package is sent to a fixed entry activity instead of its default launch
            // activity.
            if (Wps == packName) {
                resolveIntent.setClassName("cn.wps.moffice_eng", "cn.wps.moffice.main.StartPublicActivity")
            }

            try {
                // The window session's startFreedomMode is reached only by reflection, and its
                // result is read as a Boolean. Any exception, including a missing method, is
                // logged and turns into false.
                @Suppress("DEPRECATION")
                return ReflectUtils.reflect(WindowManagerGlobal.getWindowSession())
                    .method("startFreedomMode", resolveIntent, 0, 0, 0, 0).get()
            } catch (exc: Exception) {
                Log.w(TAG, "Failed to start Freedom Mode", exc)
            }

            return false
        } catch (e: ActivityNotFoundException) {
            return false
        }
    }

    /**
     * Launches the package full screen. Returns true once startActivity has been called, and false
     * when there is no resolvable launch intent or the activity is not found.
     */
    fun exitFreeformByPackageName(context: Context, packName: String): Boolean {
        val resolveIntent: Intent? = context.packageManager.getLaunchIntentForPackage(packName)
        try {
            if (resolveIntent != null && resolveIntent.resolveActivity(context.packageManager) != null) {
                resolveIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                val options = ActivityOptions.makeBasic()
                options.launchWindowingMode = WindowConfiguration.WINDOWING_MODE_FULLSCREEN
                // 创建DisplayMetrics对象
                val displayMetrics = DisplayMetrics()
                // 获取WindowManager服务
                val windowManager =
                    context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                // 获取屏幕的尺寸信息
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                // 获取屏幕的宽度和高度
                val screenWidth = displayMetrics.widthPixels
                val screenHeight = displayMetrics.heightPixels
                // 设置全屏启动参数
                options.setLaunchBounds(Rect(0, 0, screenWidth, screenHeight)) // 定义窗口位置和大小
                val bundle = options.toBundle()

                val activityTaskManager =
                    context.getSystemService(Context.ACTIVITY_TASK_SERVICE) as ActivityTaskManager
                // As in the freeform path, tasks are walked only for logging, with the home
                // activity skipped.
                val recentTasks = activityTaskManager.getTasks(100)
                val resolveInfo =
                    Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_HOME)
                        .resolveActivityInfo(context.packageManager, 0)
                Log.i(TAG, "[exit][Freeform] recentTasks size: " + recentTasks.size)
                for (taskInfo in recentTasks) {
                    val baseActivity = Intent(taskInfo.baseIntent)
                    Log.i(TAG, "[exit][Freeform] recentTasks: " + baseActivity.component?.packageName)
                    if (resolveInfo != null) {
                        if (resolveInfo.packageName == baseActivity.component?.packageName &&
                            resolveInfo.name == baseActivity.component?.className
                        ) {
                            continue
                        }
                    }
                    if ((baseActivity.component?.packageName == packName)) {
                    }
                }
                if (Wps == packName) {
                    resolveIntent.setClassName("cn.wps.moffice_eng", "cn.wps.moffice.main.StartPublicActivity")
                }
                // Unlike the plain launch in startAppByPackageName, this starts as the calling
                // user and passes the fullscreen options bundle.
                context.startActivity(resolveIntent, bundle)
                return true
            }
        } catch (e: ActivityNotFoundException) {
        }
        return false
    }

    // 白名单应用或非系统应用允许以小窗启动
    private fun isFreeformWhitelist(context: Context, packName: String): Boolean {
        if (listOf<String?>(WHITEBOARD4K, Chrome, Wps, EShareService, YouTuBe, GooglePlay).contains(packName)) {
            return true
        }
        try {
            val applicationInfo: ApplicationInfo = context.packageManager.getApplicationInfo(packName, 0)
            var isSystemApp = ((applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0)
            isSystemApp = isSystemApp or ((applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)
            return !isSystemApp
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return false
    }



}
