/*
 * Shows the launcher's app drawer as three lists: every launchable app, search matches typed into
 * a field, and up to four apps installed or updated in the last three days. updatePkgs fills
 * appInfoList from AppInfoListKit and derives sortByTime from it. The all-apps and recent adapters
 * read those outer fields directly, while the search adapter keeps its own filtered list. A
 * package receiver, registered only while the window is attached, refreshes the lists and removes
 * fully uninstalled packages from the layout saved by AppKit. Each resume restarts the global
 * services, and every touch reaches the top-edge swipe detector first.
 */
package com.dorrivan.launcher

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.SystemProperties
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.launcher.aidl.FlowClipClient
import com.dorrivan.launcher.app.AppItem
import com.dorrivan.launcher.app.AppKit
import com.dorrivan.launcher.app.DirItem
import com.dorrivan.launcher.base.BaseBindAct
import com.dorrivan.launcher.base.EmptyVM
import com.dorrivan.launcher.control.CommandService
import com.dorrivan.launcher.control.GlobalControlCenterService
import com.dorrivan.launcher.control.GlobalFloatService
import com.dorrivan.launcher.control.GlobalSideFloatService
import com.dorrivan.launcher.databinding.ActAppsBinding
import com.dorrivan.launcher.databinding.ItemAllAppsBinding
import com.dorrivan.launcher.databinding.ItemRecentlyAppsBinding
import com.dorrivan.launcher.databinding.ItemSuggestionAppsBinding
import com.dorrivan.launcher.device.DeviceService
import com.dorrivan.launcher.util.AppInfoListKit
import com.dorrivan.launcher.util.AppLockUtil
import com.dorrivan.launcher.util.FlowClipUtils
import com.dorrivan.launcher.util.Property
import com.dorrivan.launcher.util.TopEdgeSwipeDetector
import com.dorrivan.launcher.util.VersionKit

class AppsAct : BaseBindAct<EmptyVM, ActAppsBinding>() {

    private lateinit var topEdgeSwipeDetector: TopEdgeSwipeDetector

    override fun init(savedInstanceState: Bundle?) {
        topEdgeSwipeDetector = TopEdgeSwipeDetector(this)
        // The custom background is used only on these device versions when the property reads 0,
        // which is also the value when it is unset.
        val isCustom =
            SystemProperties.getInt(Property.SWITCH_TOPIC, 0) == 0
        if ((VersionKit.isJuliaArius || VersionKit.isJuliaAriusNew()) && isCustom) {
            bind.root.setBackgroundResource(R.mipmap.julia_apps_bg)
        }

        bind.tvSuggestion.text = LangKit.getString("apps_suggestions")
        bind.tvRecentlyapped.text = LangKit.getString("apps_recently_added")
        bind.tvAllApps.text = LangKit.getString("apps_all_apps")

        // Adapters are attached before updatePkgs so that its notify calls reach the views that
        // show the lists.
        bind.rvAllApps.adapter = appsAdapter
        bind.rvSuggestionApps.adapter = suggestionAdapter
        bind.rvRecentlyApps.adapter = recentlyAdapter

        updatePkgs()

        bind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Empty text clears the matches. Otherwise labels are matched by case-insensitive
            // substring and sorted by where the match starts, so earlier matches come first: for
            // "cam", "Camera" (index 0) sorts before "Webcam" (index 3). sortedBy is stable, so
            // ties keep appInfoList order. Assigning the list fires the adapter's own notify.
            override fun afterTextChanged(s: Editable) {
                val searchText = s.toString()
                if (searchText.isEmpty()) {
                    suggestionAdapter.appInfoList = arrayListOf()
                    return
                }
                suggestionAdapter.appInfoList = ArrayList(appInfoList
                    .filter {
                        val label = it.loadLabel(packageManager)
                        label.contains(searchText, ignoreCase = true)
                    }
                    .sortedBy {
                        it.loadLabel(packageManager).indexOf(searchText, ignoreCase = true)
                    })
            }
        })
        bind.etSearch.setOnFocusChangeListener { view, hasFocus ->
            //失去焦点
            if (!hasFocus) {
                KeyboardUtils.hideSoftInput(this@AppsAct.window)
            }
        }
        // Tapping the background hides the keyboard and, if a flow clip client exists, sends it
        // "Hide".
        bind.appsLayout.setOnClickListener {
            KeyboardUtils.hideSoftInput(this@AppsAct.window)
            FlowClipUtils.flowClipClient?.sendMessageToClip("Hide")

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updatePkgs() {
        // appInfoList takes the kit's list after the fetch, so all three adapters must be notified
        // below for the new contents to appear.
        AppInfoListKit.fetchPkgList()
        appInfoList = AppInfoListKit.appInfoList
        sortByTime = ArrayList(appInfoList.map {
            // Each recent entry is a new ResolveInfo carrying only activityInfo, so the recent
            // list never holds the same objects as appInfoList.
            val copy = ResolveInfo()
            copy.activityInfo = it.activityInfo
            copy
        }.sortedByDescending {
            // getPackageInfo throws NameNotFoundException for a package that is no longer
            // installed. When updatePkgs runs from AppBroadcast, that exception is caught there.
            packageManager.getPackageInfo(
                it.activityInfo.packageName, 0
            ).lastUpdateTime
        }.filter {
            val packInfo = packageManager.getPackageInfo(
                it.activityInfo.packageName, 0
            )
            // 259200000 ms is 3 × 24 × 3600 × 1000. An app updated two days ago (172800000 ms) is
            // kept, and one updated four days ago is dropped. Newest-first sorting before take(4)
            // keeps the four most recent.
            val lastUpdateTime = packInfo.lastUpdateTime
            val intervalTime = System.currentTimeMillis() - lastUpdateTime
            // 三天内安装或更新
            intervalTime < 259200000L
        }.take(4))
        appsAdapter.notifyDataSetChanged()
        // The search adapter keeps its last filtered list, so this only rebinds those rows with
        // fresh icons and names.
        suggestionAdapter.notifyDataSetChanged()
        recentlyAdapter.notifyDataSetChanged()
        bind.rvAllApps.scrollToPosition(0)
    }

    override fun destroyView() {}

    override fun msg(code: Int, msg: String) {}

    //所有应用
    private var appInfoList = ArrayList<ResolveInfo>()

    //最近添加
    private var sortByTime = ArrayList<ResolveInfo>()

    //所有应用
    private val appsAdapter = AppsAdapter()

    //建议
    private val suggestionAdapter = SuggestionAdapter()

    //最近添加
    private val recentlyAdapter = RecentlyAdapter()

    /**
     * One receiver instance is kept so that the object unregistered on detach is the same one
     * registered on attach.
     */
    private val broadcast = AppBroadcast()

    inner class AppsAdapter() : RecyclerView.Adapter<AppsAdapter.AppHolder>() {

        @SuppressLint("NotifyDataSetChanged")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppHolder {
            val apps = ItemAllAppsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return AppHolder(apps)
        }

        // Reads the activity's appInfoList at call time, so updatePkgs reassigning it is seen
        // after the notify.
        override fun getItemCount(): Int = appInfoList.size

        override fun onBindViewHolder(holder: AppHolder, position: Int) {
            val item = appInfoList[position]
            holder.bindAppsView(item)
        }

        inner class AppHolder(private val bindApps: ItemAllAppsBinding) :
            RecyclerView.ViewHolder(bindApps.root) {

            @SuppressLint("SetTextI18n")
            fun bindAppsView(appInfo: ResolveInfo) {
                bindApps.icon.setImageDrawable(AppInfoListKit.getAppIcon(appInfo))
                bindApps.name.text = AppInfoListKit.getAppName(appInfo)
                itemView.setOnClickListener {
                    FlowClipUtils.flowClipClient?.sendMessageToClip("Hide")
                    // 打开应用（判断是否加密）
                    AppLockUtil.openApp(appInfo)
                }
                // Long press asks to uninstall the package. Returning true consumes the press, so
                // the click listener does not also fire.
                itemView.setOnLongClickListener {
                    // 长按卸载应用
                    val pkg = appInfo.activityInfo.packageName
                    AppUtils.uninstallApp(pkg)
                    true
                }
            }
        }

    }

    /**
     * Holds its own list, separate from the activity's appInfoList. Every assignment replaces it
     * whole and redraws every row.
     */
    inner class SuggestionAdapter() : RecyclerView.Adapter<SuggestionAdapter.SuggestionHolder>() {

        @SuppressLint("NotifyDataSetChanged")
        var appInfoList = ArrayList<ResolveInfo>()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        @SuppressLint("NotifyDataSetChanged")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionHolder {
            val suggestion = ItemSuggestionAppsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SuggestionHolder(suggestion)
        }

        override fun getItemCount(): Int = appInfoList.size

        override fun onBindViewHolder(holder: SuggestionHolder, position: Int) {
            // 确保位置有效（防止位置错误）
            if (position < 0 || position >= appInfoList.size) return

            val item = appInfoList[position]
            holder.bindAppsView(item)
        }

        inner class SuggestionHolder(private val bindSuggestion: ItemSuggestionAppsBinding) :
            RecyclerView.ViewHolder(bindSuggestion.root) {
            fun bindAppsView(appInfo: ResolveInfo) {
                bindSuggestion.icon.setImageDrawable(AppInfoListKit.getAppIcon(appInfo))
                bindSuggestion.name.text = AppInfoListKit.getAppName(appInfo)
                itemView.setOnClickListener {
                    FlowClipUtils.flowClipClient?.sendMessageToClip("Hide")
                    // 打开应用（判断是否加密）
                    AppLockUtil.openApp(appInfo)
                }
            }
        }

    }

    inner class RecentlyAdapter() : RecyclerView.Adapter<RecentlyAdapter.RecentlyHolder>() {

        @SuppressLint("NotifyDataSetChanged")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentlyHolder {
            val recently = ItemRecentlyAppsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return RecentlyHolder(recently)
        }

        /**
         * Reads sortByTime, which updatePkgs caps at four entries.
         */
        override fun getItemCount(): Int = sortByTime.size

        override fun onBindViewHolder(holder: RecentlyHolder, position: Int) {
            // 确保位置有效（防止位置错误）
            if (position < 0 || position >= sortByTime.size) return

            val item = sortByTime[position]
            holder.bindAppsView(item)
        }

        inner class RecentlyHolder(private val bindRecent: ItemRecentlyAppsBinding) :
            RecyclerView.ViewHolder(bindRecent.root) {
            fun bindAppsView(sortAppInfo: ResolveInfo) {
                bindRecent.icon.setImageDrawable(AppInfoListKit.getAppIcon(sortAppInfo))
                bindRecent.name.text = AppInfoListKit.getAppName(sortAppInfo)
                itemView.setOnClickListener {
                    FlowClipUtils.flowClipClient?.sendMessageToClip("Hide")
                    // 打开应用（判断是否加密）
                    AppLockUtil.openApp(sortAppInfo)
                }
            }
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package")
        // The receiver is registered on the application context and must be unregistered exactly
        // once on detach. Unregistering a receiver that was never registered throws.
        Utils.getApp().registerReceiver(broadcast, filter)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Utils.getApp().unregisterReceiver(broadcast)
    }
    inner class AppBroadcast : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                when (intent?.action) {
                    // ACTION_PACKAGE_ADDED also arrives for updates of an installed app, so the
                    // lists are refreshed in both cases.
                    Intent.ACTION_PACKAGE_ADDED -> updatePkgs()
                    Intent.ACTION_PACKAGE_REMOVED -> {
                        //卸载应用
                        if (intent.data != null) {
                            // For a package: URI, the scheme-specific part is the package name.
                            val packageName = intent.data?.encodedSchemeSpecificPart
                            LogUtils.a("卸载app", packageName)
                            // The app lists are refreshed first, then the package is dropped from
                            // the saved layout, unless it is being replaced by an update.
                            updatePkgs()
                            if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) updateApp(packageName)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure in the refresh or layout update is logged here instead of being
                // thrown from onReceive.
                LogUtils.a("AppBroadcast", "应用卸载广播异常", e)
            }

        }
    }

    /**
     * Loads the saved layout, drops every top-level AppItem whose pkg equals packageName and every
     * matching entry inside each DirItem, then saves the whole list. Iterator remove allows
     * deleting during the walk without a ConcurrentModificationException. A DirItem stays in the
     * list even when its entries run out. A null packageName removes only items whose pkg is null.
     */
    fun updateApp(packageName: String?) {
        val updateItemList = AppKit.load()
        val updateIt = updateItemList.iterator()

        while (updateIt.hasNext()) {
            val item = updateIt.next()

            when (item) {
                is AppItem -> {
                    if (packageName == item.pkg) {
                        updateIt.remove()
                    }
                }

                is DirItem -> {
                    val dirIt = item.list.iterator()
                    while (dirIt.hasNext()) {
                        val dirApp = dirIt.next()
                        if (packageName == dirApp.pkg) {
                            dirIt.remove()
                        }
                    }
                }
            }
        }

        AppKit.save(updateItemList)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. startService on a service that is already running delivers another
        // start command rather than creating a second instance.
        openGlobalView()
    }

    private fun openGlobalView() {
        startService(Intent(this, GlobalControlCenterService::class.java))
        startService(Intent(this, GlobalSideFloatService::class.java))
        startService(Intent(this, GlobalFloatService::class.java))
        startService(Intent(this, CommandService::class.java))
        // The client is created once and shared through FlowClipUtils, but bindToService is called
        // on every resume.
        if (FlowClipUtils.flowClipClient == null) {
            FlowClipUtils.flowClipClient = FlowClipClient()
        }
        FlowClipUtils.flowClipClient?.bindToService()
        startService(Intent(this, DeviceService::class.java))
    }
    /**
     * If the detector consumes an event, neither the views nor the base dispatch see it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 把触摸事件传递给检测器，如果检测器消耗了事件则返回 true
        if (topEdgeSwipeDetector.onTouchEvent(ev)) {
            return true
        }
        // 否则继续默认处理
        return super.dispatchTouchEvent(ev)
    }
}
