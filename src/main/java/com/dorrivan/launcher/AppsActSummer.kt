/*
 * Shows a launcher screen of installed apps and keeps it current as packages are installed and
 * removed. init attaches the adapter and calls updatePkgs, which reloads
 * AppInfoListKit.appInfoList (the list the adapter reads) and derives sortByTime from it. While
 * the window is attached, a package receiver calls updatePkgs on each add or removal. A removal
 * that is not an update also drops the package from the layout saved through AppKit. Tapping a row
 * opens the app, and a long press starts its uninstall.
 */
package com.dorrivan.launcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.launcher.app.AppItem
import com.dorrivan.launcher.app.AppKit
import com.dorrivan.launcher.app.BaseItem
import com.dorrivan.launcher.app.DirItem
import com.dorrivan.launcher.base.BaseBindAct
import com.dorrivan.launcher.base.EmptyVM
import com.dorrivan.launcher.databinding.ActAppsSummerBinding
import com.dorrivan.launcher.databinding.ItemAllAppsBinding
import com.dorrivan.launcher.util.AppInfoListKit
import com.dorrivan.launcher.util.AppLockUtil
import com.dorrivan.launcher.util.FlowClipUtils

class AppsActSummer : BaseBindAct<EmptyVM, ActAppsSummerBinding>() {
    /**
     * Refers to the same list object AppInfoListKit exposes after each fetch; the adapter reads
     * its size and items directly.
     */
    private var appInfoList = mutableListOf<ResolveInfo>()
    private var sortByTime = mutableListOf<ResolveInfo>()

    private val appsAdapter = AppsAdapter()

    override fun init(savedInstanceState: Bundle?) {
        bind.tvAllApps.text = LangKit.getString("apps_all_apps")
        bind.rvAllApps.adapter = appsAdapter

        updatePkgs()

        bind.appsLayout.setOnClickListener {
            KeyboardUtils.hideSoftInput(window)
            FlowClipUtils.flowClipClient?.sendMessageToClip("Hide")
        }
    }


    /**
     * Called from init and from the package receiver, whose onReceive runs on the main thread, so
     * the adapter refresh and scroll happen on the UI thread.
     */
    fun updatePkgs() {
        AppInfoListKit.fetchPkgList()
        appInfoList = AppInfoListKit.appInfoList

        // Each copy carries only the original's ActivityInfo, shared rather than cloned.
        val appInfoCopyList = mutableListOf<ResolveInfo>()
        appInfoList.forEach {
            val resolveInfo = ResolveInfo()
            resolveInfo.activityInfo = it.activityInfo
            appInfoCopyList.add(resolveInfo)
        }

        // Newest first, keeping only apps installed or updated within the last 72 hours
        val sortedList = appInfoCopyList.sortedWith(
            compareByDescending { packageManager.getPackageInfo(it.activityInfo.packageName, 0).lastUpdateTime }
        ).filter {
            // The window is 72*60*60*1000 = 259,200,000 ms; an app updated 10 hours ago differs by
            // 36,000,000 ms and is kept, while one updated 4 days ago is dropped.
            val currentTime = System.currentTimeMillis()
            var isShow = false
            packageManager.getPackageInfo(it.activityInfo.packageName, 0)?.apply {
                if (currentTime - lastUpdateTime < 72*60*60*1000) isShow = true
            }
            isShow
        }

        // Keeps at most the four newest; with fewer matches all are kept, and with none the list
        // is empty.
        sortByTime = sortedList.take(4).toMutableList()
        appsAdapter.notifyDataSetChanged()
        bind.rvAllApps.scrollToPosition(0)
    }

    /**
     * Removes every entry for the package from the saved layout, both top-level app items and apps
     * inside folders. A folder stays even if this empties it. Iterator removal avoids changing the
     * lists while looping over them.
     */
    fun updateApp(packageName: String?) {
        val list: MutableList<BaseItem> = AppKit.load()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item is AppItem) {
                if (packageName == item.pkg) {
                    iterator.remove()
                }
            } else if (item is DirItem) {
                val dirIterator = item.list.iterator()
                while (dirIterator.hasNext()) {
                    val dirApp = dirIterator.next()
                    if (packageName == dirApp.pkg) {
                        dirIterator.remove()
                    }
                }
            }
        }
        AppKit.save(list)
    }



    private val broadcast = AppBroadcast()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val app = Utils.getApp()
        var intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        intentFilter.addDataScheme("package")
        app.registerReceiver(broadcast, intentFilter)
    }

    /**
     * Unregistering a receiver that is not registered throws, so each detach relies on a prior
     * attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val app = Utils.getApp()
        app.unregisterReceiver(broadcast)
    }

    inner class AppBroadcast : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any exception from the refresh or layout update is logged and swallowed, so a failed
            // broadcast does not propagate.
            try {
                val action = intent.action
                if (action == Intent.ACTION_PACKAGE_ADDED) updatePkgs()
                if(action == Intent.ACTION_PACKAGE_REMOVED){
                    if (intent.data != null) {
                        // For package:com.example.app this yields com.example.app.
                        val packageName = intent.data?.encodedSchemeSpecificPart
                        LogUtils.a("卸载app", packageName)
                        // The app list is refreshed first, then the package is removed from the
                        // saved layout, unless it is being replaced by an update.
                        updatePkgs()
                        if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) updateApp(packageName)
                    }
                }
            } catch (e: Exception) {
                LogUtils.a("AppBroadcast", "应用卸载广播异常", e)
            }
        }
    }


    inner class AppsAdapter : RecyclerView.Adapter<AppsAdapter.AppHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AppHolder {
            val itemSingleBind: ItemAllAppsBinding =
                ItemAllAppsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AppHolder(itemSingleBind)
        }

        override fun getItemCount(): Int = appInfoList.size

        override fun onBindViewHolder(holder: AppHolder, position: Int) {
            holder.bindAppsView(appInfoList[position])
        }

        inner class AppHolder(private val bindApps: ItemAllAppsBinding) :
            RecyclerView.ViewHolder(bindApps.root) {
            fun bindAppsView(appInfo: ResolveInfo) {
                val packageManager = Utils.getApp().packageManager

                bindApps.icon.setImageDrawable(appInfo.loadIcon(packageManager))
                bindApps.name.text = AppInfoListKit.getAppName(appInfo)

                itemView.setOnClickListener {
                    AppLockUtil.openApp(appInfo)
                }
                // Returning true consumes the long press, so the click listener does not also open
                // the app.
                itemView.setOnLongClickListener {
                    AppUtils.uninstallApp(appInfo.activityInfo.packageName)
                    true
                }
            }
        }
    }


    override fun msg(code: Int, msg: String) {

    }


    override fun destroyView() {
    }
}
