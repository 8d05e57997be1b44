/*
 * Keeps the home screen's app and folder layout as JSON in shared preferences. On first use, load
 * fills the store through save with the launcher activities of a fixed package list. It then
 * parses the stored JSON back into items and drops apps that are no longer installed. save wraps
 * items in an AppModel, so the stored object holds a data array of each item's fields and type.
 */
package com.dorrivan.launcher.app

import android.content.Intent
import android.content.pm.ResolveInfo
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.launcher.util.PackName
import org.json.JSONObject

object AppKit {
    private const val CUSTOMIZE_APP_KEY_NEW = "home_customize_app_new"
    var isShowPop = false
    private val defaultCheckAppPkgs = arrayListOf(
        PackName.Chrome,
        PackName.GooglePlay,
        PackName.Wps,
        PackName.Setting,
    )

    /**
     * Seeding happens only when the stored string is absent or empty. A saved empty list is still
     * a non-empty string, so the defaults are not looked up again.
     */
    fun load(): ArrayList<BaseItem> {
        val customizeAppJson = SPUtils.getInstance().getString(CUSTOMIZE_APP_KEY_NEW)
        if (customizeAppJson.isNullOrEmpty()) {
            val apps = ArrayList<AppItem>()
                defaultCheckAppPkgs().forEach {
                    apps.add(AppItem(it.activityInfo.packageName, it.activityInfo.name))
                }
            AppKit.save(apps)
        }
        val data = SPUtils.getInstance().getString(CUSTOMIZE_APP_KEY_NEW)
        val json = JSONObject(data)
        val version =json.optInt("version", 1)
        val array = json.getJSONArray("data")
        val list = (0 until array.length()).map { array.getJSONObject(it) }
        val result = ArrayList<BaseItem>()
        // Type 1 apps are kept only if installed. A type 2 folder is kept even when none of its
        // apps remain, and other types are skipped. The pruned result is not written back.
        list.forEach {
            val type = it.getInt("type")
            if (type == 1) {
                val app = AppItem(it.getString("pkg"), it.getString("clazz"))
                if (AppUtils.isAppInstalled(app.pkg)) {
                    result.add(app)
                }
            } else if (type == 2) {
                val item = DirItem()
                item.name = it.getString("name")
                val tempArray = it.getJSONArray("list")
                val innerList = (0 until tempArray.length()).map { tempArray.getJSONObject(it) }
                val appInner = innerList.map { AppItem(it.getString("pkg"), it.getString("clazz")) }
                item.list.addAll(appInner.filter { AppUtils.isAppInstalled(it.pkg) })
                result.add(item)
            }
        }
        return result
    }

    fun save(list: List<BaseItem>) {
        val model = AppModel()
        model.data.addAll(list)
        val json = GsonUtils.toJson(model)
        SPUtils.getInstance().put(CUSTOMIZE_APP_KEY_NEW, json)
    }

    /**
     * Results follow the fixed package order, then the query order. A package with two launcher
     * activities gives two entries, and a missing package gives none.
     */
    private fun defaultCheckAppPkgs(): ArrayList<ResolveInfo> {
        val result = ArrayList<ResolveInfo>()
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val resolveInfoList = Utils.getApp().packageManager.queryIntentActivities(mainIntent, 0)
        defaultCheckAppPkgs.onEach { pkg ->
            try {
                resolveInfoList.onEach {
                    if (it.activityInfo.packageName == pkg) {
                        result.add(it)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Returns the first launcher activity that matches both package and class. With no match it
     * returns an empty ResolveInfo whose activityInfo is null, so callers must check it.
     */
    fun getResolveInfo(pkg: String, clazz: String): ResolveInfo {
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val resolveInfoList = Utils.getApp().packageManager.queryIntentActivities(mainIntent, 0)
        resolveInfoList.forEach {
            if (it.activityInfo.packageName == pkg && it.activityInfo.name == clazz) {
                return it
            }
        }
        return ResolveInfo()
    }
}
