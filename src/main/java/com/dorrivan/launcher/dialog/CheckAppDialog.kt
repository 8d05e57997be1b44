/*
 * Lets the user edit the launcher's desktop list, which holds apps and folders of apps and is
 * loaded and saved through AppKit. Two panes cross-fade: the main pane shows the desktop entries,
 * and the folder pane shows one folder's apps and its name field, while a list of installed apps
 * not yet placed feeds whichever pane is active. Every adapter reads the shared checkAppList. Each
 * edit changes that list, saves it with AppKit.save, and calls updatePkgs to reload it and
 * recompute the unplaced apps before the lists are notified. Opening a folder stores its desktop
 * index in both CheckFileAppsAdapter and AllAppAdapter, and isFile decides which pane is shown and
 * where a tapped app is added.
 */
package com.dorrivan.launcher.dialog

import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.launcher.app.AppItem
import com.dorrivan.launcher.app.AppKit
import com.dorrivan.launcher.app.BaseItem
import com.dorrivan.launcher.app.DirItem
import com.dorrivan.launcher.databinding.DialogCheckAppsBinding
import com.dorrivan.launcher.databinding.ItemFileAppsBinding
import com.dorrivan.launcher.databinding.ItemFileAppsListBinding
import com.dorrivan.launcher.databinding.ItemHomeAppsBinding
import com.dorrivan.launcher.util.AppInfoListKit
import java.util.Collections

class CheckAppDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    private val bind by lazy { DialogCheckAppsBinding.inflate(layoutInflater) }

    private val checkAppsAdapter = CheckAppAdapter()
    private val allAppsAdapter = AllAppAdapter()

    /**
     * True while the folder pane is shown; AllAppAdapter checks it on each click to add to the
     * open folder instead of the desktop.
     */
    private var isFile = false

    private val checkFileAppsAdapter = CheckFileAppsAdapter()

    companion object {
        private const val VIEW_TYPE_APP = 0
        private const val VIEW_TYPE_FILE_APPS = 1
    }

    /**
     * One helper per draggable list; each callback forwards moves to the adapter it wraps.
     */
    private val itemTouchHelperApp = ItemTouchHelper(TouchHelperCallback(checkAppsAdapter))
    private val itemTouchHelperFile = ItemTouchHelper(TouchHelperCallback(checkFileAppsAdapter))

    /**
     * In-memory desktop list shared by all adapters. updatePkgs and the add-folder button replace
     * it with a fresh AppKit.load result, so holders must read the field at click time rather than
     * keep a reference.
     */
    private var checkAppList = arrayListOf<BaseItem>()
    /**
     * Installed apps minus every app already on the desktop or inside a folder, rebuilt by
     * updatePkgs.
     */
    private var allPkgs = arrayListOf<ResolveInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bind.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        bind.tvCheckApps.text = LangKit.getString("desktop_apps")
        bind.tvAllApps.text = LangKit.getString("apps_all_apps")
        bind.rvCheckApps.adapter = checkAppsAdapter
        bind.rvAllApps.adapter = allAppsAdapter
        bind.rvFileApps.adapter = checkFileAppsAdapter

        itemTouchHelperApp.attachToRecyclerView(bind.rvCheckApps)
        itemTouchHelperFile.attachToRecyclerView(bind.rvFileApps)

        bind.ivBack.setOnClickListener {
            isFile = false
            updateView()
        }

        // Runs before the lists first lay out, so the all-apps list already excludes placed apps
        // and checkAppList matches storage.
        updatePkgs()

        bind.ivAddDir.setOnClickListener {
            // Reloads from storage so the size check below counts what is actually saved.
            checkAppList = AppKit.load()
            // the desktop holds at most eight entries
            if (checkAppList.size >= 8) {
                return@setOnClickListener
            }
            checkAppList.add(DirItem())
            AppKit.save(checkAppList)
            updateAdapter()
        }

        bind.etDirName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                val name = s.toString()
                // An empty field is ignored, so clearing the text keeps the last non-empty name
                // saved.
                if (s.toString().isEmpty()) {
                    return
                }
                // The focus check matters because CheckFileAppsAdapter.setData writes the folder's
                // name into this field when a folder opens; while the field is unfocused that
                // programmatic text is not written back or saved.
                if (bind.etDirName.hasFocus() && s.isNotEmpty() && checkAppList[checkFileAppsAdapter.dirLocation] is DirItem) {
                    (checkAppList[checkFileAppsAdapter.dirLocation] as DirItem).name = name
                    AppKit.save(checkAppList)
                    updateAdapter()
                }
            }
        })

        bind.etDirName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                KeyboardUtils.hideSoftInput(window)
            }
        }
        // Making the field non-focusable drops its focus, so later text changes are not saved
        // until the edit button makes it focusable again.
        bind.layout_2.setOnClickListener {
            bind.etDirName.isFocusable = false
            KeyboardUtils.hideSoftInput(window)
        }

        bind.ivEdit.setOnClickListener {
            bind.etDirName.isFocusable = true
            bind.etDirName.requestFocus()
            KeyboardUtils.showSoftInput(bind.etDirName)
        }

    }

    /**
     * Reloads the desktop list and rebuilds allPkgs without the placed apps. For a desktop of app
     * A plus a folder holding B and C, del becomes [A, B, C] and those three are removed from
     * allPkgs. Each entry in del removes at most one match, compared by package and activity class
     * name. An entry whose activityInfo is null removes nothing.
     */
    fun updatePkgs() {
        AppInfoListKit.fetchPkgList()
        allPkgs = AppInfoListKit.appInfoList
        val del = arrayListOf<ResolveInfo>()
        checkAppList = AppKit.load()
        for (item in checkAppList) {
            if (item is AppItem) {
                del.add(AppKit.getResolveInfo(item.pkg, item.clazz))
            } else if (item is DirItem) {
                for (appItem in item.list) {
                    del.add(AppKit.getResolveInfo(appItem.pkg, appItem.clazz))
                }
            }
        }
        for (info in del) {
            val iterator = allPkgs.iterator()
            while (iterator.hasNext()) {
                val app = iterator.next()
                if (info.activityInfo != null && app.activityInfo.packageName == info.activityInfo.packageName && app.activityInfo.name == info.activityInfo.name) {
                    iterator.remove()
                    break
                }
            }
        }
        allAppsAdapter.notifyDataSetChanged()
    }


    /**
     * Refreshes all lists, then cross-fades over 500 ms from the pane being left to the one isFile
     * selects.
     */
    fun updateView() {
        updateAdapter()
        if (isFile) {
            val fadeOut = ObjectAnimator.ofFloat(bind.layoutApps, "alpha", 1f, 0f).apply {
                duration = 500
            }
            fadeOut.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // Setting the faded pane to GONE at the end keeps it from taking space or
                    // catching touches under the shown pane.
                    bind.layoutApps.visibility = View.GONE
                }
            })
            fadeOut.start()

            // Alpha is set to 0 before the pane becomes visible, so it does not flash at full
            // opacity before the fade-in starts.
            bind.layoutFileApps.alpha = 0f
            bind.layoutFileApps.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(bind.layoutFileApps, "alpha", 0f, 1f).apply {
                duration = 500
                start()
            }
        } else {
            val fadeOut = ObjectAnimator.ofFloat(bind.layoutFileApps, "alpha", 1f, 0f).apply {
                duration = 500
            }
            fadeOut.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    bind.layoutFileApps.visibility = View.GONE
                }
            })
            fadeOut.start()

            bind.layoutApps.alpha = 0f
            bind.layoutApps.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(bind.layoutApps, "alpha", 0f, 1f).apply {
                duration = 500
                start()
            }
        }
    }

    fun updateAdapter() {
        checkAppsAdapter.notifyDataSetChanged()
        checkFileAppsAdapter.notifyDataSetChanged()
        allAppsAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the desktop entries in checkAppList order: folders as icon tiles that open the folder
     * pane, and apps as icons that can be deleted or dragged.
     */
    inner class CheckAppAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                VIEW_TYPE_FILE_APPS -> {
                    val view = ItemFileAppsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    FileHolder(view)
                }

                VIEW_TYPE_APP -> {
                    val view = ItemHomeAppsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    AppHolder(view)
                }

                else -> {
                    throw IllegalArgumentException("Invalid view type")
                }
            }
        }

        /**
         * DirItem gets the folder layout; any other entry uses the app layout.
         */
        override fun getItemViewType(position: Int): Int {
            return when (checkAppList[position]) {
                is DirItem -> VIEW_TYPE_FILE_APPS
                is AppItem -> VIEW_TYPE_APP
                else -> VIEW_TYPE_APP
            }
        }

        /**
         * The count comes from storage, not from checkAppList, so each change must be saved before
         * this adapter is notified or the count and the bound rows disagree.
         */
        override fun getItemCount(): Int {
            return AppKit.load().size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val element = checkAppList[position]
            when (holder) {
                is FileHolder -> {
                    if (element is DirItem)
                        holder.bindFileAppsIconView(element, position)
                }

                is AppHolder -> {
                    if (element is AppItem)
                        holder.bindAppsView(element, position)
                }
            }
        }

        /**
         * ItemTouchHelper calls this each time the dragged row passes a neighbour, so swapping
         * those two positions moves the entry one step; the order is saved at every step.
         */
        fun onItemMoved(fromPosition: Int, toPosition: Int) {
            Collections.swap(checkAppList, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
            AppKit.save(checkAppList)
        }

        inner class FileHolder(private val bindFile: ItemFileAppsBinding) : RecyclerView.ViewHolder(bindFile.root) {
            fun bindFileAppsIconView(dirItem: DirItem, position: Int) {
                bindFile.viewIcons.setAppIcons(dirItem)
                bindFile.name.text = dirItem.name
                bindFile.name.isSelected = true
                bindFile.delete.setOnClickListener {
                    // adapterPosition is read at click time because drags move rows without
                    // rebinding them, which would leave the bound position stale.
                    checkAppList.removeAt(adapterPosition)
                    AppKit.save(checkAppList)
                    // updatePkgs reloads the saved list and returns the deleted entry's apps to
                    // the all-apps list, including every app of a deleted folder.
                    updatePkgs()
                    notifyDataSetChanged()
                }
                itemView.setOnClickListener {
                    // Both adapters get the folder's current index: one to list and edit its apps,
                    // the other to know where new apps are added.
                    checkFileAppsAdapter.setData(adapterPosition)
                    allAppsAdapter.setData(adapterPosition)
                    isFile = true
                    updateView()
                }
            }
        }

        inner class AppHolder(private val bindApps: ItemHomeAppsBinding) : RecyclerView.ViewHolder(bindApps.root) {
            fun bindAppsView(appItem: AppItem, position: Int) {
                // getResolveInfo can return a ResolveInfo without activityInfo, which the check
                // below treats as an app that no longer resolves.
                val appInfo = AppKit.getResolveInfo(appItem.pkg, appItem.clazz)
                // Entries whose app no longer resolves or is no longer installed are not bound, and
                // show no icon or name left from a recycled row.
                if (appInfo.activityInfo == null || !AppUtils.isAppInstalled(appInfo.activityInfo.packageName)) {
                    bindApps.icon.setImageDrawable(null)
                    bindApps.name.text = ""
                    return
                }
                bindApps.icon.setImageDrawable(AppInfoListKit.getAppIcon(appInfo))
                bindApps.name.text = AppInfoListKit.getAppName(appInfo)
                bindApps.name.isSelected = true
                bindApps.delete.setOnClickListener {
                    checkAppList.removeAt(adapterPosition)
                    AppKit.save(checkAppList)
                    updatePkgs()
                    notifyDataSetChanged()
                }

                // Dragging starts only from a long-press on the icon.
                bindApps.icon.setOnLongClickListener {
                    itemTouchHelperApp.startDrag(this)
                    true
                }
            }
        }
    }

    /**
     * Lists the unplaced apps in allPkgs. A tap adds the app to the open folder or to the end of
     * the desktop, depending on isFile.
     */
    inner class AllAppAdapter : RecyclerView.Adapter<AllAppAdapter.AppHolder>() {

        /**
         * Its own copy of the open folder's index, set when a folder tile is tapped.
         */
        private var dirLocation = 0

        fun setData(i: Int) {
            dirLocation = i
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppHolder {
            val view = ItemHomeAppsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AppHolder(view)
        }

        override fun getItemCount(): Int {
            return allPkgs.size
        }

        override fun onBindViewHolder(holder: AppHolder, position: Int) {
            // Guards against a bind arriving for a position beyond allPkgs.
            if (position < 0 || position >= allPkgs.size) {
                return
            }
            val appInfo = allPkgs[position]
            holder.bindAppsView(appInfo)
        }

        inner class AppHolder(private val bindApps: ItemHomeAppsBinding) : RecyclerView.ViewHolder(bindApps.root) {

            fun bindAppsView(appInfo: ResolveInfo) {
                bindApps.icon.setImageDrawable(AppInfoListKit.getAppIcon(appInfo))
                bindApps.name.text = AppInfoListKit.getAppName(appInfo)
                bindApps.name.isSelected = true
                bindApps.delete.visibility = View.GONE
                itemView.setOnClickListener {
                    if (isFile) {
                        // No size cap is checked here for folder contents, unlike the desktop
                        // limit below.
                        if (checkAppList[dirLocation] is DirItem) {
                            (checkAppList[dirLocation] as DirItem).list.add(AppItem(appInfo.activityInfo.packageName, appInfo.activityInfo.name))
                        }
                        // Rebuilds the folder mirror from the updated in-memory list before
                        // saving, so the new app appears in the folder pane.
                        checkFileAppsAdapter.setData(dirLocation)
                        AppKit.save(checkAppList)
                        updatePkgs()
                        updateAdapter()
                        // New apps are appended, so scrolling to the last row shows the one just
                        // added.
                        bind.rvFileApps.scrollToPosition(checkFileAppsAdapter.itemCount - 1)
                    } else {
                        // Same desktop limit of eight as the add-folder button; extra taps do
                        // nothing.
                        if (checkAppList.size >= 8) {
                            return@setOnClickListener
                        }
                        checkAppList.add(AppItem(appInfo.activityInfo.packageName, appInfo.activityInfo.name))
                        AppKit.save(checkAppList)
                        updatePkgs()
                        updateAdapter()
                        bind.rvCheckApps.scrollToPosition(checkAppsAdapter.itemCount - 1)
                    }
                }
            }
        }
    }

    /**
     * Shows the apps of the folder at dirLocation. It keeps a ResolveInfo mirror of that folder's
     * list, which is rebuilt by setData after every change so row positions match the folder's
     * list.
     */
    inner class CheckFileAppsAdapter : RecyclerView.Adapter<CheckFileAppsAdapter.AppHolder>() {

        private val checkFileAppList = arrayListOf<ResolveInfo>()
        /**
         * Public because the name field's watcher uses it to find which folder to rename.
         */
        var dirLocation = 0

        /**
         * Clears the mirror first, so an index that is not a folder leaves the pane empty. Setting
         * the name field here is not saved back unless the field has focus.
         */
        fun setData(i: Int) {
            checkFileAppList.clear()
            dirLocation = i
            if (checkAppList[i] is DirItem) {
                val dirItem = checkAppList[i] as DirItem
                bind.etDirName.setText(dirItem.name)
                for (appItem in dirItem.list) {
                    checkFileAppList.add(AppKit.getResolveInfo(appItem.pkg, appItem.clazz))
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppHolder {
            val view = ItemFileAppsListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AppHolder(view)
        }

        override fun getItemCount(): Int {
            return checkFileAppList.size
        }

        override fun onBindViewHolder(holder: AppHolder, position: Int) {
            if (position < 0 || position >= checkFileAppList.size) {
                return
            }
            val appInfo = checkFileAppList[position]
            holder.bindAppsView(appInfo, position)
        }

        inner class AppHolder(private val bindApps: ItemFileAppsListBinding) : RecyclerView.ViewHolder(bindApps.root) {

            fun bindAppsView(appInfo: ResolveInfo, position: Int) {
                // Apps that no longer resolve or are not installed are blanked, the same as on the
                // desktop.
                if (appInfo.activityInfo == null || !AppUtils.isAppInstalled(appInfo.activityInfo.packageName)) {
                    bindApps.icon.setImageDrawable(null)
                    bindApps.name.text = ""
                    return
                }
                bindApps.icon.setImageDrawable(AppInfoListKit.getAppIcon(appInfo))
                bindApps.name.text = AppInfoListKit.getAppName(appInfo)
                bindApps.name.isSelected = true
                bindApps.delete.setOnClickListener {
                    // The app at the row's current position is removed from the folder, then the
                    // mirror is rebuilt so later positions shift down with it.
                    if (checkAppList[dirLocation] is DirItem) {
                        (checkAppList[dirLocation] as DirItem).list.removeAt(adapterPosition)
                        setData(dirLocation)
                    }
                    AppKit.save(checkAppList)
                    // Reloading puts the removed app back into the all-apps list.
                    updatePkgs()
                    updateAdapter()
                }

                bindApps.icon.setOnLongClickListener {
                    itemTouchHelperFile.startDrag(this)
                    true
                }
            }
        }

        /**
         * Swaps the two neighbouring apps inside the folder's own list, then rebuilds the mirror
         * so later binds match, and saves the new order.
         */
        fun onItemMoved(fromPosition: Int, toPosition: Int) {
            if (checkAppList[dirLocation] is DirItem) {
                Collections.swap((checkAppList[dirLocation] as DirItem).list, fromPosition, toPosition)
            }
            setData(dirLocation)
            notifyItemMoved(fromPosition, toPosition)
            AppKit.save(checkAppList)
        }
    }

    /**
     * One callback type serves both lists: the safe casts pass each move to whichever adapter type
     * was given, and any other object ignores moves.
     */
    class TouchHelperCallback(private val adapter: Any) : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Drag is allowed only left or right, and the swipe flags are zero, so rows are never
            // swiped away and onSwiped is never reached.
            return makeMovementFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
        }

        /**
         * Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the drag
         * from the new position.
         */
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            (adapter as? CheckAppAdapter)?.onItemMoved(viewHolder.adapterPosition, target.adapterPosition)
            (adapter as? CheckFileAppsAdapter)?.onItemMoved(viewHolder.adapterPosition, target.adapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    }

}
