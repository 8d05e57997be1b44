package com.dorrivan.launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.dorrivan.launcher.util.PackName
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * Starts the program in its host, Robolectric: the application from the manifest, then the activity
 * named by -Dstart.activity (LauncherAct as HOME by default) and the services it starts; writes a
 * PNG of the screen to target/. Run: mvn test -Dtest=StartHost -Drobolectric.graphicsMode=NATIVE
 * [-Dstart.activity=AppsAct]; without native graphics (which Robolectric lacks on Linux Arm) the
 * program starts the same, but the picture is blank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class StartHost {

    @Test
    fun start() {
        Host.otherPrograms()
        Host.installApp(PackName.Chrome, "Chrome")
        Host.installApp(PackName.GooglePlay, "Play Store")
        Host.installApp(PackName.Wps, "WPS Office")
        Host.installApp(PackName.Setting, "Settings")
        val name = System.getProperty("start.activity") ?: "LauncherAct"
        val pkg = if (name == "FingerprintAct") "com.dorrivan.launcher.fingerprint" else "com.dorrivan.launcher"
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName("$pkg.$name") as Class<Activity>
        val intent = Intent(Intent.ACTION_MAIN).addCategory(
            if (name == "LauncherAct") Intent.CATEGORY_HOME else Intent.CATEGORY_LAUNCHER
        )
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        Host.startServices()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val root = activity.window.decorView
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        val file = File("target/screen-$name.png")
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started $name; screen written to ${file.absolutePath}")
    }
}
