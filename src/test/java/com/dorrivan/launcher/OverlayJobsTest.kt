/*
 * Drives the launcher's overlay services and command service under Robolectric and checks what
 * they visibly do: window visibility and layout params, started activities and services, shown
 * dialogs, brightness held by the Display shadow, music volume and key events recorded by
 * RecordingInputManager. Each test starts its services through start(), which records the
 * controllers so that stop() can destroy them after the main looper has run past the 2 s click
 * debounce. clean() wipes SPUtils storage and both shadow stores before each test, so no state
 * carries over. Each interaction is followed by idle() so that posted work runs before the
 * asserts, and await() polls for work that is done off the main thread.
 */
package com.dorrivan.launcher

import android.app.ActivityManager
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.hardware.display.DisplayManager
import android.media.AudioManager
import android.os.Looper
import android.os.SystemClock
import android.os.SystemProperties
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.dorrivan.launcher.constant.Action
import com.dorrivan.launcher.control.Command
import com.dorrivan.launcher.control.CommandService
import com.dorrivan.launcher.control.FloatHelper
import com.dorrivan.launcher.control.FloatMenu
import com.dorrivan.launcher.control.FloatView
import com.dorrivan.launcher.control.GlobalControlCenterService
import com.dorrivan.launcher.control.GlobalFloatService
import com.dorrivan.launcher.control.GlobalSideFloatService
import com.dorrivan.launcher.dialog.ChannelDialog
import com.dorrivan.launcher.dialog.CustomizeAppDialog
import com.dorrivan.launcher.util.AppInfoListKit
import com.dorrivan.launcher.util.GlobalControlCenterDialogData
import com.dorrivan.launcher.util.PackName
import com.droidlogic.app.tv.TvFunctionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import com.blankj.utilcode.util.ScreenUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/**
 * The overlay services and the command service, started as LauncherAct.openGlobalView() starts them.
 * The tests do the host's part: they create the services, send the broadcasts the system sends and
 * set the top task; [Display] and [RecordingInputManager] stand in for the display's brightness and the input
 * system, which Robolectric leaves as no-ops.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi", shadows = [OverlayJobsTest.Display::class, RecordingInputManager::class])
class OverlayJobsTest {

    /** The display's brightness per display id, as the display would keep it. */
    @Implements(DisplayManager::class)
    class Display : ShadowDisplayManager() {
        /**
         * Kept in a companion so that it is shared by every shadow instance and can be read and
         * cleared by the tests directly; because clean() empties it before each test,
         * commandWithBadExtraDoesNothing can assert that nothing was ever written.
         */
        companion object { val brightness = HashMap<Int, Float>() }

        /**
         * Records the value per display id instead of dropping it, so a later getBrightness or a
         * direct map read sees what the app set.
         */
        @Implementation
        protected fun setBrightness(displayId: Int, value: Float) { brightness[displayId] = value }

        /**
         * An id that was never set reads as 0f, not null; the tests read the map with !! instead,
         * which fails outright if the code under test set nothing.
         */
        @Implementation
        protected fun getBrightness(displayId: Int): Float = brightness[displayId] ?: 0f
    }

    /**
     * A getter, so every use returns the application that is current at the call.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every controller made by start() is added here, so stop() can destroy it after the test.
     */
    private val services = mutableListOf<ServiceController<*>>()

    @Before
    fun clean() {
        // Clears stored picks such as "float_customize_app", so a slot picked in one test does not
        // start filled in the next.
        SPUtils.getInstance().clear()
        // These two stores are static, so they outlive a single test unless they are emptied here.
        Display.brightness.clear()
        RecordingInputManager.injected.clear()
    }

    /** Lets the global click debouncing (2 s) lift, then stops the services as the system would. */
    @After
    fun stop() {
        idle(2100)
        // Destroys each service this test started, so none of them is still running when the next
        // test begins.
        services.forEach { it.destroy() }
    }

    /**
     * With the default 0, only tasks that are already due run; a positive ms advances the looper
     * clock that far, which also runs delayed posts such as the debounce timeout or the side
     * menu's 300 ms wait.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits for work done on a worker thread (key injection) and what it posts back. */
    private fun await(what: () -> Boolean): Boolean {
        // At most 100 rounds, each of 50 ms looper time plus 50 ms of real sleep, so about 5 s of
        // wall time passes before it gives up with false; the sleep gives the worker thread time
        // to finish, and the idle runs whatever it posted back.
        repeat(100) {
            idle(50)
            if (what()) return true
            Thread.sleep(50)
        }
        return false
    }

    /**
     * create() followed by startCommand(0, 1) runs both onCreate and onStartCommand, as a start by
     * startService would; the controller is recorded for stop().
     */
    private fun <T : android.app.Service> start(cls: Class<T>): T =
        Robolectric.buildService(cls, Intent(app, cls)).create().startCommand(0, 1).also { services += it }.get()

    private fun install(pkg: String): ComponentName {
        // For example, "com.example.notes" gives the component
        // com.example.notes/com.example.notes.MainActivity.
        val cn = ComponentName(pkg, "$pkg.MainActivity")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(cn)
            // The MAIN/LAUNCHER filter makes package manager queries for launchable activities
            // find the app, so a launch by package name can resolve it.
            addIntentFilterForActivity(cn, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        return cn
    }

    private fun topActivity(cls: String) {
        // The package is always "top" and the tests vary only the class name, for example
        // LauncherAct, under which the control center opens, or com.dazzle.umind.MainActivity,
        // under which it is suppressed.
        val task = ActivityManager.RunningTaskInfo().apply { topActivity = ComponentName("top", cls) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(task))
    }

    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // The up comes 50 ms after the down at the same point, well short of the long-press
        // timeout, so the view sees a plain tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        idle()
    }

    /**
     * Each call consumes one entry from the shadow's queue of started activities; it returns null
     * when none is left.
     */
    private fun started(): ComponentName? = shadowOf(app).nextStartedActivity?.component

    /**
     * A latest dialog that has already been dismissed reads as null, so "no dialog" asserts still
     * pass after an earlier dialog was closed.
     */
    private fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** In the shown CustomizeAppDialog, checks the app of [cn] and presses Finish. */
    private fun pick(cn: ComponentName) {
        val dialog = latestDialog() as CustomizeAppDialog
        val rv = dialog.findViewById<RecyclerView>(R.id.rv_customize_apps)
        // The code relies on the dialog listing apps in AppInfoListKit's order; a package that was
        // never installed gives -1, and the view-holder lookup below then fails on !!.
        val pos = AppInfoListKit.appInfoList.indexOfFirst { it.activityInfo.packageName == cn.packageName }
        // A fixed 1000x3000 px measure and layout pass binds the visible view holders; without it
        // the RecyclerView has no children and findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 3000)
        // Clicking an app that is already checked unchecks it, which
        // floatCustomSlotPicksAndOpensApp uses to clear its slot.
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        dialog.findViewById<View>(R.id.tv_finish).performClick()
        idle()
    }

    // ---- floating button and menu ----

    private val menuSlots get() = FloatHelper.floatMenu.getChildAt(0) as ViewGroup

    /**
     * Starts GlobalFloatService as in a fresh process as far as FloatHelper goes: Robolectric makes
     * a new application and window manager for each test but keeps Kotlin objects (static final
     * fields), so the helper is given this test's application, window manager and views first.
     */
    private fun startFloat() {
        // Unsafe is used because plain reflection refuses to write these static final fields of
        // the Kotlin object.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        // Writes an object into a static FloatHelper field at its static base and offset; the lazy
        // delegates are replaced so that new views are built against this test's context.
        fun set(name: String, value: Any) = FloatHelper::class.java.getDeclaredField(name)
            .let { unsafe.putObject(unsafe.staticFieldBase(it), unsafe.staticFieldOffset(it), value) }
        set("ctx", app)
        set("wm", app.getSystemService(WindowManager::class.java))
        set("floatView\$delegate", lazy { FloatView() })
        set("floatMenu\$delegate", lazy { FloatMenu() })
        // The screen sizes are ints and need putInt; under this test's qualifiers ScreenUtils
        // gives 1920x1080, since mdpi makes dp equal px.
        for ((name, value) in listOf("screenWidth" to ScreenUtils.getScreenWidth(), "screenHeight" to ScreenUtils.getScreenHeight())) {
            FloatHelper::class.java.getDeclaredField(name)
                .let { unsafe.putInt(unsafe.staticFieldBase(it), unsafe.staticFieldOffset(it), value) }
        }
        // Started last, so the service finds the helper already pointing at this test's
        // application and window manager.
        start(GlobalFloatService::class.java)
    }

    @Test
    fun floatButtonShowsOpensMenuAndFollowsBroadcasts() {
        // An empty value counts as unset; the assertion that follows expects the service to have
        // written "true" in its place.
        SystemProperties.set("persist.float.enable", "")
        startFloat()
        val button = FloatHelper.floatView
        val menu = FloatHelper.floatMenu
        assertEquals("true", SystemProperties.get("persist.float.enable"))
        assertTrue(button.isAttachedToWindow)
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(View.GONE, menu.visibility)

        // A tap on the button toggles the menu from GONE to VISIBLE.
        tap(button)
        assertEquals(View.VISIBLE, menu.visibility)

        // HIDE_FLOAT hides the open menu as well as the button; SHOW_FLOAT brings back only the
        // button.
        app.sendBroadcast(Intent(Action.HIDE_FLOAT)); idle()
        assertEquals(View.GONE, button.visibility)
        assertEquals(View.GONE, menu.visibility)
        app.sendBroadcast(Intent(Action.SHOW_FLOAT)); idle()
        assertEquals(View.VISIBLE, button.visibility)

        // The same params object is read after each broadcast, so the checks see the updates the
        // service makes to it in place.
        val params = button.layoutParams as WindowManager.LayoutParams
        val cx = app.resources.displayMetrics.widthPixels / 2f
        val cy = app.resources.displayMetrics.heightPixels * 0.2f
        // The first three-finger touch, at half the width and a fifth of the height (960, 216
        // here), places the button; only its offset from that spot is checked.
        app.sendBroadcast(Intent(Action.ACTION_LAUNCHER_THREE_FINGER).putExtra("touch_X", cx).putExtra("touch_Y", cy)); idle()
        val x = params.x
        val y = params.y
        // Moving the touch by (30, 20), from 960 to 990 in x, must move the params by exactly (30,
        // 20).
        app.sendBroadcast(Intent(Action.ACTION_LAUNCHER_THREE_FINGER).putExtra("touch_X", cx + 30).putExtra("touch_Y", cy + 20)); idle()
        assertEquals(x + 30, params.x)
        assertEquals(y + 20, params.y)
    }

    @Test
    fun floatButtonReleasedPastTheEdgeIsPutBackOnScreen() {
        // Runs the placement work that was posted at start, so the starting x read next is final.
        startFloat(); idle()
        val button = FloatHelper.floatView
        val params = button.layoutParams as WindowManager.LayoutParams
        val x = params.x // flush right
        val t = SystemClock.uptimeMillis()
        // A down at x 10, a move to 210 and an up at 410, 50 ms apart, drag the button 400 px to
        // the right past the edge; after the up it must return to its starting x.
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            button.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50L, action, 10f + i * 200f, 10f, 0))
        }
        idle()
        assertEquals(x, params.x)
        // the windows themselves, not only the params, are back on screen
        assertEquals(x, button.viewRootImpl.mWindowAttributes.x)
        // The menu window is moved together with the button.
        assertEquals(x, FloatHelper.floatMenu.viewRootImpl.mWindowAttributes.x)
    }

    @Test
    fun floatButtonStaysHiddenWhenDisabled() {
        // With "false" the button stays hidden, and the service leaves the value as it is instead
        // of writing "true".
        SystemProperties.set("persist.float.enable", "false")
        startFloat()
        assertEquals(View.GONE, FloatHelper.floatView.visibility)
        assertEquals("false", SystemProperties.get("persist.float.enable"))
    }

    @Test
    fun floatMenuSlotsAct() {
        // Maps menu slot index to the package that slot opens; each package is installed below so
        // that its launch resolves.
        val apps = mapOf(4 to PackName.Pen, 5 to PackName.DazzleWhiteBoard, 7 to PackName.UFreeze, 8 to PackName.UFile)
        apps.values.forEach { install(it) }
        startFloat()
        val menu = FloatHelper.floatMenu
        fun click(slot: Int) {
            menuSlots.getChildAt(slot).performClick()
            idle()
        }

        // home and back: the key goes in on a worker thread, then the menu toggles
        click(0)
        // Slot 0 injects HOME and leaves the menu open; the list must be exactly [HOME], so no
        // other key was injected before it.
        assertTrue(await { RecordingInputManager.downKeys() == listOf(KeyEvent.KEYCODE_HOME) && menu.visibility == View.VISIBLE })
        click(1)
        // Slot 1 injects BACK and closes the menu.
        assertTrue(await { RecordingInputManager.downKeys().last() == KeyEvent.KEYCODE_BACK && menu.visibility == View.GONE })
        // Waits out the 2 s debounce so that the next click is not ignored; the same wait comes
        // before each later click.
        idle(2100)
        click(2)
        assertTrue(await { shadowOf(app).peekNextStartedService() != null })
        // Slot 2 starts a service with this action.
        assertEquals("com.example.recent.RecentService", shadowOf(app).nextStartedService.action)
        idle(2100)
        click(3)
        // Slot 3 shows the channel dialog, which is dismissed so that later dialog checks start
        // clean.
        assertTrue(latestDialog() is ChannelDialog)
        latestDialog()!!.dismiss()
        for ((slot, pkg) in apps) {
            idle(2100)
            click(slot)
            assertEquals(pkg, started()?.packageName)
        }
    }

    @Test
    fun floatCustomSlotPicksAndOpensApp() {
        val cn = install("com.example.notes")
        startFloat()
        // Slot 6 is the one the user can assign an app to.
        val slot = menuSlots.getChildAt(6) as ViewGroup

        // Clicking the slot while it is empty opens CustomizeAppDialog, which pick() then expects.
        slot.performClick(); idle()
        pick(cn)
        // The pick is stored as "package:class".
        assertEquals("${cn.packageName}:${cn.className}", SPUtils.getInstance().getString("float_customize_app"))
        idle(2100)
        slot.performClick(); idle()
        // Once assigned, a click on the slot launches that exact component.
        assertEquals(cn, started())

        slot.performLongClick(); idle()
        assertTrue(latestDialog() is CustomizeAppDialog)
        pick(cn) // unchecks the app: the slot is cleared
        // Unchecking stores the literal "null:null".
        assertEquals("null:null", SPUtils.getInstance().getString("float_customize_app"))
        slot.performLongClick(); idle()
        // A long press on the emptied slot shows no dialog.
        assertNull(latestDialog())
    }

    // ---- control center ----

    private fun swipe(left: Boolean) {
        app.sendBroadcast(Intent(if (left) Action.SHOW_SIDEBAR_LEFT else Action.SHOW_SIDEBAR_RIGHT))
        // 600 ms lets the panel's delayed show run before the caller looks for it.
        idle(600)
    }

    /**
     * The id of the first display, which is the key the brightness map is read with.
     */
    private val displayId get() = app.getSystemService(DisplayManager::class.java).displays.first().displayId
    private val musicVolume get() = app.getSystemService(AudioManager::class.java).getStreamVolume(AudioManager.STREAM_MUSIC)

    @Test
    fun controlCenterOpensFromTheSwipedSide() {
        // With LauncherAct on top the panel is allowed to open.
        topActivity("com.dorrivan.launcher.LauncherAct")
        start(GlobalControlCenterService::class.java)

        swipe(left = true)
        val panel = latestDialog()!!
        assertEquals(Gravity.LEFT, panel.window!!.attributes.gravity)
        // The side is also kept in the shared GlobalControlCenterDialogData flag, which flips with
        // each swipe.
        assertTrue(GlobalControlCenterDialogData.isLeft)
        // 600 ms lets the dismissal finish before the panel is checked.
        panel.dismiss(); idle(600)
        assertFalse(panel.isShowing)

        swipe(left = false)
        assertEquals(Gravity.RIGHT, latestDialog()!!.window!!.attributes.gravity)
        assertFalse(GlobalControlCenterDialogData.isLeft)
    }

    @Test
    fun controlCenterSlidersSetDisplayBrightnessAndMusicVolume() {
        topActivity("com.dorrivan.launcher.LauncherAct")
        start(GlobalControlCenterService::class.java)
        swipe(left = true)
        val panel = latestDialog()!!

        // Setting progress from code fires the bars' change listeners just as dragging does.
        panel.findViewById<SeekBar>(R.id.sb_bright).progress = 45
        panel.findViewById<SeekBar>(R.id.sb_volume).progress = 6
        // Progress 45 becomes brightness 0.45, within 0.001.
        assertEquals(0.45f, Display.brightness[displayId]!!, 0.001f)
        // Volume progress 6 becomes a music stream volume of 6.
        assertEquals(6, musicVolume)
    }

    @Test
    fun controlCenterScenesKeepTheirLevelsAndApps() {
        val notes = install("com.example.notes")
        topActivity("com.dorrivan.launcher.LauncherAct")
        start(GlobalControlCenterService::class.java)
        swipe(left = true)
        val panel = latestDialog()!!
        val bright = panel.findViewById<SeekBar>(R.id.sb_bright)
        val volume = panel.findViewById<SeekBar>(R.id.sb_volume)
        val slot = panel.findViewById<ViewGroup>(R.id.layout_customize_top)
        val slotName = { (slot.getChildAt(1) as TextView).text.toString() }
        // The slot label shown while no app is assigned, used later to show that the classroom
        // slot stayed empty.
        val emptyName = slotName()

        // classroom (the first scene)
        bright.progress = 29
        volume.progress = 5
        // meeting: own levels and an app of its own
        panel.findViewById<View>(R.id.tv_meeting).performClick(); idle()
        // The meeting scene gets levels 70 and 3 and its own app.
        bright.progress = 70
        volume.progress = 3
        slot.performClick(); idle()
        pick(notes)

        // Returning to classroom must restore 29 (brightness 0.29) and volume 5 and show an empty
        // slot, so the meeting's pick did not spill over.
        panel.findViewById<View>(R.id.tv_classroom).performClick(); idle()
        assertEquals(29, bright.progress)
        assertEquals(0.29f, Display.brightness[displayId]!!, 0.001f)
        assertEquals(5, musicVolume)
        assertEquals(emptyName, slotName())

        // Back in meeting its levels come back, and the slot launches notes.
        panel.findViewById<View>(R.id.tv_meeting).performClick(); idle()
        assertEquals(70, bright.progress)
        assertEquals(0.70f, Display.brightness[displayId]!!, 0.001f)
        assertEquals(3, musicVolume)
        slot.performClick(); idle()
        assertEquals(notes, started())
    }

    @Test
    fun controlCenterToolsStartTheirTargets() {
        install(PackName.Umind)
        topActivity("com.dorrivan.launcher.LauncherAct")
        start(GlobalControlCenterService::class.java)
        // Reopens the panel from the right before each tool and waits out the debounce after it.
        fun tool(id: Int) {
            swipe(left = false)
            latestDialog()!!.findViewById<View>(id).performClick()
            idle(2100)
        }

        tool(R.id.layout_app1)
        // app1 starts the settings activity by explicit component, so nothing needs to be
        // installed.
        assertEquals(ComponentName("com.dorrivan.setting", "com.dorrivan.setting.MainActivity"), started())
        tool(R.id.layout_app3)
        // app3 starts a service in the split-screen package.
        assertEquals("com.dazzle.system.splitscreen", shadowOf(app).nextStartedService.`package`)
        tool(R.id.layout_app5)
        assertEquals(PackName.Umind, started()?.packageName)
        tool(R.id.layout_app12)
        assertEquals("com.dorrivan.plug.curtain", started()?.packageName)
    }

    @Test
    fun controlCenterSuppressedUnderScreenCommentAndDrawingApps() {
        topActivity("com.dorrivan.launcher.LauncherAct")
        start(GlobalControlCenterService::class.java)

        // While screen comment is running a swipe opens nothing.
        app.sendBroadcast(Intent(Action.ACTION_SCREEM_COMMENT_STARTED)); idle()
        swipe(left = true)
        assertNull(latestDialog())
        app.sendBroadcast(Intent(Action.ACTION_SCREEM_COMMENT_CLOSED)); idle()
        // After comment is closed, this top activity still suppresses the panel.
        topActivity("com.dazzle.umind.MainActivity")
        swipe(left = true)
        assertNull(latestDialog())
        // With LauncherAct back on top, the same swipe opens the panel.
        topActivity("com.dorrivan.launcher.LauncherAct")
        swipe(left = true)
        assertTrue(latestDialog() != null)
    }

    // ---- side float buttons ----

    private fun sideViews(): List<ImageButton> =
        (shadowOf(app.getSystemService(WindowManager::class.java)) as ShadowWindowManagerImpl).views
            .filterIsInstance<ImageButton>().filter { it.isAttachedToWindow }

    /**
     * The buttons are matched by drawable resource used as id and by side used as tag; first()
     * throws if no attached button matches.
     */
    private fun leftButton(res: Int) = sideViews().first { it.id == res && it.tag == Gravity.LEFT }

    @Test
    fun sideButtonsShowTheirArcAndFollowBroadcasts() {
        start(GlobalSideFloatService::class.java)
        // Twelve image buttons are attached as soon as the service starts.
        assertEquals(12, sideViews().size)
        val left = leftButton(R.drawable.global_oto_menu_left)
        val back = leftButton(R.drawable.global_oto_menu_back_selector)
        // The arc items stay hidden until the left button has opened the arc.
        assertEquals(View.GONE, back.visibility)
        left.performClick(); idle(300)
        assertEquals(View.VISIBLE, back.visibility)

        app.sendBroadcast(Intent(Action.HIDE_SIDEBAR)); idle()
        // HIDE_SIDEBAR detaches every button and SHOW_SIDEBAR attaches all twelve again.
        assertEquals(0, sideViews().size)
        app.sendBroadcast(Intent(Action.SHOW_SIDEBAR)); idle()
        assertEquals(12, sideViews().size)
    }

    @Test
    fun sideArcMenuActs() {
        install(PackName.Pen)
        start(GlobalSideFloatService::class.java)
        fun arc(res: Int) {
            // Opens the arc, taps the item and waits out the debounce, so each call starts with a
            // fresh arc.
            leftButton(R.drawable.global_oto_menu_left).performClick(); idle(300)
            leftButton(res).performClick(); idle(2100)
        }

        arc(R.drawable.global_oto_menu_back_selector)
        assertTrue(await { RecordingInputManager.downKeys() == listOf(KeyEvent.KEYCODE_BACK) })
        arc(R.drawable.global_oto_menu_home_selector)
        assertTrue(await { RecordingInputManager.downKeys().last() == KeyEvent.KEYCODE_HOME })
        arc(R.drawable.global_oto_menu_task_selector)
        assertTrue(await { shadowOf(app).peekNextStartedService() != null })
        assertEquals("com.example.recent.RecentService", shadowOf(app).nextStartedService.action)
        arc(R.drawable.global_oto_menu_channel_selector)
        val channel = latestDialog() as ChannelDialog
        // Opened from the left arc, the dialog takes START gravity.
        assertEquals(Gravity.START, channel.gravity)
        channel.dismiss()
        arc(R.drawable.global_oto_menu_paint_selector)
        assertEquals(PackName.Pen, started()?.packageName)
    }

    // ---- command service ----

    @Test
    fun commandsSwitchSourceSetBrightnessAndPowerOff() {
        // Config key 53 is seeded with 0 so that the channel command's write of 7 shows.
        TvFunctionManager.getInstance().setOtherConfig(53, 0)
        start(CommandService::class.java)

        // The extra "7" becomes config value 7.
        app.sendBroadcast(Intent(Command.ACTION_COMMAND_CHANNEL).putExtra(Command.DATA_EXTRA, "7")); idle()
        assertEquals(7, TvFunctionManager.getInstance().getOtherConfig(53))
        // The extra "45" becomes brightness 0.45.
        app.sendBroadcast(Intent(Command.ACTION_COMMAND_BRIGHTEN).putExtra(Command.DATA_EXTRA, "45")); idle()
        assertEquals(0.45f, Display.brightness[displayId]!!, 0.001f)
        app.sendBroadcast(Intent(Command.ACTION_COMMAND_CLOSE_DEVICE)); idle()
        // The close command injects POWER and nothing else.
        assertTrue(await { RecordingInputManager.downKeys() == listOf(KeyEvent.KEYCODE_POWER) })
    }

    @Test
    fun commandWithBadExtraDoesNothing() {
        // Seeded with 5, so an untouched value can be told apart from a write.
        TvFunctionManager.getInstance().setOtherConfig(53, 5)
        start(CommandService::class.java)

        app.sendBroadcast(Intent(Command.ACTION_COMMAND_CHANNEL).putExtra(Command.DATA_EXTRA, "HDMI")); idle()
        app.sendBroadcast(Intent(Command.ACTION_COMMAND_BRIGHTEN).putExtra(Command.DATA_EXTRA, "bright")); idle()
        // A non-numeric extra and a missing one both leave config and brightness unchanged.
        app.sendBroadcast(Intent(Command.ACTION_COMMAND_BRIGHTEN)); idle()
        assertEquals(5, TvFunctionManager.getInstance().getOtherConfig(53))
        assertTrue(Display.brightness.isEmpty())
    }
}
