/*
 * Base activity that wires up a view model, a content view and the window wallpaper. onCreate
 * clears held fragments, builds the view model and sets the content. It then calls init and routes
 * view model messages to msg. The wallpaper is refreshed on create, on each resume, and when the
 * shared topic flag turns true. Resume may also start another package's service.
 */
package com.dorrivan.launcher.base

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.os.SystemProperties
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.dorrivan.launcher.util.PathKit
import com.dorrivan.launcher.util.Property
import com.dorrivan.launcher.util.TopicWallpaperKit
import java.lang.reflect.ParameterizedType

abstract class BaseAct<VM : BaseVM> : AppCompatActivity() {
    lateinit var viewModel: VM
    open var needTransparent = true

    // Android user id derived from the app uid
    private fun getCurrUserId(): String {
        // Example: uid 1010123 gives 1010123 / 100000 = 10, so the user id string is "10".
        val uid = Process.myUid()
        return (uid / 100000).toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removing fragments restored from saved state lets subclasses start without them and add
        // their own in init.
        supportFragmentManager.run {
            if (fragments.isNotEmpty()) {
                val transaction = beginTransaction()
                fragments.forEach {
                    transaction.remove(it)
                }
                transaction.commitAllowingStateLoss()
            }
        }
        // Reads VM from the direct superclass's type arguments, so subclasses must extend BaseAct
        // or BaseBindAct with concrete types. The view model must implement LifecycleObserver, or
        // the next cast throws.
        viewModel = ViewModelProvider(this)[((javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0] as Class<BaseVM>)] as VM
        lifecycle.addObserver(viewModel as LifecycleObserver)
        // A View or a layout resource id becomes the content; any other value, including null,
        // sets none.
        when (val view = getView()) {
            is View -> setContentView(view)
            is Int -> setContentView(view)
        }
        addLife(lifecycle)

        if (needTransparent) BarUtils.transparentStatusBar(this)

        init(savedInstanceState)
        viewModel.msgInfo.observe(this) {
            msg(it.code, it.msg)
        }
        updateWallpaper()
        // observeForever ignores the lifecycle, so the matching removal in onDestroy keeps a
        // destroyed activity from staying registered.
        TopicWallpaperKit.checkTopic.observeForever(topicChange)
    }

    abstract fun getView(): Any?

    abstract fun init(savedInstanceState: Bundle?)

    open fun addLife(lifecycle: Lifecycle) {}

    abstract fun destroyView()

    abstract fun msg(code: Int, msg: String)

    open fun close(view: View) {
        finish()
    }

    open fun onLightModeChange() {
    }

    override fun onResume() {
        super.onResume()
        updateWallpaper()

        if (SystemProperties.get("persist.user.enable.fin.nfc", "false") == "true")
            keepLiveFinAndNfcService()

    }

    private fun keepLiveFinAndNfcService() {
        val curLastUserId = SystemProperties.get("persist.sys.last.userid", "-1")
        // The default -1 never equals a computed user id, so an unset property starts the service.
        if (curLastUserId != getCurrUserId()) {
            Log.i("FinAndNfcService", "service keep live--${getCurrUserId()}")
            Intent().run {
                component = ComponentName("com.dorrivan.setting"
                    , "com.dorrivan.setting.user.utils.FinAndNfcService")
                ServiceUtils.startService(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyView()
        TopicWallpaperKit.checkTopic.removeObserver(topicChange)
    }

    private val topicChange = Observer<Boolean> {
        if (it) {
            updateWallpaper()
        }
    }

    fun updateWallpaper() {
        val wallpaperName = SystemProperties.get(
            Property.SWITCH_WALLPAPER,
            TopicWallpaperKit.defaultWallpaper
        )
        val path = "${PathKit.getUserPath()}/wallpaper/"
        val wpPath = "${path}${wallpaperName}"
        LogUtils.a("path", wpPath)
        // Falls back to the wallpaper of the topic whose id equals the stored topic (default 0)
        // and resets the property to the default name. If no topic matches, the background is left
        // unchanged.
        if (wallpaperName == "dorrivan_bg_01.png" || !FileUtils.isFileExists(wpPath)) {
            TopicWallpaperKit.topicList.forEach { topic ->
                if (topic.id == SystemProperties.getInt(Property.SWITCH_TOPIC, 0)) {
                    window.setBackgroundDrawableResource(topic.wallpaper)
                    SystemProperties.set(
                        Property.SWITCH_WALLPAPER,
                        TopicWallpaperKit.defaultWallpaper
                    )
                }
            }
        } else {
            val drawable = Drawable.createFromPath(wpPath)
            window.setBackgroundDrawable(drawable)
        }
    }

    fun BitmapToDrawable(bitmap: Bitmap?, context: Context): Drawable {
        return BitmapDrawable(context.resources, bitmap)
    }
}
