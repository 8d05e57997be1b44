/*
 * Tests the app lock and the server lock by driving the launcher the way a user would. Before each
 * test a package with one launcher activity is installed and the other programs' services are made
 * bindable. Each test then sets the lock properties under persist.lock, starts home and asks to
 * open the app. It types digits on the VerifyPasswordDialog keypad and checks which packages were
 * started. Properties must be set before home() so that the launcher sees them when it starts, and
 * opened() empties Robolectric's started-activity queue, so each call reports only new starts.
 */
package com.dorrivan.launcher

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemProperties
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.launcher.dialog.VerifyPasswordDialog
import com.dorrivan.launcher.fingerprint.FingerprintInfo
import com.dorrivan.launcher.fingerprint.writeFingerprintList
import com.dorrivan.launcher.util.AdminToolkit
import com.dorrivan.launcher.util.AppInfoListKit
import com.dorrivan.launcher.util.AppLockUtil
import com.dorrivan.launcher.util.PathKit
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Base64

/** The app lock and the server lock. */
@RunWith(RobolectricTestRunner::class)
class LockJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val pkg = "org.example.notes"
    private val main = ComponentName(pkg, "$pkg.Main")

    /**
     * The package is given a MAIN/LAUNCHER activity so that the launcher's app list finds it, and
     * Host.otherPrograms registers the bind targets before any home() starts binding.
     */
    @Before
    fun launcherAppInstalled() {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg })
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        Host.otherPrograms()
    }

    /** Home as the program starts it: this also binds the fingerprint service (LauncherAct.init). */
    private fun home(): LauncherAct {
        // setup() runs the activity through create, start and resume, idle() runs what startup
        // posted, and opened() discards startup's own starts so that a test's first opened() check
        // begins from an empty list.
        val act = Host.startHome().get()
        idle()
        opened()
        return act
    }

    /**
     * Both properties are needed for a prompt: noPasswordSetOpensAtOnce sets only the lock flag
     * and lockOffOpensAtOnceAndNullOpensNothing sets only the password, and in both the app opens
     * without a dialog.
     */
    private fun appLock(password: String) {
        SystemProperties.set("persist.lock.app", "true")
        SystemProperties.set("persist.lock.passwd", password)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Packages of the activities started since the last call. */
    private fun opened(): List<String?> = generateSequence { shadowOf(app).nextStartedActivity }
        .map { it.component?.packageName }.toList()

    /**
     * Throws if no dialog has been shown yet or if the latest one is of another type.
     */
    private fun lockDialog() = ShadowDialog.getLatestDialog() as VerifyPasswordDialog

    private fun enter(dialog: VerifyPasswordDialog, code: String) {
        val keys = listOf(R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
            R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9)
        dialog.bind.etPassword.requestFocus()
        // Each digit character picks its key by its offset from '0', so "2580" clicks key_2,
        // key_5, key_8 and key_0, while a non-digit character would index outside the list.
        code.forEach { dialog.findViewById<View>(keys[it - '0']).performClick() }
        dialog.bind.btnOk.performClick()
        // Runs the posted work of the OK press (dismissing the dialog, starting the app) before
        // the caller checks the result.
        idle()
    }

    @Test
    fun appTileWithLockOpensOnlyOnAdminPassword() {
        appLock("2580")
        home()
        val apps = Robolectric.buildActivity(AppsAct::class.java).setup().get()
        idle()
        val rv = apps.findViewById<RecyclerView>(R.id.rv_all_apps)
        // The tile's adapter position is taken as the package's index in
        // AppInfoListKit.appInfoList, and scrolling binds that row so
        // findViewHolderForAdapterPosition does not return null.
        val position = AppInfoListKit.appInfoList.indexOfFirst { it.activityInfo.packageName == pkg }
        rv.scrollToPosition(position)
        idle()
        val tile = rv.findViewHolderForAdapterPosition(position)!!.itemView
        tile.performClick()
        idle()
        val dialog = lockDialog()
        assertTrue(dialog.isShowing)
        assertEquals(listOf<String?>(), opened())

        // A wrong code keeps the dialog open and starts nothing.
        enter(dialog, "1111")
        assertTrue(dialog.isShowing)
        assertEquals(listOf<String?>(), opened())

        enter(dialog, "2580")
        assertFalse(dialog.isShowing)
        assertEquals(listOf<String?>(pkg), opened())
    }

    @Test
    fun launcherResumedWithServerLockShowsLockLiftedByServerCode() {
        // Only the server lock is on here, with no app password set.
        SystemProperties.set("persist.lock.server", "true")
        home()
        val dialog = lockDialog()
        assertTrue(dialog.isShowing)
        enter(dialog, AdminToolkit.genServerUnLock()!!)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun serverLockNotCancelledNorLiftedByOtherCodes() {
        appLock("2580")
        SystemProperties.set("persist.lock.server", "true")
        home()
        val dialog = lockDialog()
        // Neither back nor cancel closes a server lock, unlike the app lock in cancelOpensNothing.
        dialog.onBackPressed()
        dialog.bind.btnCancel.performClick()
        idle()
        assertTrue(dialog.isShowing)
        // The app password does not lift a server lock.
        enter(dialog, "2580")
        assertTrue(dialog.isShowing)
        // lifted again so that no lock stays open for the next test
        enter(dialog, AdminToolkit.genServerUnLock()!!)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun lockOffOpensAtOnceAndNullOpensNothing() {
        SystemProperties.set("persist.lock.passwd", "2580")
        home()
        // A null package starts nothing and shows no dialog.
        AppLockUtil.openApp(null)
        assertEquals(listOf<String?>(), opened())
        AppLockUtil.openApp(pkg)
        assertEquals(listOf<String?>(pkg), opened())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun noPasswordSetOpensAtOnce() {
        SystemProperties.set("persist.lock.app", "true")
        home()
        AppLockUtil.openApp(pkg)
        assertEquals(listOf<String?>(pkg), opened())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun unlockCodeFromQrOpens() {
        appLock("2580")
        home()
        AppLockUtil.openApp(pkg)
        val dialog = lockDialog()
        // The administrator scans the QR; the unlock page shows the code carried in the URL.
        val deadline = System.currentTimeMillis() + 10_000
        // The QR code appears later, so this polls for up to ten seconds: the sleep gives time to
        // work off the main thread and idle() runs what it posted. If the drawable is still null,
        // the cast below fails.
        while (dialog.bind.qr.drawable == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        val bitmap = (dialog.bind.qr.drawable as BitmapDrawable).bitmap
        // getPixels fills the array row by row with a stride of one bitmap width, in the ARGB int
        // form that RGBLuminanceSource takes.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val url = QRCodeReader().decode(
            BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        ).text
        assertTrue(url.startsWith(AdminToolkit.URL_UNLOCK_H5_PAGE))
        // The code query parameter holds the unlock code in Base64 and is turned back into text
        // before it is typed.
        val code = String(Base64.getDecoder().decode(Uri.parse(url).getQueryParameter("code")))

        enter(dialog, code)
        assertFalse(dialog.isShowing)
        assertEquals(listOf<String?>(pkg), opened())
    }

    @Test
    fun cancelOpensNothing() {
        appLock("2580")
        home()
        AppLockUtil.openApp(pkg)
        val dialog = lockDialog()
        // Under the app lock, cancel closes the dialog without starting the app.
        dialog.bind.btnCancel.performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(listOf<String?>(), opened())
    }

    @Test
    fun fingerprintFrameOpensOnlyForStoredFinger() {
        appLock("2580")
        home()
        // Stores one finger, with id 3; the finally block deletes the stored list so later tests
        // begin with no fingers.
        writeFingerprintList(listOf(FingerprintInfo(3, "admin", 0)))
        try {
            AppLockUtil.openApp(pkg)
            val dialog = lockDialog()
            // Search result frames: confirm code 00, param 05, finger id, score, checksum.
            Host.fingerprint.deliver("EF01FFFFFFFF070008000500070064007F")
            idle()
            assertTrue(dialog.isShowing)
            assertEquals(listOf<String?>(), opened())

            // confirm code 09 (no match) with the stored id
            Host.fingerprint.deliver("EF01FFFFFFFF0700080905000300000020")
            idle()
            assertTrue(dialog.isShowing)
            assertEquals(listOf<String?>(), opened())

            // Only this third frame dismisses the dialog and opens the app.
            Host.fingerprint.deliver("EF01FFFFFFFF070008000500030064007B")
            idle()
            assertFalse(dialog.isShowing)
            assertEquals(listOf<String?>(pkg), opened())
        } finally {
            File(PathKit.getUserPath(), "fingerprintInfo").delete()
        }
    }
}
