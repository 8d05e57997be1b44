/*
 * Robolectric tests drive the launcher's home app grid, its folders and the all-apps screens
 * through their real views on a 1280x720 landscape configuration. Before each test, apps() clears
 * the saved home layout and the popup flag, then installs a fixed set of packages through Host;
 * Notes is installed an hour ago so it counts as recently added. After each UI action the tests
 * drain the main looper with idle, read the labels of the rows on screen with names, and take
 * launched intents from the shadow application one at a time with started. The JSON saved under
 * home_customize_app_new is the shared state: CheckAppDialog writes it, and the home grid and
 * AppKit.load read it back.
 */
package com.dorrivan.launcher

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.dorrivan.launcher.app.AppItem
import com.dorrivan.launcher.app.AppKit
import com.dorrivan.launcher.app.DirItem
import com.dorrivan.launcher.adapter.CustomizeAppAdapter
import com.dorrivan.launcher.adapter.RecentlyAppAdapter
import com.dorrivan.launcher.dialog.CheckAppDialog
import com.dorrivan.launcher.util.AppInfoListKit
import com.dorrivan.launcher.util.PackName
import com.dorrivan.launcher.util.VersionKit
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

/** The home app grid with its folders, and all apps. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class AppGridJobsTest {
    /**
     * Read through a getter on each use, from the application Robolectric set up for the running
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val notes = "com.example.notes"
    /**
     * One hour in milliseconds. Install times are set as now minus a multiple of it, so 73 * hour
     * falls outside a three-day (72 h) window and 4 * hour falls inside it.
     */
    private val hour = 3_600_000L

    @Before
    fun apps() {
        // blankj's SPUtils and AppKit are static: clear what an earlier test left in them
        SPUtils.getInstance().remove("home_customize_app_new")
        AppKit.isShowPop = false
        Host.otherPrograms()
        Host.installApp(PackName.Chrome, "Chrome")
        Host.installApp(PackName.Wps, "WPS Office")
        // Installed an hour ago, so Notes is the only recently added app unless a test installs
        // more.
        Host.installApp(notes, "Notes", System.currentTimeMillis() - hour)
        Host.installApp("com.android.music", "Music")
        // Installed but missing from the shown app list, like Music, unless a USB video device is
        // attached; see the hidden-packages test.
        Host.installApp("com.jiangdg.ausbc", "USB Camera")
    }

    /**
     * Runs every task queued on the paused main looper. Clicks that post work need this before
     * their results can be asserted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Gives the labels of the rows currently laid out as children, in screen order, not every
     * adapter item; rows scrolled out of view are missing.
     */
    private fun names(rv: RecyclerView) =
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }

    private fun home(): Activity {
        // Host.startHome returns a controller. get() takes the activity, and idle lets its posted
        // loading finish before the grid is read.
        return Host.startHome().get().also { idle() }
    }

    /**
     * Builds a fresh AppsAct through the full lifecycle, so each call loads its lists from the
     * package manager as it stands at that moment.
     */
    private fun allApps(): AppsAct =
        Robolectric.buildActivity(AppsAct::class.java).setup().get().also { idle() }

    /**
     * Pops the next started-activity intent, or null when none is left. Each call consumes one, so
     * a second call after a single click gives null.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    @Test
    fun homeGridSeedsDefaultsOpensAppsDialogAndFolder() {
        val grid = home().findViewById<RecyclerView>(R.id.rv_apps)
        // PackName's defaults that are installed, in their order
        assertEquals(listOf("Chrome", "WPS Office"), names(grid))

        // The second tile is WPS. Clicking it starts the activity that Host registered for the
        // package, whose class is the package name plus .Main.
        grid.getChildAt(1).performClick()
        assertEquals("${PackName.Wps}.Main", started().component!!.className)

        // A long press opens the customise dialog, which the test then drives directly.
        grid.getChildAt(0).performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as CheckAppDialog
        idle()
        // Adds an empty folder. Dismissing the dialog saves the layout, and the home grid reloads
        // to show the folder as a third tile labelled Folder.
        dialog.findViewById<View>(R.id.iv_add_dir).performClick()
        idle()
        dialog.dismiss()
        idle()
        assertEquals(listOf("Chrome", "WPS Office", "Folder"), names(grid))

        // Clicking a folder tile opens a PopApp popup instead of starting an activity.
        grid.getChildAt(2).performClick()
        idle()
        val pop = shadowOf(app).latestPopupWindow as PopApp
        val tiles = pop.contentView.findViewById<RecyclerView>(R.id.rv_app)
        // an empty folder shows just the add tile
        assertEquals(listOf("Customize"), names(tiles))
        // The add tile in the folder reopens the customise dialog.
        tiles.getChildAt(0).performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is CheckAppDialog)
    }

    @Test
    fun moreAppsOpensAllAppsWhichOpensAndUninstalls() {
        // The more-apps button only starts AppsAct by intent, so the test builds that activity
        // itself from the same intent.
        home().findViewById<View>(R.id.layout_moreapp).performClick()
        val intent = started()
        assertEquals(AppsAct::class.java.name, intent.component!!.className)
        val act = Robolectric.buildActivity(AppsAct::class.java, intent).setup().get()
        idle()
        val all = act.findViewById<RecyclerView>(R.id.rv_all_apps)
        // Sorted, so only membership is checked: the three shown apps, without Music or USB
        // Camera.
        assertEquals(listOf("Chrome", "Notes", "WPS Office"), names(all).sorted())
        assertEquals(listOf("Notes"), names(act.findViewById(R.id.rv_recently_apps)))

        // The index comes from names, so getChildAt returns that same laid-out row.
        val chrome = names(all).indexOf("Chrome")
        all.getChildAt(chrome).performClick()
        assertEquals("${PackName.Chrome}.Main", started().component!!.className)
        // A long press asks the system to uninstall, with ACTION_DELETE and a package: URI.
        all.getChildAt(chrome).performLongClick()
        val uninstall = started()
        assertEquals(Intent.ACTION_DELETE, uninstall.action)
        assertEquals("package:${PackName.Chrome}", uninstall.dataString)
    }

    @Test
    fun summerBuildOpensItsOwnAllApps() {
        // Static flag that picks the other all-apps activity. It is put back in finally so later
        // tests in the same process see the default.
        VersionKit.isSummerCus = true
        try {
            home().findViewById<View>(R.id.layout_moreapp).performClick()
            val intent = started()
            assertEquals(AppsActSummer::class.java.name, intent.component!!.className)
            val act = Robolectric.buildActivity(AppsActSummer::class.java, intent).setup().get()
            idle()
            assertEquals(listOf("Chrome", "Notes", "WPS Office"), names(act.findViewById(R.id.rv_all_apps)).sorted())
        } finally {
            VersionKit.isSummerCus = false
        }
    }

    @Test
    fun hiddenPackagesLeaveTheListCameraOnlyWithUsbCamera() {
        // fetchPkgList refills appInfoList from the package manager. With no USB device attached,
        // the camera app is filtered out along with Music.
        AppInfoListKit.fetchPkgList()
        val shown = AppInfoListKit.appInfoList.map { it.activityInfo.packageName }.toSet()
        assertEquals(setOf(PackName.Chrome, PackName.Wps, notes), shown)

        // A device with one USB video-class interface, built through UsbDevice.Builder with a
        // serial reader stub.
        val video = UsbInterface(0, 0, "video", UsbConstants.USB_CLASS_VIDEO, 0, 0)
        val config = UsbConfiguration(0, "c", 0, 0).apply { setInterfaces(arrayOf(video)) }
        val camera = UsbDevice.Builder(
            "/dev/bus/usb/001/002", 1, 2, 0, 0, 0, "m", "cam", "1", arrayOf(config), "s",
            false, false, false, false, false
        ).build(object : android.hardware.usb.IUsbSerialReader.Stub() {
            override fun getSerial(packageName: String?) = "s"
        })
        // Registers the device as attached with permission granted, so the next fetch keeps the
        // USB Camera package.
        shadowOf(app.getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(camera, true)
        AppInfoListKit.fetchPkgList()
        assertTrue(AppInfoListKit.appInfoList.any { it.activityInfo.packageName == "com.jiangdg.ausbc" })
    }

    @Test
    fun recentlyAddedIsTheNewestFourWithinThreeDays() {
        // A at 2 h counts and Old at 73 h is past 72 h. With Notes at 1 h the list reads Notes, A,
        // newest first.
        Host.installApp("com.example.a", "A", System.currentTimeMillis() - 2 * hour)
        Host.installApp("com.example.old", "Old", System.currentTimeMillis() - 73 * hour)
        assertEquals(listOf("Notes", "A"), names(allApps().findViewById(R.id.rv_recently_apps)))

        // Five installs are now recent (New 0 h, Notes 1 h, A 2 h, B 3 h, C 4 h). The list keeps
        // the four newest and drops C.
        Host.installApp("com.example.b", "B", System.currentTimeMillis() - 3 * hour)
        Host.installApp("com.example.c", "C", System.currentTimeMillis() - 4 * hour)
        Host.installApp("com.example.new", "New", System.currentTimeMillis())
        assertEquals(listOf("New", "Notes", "A", "B"), names(allApps().findViewById(R.id.rv_recently_apps)))
    }

    @Test
    fun searchSuggestsByLabelOrderedByWhereItMatches() {
        // A second label that contains "off", this time at its start, so the order by match
        // position can be seen.
        Host.installApp("com.example.docs", "Office Docs")
        val act = allApps()
        val search = act.findViewById<EditText>(R.id.et_search)
        val suggestions = act.findViewById<RecyclerView>(R.id.rv_suggestion_apps)
        search.setText("OFF")
        idle()
        // Matching ignores case: OFF is at index 0 of Office Docs and index 4 of WPS Office, so
        // Office Docs comes first.
        assertEquals(listOf("Office Docs", "WPS Office"), names(suggestions))
        search.setText("zzz")
        idle()
        assertEquals(0, suggestions.adapter!!.itemCount)
        // After typing and then clearing, empty text leaves the suggestion list with no items
        // rather than matching every app.
        search.setText("o")
        search.setText("")
        idle()
        assertEquals(0, suggestions.adapter!!.itemCount)
    }

    @Test
    fun layoutWithFolderIsSavedAsJsonAndComesBack() {
        // Opened without the home screen. It loads the current layout itself, which is the
        // PackName defaults because setup cleared the saved key.
        val dialog = CheckAppDialog(app, R.style.FloatingDialog)
        dialog.show()
        idle()
        val desk = dialog.findViewById<RecyclerView>(R.id.rv_check_apps)
        val all = dialog.findViewById<RecyclerView>(R.id.rv_all_apps)
        assertEquals(listOf("Chrome", "WPS Office"), names(desk))
        // The list of apps to add holds only installed, shown apps that are not already on the
        // desk.
        assertEquals(listOf("Notes"), names(all))

        dialog.findViewById<View>(R.id.iv_add_dir).performClick()
        idle()
        desk.getChildAt(2).performClick() // open the folder
        // idleFor moves the looper clock on by a second, so delayed work posted when the folder
        // opens has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(all.isShown) // the apps to add stay in view beside the folder
        // Edit mode shows the name field, and the typed name Work becomes the folder's name in the
        // saved JSON.
        dialog.findViewById<View>(R.id.iv_edit).performClick()
        dialog.findViewById<EditText>(R.id.et_dir_name).setText("Work")
        all.getChildAt(0).performClick() // Notes goes into the folder
        idle()
        (desk.adapter as CheckAppDialog.CheckAppAdapter).onItemMoved(2, 1) // drag the folder left
        dialog.dismiss()

        // The layout is a JSON string in SPUtils' default preferences, and folders list their apps
        // by pkg.
        val json = SPUtils.getInstance().getString("home_customize_app_new")
        assertTrue(json, json.contains(""""name":"Work"""") && json.contains(""""pkg":"$notes""""))
        val grid = home().findViewById<RecyclerView>(R.id.rv_apps)
        assertEquals(listOf("Chrome", "Work", "WPS Office"), names(grid))
        // AppKit.load parses the same JSON; after the move, index 1 is the folder.
        val folder = AppKit.load()[1] as DirItem
        assertEquals(listOf(notes), folder.list.map { it.pkg })
    }

    @Test
    fun desktopHoldsAtMostEightEntries() {
        // Eight entries put the desk at its limit before the test tries to add more.
        AppKit.save(List(8) { AppItem(PackName.Chrome, "${PackName.Chrome}.Main") })
        val dialog = CheckAppDialog(app, R.style.FloatingDialog)
        dialog.show()
        idle()
        // Neither a new folder nor an added app may take the desk past eight entries.
        dialog.findViewById<View>(R.id.iv_add_dir).performClick()
        dialog.findViewById<RecyclerView>(R.id.rv_all_apps).getChildAt(0).performClick()
        assertEquals(8, AppKit.load().size)
    }

    @Test
    fun removedPackageLeavesListsHomeGridAndFolders() {
        // Notes sits both on the desk and inside a folder with WPS, so removing it must clean both
        // levels.
        val folder = DirItem().apply { list.add(AppItem(notes, "$notes.Main")); list.add(AppItem(PackName.Wps, "${PackName.Wps}.Main")) }
        AppKit.save(listOf(AppItem(notes, "$notes.Main"), folder))
        val act = allApps()

        // Removed from the shadow package manager first, so any reload after the broadcast no
        // longer finds Notes.
        shadowOf(app.packageManager).run { removeActivity(ComponentName(notes, "$notes.Main")); removePackage(notes) }
        // The removal broadcast carries package:<name> as its data.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:$notes")))
        idle()

        assertFalse(names(act.findViewById(R.id.rv_all_apps)).contains("Notes"))
        assertFalse(names(act.findViewById(R.id.rv_recently_apps)).contains("Notes"))
        val json = SPUtils.getInstance().getString("home_customize_app_new")
        // Notes is gone from the desk and from the folder, while WPS in the same folder stays.
        assertFalse(json, json.contains(notes))
        assertTrue(json, json.contains(PackName.Wps))
    }

    @Test
    fun updatedPackageStaysAndInstalledPackageShowsInBothAllAppsScreens() {
        // Runs the same checks for both all-apps activities, resetting the saved layout at the top
        // of each pass.
        for (cls in listOf(AppsAct::class.java, AppsActSummer::class.java)) {
            AppKit.save(listOf(AppItem(notes, "$notes.Main"), DirItem().apply { list.add(AppItem(notes, "$notes.Main")) }))
            val act = Robolectric.buildActivity(cls).setup().get().also { idle() }
            // EXTRA_REPLACING marks a removal that is part of an update, so both saved Notes
            // entries must survive.
            app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:$notes")).putExtra(Intent.EXTRA_REPLACING, true))
            idle()
            // Splitting on n occurrences gives n + 1 pieces, so 2 means the desk entry and the
            // folder entry are both still there.
            assertEquals(2, SPUtils.getInstance().getString("home_customize_app_new").split(""""pkg":"$notes"""").size - 1)

            Host.installApp("com.example.paint", "Paint")
            app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.paint")))
            idle()
            assertTrue(names(act.findViewById(R.id.rv_all_apps)).contains("Paint"))
            // Paint is uninstalled again so the second pass installs it fresh.
            shadowOf(app.packageManager).run { removeActivity(ComponentName("com.example.paint", "com.example.paint.Main")); removePackage("com.example.paint") }
        }
    }

    @Test
    fun recycledRowOfAnUninstalledAppKeepsNothingOfTheLastApp() {
        // The same object is placed both on the desk and inside the folder.
        val chromeItem = AppItem(PackName.Chrome, "${PackName.Chrome}.Main")
        // WPS is saved under a class name that no installed activity has, so its entry cannot open
        // anything.
        AppKit.save(listOf(chromeItem, AppItem(PackName.Wps, "${PackName.Wps}.Renamed"))) // an update renamed it
        val grid = home().findViewById<RecyclerView>(R.id.rv_apps)
        val folder = DirItem().apply { list.add(chromeItem); list.add(AppItem(notes, "$notes.Main")) }
        // The popup is built directly rather than through a click, using the home grid's adapter.
        val pop = PopApp(app, folder, grid.adapter as CustomizeAppAdapter).contentView.findViewById<RecyclerView>(R.id.rv_app)
        val chrome = app.packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).setPackage(PackName.Chrome), 0).single()
        // The second row is an empty ResolveInfo with no activity behind it.
        val recent = RecyclerView(app).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(app); adapter = RecentlyAppAdapter().apply { updateData(listOf(chrome, ResolveInfo())) } }
        // Notes loses its package, so the folder's second entry no longer resolves.
        shadowOf(app.packageManager).run { removeActivity(ComponentName(notes, "$notes.Main")); removePackage(notes) }
        // Drains every intent started so far, so the null check after each click sees only that
        // click.
        generateSequence { started() }.toList()
        // In each list, row 1 is the entry that cannot open. A holder first bound to the working
        // row 0 is rebound to it, as recycling does.
        for (list in listOf(grid, pop, recent)) {
            @Suppress("UNCHECKED_CAST")
            val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
            adapter.bindViewHolder(holder, 0)
            adapter.getItemViewType(1)
            adapter.bindViewHolder(holder, 1) // the row now shows the entry that no longer opens
            // Rebinding must clear the label left over from row 0, leaving an empty name.
            assertEquals("", holder.itemView.findViewById<TextView>(R.id.name).text.toString())
            holder.itemView.performClick()
            // The click must start nothing, not even the app of the row the holder showed before.
            assertEquals(null, started())
        }
    }
}
