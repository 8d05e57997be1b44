/*
 * Builds the list of launcher activities the home screen shows and resolves the names and icons
 * displayed for them. fetchPkgList queries every launcher activity, drops hidden packages and
 * publishes the result in appInfoList, and isUsbCamera decides whether the camera app stays
 * hidden. The customize helpers persist one chosen activity per preference key as package:activity
 * text and resolve it back against what is installed now. getAppName and getAppIcon swap labels or
 * icons for selected packages depending on VersionKit flags, otherwise using the system's own.
 */
package com.dorrivan.launcher.util

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.launcher.R

object AppInfoListKit {
    const val HOME_CUSTOMIZE_APP_KEY = "home_customize_app"
    const val FLOAT_CUSTOMIZE_APP_KEY = "float_customize_app"
    /**
     * Empty until fetchPkgList runs, then replaced as a whole on each refresh rather than mutated.
     */
    var appInfoList = ArrayList<ResolveInfo>()

    fun fetchPkgList() {
        // MAIN plus LAUNCHER matches app-drawer entries, so a package with several such activities
        // yields several entries.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // 获取手机上安装的应用的相关信息 resolveInfos就是包含所有应用信息的集合
        // 通过getPackageManager()的queryIntentActivities方法遍历
        val resolveInfos = Utils.getApp().packageManager.queryIntentActivities(intent, 0)
        // 需要过滤掉的包名列表
        val not_show_item_list = arrayListOf(
            "com.android.calculator2"//系统计算器
            ,"com.android.contacts"//电话
            ,"com.android.quicksearchbox"//谷歌搜索
            ,"com.android.rockchip.camera2"//摄像头
            ,"com.dazzle.countdown"//倒计时
            ,"com.android.soundrecorder"//录音机
            ,"com.dazzle.timer"//计时器
            ,"com.dazzleviewtech.CurtainService"//帷幕
            ,"com.dazzleviewtech.annotation"//批注
            ,"com.dazzleviewtech.arraysgenerater"//随机工具
            ,"com.dazzleviewtech.multiscreen"//多窗口
            ,"com.dazzleviewtech.spotlight"//聚光灯
            ,"com.dazzlewisdom.screenrec"//录屏大师
            ,"com.dazzlewisdom.zoomtool"//放大器
            ,"com.dorrivan.ufreeze"
            ,"com.rk.patterntool"
            ,"org.chromium.webview_shell"//WebViewShellActivity

            ,"com.dazzle.video"
            ,"com.dazzleviewtech.cssettings"
            ,"com.android.settings"//设置
            ,"com.dazzle.dazzlenote"//白板
            ,"com.dorrivan.launcher"//launcher
            ,"com.jiangdg.ausbc"//摄像头

            ,"com.android.deskclock"//时钟
            ,"com.android.gallery3d"//图库
            ,"com.android.music"//音乐
            ,"com.android.documentsui"//文档
            ,"com.dazzlewisdom.calendar"//日历
            ,"com.dazzlewisdom.calculator"//计算器

            ,"com.dazzle.vip"//VIP
            ,"com.dazzleviewtech.vote"//投票
        )
        // 遍历读取并显示 - 如果连接了usb摄像头: 去除摄像头
        val usbManager = Utils.getApp().getSystemService(Context.USB_SERVICE) as UsbManager
        // If any attached device is a camera, the camera app is taken off the hidden list so it
        // shows; a second camera finds nothing left to remove.
        LogUtils.a("usbManager", usbManager.deviceList.size)
        usbManager.deviceList.forEach { (_, device) ->
            LogUtils.a("isUsbCamera", device.isUsbCamera())
            if (device.isUsbCamera()) {
                not_show_item_list.remove("com.jiangdg.ausbc")
            }
        }
        val list = ArrayList<ResolveInfo>()
        // Filtering is by package name only, so every launcher activity of a hidden package is
        // dropped together.
        for (ri in resolveInfos) {
            val name = ri.activityInfo.packageName
            if (!not_show_item_list.contains(name)) {
                list.add(ri)
            }
        }
        // Logs label and package of each kept entry; the mapped list is used only for this log.
        Utils.getApp().packageManager.run {
            ArrayList(list.map { it.loadLabel(this).toString() + "----" + it.activityInfo.packageName })
        }.forEach {
            Log.e("app", it)
        }
        appInfoList = ArrayList<ResolveInfo>(list)
    }

    fun getFloatCustomizePkgList(key: String) : ResolveInfo? {
        // The stored form is package:activity as written by saveFloatCustomizePkgList; an empty
        // value means nothing was chosen.
        val customizeResultAppInfo = SPUtils.getInstance().getString(key, "")
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        val resolveInfos = Utils.getApp().packageManager.queryIntentActivities(intent, 0)
        if (customizeResultAppInfo.isNotEmpty()) {
            var splitList = customizeResultAppInfo.split(":")
            // A value with no colon or with extra colons is rejected.
            if (splitList.size != 2) return null
            // Both package and activity must match, so the result is null once that app is removed
            // or no longer exposes the activity.
            return resolveInfos.find { it.activityInfo.packageName == splitList[0]
                    && it.activityInfo.name == splitList[1]}
        }
        return null
    }

    fun saveFloatCustomizePkgList(key: String, resolveInfo: ResolveInfo?) {
        val stringBuilder = StringBuilder()
        // For a null resolveInfo, StringBuilder appends the text null for both parts, so the key
        // holds null:null. When read back, that matches no activity and behaves like no choice.
        stringBuilder.append(resolveInfo?.activityInfo?.packageName)
        stringBuilder.append(':')
        stringBuilder.append(resolveInfo?.activityInfo?.name)
        SPUtils.getInstance().put(key, stringBuilder.toString())
    }


    /**
     * 判断设备是否是USB摄像头
     */
    fun UsbDevice?.isUsbCamera(): Boolean {
        // A null device counts as not a camera.
        if (this != null) {
            // Returns true at the first qualifying interface, so a device with no interfaces
            // returns false.
            for (i in 0 until interfaceCount) {
                getInterface(i).apply {
                    Log.i(
                        "isUsbCamera",
                        "interfaceClass is $interfaceClass" + ",vid:" + vendorId + ",pid:" + productId + ",deviceName:" + deviceName + ",deviceClass:" + deviceClass + ",deviceSubclass:" + deviceSubclass
                    )
                    // 该VID+PID的设备额外接受音频接口类
                    if (vendorId == 7531 && productId == 42151) {
                        // Only for the vendor and product pair checked above does an audio-class
                        // interface also count; every other device needs a video-class interface.
                        if (interfaceClass == UsbConstants.USB_CLASS_AUDIO || interfaceClass == UsbConstants.USB_CLASS_VIDEO) {
                            return true
                        }
                    } else {
                        if (interfaceClass == UsbConstants.USB_CLASS_VIDEO) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * 按版本返回应用的显示名称
     */
    fun getAppName(appInfo: ResolveInfo?): String {
        val packageManager = Utils.getApp().packageManager
        // A null entry gets an empty name.
        if (appInfo == null) return ""
        // Flag blocks are tried in order and the first matching package returns, so if several
        // flags were true, an earlier block wins.
        if (VersionKit.isSinaArab) {
        if (appInfo.activityInfo.packageName ==PackName.getUCutName()) {
            return "HYCROP"
        } else if (appInfo.activityInfo.packageName ==PackName.UFreeze) {
            return "LOCK SCREEN"
        }
        else if (appInfo.activityInfo.packageName ==PackName.getUmindName()) {
            return "HYCLOUD"
        }
        else if (appInfo.activityInfo.packageName ==PackName.UPlay) {
            return "HYPLAYER"
        }
        else if (appInfo.activityInfo.packageName ==PackName.UPicture) {
            return "HYPIC"
        }
        else if (appInfo.activityInfo.packageName ==PackName.UFile) {
            return "HYFILE"

        }else if (appInfo.activityInfo.packageName ==PackName.Pen) {
            return "HYMARK"
        }else if (appInfo.activityInfo.packageName ==PackName.URecord) {
            return "HYRECORD"
        }else if (appInfo.activityInfo.packageName ==PackName.UTimer) {
            return "HYTIMER"

        }else if (appInfo.activityInfo.packageName ==PackName.Ushow && appInfo.activityInfo.name == PackName.Ushow_pic) {
            return "HYPICTURESHOW"
        }else if (appInfo.activityInfo.packageName ==PackName.Ushow && appInfo.activityInfo.name == PackName.Ushow_video) {
            return "HYVIDEOSHOW"
        }else if (appInfo.activityInfo.packageName ==PackName.Ushow && appInfo.activityInfo.name == PackName.Ushow_vip) {
            return "HYVIPSHOW"
        }}

        if (VersionKit.isOnboard){
            if (appInfo.activityInfo.packageName ==PackName.getUmindName()) {
                return "OnBoard"
            }
        }

        if (VersionKit.isTestCustom){
            if (appInfo.activityInfo.packageName ==PackName.EShare) {
                return "HF Screen Cast"
            }
        }

        if (VersionKit.isJuliaArius){
            if (appInfo.activityInfo.packageName ==PackName.getUCutName()) {
                return "Capture"
            } else if (appInfo.activityInfo.packageName ==PackName.getUmindName()) {
                return "AriusBoard"
            }
            else if (appInfo.activityInfo.packageName ==PackName.UPlay) {
                return "Video"
            }
            else if (appInfo.activityInfo.packageName ==PackName.UPicture) {
                return "Image"
            }
            else if (appInfo.activityInfo.packageName ==PackName.Pen) {
                return "Annot+"
            }
            else if (appInfo.activityInfo.packageName ==PackName.URecord) {
                return "Vidéo Capture"
            }
            else if (appInfo.activityInfo.packageName ==PackName.UTimer) {
                return "Chrono"
            }
            else if (appInfo.activityInfo.packageName ==PackName.UFile) {
                return "Explorateur"
            }
            else if (appInfo.activityInfo.packageName ==PackName.Ushow && appInfo.activityInfo.name == PackName.Ushow_pic) {
                return "Diaporama"
            }
            else if (appInfo.activityInfo.packageName ==PackName.Ushow && appInfo.activityInfo.name == PackName.Ushow_video) {
                return "Playlist Vidéo"
            }
            else if (appInfo.activityInfo.packageName ==PackName.Ushow && appInfo.activityInfo.name == PackName.Ushow_vip) {
                return "Bienvenue"
            }
        }

        // Runs after the blocks above, so the Pen rename applies only when none of them already
        // returned.
        if (VersionKit.isJuliaAriusNew()){
            if (appInfo.activityInfo.packageName == PackName.Pen) {
                return "Annot+"
            }
        }


        // Any entry not renamed keeps the label the system resolves for the activity.
        return appInfo.loadLabel(packageManager).toString()
    }

    fun getAppIcon(appInfo: ResolveInfo) :Drawable {
        val packageManager = Utils.getApp().packageManager

        // Uses the same flag as getAppName to swap in a bundled icon for Pen; every other entry
        // gets the package manager's icon.
        if (VersionKit.isJuliaAriusNew()){
            if (appInfo.activityInfo.packageName == PackName.Pen) {
                return ContextCompat.getDrawable(Utils.getApp(), R.mipmap.ic_anno_arius_new)!!
            }
        }
        return appInfo.loadIcon(packageManager)
    }
}
