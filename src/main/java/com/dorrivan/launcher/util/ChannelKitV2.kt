/*
 * Selects and reports video input sources on this board through the droidlogic TV managers and
 * system properties. switchChannel saves the chosen source id under config key 53. It maps that id
 * to a hardware channel number that depends on the peripheral board property, switches to and
 * broadcasts that channel, then starts the source-change activity. channelItems reads key 53 back
 * to choose which dialog entry gets the focus icon. insertChannel probes GPIOs to report which
 * inputs are plugged in. Both getters pick their lists from the same model property, which must
 * hold a ChannelType constant name.
 */
package com.dorrivan.launcher.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.SystemProperties
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.droidlogic.app.tv.TvControlManager
import com.droidlogic.app.tv.TvFunctionManager
import com.droidlogic.app.tv.TvFunctionManager.VirtualSourceInput
import com.dorrivan.launcher.R

object ChannelKitV2 {

    var hasChannelDialog = false

    /**
     * valueOf matches these names exactly and is case-sensitive, so any other string in
     * persist.channel.type.3588 makes both getters throw IllegalArgumentException.
     */
    enum class ChannelType {
        PRE_V2_8_3, PRE_V2_5_1, PRE_V2_9_0
    }

    // 通道切换使用的通道号
    enum class TvChannel(val value: Int) {
        /**
         * These numbers equal the ones switchChannel assigns on board 83, but switchChannel writes
         * them as literals rather than reading this enum.
         */
        OPS(0), HDMI1(2),PRE_HDMI1(5), PRE_HDMI2(6), PRE_HDMI3(7), PRE_TYPE(8);
    }


    fun switchChannel(input: String) {
        // A non-numeric input throws NumberFormatException here, before config key 53 is written
        // or anything is switched.
        val sourceid: Int = input.toInt()
        // Key 53 is the same key channelItems reads, so the focused icon in the dialog follows the
        // last id saved here.
        TvFunctionManager.getInstance().setOtherConfig(53, sourceid)

        var i: Intent
        // When the property is absent it reads as "2", so the plain action is chosen and the
        // ".main" action is used only for other values.
        if ("2" == SystemProperties.get("persist.sys.hdmiinmode", "2")) {
            i = Intent("action.dazzle.source.change")
        } else {
            i = Intent("action.dazzle.source.change.main")
        }
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        // If no branch below matches, channel stays 0, the same number as OPS; for example, an AV1
        // id on a board other than 83 ends up switching to channel 0.
        var channel: Int = 0
        val hdmiBoard = SystemProperties.getInt("ro.customer.peripheralboard.hdmi", 0)
        Log.d("TvFunctionManager", hdmiBoard.toString())
        // Board 83 maps AV1 and AV2 to channels 6 and 7 and PREHDMI to 5. Other boards map PREHDMI
        // to 1 and TYPEC to 3 and have no AV mapping.
        if (hdmiBoard == 83) {
            if (sourceid == VirtualSourceInput.OPS.toInt()) {
                channel = 0
            } else if (sourceid == VirtualSourceInput.HDMI1.toInt()) {
                channel = 2
            } else if (sourceid == VirtualSourceInput.PREHDMI.toInt()) {
                channel = 5
            } else if (sourceid == VirtualSourceInput.AV1.toInt()) {
                channel = 6
            } else if (sourceid == VirtualSourceInput.AV2.toInt()) {
                channel = 7
            } else if (sourceid == VirtualSourceInput.TYPEC.toInt()) {
                channel = 8
            }
        } else {
            if (sourceid == VirtualSourceInput.OPS.toInt()) {
                channel = 0
            } else if (sourceid == VirtualSourceInput.HDMI1.toInt()) {
                channel = 2
            } else if (sourceid == VirtualSourceInput.PREHDMI.toInt()) {
                channel = 1
            } else if (sourceid == VirtualSourceInput.TYPEC.toInt()) {
                channel = 3
            }
        }

        // For example, a PREHDMI id gives channel 5 on board 83 and channel 1 on any other board.
        TvControlManager.getInstance().TVChannelSwitch(channel)

        // The touch broadcast carries the same channel number passed to TVChannelSwitch, along
        // with this app's package name.
        TvFunctionManager.getInstance()
            .SendUartTouchBroadcast(Utils.getApp(), AppUtils.getAppPackageName(), channel)

        val app = Utils.getApp()
        val actName = getTopActivityByActivityManager(app)
        // Started once: from the app context, or through ActivityUtils while either camera activity
        // is on top.
        if ("com.android.rockchip.camera2.activity.MainActivity" != actName && "com.android.rockchip.camera2.RockchipCamera2" != actName) {
            Utils.getApp().startActivity(i)
        } else {
            ActivityUtils.startActivity(i)
        }

        // OPS power is checked only after the activity has started, and OPSPowerOn is called only
        // when the check reports the OPS as off.
        if (sourceid == VirtualSourceInput.OPS.toInt()) {
            if (!TvFunctionManager.getInstance().checkOPSPowerOn()) {
                TvFunctionManager.getInstance().OPSPowerOn()
            }
        }
    }

    // 使用ActivityManager获取栈顶Activity
    fun getTopActivityByActivityManager(context: Context): String {
        // Stays empty when no task is returned, and an empty name never matches the camera
        // activities in switchChannel, so that case starts from the app context.
        var activity: String = ""
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // At most one task is requested, and takeUnless turns an empty list into null so that
        // first() cannot throw NoSuchElementException.
        val first = am.getRunningTasks(1)?.takeUnless {
            it.isEmpty()
        }?.first()
        if (first != null) {
            // The non-null assertion throws NullPointerException if the task reports no top
            // activity.
            activity = first.topActivity!!.className
        }
        LogUtils.d("getTopActivityByActivityManager activityName=" + activity)
        return activity
    }

    /**
     * 根据当前机型，返回需要显示的节目源对话框列表
     */
    val channelItems: List<ChannelItem> get() {
        val outputList = arrayListOf<ChannelItem>()
        // Falls back to PRE_V2_8_3 when the property is unset, the same default insertChannel
        // uses.
        val type = ChannelType.valueOf(SystemProperties.get("persist.channel.type.3588", "PRE_V2_8_3"))

        // Holds the source id last saved by switchChannel and is compared numerically with each
        // entry's sourceId string.
        val lastChannel: Int = TvFunctionManager.getInstance().getOtherConfig(53)
        LogUtils.a("channelType-" + type + ",lastChannel-" + lastChannel)

        when (type) {
            // This model gets six entries, PRE_V2_5_1 gets three and PRE_V2_9_0 gets four. For
            // example, if lastChannel is 6, only "PreHDMI 1" gets the focus icon and the rest keep
            // the plain one.
            ChannelType.PRE_V2_8_3 -> {
                outputList.add(
                    ChannelItem(
                        title = "OPS",
                        sourceId = "5",
                        if (lastChannel == 5) R.mipmap.signal_icon_ops_focus else R.mipmap.signal_icon_ops))

                outputList.add(
                    ChannelItem(
                        title = "HDMI",
                        sourceId = "7",
                        if (lastChannel == 7) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi))

                outputList.add(
                        ChannelItem(
                        title = "PreHDMI 1",
                        sourceId = "6",
                        if (lastChannel == 6) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi))

                outputList.add(
                    ChannelItem(
                        title = "PreHDMI 2",
                        sourceId = "1",
                        if (lastChannel == 1) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi))

                outputList.add(
                    ChannelItem(
                        title = "PreHDMI 3",
                        sourceId = "2",
                        if (lastChannel == 2) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi))

                outputList.add(
                    ChannelItem(
                        title = "TYPE-C",
                        sourceId = "13",
                        if (lastChannel == 13) R.mipmap.signal_icon_typec_focus else R.mipmap.signal_icon_typec))

            }
            ChannelType.PRE_V2_5_1 -> {
                outputList.add(
                    ChannelItem(
                        "OPS",
                        "5",
                        if (lastChannel == 5) R.mipmap.signal_icon_ops_focus else R.mipmap.signal_icon_ops
                    )
                )
                outputList.add(
                    ChannelItem(
                        "HDMI",
                        "7",
                        if (lastChannel == 7) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                    )
                )
                outputList.add(
                    ChannelItem(
                        "PreHDMI 1",
                        "6",
                        if (lastChannel == 6) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                    )
                )
            }

            ChannelType.PRE_V2_9_0 -> {
                outputList.add(
                    ChannelItem(
                        title = "OPS",
                        sourceId = "5",
                        if (lastChannel == 5) R.mipmap.signal_icon_ops_focus else R.mipmap.signal_icon_ops))

                outputList.add(
                    ChannelItem(
                        title = "HDMI",
                        sourceId = "7",
                        if (lastChannel == 7) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi))
                outputList.add(
                    ChannelItem(
                        title = "PreHDMI 1",
                        sourceId = "6",
                        if (lastChannel == 6) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi))

                outputList.add(
                    ChannelItem(
                        title = "TYPE-C",
                        sourceId = "13",
                        if (lastChannel == 13) R.mipmap.signal_icon_typec_focus else R.mipmap.signal_icon_typec))
            }
        }
        return outputList
    }



    /**
     *
     * 描述:  获取插入的节目源
     */
    val insertChannel: ArrayList<ChannelInsert> get() {
        // The OPS entry always comes first, followed by one entry per GPIO in array order.
        val outputList = arrayListOf<ChannelInsert>()

        var gpios: IntArray? = null
        var sourceids: IntArray? = null

        // Each GPIO array runs parallel to its source id array, so index i of gpios reports the
        // state of index i of sourceids. Both arrays must keep the same length and order.
        val gpiosV251: IntArray = intArrayOf(78, 85)
        val sourceidsV251: IntArray = intArrayOf(
            VirtualSourceInput.HDMI1.toInt(),
            VirtualSourceInput.PREHDMI.toInt()
        )
        val gpiosV283 = intArrayOf(78, 129, 130, 100, 98)
        val sourceidsV283 = intArrayOf(
            VirtualSourceInput.HDMI1.toInt(),
            VirtualSourceInput.PREHDMI.toInt(),
            VirtualSourceInput.TYPEC.toInt(),
            VirtualSourceInput.AV1.toInt(),
            VirtualSourceInput.AV2.toInt()
        )

        val gpiosV290 = intArrayOf(78, 129, 130)
        val sourceidsV290 = intArrayOf(
            VirtualSourceInput.HDMI1.toInt(),
            VirtualSourceInput.PREHDMI.toInt(),
            VirtualSourceInput.TYPEC.toInt()
        )

        // Uses the same property and default as channelItems, so the plugged-in list describes the
        // same model as the dialog.
        val type = ChannelType.valueOf(SystemProperties.get("persist.channel.type.3588", "PRE_V2_8_3"))

        when (type) {
            ChannelType.PRE_V2_8_3 -> {
                gpios = gpiosV283
                sourceids = sourceidsV283
            }
            ChannelType.PRE_V2_5_1 -> {
                gpios = gpiosV251
                sourceids = sourceidsV251
            }
            ChannelType.PRE_V2_9_0 ->{
                gpios = gpiosV290
                sourceids = sourceidsV290
            }
        }

        // OPS is reported as 0 when powered on and 1 otherwise, which matches the GPIO convention
        // below where 0 means inserted.
        if (TvFunctionManager.getInstance().checkOPSPowerOn())
            outputList.add(ChannelInsert("5", 0))
        else outputList.add(ChannelInsert("5", 1))

        gpios!!.forEachIndexed { index, gpio ->
            val insertFlag  = TvControlManager.getInstance().handleGPIO(gpios[index], false, 0)
            val insertId :Int? = sourceids?.get(index)
            // Both branches add the same entry, and only the log text ("inserted" versus "not
            // inserted") differs.
            if (insertFlag == 0) {
                LogUtils.a("已插入", index, gpio)
                outputList.add(ChannelInsert(insertId.toString(), insertFlag))
            } else {
                LogUtils.a("未插入", index, gpio)
                outputList.add(ChannelInsert(insertId.toString(), insertFlag))
            }
        }
        LogUtils.a("insertChannelList", outputList)

        // For example, PRE_V2_5_1 with the OPS on, GPIO 78 reading 0 and GPIO 85 reading 1 returns
        // ("5",0), (HDMI1 id,0), (PREHDMI id,1).
        return outputList
    }




}
