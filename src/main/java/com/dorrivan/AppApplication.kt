/*
 * Sets up app-wide utilities at process start and sends uncaught crashes to log files in an
 * external crash/launcher folder. It then loads language strings and copies wallpapers from
 * assets. On a crash, the callback opens that folder in an external file viewer, or in a system
 * chooser if that viewer is missing.
 */
package com.dorrivan

import android.app.Application
import android.content.Intent
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.launcher.util.WallpaperKit
import java.io.File

class AppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Runs first because the later utility calls and Utils.getApp() depend on the application
        // being registered here.
        Utils.init(this)
        val crashRoot = File(
            PathUtils.getExternalDocumentsPath() +
            File.separator + "crash" +
            File.separator + "launcher" +
            File.separator
        )
        CrashUtils.init(crashRoot.path) {
            LogUtils.a("异常被捕获了")
            goUFileLog(crashRoot)
        }
        hookCrashUtils()
        LangKit.loadByAssets("default.json")
        // 复制壁纸
        WallpaperKit.copyWallpaperFormAssets()
    }

    fun hookCrashUtils() {
        // Sets CrashUtils' static DEFAULT_UNCAUGHT_EXCEPTION_HANDLER to null by reflection; the
        // field is looked up by name, so it must exist in the library build in use.
        ReflectUtils.reflect(CrashUtils::class.java).field("DEFAULT_UNCAUGHT_EXCEPTION_HANDLER", null)
    }

    fun goUFileLog(file: File) {
        // Any exception in here is swallowed, so the crash callback itself never throws.
        try {
            val intent = Intent("dorrivan.intent.action.ufile.MISSION")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.putExtra("go_path_abs", file.path)
            // Uses the custom action only when some activity resolves it; otherwise it shares the
            // folder through this app's FileProvider and grants read permission.
            if (intent.resolveActivity(Utils.getApp().packageManager) != null) {
                LogUtils.w("使用UFile打开")
                ActivityUtils.startActivity(intent)
            } else {
                LogUtils.w("UFile Does not exist, open by default")
                val action = Intent(Intent.ACTION_VIEW)
                action.setDataAndType(FileProvider.getUriForFile(this,
                    "$packageName.fileProvider", file), "video/*")
                action.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                ActivityUtils.startActivity(Intent.createChooser(action, ""))
            }
        } catch (ignored: Exception) {
        }
    }
}
