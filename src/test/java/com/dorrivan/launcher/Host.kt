package com.dorrivan.launcher

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertTrue
import com.daisy.os.flowclip.FlowClipService
import com.dorrivan.setting.fingerprint.FingerPrintService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The host's part that Robolectric leaves to the caller: the other programs' services that the app
 * binds (stand-ins from stubs/), and the services that the app starts.
 */
object Host {
    lateinit var fingerprint: FingerPrintService
    lateinit var flowClip: FlowClipService
    val started = mutableListOf<Service>()

    fun otherPrograms() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        fingerprint = Robolectric.buildService(FingerPrintService::class.java).create().get()
        flowClip = Robolectric.buildService(FlowClipService::class.java).create().get()
        val fingerprintName = ComponentName("com.dorrivan.setting", "com.dorrivan.setting.fingerprint.FingerPrintService")
        app.setComponentNameAndServiceForBindServiceForIntent(
            Intent().setComponent(fingerprintName), fingerprintName, fingerprint.onBind(Intent())
        )
        val flowClipName = ComponentName("com.daisy.os.flowclip", "com.daisy.os.flowclip.FlowClipService")
        app.setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.daisy.os.flowclip.ACTION_AIDL_SERVICE").setComponent(flowClipName), flowClipName,
            flowClip.onBind(Intent())
        )
    }

    /** LauncherAct started as the system starts the HOME activity, once the other programs are in place. */
    fun startHome(): ActivityController<LauncherAct> {
        otherPrograms()
        return Robolectric.buildActivity(LauncherAct::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME))
            .setup()
    }

    /** Creates and starts each of its own services that the app asked to start. */
    fun startServices() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedService ?: break
            if (intent.component?.packageName != RuntimeEnvironment.getApplication().packageName) continue
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Service>
            started += Robolectric.buildService(cls, intent).create().startCommand(0, 1).get()
        }
    }

    /** Installs [pkg] in Robolectric's package manager with one launcher activity `<pkg>.Main`. */
    fun installApp(pkg: String, label: String, updated: Long = System.currentTimeMillis() - 30L * 86_400_000) {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.installPackage(android.content.pm.PackageInfo().apply {
            packageName = pkg
            firstInstallTime = updated
            lastUpdateTime = updated
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
        val main = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, android.content.IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        })
    }

    /** Runs the main looper in real and simulated time until [ok] holds; fails after [seconds]. */
    fun waitFor(what: String, seconds: Int = 5, ok: () -> Boolean) {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (ok()) return
            Thread.sleep(100)
        }
        assertTrue("timed out waiting for $what", ok())
    }

    /**
     * The vendor API's stand-in (stubs/com/dorrivan/stub/WeatherApiServer) on loopback, started when Host is
     * first used: the setting launcher.api.url points ApiRetrofit at it before the app first builds it.
     */
    val vendorApi: com.dorrivan.stub.WeatherApiServer = com.dorrivan.stub.WeatherApiServer
        .start(0, java.io.File(com.dorrivan.stub.WeatherApiServer.DEFAULT_DATA), "YOUR_SIGN_KEY")
        .also { System.setProperty("launcher.api.url", it.baseUrl()) }
}
