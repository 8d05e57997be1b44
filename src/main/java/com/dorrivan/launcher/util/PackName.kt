/*
 * Supplies the package names the launcher targets. Most of its own-app names are fixed at object
 * initialization by choosing between a v3576 and a v3588 suffix through VersionKit.is3576V2, so
 * that choice holds for the whole process. Other names are resolved against installed apps:
 * getUCutName and getUmindName search on every call, Camera checks once, and updateAppPackageName
 * rewrites the mutable Pen and Umind fields in place.
 */
package com.dorrivan.launcher.util

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils

object PackName {

    val Setting = "com.dorrivan.setting"
    val UFile = if (VersionKit.is3576V2()) "com.dorrivan.ufile.v3576" else "com.dorrivan.ufile.v3588"

    /**
     * Umind and Pen are var so updateAppPackageName can replace them with the installed variant,
     * and readers see the resolved name only after that call.
     */
    var Umind = "com.dazzle.umind"
    var Pen = if (VersionKit.is3576V2()) "com.dorrivan.annotation.v3576" else "com.dorrivan.annotation.v3588"

    val UFreeze = "com.dorrivan.ufreeze"

    val UCalendar = if (VersionKit.is3576V2()) "com.dorrivan.calendar.v3576" else "com.dorrivan.calendar.v3588"

    val URecord = if (VersionKit.is3576V2()) "com.dorrivan.urecord.v3576" else "com.dorrivan.urecord.v3588"

    val UCut = "com.dorrivan.ucut"

    /**
     * Checks the listed names in order and returns the first installed one, so the v3588 name wins
     * when several are present. With none installed it returns the bare UCut name, even if that is
     * not installed either.
     */
    fun getUCutName(): String {
        val pkgs = listOf("com.dorrivan.ucut.v3588", "com.dorrivan.ucut.v100", "com.dorrivan.ucut.v311d2", "com.dorrivan.ucut.v982", "com.dorrivan.ucut.v3576", "com.dorrivan.ucut")
        for (packageName in pkgs) {
            if (AppUtils.isAppInstalled(packageName)) {
                return packageName
            }
        }
        return UCut
    }

    val UTimer = if (VersionKit.is3576V2()) "com.dorrivan.timer.v3576" else "com.dorrivan.timer.v3588"

    val UCalculator = if (VersionKit.is3576V2()) "com.dorrivan.calculator.v3576" else "com.dorrivan.calculator.v3588"


    val UCurtain = "com.dorrivan.plug.curtain"
    val UPlay = if (VersionKit.is3576V2()) "com.dorrivan.uplay.e.v3576" else "com.dorrivan.uplay.e.v3588"

    val UPicture = if (VersionKit.is3576V2()) "com.dorrivan.upic.v3576" else "com.dorrivan.upic.v3588"

    val Ushow = "com.dorrivan.ushow"
    val Ushow_pic = "com.dorrivan.ushow.ui.WelcomeAc"
    val Ushow_video = "com.dorrivan.ushow.ui.WelcomeVideoAc"
    val Ushow_vip = "com.dorrivan.ushow.ui.vip.WelcomeVipAc"

    /**
     * An explicit RecentsService component with showUI=1 is used when com.dazzle.recents is
     * installed. Otherwise an implicit RECENTS action limited to com.dorrivan.recents is used,
     * without checking that it is installed.
     */
    fun getRecentsIntent(): Intent {
        val intent = Intent()
        if (AppUtils.isAppInstalled("com.dazzle.recents")) {
            intent.setClassName("com.dazzle.recents", "com.dazzle.recents.RecentsService")
            intent.putExtra("showUI", 1)
        } else {
            intent.setPackage("com.dorrivan.recents")
            intent.setAction("dorrivan.intent.action.RECENTS")
        }
        return intent
    }

    /**
     * Collects the package of every launcher activity and dedups and sorts them through a sorted
     * set. It returns the first that contains Umind as a substring, or Umind itself when none
     * does. With "com.dazzle.umind" and "com.dazzle.umind2" both present, the earlier in sort
     * order, "com.dazzle.umind", is returned.
     */
    fun getUmindName(): String {
        val mainIntent = Intent(Intent.ACTION_MAIN)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val activities = Utils.getApp().packageManager.queryIntentActivities(mainIntent, 0)
        val pkgs = mutableListOf<String>()
        activities.forEach {
            pkgs.add(it.activityInfo.packageName)
        }
        pkgs.toSortedSet().toMutableList().apply {
            forEach {
                if (it.contains(Umind)) {
                    return it
                }
            }
        }
        return Umind
    }

    fun updateAppPackageName() {
        val mainIntent = Intent(Intent.ACTION_MAIN)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val activities = Utils.getApp().packageManager.queryIntentActivities(mainIntent, 0)
        val pkgs = mutableListOf<String>()
        activities.forEach {
            pkgs.add(it.activityInfo.packageName)
        }
        // Matches run in sorted order against the current value, and each match replaces it, so
        // later candidates must contain the already lengthened name. With "com.dazzle.umind" and
        // "com.dazzle.umind.pro" installed, Umind ends as "com.dazzle.umind.pro".
        pkgs.toSortedSet().toMutableList().apply {
            forEach {
                if (it.contains(Pen)) Pen = it
                if (it.contains(Umind)) Umind = it
            }
        }
    }

    val DazzleWhiteBoard = "com.dazzle.whiteboard"
    val DazzlePen = "com.dazzleviewtech.annotation"
    val DazzleRecord = "com.dazzlewisdom.screenrec"

    val Chrome = "com.android.chrome"
    val YouTube = "com.google.android.youtube"

    val Wps = "cn.wps.moffice_eng"
    val GooglePlay = "com.android.vending"

    /**
     * Evaluated once, when PackName is first used, so installing or removing com.android.camera2
     * later does not change it.
     */
    val Camera = if (AppUtils.isAppInstalled("com.android.camera2")) "com.android.camera2" else "com.jiangdg.ausbc"
    val Gallery = "com.android.gallery3d"

    val EShare = "com.ecloud.eshare.server"
    val wir = "com.boegam.wirelessdisplay.ui"

    val toofiti = "com.android.toofifi"

}
