/*
 * Builds a fixed, ordered list of side-menu entries that pair a package name with a localized
 * label, and stores one chosen launcher activity for each slot key in shared preferences.
 * getToolList appends to the shared menuList on every call, so calling it twice leaves each entry
 * in the list twice. saveToolCustomizePkgList writes a "package:activity" string under the key
 * prefix plus the slot id. getToolCustomizePkgList reads that string back and matches it against
 * the activities that currently resolve for the launcher intent.
 */
package com.dorrivan.launcher.util

import android.content.Intent
import android.content.pm.ResolveInfo
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit

object GlobalSideFloatKit {

    /**
     * The slot id p is appended to this prefix, so each slot has its own preference key.
     */
    const val TOOL_CUSTOMIZE_APP_KEY = "tool_customize_app_"

    val menuList = ArrayList<SideMenu>()

    fun getToolList() {
         // Entries with an empty pkg carry only a label, so their place in this order is what
         // tells them apart.
         menuList.add(SideMenu("", LangKit.getString("float_bar_back")))//返回
         menuList.add(SideMenu("", LangKit.getString("float_bar_home")))//主页
         menuList.add(SideMenu("", LangKit.getString("float_bar_active")))//激活菜单

         menuList.add(SideMenu(PackName.Umind, LangKit.getString("float_bar_writeboard")))//无限画板
         menuList.add(SideMenu(PackName.UFile, LangKit.getString("float_bar_file")))//交互文档
        menuList.add(SideMenu(PackName.Chrome,"Chrome"))
         menuList.add(SideMenu("", LangKit.getString("side_float_menu_6")))//其他系统界面

        menuList.add(SideMenu(PackName.getUCutName(), LangKit.getString("control_center_app7")))//截屏
         menuList.add(SideMenu(PackName.Pen, LangKit.getString("control_center_app9")))//菜单
         menuList.add(SideMenu(PackName.UTimer, LangKit.getString("control_center_app8")))//计时器
         menuList.add(SideMenu(PackName.URecord, LangKit.getString("control_center_app6")))//录屏

         menuList.add(SideMenu("", LangKit.getString("side_float_menu_11")))//打开屏幕锁定
         menuList.add(SideMenu(PackName.UFreeze, LangKit.getString("control_center_app11")))//屏幕冻结

         menuList.add(SideMenu("", LangKit.getString("float_bar_source")))
        menuList.add(SideMenu(PackName.UFile, LangKit.getString("float_bar_file")))//读取资料
    }


    fun getToolCustomizePkgList(p: String): ResolveInfo? {
        // A key that was never saved reads as "", which skips the lookup and returns null.
        val saved = SPUtils.getInstance().getString("$TOOL_CUSTOMIZE_APP_KEY${p}", "")
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        val list =
            Utils.getApp().packageManager.queryIntentActivities(intent, 0)
        // stored as "packageName:activityName"
        if (saved.isNotEmpty()) {
            // For example, "com.x:com.x.Main" splits into ["com.x", "com.x.Main"]. Any other part
            // count, such as an activity name that itself contains ":", returns null.
            val split = saved.split(":")
            if (split.size == 2) {
                val pkg = split[0]
                val name = split[1]
                // This returns null when the saved activity is no longer listed as launchable.
                for (info in list) {
                    if (info.activityInfo.packageName == pkg && info.activityInfo.name == name) {
                        return info
                    }
                }
            }
        }
        return null
    }

    fun saveToolCustomizePkgList(resolveInfo: ResolveInfo?, p: String) {
        // String templates render null as the text null, so a null resolveInfo is stored as
        // "null:null".
        val result = "${resolveInfo?.activityInfo?.packageName}:${resolveInfo?.activityInfo?.name}"
        SPUtils.getInstance().put("$TOOL_CUSTOMIZE_APP_KEY${p}", result)
    }

}
