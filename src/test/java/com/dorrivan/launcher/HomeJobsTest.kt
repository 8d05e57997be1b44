/*
 * Robolectric tests cover the launcher's start-up and home screen. They check the application's
 * onCreate, LangKit's string lookup, the copying of built-in wallpapers, which topic tab
 * LauncherAct shows and which wallpaper it paints, the status icons and their settings pages, the
 * topic dialog that changes theme and wallpaper, and a pull from the top edge that injects
 * notification keys. Topic and wallpaper choices are system properties keyed with the current user
 * id; the tests set them before starting home and read them back after the dialog closes. Every
 * home started through startHome is kept in homes, and closeHomes takes each one through pause,
 * stop and destroy after the test. Images are told apart by their pixel width or by comparing
 * bitmaps.
 */
package com.dorrivan.launcher

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.os.SystemProperties
import android.os.UserHandle
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SPUtils
import com.dorrivan.AppApplication
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.launcher.dialog.TopicDialog
import com.dorrivan.launcher.tab.TopicTabArius
import com.dorrivan.launcher.tab.TopicTabAriusNew
import com.dorrivan.launcher.tab.TopicTabFourAriusNew
import com.dorrivan.launcher.tab.TopicTabThree
import com.dorrivan.launcher.util.PathKit
import com.dorrivan.launcher.util.VersionKit
import com.dorrivan.launcher.util.WallpaperKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.util.Locale
import java.util.TimeZone

/** App start, home screen, themes and wallpaper, top-edge swipe. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = [RecordingInputManager::class])
class HomeJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Per-user key the launcher reads for the chosen topic. The wallpaper key likewise holds the
     * name of a file in wallpaperDir.
     */
    private val topicKey = "persist.sys.topic_" + UserHandle.myUserId()
    private val wallpaperKey = "persist.sys.wallpaper_" + UserHandle.myUserId()
    private val wallpaperDir get() = File(PathKit.getUserPath(), "wallpaper")
    /**
     * The three images in the assets' wallpaper folder; a fresh copy yields exactly these names.
     */
    private val builtIn = listOf("dorrivan_bg_01.png", "dorrivan_bg_02.png", "dorrivan_bg_03.png")
    /**
     * Controllers of the homes started in this test, so each can be taken down afterwards.
     */
    private val homes = mutableListOf<ActivityController<LauncherAct>>()

    @After
    fun closeHomes() {
        homes.forEach { it.pause().stop().destroy() }
    }

    // App start. Robolectric reports lastUpdateTime 0 and has already run onCreate; the test sets the
    // time an install gives and starts the application again, as the process starts after an update.
    @Test
    fun appStartLoadsTextsCopiesWallpapersAndSetsCrashHandler() {
        // Removed so the wait below passes only if the copy runs now.
        wallpaperDir.deleteRecursively()
        // Reports external storage as mounted, since the crash log goes under the external
        // documents path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        installedAt(1_000L)
        (app as AppApplication).onCreate()

        // onCreate loaded the texts, and the default locale in these tests gives the English
        // entry.
        assertEquals("More Apps", LangKit.getString("more_app"))
        Host.waitFor("built-in wallpapers copied", 10) { wallpaperDir.list()?.sorted() == builtIn }
        // Calls the handler that onCreate installed, as a crash would. It must write a file whose
        // text holds the exception message.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), RuntimeException("boom-4"))
        // orEmpty turns a missing folder into no files, so the assertion fails instead of
        // throwing.
        val crashes = File(PathUtils.getExternalDocumentsPath(), "crash/launcher").listFiles().orEmpty()
        assertTrue(crashes.any { it.readText().contains("boom-4") })
    }

    @Test
    fun langKitPicksLocaleThenLanguageThenFirstEntryThenKey() {
        // The default locale is JVM-wide, so it is restored in finally.
        val saved = Locale.getDefault()
        try {
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE)
            assertEquals("更多应用", LangKit.getString("more_app"))
            // Traditional Chinese falls back by its language, zh, to the simplified text.
            Locale.setDefault(Locale.TRADITIONAL_CHINESE)
            assertEquals("更多应用", LangKit.getString("more_app"))
            // French has no entry, so the first entry, English, is used.
            Locale.setDefault(Locale.FRANCE)
            assertEquals("More Apps", LangKit.getString("more_app"))
            // An unknown key comes back as itself.
            assertEquals("no_such_key", LangKit.getString("no_such_key"))
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun wallpapersAreCopiedAgainOnlyAfterAnUpdate() {
        wallpaperDir.deleteRecursively()
        // copy_tag_new records the install time of the last copy, and a copy runs only when that
        // time differs.
        installedAt(1_000L)
        WallpaperKit.copyWallpaperFormAssets()
        Host.waitFor("first copy", 10) { SPUtils.getInstance("wallpaper").getLong("copy_tag_new") == 1_000L }
        val second = File(wallpaperDir, builtIn[1])
        // Deleted to show whether a later call copies again.
        second.delete()

        // With the same install time the call starts no copy: running stays false and the file
        // stays gone.
        WallpaperKit.copyWallpaperFormAssets()
        assertFalse(WallpaperKit.running)
        assertFalse(second.exists())

        // A newer install time counts as an update, and the copy brings the file back.
        installedAt(2_000L)
        WallpaperKit.copyWallpaperFormAssets()
        Host.waitFor("second copy", 10) { SPUtils.getInstance("wallpaper").getLong("copy_tag_new") == 2_000L }
        assertTrue(second.exists())
    }

    // Home screen (and the start of the program: the app starts and LauncherAct shows its topic tab)
    @Test
    fun homeShowsTopicTabWithItsWallpaperAndSwallowsBack() {
        // An 11x11 image, so the width of the home background proves which file was painted.
        val wallpaper = png(File(wallpaperDir, "home_job_4.png"), 11)
        SystemProperties.set(topicKey, "3")
        SystemProperties.set(wallpaperKey, wallpaper.name)
        val home = startHome()

        // Topic 3 selects TopicTabThree.
        assertTrue(visibleTab(home) is TopicTabThree)
        assertEquals(11, shownSize(home))
        // Back is pressed down and up, and the home must not start finishing.
        home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(home.isFinishing)
    }

    @Test
    fun ariusBuildsShowTheirOwnTabs() {
        // Static build flags choose the tab classes; both are reset in finally.
        VersionKit.isJuliaArius = true
        try {
            SystemProperties.set(topicKey, "0")
            assertTrue(visibleTab(startHome()) is TopicTabArius)
            VersionKit.isJuliaArius = false
            VersionKit.juliaAriusNew = true
            assertTrue(visibleTab(startHome()) is TopicTabAriusNew)
            // With juliaAriusNew set, topic 4 has its own tab, while topic 0 gets
            // TopicTabAriusNew.
            SystemProperties.set(topicKey, "4")
            assertTrue(visibleTab(startHome()) is TopicTabFourAriusNew)
        } finally {
            VersionKit.isJuliaArius = false
            VersionKit.juliaAriusNew = false
        }
    }

    @Test
    fun missingWallpaperFileShowsTheTopicWallpaper() {
        SystemProperties.set(topicKey, "4")
        // The nanoTime suffix gives a name that no file has.
        SystemProperties.set(wallpaperKey, "gone_${System.nanoTime()}.png")
        val home = startHome()

        // The topic's own image is painted, and the property is reset to the first built-in name.
        assertTrue(sameImage(home.window.decorView.background, R.mipmap.launcher_bg4))
        assertEquals("dorrivan_bg_01.png", SystemProperties.get(wallpaperKey))
    }

    @Test
    fun statusViewsShowStateAndOpenTheirSettingsPages() {
        // Registers the settings activity so the clicks below resolve to it.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("com.dorrivan.setting", "com.dorrivan.setting.MainActivity"))
        val bt = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(bt).setState(BluetoothAdapter.STATE_ON)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network reports Ethernet, which the net icon must show.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        })
        val savedLocale = Locale.getDefault()
        val savedZone = TimeZone.getDefault()
        try {
            // Germany gives the DE label. Moving from UTC to GMT+05:30 later proves the clock text
            // follows ACTION_TIMEZONE_CHANGED.
            Locale.setDefault(Locale.GERMANY)
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
            SystemProperties.set(topicKey, "3")
            val tab = visibleTab(startHome()).requireView()
            val time = tab.findViewById<TextView>(R.id.tv_time)

            assertEquals("DE", tab.findViewById<TextView>(R.id.iv_lang).text.toString())
            assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.iv_bluetooth).visibility)
            assertTrue(sameImage(tab.findViewById<ImageView>(R.id.iv_state_net).drawable, R.mipmap.ic_state_ethernet))
            assertEquals(DateUtils.formatDateTime(app, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME), time.text)

            shadowOf(bt).setState(BluetoothAdapter.STATE_OFF)
            app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED))
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"))
            app.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
            shadowOf(Looper.getMainLooper()).idle()
            // After the broadcasts and an idle, Bluetooth off hides its icon.
            assertEquals(View.GONE, tab.findViewById<View>(R.id.iv_bluetooth).visibility)
            assertEquals(DateUtils.formatDateTime(app, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME), time.text)

            // Each click must start the settings activity with a fragment extra naming the page.
            // The network icon opens wifi even on Ethernet.
            val pages = listOf(R.id.dateTimeView, R.id.iv_lang, R.id.iv_bluetooth, R.id.iv_state_net).map {
                tab.findViewById<View>(it).performClick()
                val intent = shadowOf(app).nextStartedActivity
                assertEquals("com.dorrivan.setting.MainActivity", intent.component!!.className)
                intent.getStringExtra("fragment")
            }
            assertEquals(listOf("datetime", "language", "bluetooth", "wifi"), pages)
        } finally {
            Locale.setDefault(savedLocale)
            TimeZone.setDefault(savedZone)
        }
    }

    // Theme and wallpaper
    @Test
    fun choosingTopicThreeSwitchesHomeToTabThreeWithItsWallpaper() {
        SystemProperties.set(topicKey, "0")
        val home = startHome()
        val dialog = openTopicDialog(home).requireView()
        // Row 3 of the topic list picks topic 3, and finish applies it.
        itemAt(dialog.findViewById(R.id.rv_topic), 3).findViewById<View>(R.id.icon).performClick()
        dialog.findViewById<View>(R.id.iv_finish).performClick()
        idle()

        assertEquals("3", SystemProperties.get(topicKey))
        assertTrue(visibleTab(home) is TopicTabThree)
        assertTrue(sameImage(home.window.decorView.background, R.mipmap.launcher_bg3))
    }

    @Test
    fun wallpaperAddedFromAFileAndThePhotoSwitchAreApplied() {
        val home = startHomeWithBuiltInWallpapers()
        val dialog = openTopicDialog(home).requireView()
        // 13x13, so it is told apart from the built-ins.
        val wallpapers = addWallpaper(home, dialog, png(File(app.cacheDir, "picked.png"), 13))
        // After the add, row 3 is the new picture, as the 13-pixel width checked below confirms.
        itemAt(wallpapers, 3).performClick()
        // Clicking the photo row sets persist.sys.photo, which the test expects to read false.
        dialog.findViewById<View>(R.id.layout_photo).performClick()
        dialog.findViewById<View>(R.id.iv_finish).performClick()
        idle()

        assertEquals("false", SystemProperties.get("persist.sys.photo"))
        // The copy lives in wallpaperDir under the name stored in the property.
        val chosen = File(wallpaperDir, SystemProperties.get(wallpaperKey))
        assertTrue(chosen.isFile)
        assertEquals(13, shownSize(home))
    }

    @Test
    fun wallpaperListTakesUpperCaseNamesAndOutlivesAMissingOrDeletedChoice() {
        val home = startHomeWithBuiltInWallpapers()
        SystemProperties.set(wallpaperKey, "gone.png") // the chosen file was deleted meanwhile
        val dialog = openTopicDialog(home).requireView()
        // The upper-case .PNG extension is still accepted as a wallpaper.
        val wallpapers = addWallpaper(home, dialog, png(File(app.cacheDir, "upper.PNG"), 13))
        itemAt(wallpapers, 3).performClick()
        itemAt(wallpapers, 3).findViewById<View>(R.id.delete).performClick() // deletes the chosen one
        dialog.findViewById<View>(R.id.iv_finish).performClick()
        idle()

        // Five rows minus the deleted one leaves four.
        assertEquals(4, wallpapers.adapter!!.itemCount)
        // After the chosen file is deleted, the property again names a file that exists.
        assertTrue(File(wallpaperDir, SystemProperties.get(wallpaperKey)).isFile)
    }

    // Top-edge swipe
    @Test
    fun pullFromTopEdgeOpensNotifications() {
        val home = startHome()
        // Cleared because earlier homes in the same process may have injected keys.
        RecordingInputManager.injected.clear()
        // DOWN at y 100 and a MOVE to y 251: the activity takes the move.
        assertTrue(pull(home, 100f, 251f))
        // The keys arrive asynchronously, so the test waits for both in real time.
        Host.waitFor("two notification keys", 10) { RecordingInputManager.injected.size == 2 }
        assertEquals(
            listOf(KeyEvent.KEYCODE_NOTIFICATION, KeyEvent.KEYCODE_NOTIFICATION),
            RecordingInputManager.injected.map { it.keyCode }
        )
    }

    @Test
    fun shorterOrLowerPullsDoNothing() {
        val home = startHome()
        RecordingInputManager.injected.clear()
        // A pull from y 0 to 150 is too short. A pull starting at y 101 is refused even though it
        // moves 299.
        assertFalse(pull(home, 0f, 150f))
        assertFalse(pull(home, 101f, 400f))
        // Gives any background injection time to show up before checking that none came.
        Thread.sleep(300)
        assertTrue(RecordingInputManager.injected.isEmpty())
    }

    /**
     * The controller is added to homes before idling, so closeHomes takes it down even if loading
     * fails.
     */
    private fun startHome(): LauncherAct {
        val controller = Host.startHome()
        homes += controller
        idle()
        return controller.get()
    }

    /** Topic 0 with only the three built-in wallpapers in the wallpaper folder. */
    private fun startHomeWithBuiltInWallpapers(): LauncherAct {
        wallpaperDir.deleteRecursively()
        // Copies the assets' wallpaper folder straight in, without going through WallpaperKit.
        ResourceUtils.copyFileFromAssets("wallpaper", wallpaperDir.path)
        SystemProperties.set(topicKey, "0")
        return startHome()
    }

    private fun visibleTab(home: LauncherAct): Fragment =
        home.supportFragmentManager.fragments.single { it.isVisible && it !is TopicDialog }

    private fun openTopicDialog(home: LauncherAct): TopicDialog {
        // The topic button sits on the tab. The dialog is found by its tag once idle has run the
        // transaction.
        visibleTab(home).requireView().findViewById<View>(R.id.iv_topic).performClick()
        idle()
        return home.supportFragmentManager.findFragmentByTag(TopicDialog.TAG) as TopicDialog
    }

    /** Shows the dialog's wallpapers (the three built-ins and the picker tile), adds [picked] through the picker. */
    private fun addWallpaper(home: LauncherAct, dialog: View, picked: File): RecyclerView {
        dialog.findViewById<View>(R.id.tv_check_wallpaper).performClick()
        val wallpapers = dialog.findViewById<RecyclerView>(R.id.rv_wallpaper)
        // The rows load asynchronously: three built-ins and the picker tile make four.
        Host.waitFor("four wallpapers", 10) { wallpapers.adapter!!.itemCount == 4 }
        itemAt(wallpapers, 3).performClick()
        // Clicking the picker tile starts an activity for result. The test answers it with the
        // picked path in a paths list.
        val pick = shadowOf(home).nextStartedActivityForResult.intent
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().putStringArrayListExtra("paths", arrayListOf(picked.path)))
        Host.waitFor("five wallpapers", 10) { wallpapers.adapter!!.itemCount == 5 }
        return wallpapers
    }

    private fun itemAt(list: RecyclerView, position: Int): View {
        // Scrolls first so the row gets bound, because findViewHolderForAdapterPosition returns
        // null for rows that are not laid out.
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** DOWN at (300, fromY), MOVE to (300, toY): what the activity answers for the move. */
    private fun pull(home: LauncherAct, fromY: Float, toY: Float): Boolean {
        // All three events share one down time and are 50 ms apart.
        val t = SystemClock.uptimeMillis()
        home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300f, fromY, 0))
        val moved = home.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300f, toY, 0))
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300f, toY, 0))
        return moved
    }

    private fun installedAt(time: Long) {
        // Changes the package record the package manager returns, which the wallpaper copy
        // compares with copy_tag_new.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).lastUpdateTime = time
    }

    /** A PNG whose size (size x size) tells it apart from the others. */
    private fun png(file: File, size: Int): File {
        file.parentFile!!.mkdirs()
        // A black image; only its dimensions matter.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file)
        return file
    }

    /**
     * Width of the painted bitmap, which matches the size passed to png.
     */
    private fun shownSize(home: Activity) = (home.window.decorView.background as BitmapDrawable).bitmap.width

    /**
     * Compares pixels with the bitmap decoded from the resource.
     */
    private fun sameImage(drawable: Drawable?, res: Int): Boolean =
        (drawable as BitmapDrawable).bitmap.sameAs((app.getDrawable(res) as BitmapDrawable).bitmap)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
