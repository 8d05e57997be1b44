/*
 * Drives the launcher's input-source features under Robolectric: the source dialog opened by the
 * switch-signal broadcasts, each board's source list and plugged marks, naming a source by long
 * press, the source switch when LauncherAct starts soon after boot, and the FlowClip event link.
 * board() sets the board system properties and writes the same values into VersionKit's fields,
 * and freshBoot() clears TV state, the dialog flag and the FlowClip client, because these live in
 * singletons that persist between tests. Tests read the chosen source from config key 53, the
 * actions of started activities and the ChannelDialog rows bound by rows().
 */
package com.dorrivan.launcher

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.SystemProperties
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.dorrivan.launcher.constant.Action
import com.dorrivan.launcher.control.FloatMenu
import com.dorrivan.launcher.control.GlobalControlCenterDialog
import com.dorrivan.launcher.control.GlobalControlCenterService
import com.dorrivan.launcher.databinding.ItemSignalBinding
import com.dorrivan.launcher.dialog.ChannelDialog
import com.dorrivan.launcher.dialog.ChannelTagDialog
import com.dorrivan.launcher.util.ChannelKitV2
import com.dorrivan.launcher.util.FlowClipUtils
import com.dorrivan.launcher.util.PackName
import com.dorrivan.launcher.util.VersionKit
import com.droidlogic.app.tv.TvControlManager
import com.droidlogic.app.tv.TvFunctionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Input sources, boot source restore and the FlowClip link. VersionKit is instrumented
 * (as CrashUtils in robolectric.properties) so that its boot-time board fields can be set per test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.blankj.utilcode.util.CrashUtils", "com.dorrivan.launcher.util.VersionKit"], shadows = [RecordingInputManager::class])
class SourceJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val tv get() = TvControlManager.getInstance()
    /**
     * Read fresh on each access, so it reflects the latest write to config key 53.
     */
    private val source get() = TvFunctionManager.getInstance().getOtherConfig(53)

    @Before
    fun freshBoot() {
        // The TV board, the dialog flag and the FlowClip client outlive one test in this process.
        for ((o, f) in listOf(tv to "gpioLevels", TvFunctionManager.getInstance() to "otherConfig")) {
            (o.javaClass.getDeclaredField(f).apply { isAccessible = true }.get(o) as MutableMap<*, *>).clear()
        }
        // Resetting this flag puts TvFunctionManager back in its state before any test ran.
        TvFunctionManager.getInstance().javaClass.getDeclaredField("opsPowerOn").apply { isAccessible = true }
            .set(TvFunctionManager.getInstance(), false)
        // Cleared so that the one-dialog guard does not block the first dialog of this test.
        ChannelKitV2.hasChannelDialog = false
        FlowClipUtils.flowClipClient = null
    }

    /** VersionKit reads the board properties once, at process start: set them as a boot would. */
    private fun board(version: String, board: String = "-99", type: String? = null) {
        SystemProperties.set("ro.dazzle.board.version", version)
        SystemProperties.set("persist.sys.daisyos.board.version", board)
        // With type null the type property is left as it was, so the board's default list applies
        // when it was never set.
        if (type != null) SystemProperties.set("persist.channel.type.3588", type)
        // The fields are written as well as the properties, because VersionKit would not read the
        // properties again.
        for ((f, v) in listOf("boardVersion" to version, "BOARD" to board)) {
            VersionKit::class.java.getDeclaredField(f).apply { isAccessible = true }.set(null, v)
        }
    }

    /**
     * Runs only tasks that are already due; the clock does not move.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun signal(action: String = Action.SWITCH_SIGNAL) {
        app.sendBroadcast(Intent(action))
        idle()
    }

    private fun openBySignal(): ChannelDialog {
        // The service is only created, not started, so that something is there to handle the
        // broadcast that follows.
        Robolectric.buildService(GlobalControlCenterService::class.java).create()
        signal()
        // The cast fails if the broadcast showed no ChannelDialog.
        return ShadowDialog.getLatestDialog() as ChannelDialog
    }

    private fun rows(d: ChannelDialog): List<ItemSignalBinding> {
        val rv = d.findViewById<RecyclerView>(R.id.rv_signal)
        // A 3000x3000 px pass binds every row, so the position lookup below never returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 3000, 3000)
        return (0 until rv.adapter!!.itemCount).map {
            ItemSignalBinding.bind(rv.findViewHolderForAdapterPosition(it)!!.itemView)
        }
    }

    private fun titles(rows: List<ItemSignalBinding>) = rows.map { it.itemTitle.text.toString() }

    private fun plugged(rows: List<ItemSignalBinding>) = rows.filter {
        // A row counts as plugged only when its insert icon was made from signal_icon_insert_yes.
        it.ivInsert.drawable != null && shadowOf(it.ivInsert.drawable).createdFromResId == R.mipmap.signal_icon_insert_yes
    }.map { it.itemTitle.text.toString() }

    /**
     * Drains the whole queue of started activities, so each call sees only starts made since the
     * previous one.
     */
    private fun startedActions(): List<String?> =
        generateSequence { shadowOf(app).nextStartedActivity }.map { it.action }.toList()

    private fun showing() = ShadowDialog.getShownDialogs().filter { it is ChannelDialog && it.isShowing }

    private fun launcher(): LauncherAct {
        // Starts the home activity through Host and runs due work before returning it.
        return Host.startHome().get().also { idle() }
    }

    /** The source switched to while LauncherAct starts at [uptime] with persist.boot.channel [boot]. */
    private fun bootSwitch(uptime: Duration, boot: String, last: Int): String? {
        // Advances the clock by uptime before the launch, so the launch happens that long after
        // the looper's start.
        shadowOf(Looper.getMainLooper()).idleFor(uptime)
        SystemProperties.set("persist.boot.channel", boot)
        TvFunctionManager.getInstance().setOtherConfig(53, last)
        launcher()
        // Drops what the launch itself started, so only starts in the next 3 s count.
        startedActions()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // A switch shows as a started "action.dazzle.source.change"; in that case the new source
        // is returned as text.
        return if ("action.dazzle.source.change" in startedActions()) source.toString() else null
    }

    @Test
    fun switchSignalOpensBoardSourcesAndTapSwitches() {
        board("0", type = "PRE_V2_9_0")
        tv.handleGPIO(78, true, 0)
        tv.handleGPIO(130, true, 0)
        val dialog = openBySignal()
        val rows = rows(dialog)
        // This board and type list four sources in this order.
        assertEquals(listOf("OPS", "HDMI", "PreHDMI 1", "TYPE-C"), titles(rows))
        assertEquals(listOf("HDMI", "TYPE-C"), plugged(rows))
        // Tapping TYPE-C selects source 13, starts the change activity exactly once and closes the
        // dialog.
        rows[3].root.performClick()
        assertEquals(13, source)
        assertEquals(listOf("action.dazzle.source.change"), startedActions()) // started once
        assertFalse(dialog.isShowing)
    }

    @Test
    fun eachBoardListsItsTypeAndMarksPluggedSources() {
        board("1", type = "PRE_V3_8_3")
        tv.handleGPIO(108, true, 0) // HDMI 1 plugged
        tv.handleGPIO(41, true, 0) // AV2 line from index 8 on: 0 is unplugged, unset (1) plugged
        var dialog = openBySignal()
        var rows = rows(dialog)
        assertEquals(listOf("OPS", "HDMI 1", "HDMI 2", "HDMI 3", "DP", "TYPE-C", "VGA", "PreTYPE-C", "PreHDMI 1",
            "PreHDMI 2", "PreHDMI 3"), titles(rows))
        assertEquals(listOf("HDMI 1", "PreHDMI 3"), plugged(rows))
        // HDMI 2 selects source 8.
        rows[2].root.performClick()
        assertEquals(8, source)
        assertTrue("action.dazzle.source.change" in startedActions())

        // A second board in the same test; board() rewrites VersionKit, so the next dialog uses
        // the 3576 list.
        board("0", "xs-rk3576-v2", "RK3576_V2_0_PRE_10_0")
        tv.getGpioStatus(7, true, 0) // the 3576 kit reads its lines by source id: HDMI 1
        tv.getGpioStatus(6, true, 0) // PreHDMI 1
        dialog = openBySignal()
        rows = rows(dialog)
        assertEquals(listOf("OPS", "HDMI 1", "PreTYPE-C", "PreHDMI 1"), titles(rows))
        assertEquals(listOf("HDMI 1", "PreHDMI 1"), plugged(rows))
        // PreHDMI 1 selects source 6 on this board.
        rows[3].root.performClick()
        assertEquals(6, source)
        assertTrue("action.dazzle.source.change" in startedActions())
    }

    @Test
    fun unsetTypeShowsTheBoardDefault() {
        // No type is given, so the board's default list is shown.
        board("0")
        tv.handleGPIO(100, true, 0) // AV1, a line only of PRE_V2_8_3
        var rows = rows(openBySignal())
        assertEquals(listOf("OPS", "HDMI", "PreHDMI 1", "PreHDMI 2", "PreHDMI 3", "TYPE-C"), titles(rows))
        assertEquals(listOf("PreHDMI 2"), plugged(rows))
        // Closes this dialog so that only the next one is showing.
        showing().forEach { it.dismiss() }

        board("0", "xs-rk3576-v2")
        rows = rows(openBySignal())
        assertEquals(listOf("OPS", "HDMI 1", "HDMI 2", "TYPE-C", "DP", "PreHDMI 1", "PreTYPE-C"), titles(rows))
    }

    @Test
    fun longPressNamesTheSource() {
        board("1", type = "PRE_V3_9_0")
        val dialog = openBySignal()
        // A long press on HDMI 1 opens the tag dialog.
        rows(dialog)[1].root.performLongClick()
        val tag = ShadowDialog.getLatestDialog() as ChannelTagDialog
        tag.findViewById<EditText>(R.id.et_channel_tag).setText("Laptop")
        tag.findViewById<View>(R.id.btn_ok).performClick()
        idle()
        // The name is stored under "channel_mode_name_tag_" plus the row title.
        assertEquals("Laptop", SPUtils.getInstance().getString("channel_mode_name_tag_HDMI 1"))
        // Binding the rows again shows the saved tag.
        assertEquals("Laptop", rows(dialog)[1].itemTag.text.toString())
    }

    @Test
    fun oneSourceDialogAtATime() {
        board("0")
        Robolectric.buildService(GlobalControlCenterService::class.java).create()
        val menu = FloatMenu()
        ((menu.getChildAt(0) as ViewGroup).getChildAt(3)).performClick()
        idle()
        signal()
        assertEquals(1, showing().size)

        showing().single().dismiss()
        // Both signal broadcasts together still leave a single dialog.
        signal(Action.SWITCH_SIGNAL_NEW)
        signal(Action.SWITCH_SIGNAL)
        assertEquals(1, showing().size)

        showing().single().dismiss()
        // The control center's source button opens one too, and a signal after it again adds none.
        GlobalControlCenterDialog(app, R.style.FloatingDialog).apply { show() }.findViewById<View>(R.id.iv_source).performClick()
        signal()
        assertEquals(1, showing().size)
    }

    @Test
    fun bootWithinTwoMinutesRestoresTheLastSource() {
        board("0")
        // With boot channel "0", the last source, 7, is restored.
        assertEquals("7", bootSwitch(Duration.ZERO, "0", 7))
    }

    @Test
    fun bootChannelValuePicksThatSource() {
        board("1")
        // A boot channel of "8" wins over the last source, 7; the same holds on the 3576 board
        // with "13".
        assertEquals("8", bootSwitch(Duration.ZERO, "8", 7))
        board("0", "xs-rk3576-v2")
        assertEquals("13", bootSwitch(Duration.ZERO, "13", 7))
    }

    @Test
    fun bootLaterThanTwoMinutesSwitchesNothing() {
        board("0")
        // 121 s is past the two-minute window, so nothing is switched.
        assertEquals(null, bootSwitch(Duration.ofSeconds(121), "7", 6))
    }

    @Test
    fun launcherLinksFlowClipAndServerOpensSources() {
        board("0", type = "PRE_V2_9_0")
        launcher()
        // On start the launcher links the FlowClip client under its own package name.
        assertEquals(app.packageName, Host.flowClip.clientPackage)
        Host.flowClip.sendEvent("Right_Source")
        idle()
        val dialog = showing().single() as ChannelDialog
        // "Right_Source" opens the dialog with END gravity.
        assertEquals(Gravity.END, dialog.gravity)
    }

    @Test
    fun flowClipEventsAct() {
        board("0")
        // Clears keys that were recorded earlier, so the waits below see only keys from this test.
        RecordingInputManager.injected.clear()
        launcher()
        // Drains the launch's own starts, so that the next start read is the one caused by "Mark".
        startedActions()
        val pen = ComponentName(PackName.Pen, PackName.Pen + ".Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(pen)
        shadowOf(app.packageManager).addIntentFilterForActivity(pen,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        Host.flowClip.sendEvent("Mark")
        // "Mark" launches the pen app's launcher activity.
        assertEquals(pen, shadowOf(app).nextStartedActivity.component)

        val services = mutableListOf<String?>()
        Host.flowClip.sendEvent("Mission")
        // The service may be started off the main thread, so the queue is polled until the action
        // shows up.
        Host.waitFor("recent-apps service") {
            services += generateSequence { shadowOf(app).nextStartedService }.map { it.action }
            "com.example.recent.RecentService" in services
        }

        val apps = Robolectric.buildActivity(AppsAct::class.java).setup().get()
        Host.flowClip.sendEvent("Home")
        Host.waitFor("HOME key") { KeyEvent.KEYCODE_HOME in RecordingInputManager.downKeys() }
        // "Home" injects HOME and also finishes AppsAct.
        assertTrue(apps.isFinishing)
        Host.flowClip.sendEvent("Back")
        Host.waitFor("BACK key") { KeyEvent.KEYCODE_BACK in RecordingInputManager.downKeys() }

        Host.flowClip.sendEvent("Left_Source")
        idle()
        // "Left_Source" opens the dialog with START gravity.
        assertEquals(Gravity.START, (showing().single() as ChannelDialog).gravity)
    }

    @Test
    fun appsTapSendsHideToFlowClip() {
        board("0")
        Host.otherPrograms()
        val apps = Robolectric.buildActivity(AppsAct::class.java).setup().get()
        idle()
        apps.findViewById<View>(R.id.apps_layout).performClick()
        // Tapping the apps layout sends exactly one event to FlowClip, "Hide".
        assertEquals(listOf("Hide"), Host.flowClip.fromClient)
    }
}
