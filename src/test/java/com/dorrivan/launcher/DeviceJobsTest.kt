/*
 * Robolectric tests for hardware-facing features: the room sensor read over a serial port, USB
 * storage opening a file manager, the pick-pen that opens an app when a pen is lifted, and the
 * fingerprint serial tool with its saved list. Serial devices are plain files under a temporary
 * folder whose path goes into the serialport.root system property. Bytes the code writes land in
 * the file, and bytes the test appends are what the reader threads get. Tests that start reader
 * and writer threads close them in finally, then use uncaught-exception handlers to check that
 * closing ended them quietly. GPIO levels set through TvControlManager drive the pick-pen, and
 * poll moves the paused main looper's clock forward so its periodic reads run.
 */
package com.dorrivan.launcher

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.os.SystemProperties
import android.os.UserHandle
import android.view.View
import android.widget.TextView
import com.dorrivan.launcher.device.DeviceService
import com.dorrivan.launcher.environment.SerialPortHelper
import com.dorrivan.launcher.fingerprint.FingerprintAct
import com.dorrivan.launcher.fingerprint.FingerprintInfo
import com.dorrivan.launcher.fingerprint.FingerprintKit
import com.dorrivan.launcher.fingerprint.readFingerprintList
import com.dorrivan.launcher.fingerprint.writeFingerprintList
import com.dorrivan.launcher.util.PackName
import com.dorrivan.launcher.util.PathKit
import com.dorrivan.launcher.dialog.PickPenDialog
import com.dorrivan.launcher.util.AppInfoListKit
import com.dorrivan.launcher.util.PickPenKit
import com.dorrivan.launcher.util.VersionKit
import com.dorrivan.launcher.view.EnvironmentView
import com.dorrivan.launcher.view.PenView
import com.droidlogic.app.tv.TvControlManager
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * Room sensor, USB storage, pick-pen, fingerprint serial tool. The serial
 * devices are files under a temporary root that the serial-port stand-in opens (serialport.root).
 */
@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {

    /**
     * A fresh folder for each test, deleted afterwards, that holds the device files.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Makes <root>/dev/<name> the board's serial device and answers it. */
    private fun serialDevice(name: String): File {
        // Set before any port opens, so /dev/<name> resolves under the temporary root; dropRoot
        // clears it again.
        System.setProperty("serialport.root", tmp.root.path)
        // Created empty so the port can open it. Tests append bytes to play what the device sends.
        return File(tmp.root, "dev/$name").apply { parentFile!!.mkdirs(); createNewFile() }
    }

    @After
    fun dropRoot() {
        // Cleared after each test so the next one does not open files under a folder that no
        // longer exists.
        System.clearProperty("serialport.root")
    }

    /**
     * Takes Ints so literals such as 0x8F need no cast. Each value is cut to one byte and appended
     * to the end of the file.
     */
    private fun File.feed(vararg bytes: Int) = appendBytes(ByteArray(bytes.size) { bytes[it].toByte() })

    /** Records what ends [threads] with an uncaught exception, as "Thread: Exception". */
    private fun uncaught(threads: List<Thread>) = mutableListOf<String>().also { died ->
        threads.forEach { it.setUncaughtExceptionHandler { t, e -> synchronized(died) { died += "${t.javaClass.simpleName}: ${e.javaClass.simpleName}" } } }
    }

    // TVOC 0x012C, temperature 0x012C, humidity 0x028F; checksum 0x17 is the low byte of the sum.
    private val frame = intArrayOf(0x2C, 0x01, 0x2C, 0x01, 0x2C, 0x02, 0x8F, 0x17)

    // Own sandbox (another instrumentation set): EnvironmentKit opens its port once, when first
    // used, and earlier tests of the home screen may have used it without a device.
    @Test
    @Config(instrumentedPackages = ["com.dorrivan.launcher.util.EnvironmentKit"])
    fun roomSensorFrameShowsOnHome() {
        // The home screen's sensor reads ttyS6 under the temporary root.
        val port = serialDevice("ttyS6")
        // Topic 0 for the current user, under which the environment view is asserted visible.
        SystemProperties.set("persist.sys.topic_" + UserHandle.myUserId(), "0")
        val act = Host.startHome().get()
        val view = act.findViewById<EnvironmentView>(R.id.layout_environment)
        assertEquals(View.VISIBLE, view.visibility)

        port.feed(*frame)
        val tvoc = view.findViewById<TextView>(R.id.tv_tvoc)
        // The frame is parsed on the reader thread, so the test waits in real time, with a limit
        // of 8, for the text to reach the view.
        Host.waitFor("TVOC", 8) { tvoc.text == "3.00" }
        assertEquals("25.0℃", view.findViewById<TextView>(R.id.tv_room_temperature).text)
        assertEquals("65.5%", view.findViewById<TextView>(R.id.tv_room_humidity).text)
    }

    @Test
    fun sensorFramesNeedHeadAndChecksumAndComeAtMostEvery10s() {
        // Drives SerialPortHelper directly, without the home screen, so every frame it accepts
        // reaches readHandler.
        val port = serialDevice("ttyS1")
        val got = mutableListOf<List<String>>()
        val helper = SerialPortHelper()
        // readHandler runs on the reader thread, hence the lock. Each accepted frame arrives as a
        // list of two-digit uppercase hex strings.
        helper.readHandler = { synchronized(got) { got += it } }
        // open starts the read and write threads, which are captured next so the way they end can
        // be checked.
        assertTrue(helper.open("/dev/ttyS1", 9600))
        val threads = listOf(helper.readThread!!, helper.writeThread!!)
        val died = uncaught(threads)
        try {
            val later = intArrayOf(0x2C, 0x00, 0x10, 0x00, 0x20, 0x00, 0x30, 0x8C)
            // The reader takes one chunk a second: each feed is read alone.
            port.feed(0x2C, 0x01, 0x2C, 0x01, 0x2C, 0x02, 0x8F, 0x18) // wrong checksum: dropped
            Thread.sleep(2000)
            port.feed(0x11, 0x22, 0x33) // noise, dropped when the next head comes
            Thread.sleep(2000)
            port.feed(*frame)
            Thread.sleep(2000)
            port.feed(*later) // good, but within 10 s of the last one
            Thread.sleep(2000)
        } finally {
            helper.close()
        }
        // Only the good frame gets through: the bad checksum, the noise and the frame that came
        // too early are all dropped.
        val expected = frame.map { "%02X".format(it) }
        assertEquals(listOf(expected), synchronized(got) { got.toList() })
        // close interrupts both threads while they sleep: they end without an uncaught exception
        threads.forEach { it.join(2000) }
        // An empty list means neither thread ended by an exception.
        assertEquals(emptyList<String>(), synchronized(died) { died.toList() })
    }

    @Test
    fun sensorFramesBufferedTogetherAreRead() {
        val port = serialDevice("ttyS1")
        val got = mutableListOf<List<String>>()
        val helper = SerialPortHelper()
        helper.readHandler = { synchronized(got) { got += it } }
        port.feed(*frame, *frame) // two frames wait for the first read, which takes both (16 bytes)
        assertTrue(helper.open("/dev/ttyS1", 9600))
        try {
            // 1.5 s covers one read. The second frame in the same chunk falls within the 10 s gap
            // after the first, so only one frame is expected.
            Thread.sleep(1500)
        } finally {
            helper.close()
        }
        assertEquals(listOf(frame.map { "%02X".format(it) }), synchronized(got) { got.toList() })
    }

    @Test
    fun fingerprintToolFramesCommandsOnSerialPort() {
        val port = serialDevice("ttyS6")
        // FingerprintAct is built through the lifecycle, and its bind exposes the buttons.
        val act = Robolectric.buildActivity(FingerprintAct::class.java).setup().get()
        val bind = act.bind
        var threads = emptyList<Thread>()
        var died = mutableListOf<String>()
        try {
            // Opens the port on ttyS6. Each send button then writes one framed command to it.
            bind.open.performClick()
            bind.send2.performClick() // register id 1, 3 tries
            bind.send1.performClick() // delete id 1
            bind.send4.performClick() // search; the byte sum passes 0xFF
            // The file holds every byte written, as uppercase hex in write order.
            val expected = "EF01FFFFFFFF010003350039" +
                "EF01FFFFFFFF0100083100010300070045" +
                "EF01FFFFFFFF0100070C000100010016" +
                "EF01FFFFFFFF0100083201FFFF00070241"
            // Polls until the file is as long as the expected text allows, at two hex digits per
            // byte.
            Host.waitFor("command written") { port.length() * 2 == expected.length.toLong() }
            assertEquals(expected, port.readBytes().joinToString("") { "%02X".format(it) })
            // The threads are read from FingerprintKit's static fields by reflection.
            threads = listOf("readThread", "writeThread").map {
                FingerprintKit::class.java.getDeclaredField(it).apply { isAccessible = true }.get(null) as Thread
            }
            died = uncaught(threads)
            port.feed(0x55) // the reader pauses a second after data, the writer sleeps between polls
            Thread.sleep(300)
        } finally {
            // Closing through the activity's button is what ends both threads.
            bind.close.performClick()
        }
        // closed while both threads sleep: they end without an uncaught exception
        threads.forEach { it.join(2000) }
        assertEquals(emptyList<String>(), synchronized(died) { died.toList() })
    }

    @Test
    fun fingerprintListIsKeptInUserPath() {
        // The list lives in a file named fingerprintInfo under PathKit's user path. It is deleted
        // first so reading starts from nothing.
        val file = File(PathKit.getUserPath() + "/fingerprintInfo")
        file.delete()
        try {
            // A missing file reads as an empty list.
            assertEquals(emptyList<FingerprintInfo>(), readFingerprintList())
            val list = listOf(FingerprintInfo(1, "Ann", 2), FingerprintInfo(7, "Bo", 0))
            writeFingerprintList(list)
            // A write followed by a read keeps the order and every field.
            assertEquals(list, readFingerprintList())
        } finally {
            file.delete()
        }
    }

    /**
     * Installs UFile with an ExplorerActivity that answers MAIN with the LAUNCHER category, so
     * there is a launchable activity to start.
     */
    private fun installUFile() {
        val pkg = PackName.UFile
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; uid = 10077 }
        })
        val main = ComponentName(pkg, "$pkg.ExplorerActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(main)
        shadowOf(app.packageManager).addIntentFilterForActivity(main,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    private fun mount() {
        // Announces a mount under /mnt/media_rw, then idles so the receiver registered by
        // DeviceService handles it.
        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///mnt/media_rw/usb1")))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun usbStorageOpensFileManager() {
        installUFile()
        // create, then startCommand with flags 0 and start id 1, as the system would start the
        // service.
        Robolectric.buildService(DeviceService::class.java).create().startCommand(0, 1)
        mount()
        assertEquals(PackName.UFile, shadowOf(app).nextStartedActivity?.component?.packageName)
    }

    @Test
    fun usbStorageLeavesRunningFileManager() {
        installUFile()
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The shadow task list reports UFile's explorer as both base and top of a running task.
        shadowOf(am).setTasks(listOf(ActivityManager.RunningTaskInfo().apply {
            baseActivity = ComponentName(PackName.UFile, "${PackName.UFile}.ExplorerActivity")
            topActivity = baseActivity
        }))
        Robolectric.buildService(DeviceService::class.java).create().startCommand(0, 1)
        mount()
        // Only UFile counts: a port closed by an earlier test may still be ending its threads.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.packageName == PackName.UFile })
    }

    private val note = ComponentName("com.example.note", "com.example.note.Main")

    /**
     * Sets a pin to a level through TvControlManager. These tests drive the pick-pen with pins 96
     * and 97.
     */
    private fun gpio(pin: Int, level: Int) = TvControlManager.getInstance().handleGPIO(pin, true, level)

    /**
     * Drains every started intent so far, oldest first.
     */
    private fun startedActivities(): List<Intent> =
        generateSequence { shadowOf(app).nextStartedActivity }.toList()

    /**
     * Moves the main looper's clock forward, running the delayed tasks that fall due, such as the
     * pick-pen's repeated reads.
     */
    private fun poll(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    @Config(qualifiers = "w1280dp-h720dp-land-mdpi") // the panel's screen, wide enough for the dialog
    fun pickPenOpensAppBoundInDialog() {
        Host.installApp(note.packageName, "Note")
        // Flag under which PenView is visible; it is reset in finally.
        VersionKit.isPrimaCustom = true
        // Both pens start resting at level 0.
        gpio(96, 0)
        gpio(97, 0)
        try {
            val pen = PenView(app, Robolectric.buildAttributeSet().build())
            assertEquals(View.VISIBLE, pen.visibility)
            pen.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val dialog = ShadowDialog.getLatestDialog() as PickPenDialog
            val pens = dialog.findViewById<RecyclerView>(R.id.rv_pen)
            // The second pen row chooses pen 2, which reads pin 97.
            pens.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // pen 2
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val apps = dialog.findViewById<RecyclerView>(R.id.rv_check_app)
            // The app list follows AppInfoListKit.appInfoList order, so Note's index there is its
            // row.
            val at = AppInfoListKit.appInfoList.indexOfFirst { it.activityInfo.packageName == note.packageName }
            apps.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
            val switch = dialog.findViewById<CompoundButton>(R.id.sw_pen)
            // Switched off and then on, so the switch ends up on whatever its starting state was.
            switch.isChecked = false
            switch.isChecked = true
            // Two seconds of polling, then a drain, so nothing started during setup counts.
            poll(2)
            startedActivities()

            gpio(97, 1) // pen 2 picked up
            poll(1)
            assertEquals(listOf(note), startedActivities().map { it.component })
        } finally {
            PickPenKit.stopReading()
            VersionKit.isPrimaCustom = false
        }
    }

    @Test
    fun pickPenOpensOnlyOnRisingLevel() {
        Host.installApp(note.packageName, "Note")
        val info = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(note.packageName), 0).single()
        // Binds Note to pen index 0, which reads pin 96.
        PickPenKit.savePenApp(info, 0)
        gpio(97, 0)
        // Pen 1 is already up when reading starts, so the first reads see a steady high level and
        // no rise.
        gpio(96, 1)
        PickPenKit.startReading()
        try {
            poll(2)
            // Drains whatever starting the reader produced.
            startedActivities()
            poll(3) // pen held up
            gpio(96, 0) // pen put back
            poll(2)
            // Holding the pen up and putting it back opens nothing: neither the steady high nor
            // the fall counts.
            assertEquals(emptyList<Intent>(), startedActivities())
            gpio(96, 1)
            poll(2)
            // Only the change from 0 to 1 opens Note.
            assertEquals(listOf(note), startedActivities().map { it.component })
        } finally {
            // Stopped in finally so reading does not go on after the test.
            PickPenKit.stopReading()
        }
    }
}
