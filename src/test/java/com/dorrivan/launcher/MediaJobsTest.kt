/*
 * Tests the media switcher's panes and note, the media dialog's image list with its picker, the
 * photo widget on topic three, the slider's fling to a scene app and the app widgets. Each test
 * first sets up files, MediaStore rows, scene slots or installed apps. It then calls home(topic),
 * which sets the per-user topic property before Host.startHome, so the property must be set before
 * the launcher starts. Views are driven with clicks, hand-built MotionEvents and activity results
 * fed back through Robolectric. idle(ms) advances the main looper in simulated time, and
 * Host.waitFor is used where results arrive from other threads.
 */
package com.dorrivan.launcher

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.os.SystemProperties
import android.os.UserHandle
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.providers.media.MediaProvider
import com.dorrivan.launcher.control.FloatHelper
import com.dorrivan.launcher.dialog.MediaDialog
import com.dorrivan.launcher.tab.TopicTabThree
import com.dorrivan.launcher.util.GlobalControlCenterDialogData
import com.dorrivan.launcher.util.PathKit
import android.content.ComponentName
import com.dorrivan.launcher.view.MediaSwitcherView
import com.dorrivan.launcher.view.PhotoView
import com.dorrivan.launcher.view.AppGroupView
import com.dorrivan.launcher.view.AppView
import com.dorrivan.launcher.util.PackName
import com.dorrivan.launcher.util.VersionKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** Media switcher, media dialog with the file picker, photo widget. */
@RunWith(RobolectricTestRunner::class)
class MediaJobsTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, and png()
     * writes its images there.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * idleFor moves the simulated clock forward by ms and runs every main-looper task that falls
     * due, and with the default 0 it runs only the tasks due now.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun home(topic: Int): LauncherAct {
        // The key is per user, so for user 0 and topic 3 this sets persist.sys.topic_0 to "3".
        SystemProperties.set("persist.sys.topic_" + UserHandle.myUserId(), "$topic")
        return Host.startHome().get()
    }

    /** A media switcher laid out on the home screen, as the topic tabs hold it. */
    private fun switcher(act: LauncherAct): MediaSwitcherView {
        val view = MediaSwitcherView(act, Robolectric.buildAttributeSet().build())
        // The view has an empty attribute set and is added on top of the activity's content at
        // 800×450, so it is measured and laid out like a switcher in a tab.
        act.addContentView(view, FrameLayout.LayoutParams(800, 450))
        idle()
        return view
    }

    private fun swipe(view: View, fromY: Float, toY: Float) {
        val t = SystemClock.uptimeMillis()
        // All three events share the same down and event time, x stays at 400 (the middle of the
        // 800 px width), and the MOVE lies halfway, so 300f to 100f gives a MOVE at 200.
        // idle(1000) then runs delayed work due within one second.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to fromY, MotionEvent.ACTION_MOVE to (fromY + toY) / 2,
            MotionEvent.ACTION_UP to toY)) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 400f, y, 0))
        }
        idle(1000)
    }

    private fun png(name: String): File = tmp.newFile(name).also {
        // A 40×30 RGB image with all pixels black, stored in PNG format whatever extension the
        // name carries.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it)
    }

    @Test
    fun mediaDialogAddsAndRemovesImages() {
        // Clearing the media directory leaves the list with only the add tile, which the wait for
        // one item relies on, and the later single() check relies on it too.
        File(PathKit.getMediaPath).deleteRecursively()
        val act = home(0)
        val view = switcher(act)
        view.findViewById<View>(R.id.iv_image).performClick()
        idle()
        val dialog = act.supportFragmentManager.findFragmentByTag("MediaDialog") as MediaDialog
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_wallpaper)
        Host.waitFor("one item", 3) { list.adapter!!.itemCount == 1 }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // the add tile
        val pick = shadowOf(act).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals("image/*", pick.intent.type)
        // The picker's result carries file paths in the "paths" extra. The dialog copies the file
        // into the media directory, and the copy keeps the png extension.
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("paths", arrayListOf(png("a.png").path)))
        Host.waitFor("two items") { list.adapter!!.itemCount == 2 }
        val copied = File(PathKit.getMediaPath).listFiles()!!.single()
        assertEquals("png", copied.extension)

        idle()
        // After the add, position 0 holds the new image and its delete view. The removal is
        // checked at once, with no wait, both in the adapter and on disk.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.delete).performClick()
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(File(PathKit.getMediaPath).listFiles()!!.isEmpty())
    }

    @Test
    fun switcherCyclesPanesAndKeepsNote() {
        val noteFile = File("/sdcard/launcher_note.txt")
        // Records whether the /sdcard directory already existed so that the finally block removes
        // the directory only if the test created it.
        val hadSdcard = noteFile.parentFile!!.exists()
        noteFile.delete()
        try {
            val act = home(0)
            val view = switcher(act)
            val video = view.findViewById<View>(R.id.layout_video)
            val noteLayout = view.findViewById<View>(R.id.layout_note)
            val image = view.findViewById<View>(R.id.layout_image)
            assertTrue(video.isShown)
            swipe(view, 300f, 100f) // up: video → note
            assertTrue(noteLayout.isShown && !video.isShown)
            swipe(view, 100f, 300f) // down: note → video
            swipe(view, 100f, 300f) // down: video → image
            assertTrue(image.isShown && !video.isShown)
            swipe(view, 300f, 100f) // up: image → video
            swipe(view, 300f, 100f) // up: video → note

            view.findViewById<View>(R.id.iv_edit).performClick()
            view.findViewById<EditText>(R.id.note_edit).setText("Buy chalk")
            view.findViewById<View>(R.id.iv_finish).performClick()
            assertEquals("Buy chalk", noteFile.readText())
            // A second switcher shows the saved text when it is created, which shows the note is
            // read back from the file.
            val again = switcher(act)
            assertEquals("Buy chalk", again.findViewById<EditText>(R.id.note_edit).text.toString())

            // the tab pauses and resumes while a note is being typed
            view.findViewById<View>(R.id.iv_edit).performClick()
            view.findViewById<EditText>(R.id.note_edit).setText("Buy chalk and ink")
            // A pause and resume during editing must not drop the unsaved text.
            view.onPause()
            view.onResume()
            assertEquals("Buy chalk and ink", view.findViewById<EditText>(R.id.note_edit).text.toString())
        } finally {
            noteFile.delete()
            if (!hadSdcard) noteFile.parentFile!!.delete()
        }
    }

    @Test
    fun photoShowsNewestImageOfMediaStore() {
        // Built with the authority "media" so that the resolver routes MediaStore URIs to this
        // provider, which records every cursor it returns.
        val media = Robolectric.buildContentProvider(KeptCursorsProvider::class.java).create("media").get()
        val resolver = org.robolectric.RuntimeEnvironment.getApplication().contentResolver
        val newest = png("newest.png")
        // The rows are inserted out of order with modification times 100, 300 and 200, so the
        // expected photo is newest.png because it has the largest time, not because it was
        // inserted last.
        for ((file, modified) in listOf(png("old.png") to 100L, newest to 300L, png("mid.jpg") to 200L)) {
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Images.Media.DATA, file.path)
                put(MediaStore.Images.Media.MIME_TYPE, if (file.extension == "png") "image/png" else "image/jpeg")
                put(MediaStore.Images.ImageColumns.DATE_MODIFIED, modified)
            })
        }
        SystemProperties.set("persist.sys.photo", "true")
        val act = home(3)
        idle()
        // single() throws unless exactly one fragment is visible.
        val tab = act.supportFragmentManager.fragments.single { it.isVisible } as TopicTabThree
        assertEquals(newest.path, tab.viewModel.photo.value?.path)
        // isNotEmpty is checked first because all() is true for an empty list.
        assertTrue(media.cursors.isNotEmpty() && media.cursors.all { it.isClosed })
        val photo = act.findViewById<PhotoView>(R.id.iv_image)
        assertEquals(View.VISIBLE, photo.visibility)
        Host.waitFor("photo") { photo.drawable != null }

        SystemProperties.set("persist.sys.photo", "false")
        // update() reads the property again, and with it set to false the view is hidden.
        photo.update()
        assertEquals(View.GONE, photo.visibility)
    }

    @Test
    fun sliderFlingOpensSceneApp() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val note = ComponentName("com.example.note", "com.example.note.Main")
        Host.installApp(note.packageName, "Note")
        val info = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(note.packageName), 0).single()
        val scene = GlobalControlCenterDialogData.curScenes
        // The key joins the current scene with the slot number, and slot 0 is the one a fling up
        // opens.
        GlobalControlCenterDialogData.saveScenesCustomizeAppInfo("$scene-0", info) // slot 0: fling up

        val act = home(3)
        // Empties the queue of activities started at startup, so the check at the end sees only
        // the fling's start.
        generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val slider = act.findViewById<View>(R.id.sliderView2)
        val t = SystemClock.uptimeMillis()
        // a touch inside the slider's top-left square keeps the float menu open
        FloatHelper.floatMenu.visibility = View.VISIBLE
        val at = IntArray(2).also { slider.getLocationOnScreen(it) }
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 10f, at[1] + 10f, 0).apply {
            // A direct dispatchTouchEvent gets no offset from a parent, so the screen point 10 px
            // inside the slider's corner is moved into view coordinates. The at[0] > 0 check shows
            // the slider does not start at the screen's left edge.
            offsetLocation(-at[0].toFloat(), -at[1].toFloat()) // view-local, as the parent hands it on
        })
        assertTrue(at[0] > 0)
        assertEquals(View.VISIBLE, FloatHelper.floatMenu.visibility)
        val x = slider.width / 2f
        // Starting at 80% of the height, the three events come 20 ms apart and each lies 200 px
        // higher: DOWN at y, MOVE at y−200 and UP at y−400, an upward fling of 400 px in 40 ms.
        val y = slider.height * 0.8f
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            slider.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, y - i * 200f, 0))
        }
        idle()
        assertEquals(note, shadowOf(app).nextStartedActivity?.component)
    }

    @Test
    fun ariusAppWidgetsOpenTheirApps() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        Host.installApp(PackName.Chrome, "Chrome")
        Host.installApp(PackName.Gallery, "Gallery")
        // The flag is a shared value that outlives the test, so the finally block turns it off
        // again.
        VersionKit.juliaAriusNew = true
        try {
            val tab = home(0).supportFragmentManager.fragments.single { it.isVisible }.requireView()
            idle()
            // Drops the activities started by startup so that each following nextStartedActivity
            // is the click's own start.
            shadowOf(app).clearNextStartedActivities()
            tab.findViewById<AppGroupView>(R.id.layout_app_group).findViewById<View>(R.id.layout_app2).performClick()
            assertEquals(PackName.Chrome, shadowOf(app).nextStartedActivity?.component?.packageName)
            val appView = tab.findViewById<AppView>(R.id.iv_image)
            appView.findViewById<View>(R.id.iv_arius_icon).performClick()
            assertEquals(PackName.Gallery, shadowOf(app).nextStartedActivity?.component?.packageName)

            // two swipes up flip to the third app (not installed here)
            repeat(2) {
                val t = SystemClock.uptimeMillis()
                // Each swipe moves from y 200 to y 100 within 50 ms, and idle(400) lets the page
                // change finish before the next swipe.
                appView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 200f, 0))
                appView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 100f, 0))
                idle(400)
            }
            // Full alpha on the third indicator shows that the two swipes moved the widget to the
            // third app.
            assertEquals(1f, appView.findViewById<View>(R.id.indicator_2).alpha)
        } finally {
            VersionKit.juliaAriusNew = false
        }
    }

    /** The media provider's stand-in, keeping each cursor that it hands out. */
    class KeptCursorsProvider : MediaProvider() {
        val cursors = mutableListOf<android.database.Cursor>()
        /**
         * Each non-null cursor from the parent query is kept, so the photo test can check
         * afterwards that every cursor was closed.
         */
        override fun query(uri: android.net.Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            super.query(uri, projection, selection, args, order)?.also { cursors += it }
    }
}
