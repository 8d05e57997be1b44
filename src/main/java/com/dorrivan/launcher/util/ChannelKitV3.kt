/*
 * Switches the board's video input and reports which inputs exist, which one is current and which
 * have a cable attached. enterHiTvPlayer saves the chosen source with setOtherConfig(53, ...),
 * routes the it6635 ports and then either starts a source activity or notifies a camera activity
 * that is already in front. channelItems reads that saved value back with getOtherConfig(53) to
 * mark the current entry, so the launcher's highlight follows the last switch. channelItems and
 * insertChannel both pick their layout from the persist.channel.type.3588 property, and both use
 * the same source id strings, such as "5" for OPS.
 */
package com.dorrivan.launcher.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.SystemProperties
import android.util.Log
import androidx.annotation.Keep
import com.blankj.utilcode.util.LogUtils
import com.droidlogic.app.tv.TvControlManager
import com.droidlogic.app.tv.TvFunctionManager
import com.dorrivan.launcher.R

object ChannelKitV3 {

    /**
     * Constants are looked up by name with valueOf from a system property, so renaming one breaks
     * every board whose property holds the old name.
     */
    @Keep
    enum class ChannelType {
        PRE_V3_8_3,
        PRE_V3_9_0,
        OPS_NO_PRE
    }

    /**
     * Returns the class name of the top activity of the most recent running task, or an empty
     * string when the task list is null or empty.
     */
    fun getTopActivityByActivityManager(context: Context): String {
        var activityName = ""
        val runningTask =
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningTasks(
                1
            )
        if (runningTask != null && runningTask.isNotEmpty()) {
            activityName = runningTask[0].topActivity?.className!!
        }
        LogUtils.d("getTopActivityByActivityManager activityName=$activityName")
        return activityName
    }

    /**
     * Switches input to the given virtual source number, maps it to a channel index (dest_source)
     * that the TV control layer and touch routing use, and powers on the OPS module when that
     * input is chosen.
     */
    @SuppressLint("MissingPermission")
    fun enterHiTvPlayer(context: Context, source: Int) {
        var dest_source: Int
        Log.d("TvFunctionManager", "enterHiTvPlayer souce=$source")
        // Only source 7 marks the HDMI-in type as "1"; every other source resets it to "0".
        SystemProperties.set("tvinput.hdmiin.type", if (7 == source) "1" else "0")
        // channelItems reads this stored value with getOtherConfig(53) to choose the focused icon,
        // so this call is what moves the highlight.
        TvFunctionManager.getInstance().setOtherConfig(53, source)
        TvFunctionManager.getInstance().USBTouchScreenPortSwitch(source)

        // When persist.sys.hdmiinmode is unset it defaults to "2", which selects the plain
        // source-change action rather than the ".main" one.
        val srcIntent = if ("2" == SystemProperties.get("persist.sys.hdmiinmode", "2")) {
            Intent("action.dazzle.source.change")
        } else {
            Intent("action.dazzle.source.change.main")
        }
        // NEW_TASK is needed because the context may not be an Activity, and startActivity from a
        // non-Activity context requires it.
        srcIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        val hdmi_type = SystemProperties.getInt("ro.customer.peripheralboard.hdmi", 0)
        Log.d("TvFunctionManager", hdmi_type.toString())
        // Boards whose peripheral-board property is 83 also map AV2 to 9 and YPBPR1 to 11. In the
        // other branch these two sources fall through to index 0 and get no port switch. Sources
        // routed through both stages call port 0 with 2 first and then port 1. For example, VGA
        // gives dest_source 6 with calls (0,2) and then (1,3).
        if (hdmi_type == 83) {
            if (source == TvFunctionManager.VirtualSourceInput.PREHDMI.toInt()) {
                dest_source = 0
                TvControlManager.getInstance().it6635SwitchPort(0, 0)

            } else if (source == TvFunctionManager.VirtualSourceInput.HDMI5.toInt()) {
                dest_source = 1
                TvControlManager.getInstance().it6635SwitchPort(0, 1)
            } else if (source == TvFunctionManager.VirtualSourceInput.OPS.toInt()) {
                dest_source = 2
                TvControlManager.getInstance().it6635SwitchPort(0, 3)
            } else if (source == TvFunctionManager.VirtualSourceInput.HDMI2.toInt()) {
                dest_source = 3
                TvControlManager.getInstance().it6635SwitchPort(0, 2)
                TvControlManager.getInstance().it6635SwitchPort(1, 0)
            } else if (source == TvFunctionManager.VirtualSourceInput.DUMMY.toInt()) {
                dest_source = 4
                TvControlManager.getInstance().it6635SwitchPort(0, 2)
                TvControlManager.getInstance().it6635SwitchPort(1, 1)
            } else if (source == TvFunctionManager.VirtualSourceInput.TYPEC.toInt()) {
                dest_source = 5
                TvControlManager.getInstance().it6635SwitchPort(0, 2)
                TvControlManager.getInstance().it6635SwitchPort(1, 2)
            } else if (source == TvFunctionManager.VirtualSourceInput.VGA.toInt()) {
                dest_source = 6
                TvControlManager.getInstance().it6635SwitchPort(0, 2)
                TvControlManager.getInstance().it6635SwitchPort(1, 3)
            } else if (source == TvFunctionManager.VirtualSourceInput.HDMI1.toInt()) {
                // HDMI1 sets its index without any it6635 port call.
                dest_source = 7
            } else if (source == TvFunctionManager.VirtualSourceInput.AV1.toInt()) {
                dest_source = 8
                TvControlManager.getInstance().it6635SwitchPort(0, 0)
            } else if (source == TvFunctionManager.VirtualSourceInput.AV2.toInt()) {
                dest_source = 9
                TvControlManager.getInstance().it6635SwitchPort(0, 0)
            } else if (source == TvFunctionManager.VirtualSourceInput.YPBPR1.toInt()) {
                dest_source = 11
                TvControlManager.getInstance().it6635SwitchPort(0, 0)
            } else {
                // Any unmatched source becomes channel 0 with no port switch, so it is treated
                // like PREHDMI but without routing.
                dest_source = 0
            }
        } else {
            // The same mapping without the AV2 and YPBPR1 entries.
            if (source == TvFunctionManager.VirtualSourceInput.PREHDMI.toInt()) {
                dest_source = 0
                TvControlManager.getInstance().it6635SwitchPort(0, 0)
            } else if (source == TvFunctionManager.VirtualSourceInput.HDMI5.toInt()) {
                dest_source = 1
                TvControlManager.getInstance().it6635SwitchPort(0, 1)
            } else if (source == TvFunctionManager.VirtualSourceInput.OPS.toInt()) {
                dest_source = 2
                TvControlManager.getInstance().it6635SwitchPort(0, 3)
            } else if (source == TvFunctionManager.VirtualSourceInput.HDMI2.toInt()) {
                dest_source = 3
                TvControlManager.getInstance().it6635SwitchPort(0, 2)
                TvControlManager.getInstance().it6635SwitchPort(1, 0)
            } else if (source == TvFunctionManager.VirtualSourceInput.DUMMY.toInt()) {
                dest_source = 4
                TvControlManager.getInstance().it6635SwitchPort(0, 2)
                TvControlManager.getInstance().it6635SwitchPort(1, 1)
            } else if (source == TvFunctionManager.VirtualSourceInput.TYPEC.toInt()) {
                dest_source = 5
                TvControlManager.getInstance().it6635SwitchPort(0, 2)
                TvControlManager.getInstance().it6635SwitchPort(1, 2)
            } else if (source == TvFunctionManager.VirtualSourceInput.VGA.toInt()) {
                dest_source = 6
                TvControlManager.getInstance().it6635SwitchPort(0, 2)
                TvControlManager.getInstance().it6635SwitchPort(1, 3)
            } else if (source == TvFunctionManager.VirtualSourceInput.HDMI1.toInt()) {
                dest_source = 7
            } else if (source == TvFunctionManager.VirtualSourceInput.AV1.toInt()) {
                dest_source = 8
                TvControlManager.getInstance().it6635SwitchPort(0, 0)
            } else {
                dest_source = 0
            }
        }
        // The same dest_source drives both the channel switch and the UART touch broadcast, so
        // touch input follows the chosen video input.
        TvControlManager.getInstance().TVChannelSwitch(dest_source)
        TvFunctionManager.getInstance()
            .SendUartTouchBroadcast(context, context.packageName, dest_source)

        // If one of the two listed camera activities is already on top, it is told to change its
        // input with a broadcast instead of having the source activity started over it.
        val cname = getTopActivityByActivityManager(context)
        if ("com.android.rockchip.camera2.activity.MainActivity" == cname || "com.android.rockchip.camera2.RockchipCamera2" == cname) {
            Log.d("TvFunctionManager", "Notice rkcamera2 to change to hdmirx or mipi")
            TvFunctionManager.getInstance().SendSwitchInputSrcBroadcast(context, dest_source)
        } else {
            context.startActivity(srcIntent)
        }

        // The OPS GPIO value is only logged. The power-on call happens only when checkOPSPowerOn
        // reports the module off, so repeated switches to OPS do not call OPSPowerOn again.
        if (source == TvFunctionManager.VirtualSourceInput.OPS.toInt()) {
            val opsInfo = TvControlManager.getInstance().handleGPIO(104, false, 0)
            Log.d(
                "TvFunctionManager",
                "OPScheck = $opsInfo"
            )
            if (!TvFunctionManager.getInstance().checkOPSPowerOn()) {
                TvFunctionManager.getInstance().OPSPowerOn()
            }
        }
    }


    /**
     * Rebuilt from system properties and TV config on every read, so each access reflects the
     * current layout and saved source. Each entry holds a label, a source id string and an icon;
     * the icon is the focus variant when its id equals the saved source. For example, a saved
     * value of 8 highlights "HDMI 2" in both PRE layouts.
     */
    val channelItems: MutableList<ChannelItem> get() {
        val channelItemList: MutableList<ChannelItem> =
            ArrayList<ChannelItem>()

        // Defaults to PRE_V3_9_0 when the property is unset. valueOf throws
        // IllegalArgumentException if the property holds any string that is not a constant name.
        val type = ChannelType.valueOf(
            SystemProperties.get(
                "persist.channel.type.3588",
                "PRE_V3_9_0"
            )
        )
        val default_source = TvFunctionManager.getInstance().getOtherConfig(53)
        LogUtils.a("channelType", type)
        when (type) {
            // Eleven entries: the seven main inputs plus four "Pre" inputs with ids 1, 6, 2 and 3.
            ChannelType.PRE_V3_8_3 -> {
                channelItemList.add(
                    ChannelItem(
                        "OPS",
                        "5",
                        if (default_source == 5) R.mipmap.signal_icon_ops_focus else R.mipmap.signal_icon_ops
                    )
                )
                channelItemList.add(
                    ChannelItem(
                        "HDMI 1",
                        "7",
                        if (default_source == 7) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                    )
                )
                channelItemList.add(
                    ChannelItem(
                        "HDMI 2",
                        "8",
                        if (default_source == 8) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                    )
                )
                channelItemList.add(
                    ChannelItem(
                        "HDMI 3",
                        "20",
                        if (default_source == 20) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                    )
                )
                channelItemList.add(
                    ChannelItem(
                        "DP",
                        "14",
                        if (default_source == 14) R.mipmap.signal_icon_dp_focus else R.mipmap.signal_icon_dp
                    )
                )
                channelItemList.add(
                    ChannelItem(
                        "TYPE-C",
                        "13",
                        if (default_source == 13) R.mipmap.signal_icon_typec_focus else R.mipmap.signal_icon_typec
                    )
                )
                channelItemList.add(
                    ChannelItem(
                        "VGA",
                        "9",
                        if (default_source == 9) R.mipmap.signal_icon_vga_focus else R.mipmap.signal_icon_vga
                    )
                )
                channelItemList.add(
                    ChannelItem(
                        "PreTYPE-C",
                        "1",
                        if (default_source == 1) R.mipmap.signal_icon_typec_focus else R.mipmap.signal_icon_typec
                    )
                )
                channelItemList.add(
                    ChannelItem(
                        "PreHDMI 1",
                        "6",
                        if (default_source == 6) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                    )
                )
                channelItemList.add(
                    ChannelItem(
                        "PreHDMI 2",
                        "2",
                        if (default_source == 2) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                    )
                )
                channelItemList.add(
                    ChannelItem(
                        "PreHDMI 3",
                        "3",
                        if (default_source == 3) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                    )
                )
            }

            // The same first eight entries as PRE_V3_8_3, without PreHDMI 2 and PreHDMI 3.
            ChannelType.PRE_V3_9_0 -> {
                channelItemList.add(
                    ChannelItem(
                        "OPS",
                        "5",
                        if (default_source == 5) R.mipmap.signal_icon_ops_focus else R.mipmap.signal_icon_ops
                    )
                )
                channelItemList.add(
                    ChannelItem(
                        "HDMI 1",
                        "7",
                        if (default_source == 7) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                    )
                )
                channelItemList.add(
                    ChannelItem(
                        "HDMI 2",
                        "8",
                        if (default_source == 8) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                    )
                )
                channelItemList.add(
                    ChannelItem(
                        "HDMI 3",
                        "20",
                        if (default_source == 20) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                    )
                )
                channelItemList.add(
                    ChannelItem(
                        "DP",
                        "14",
                        if (default_source == 14) R.mipmap.signal_icon_dp_focus else R.mipmap.signal_icon_dp
                    )
                )
                channelItemList.add(
                    ChannelItem(
                        "TYPE-C",
                        "13",
                        if (default_source == 13) R.mipmap.signal_icon_typec_focus else R.mipmap.signal_icon_typec
                    )
                )
                channelItemList.add(
                    ChannelItem(
                        "VGA",
                        "9",
                        if (default_source == 9) R.mipmap.signal_icon_vga_focus else R.mipmap.signal_icon_vga
                    )
                )
                channelItemList.add(
                    ChannelItem(
                        "PreTYPE-C",
                        "1",
                        if (default_source == 1) R.mipmap.signal_icon_typec_focus else R.mipmap.signal_icon_typec
                    )
                )
                channelItemList.add(
                    ChannelItem(
                        "PreHDMI 1",
                        "6",
                        if (default_source == 6) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                    )
                )
            }

            // A single HDMI entry whose source id depends on the chip check: 7 when is3576 is
            // true, otherwise 8.
            ChannelType.OPS_NO_PRE -> {
                if (VersionKit.is3576()) {
                    channelItemList.add(
                        ChannelItem(
                            "HDMI",
                            "7",
                            if (default_source == 7) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                        )
                    )
                } else {
                    channelItemList.add(
                        ChannelItem(
                            "HDMI",
                            "8",
                            if (default_source == 8) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                        )
                    )
                }
            }
        }
        return channelItemList
    }

    /**
     * Builds a fresh list of (source id, state) pairs on each read. State 0 means present and 1
     * means absent. The OPS entry comes first, then one entry per GPIO in array order.
     */
    val insertChannel: ArrayList<ChannelInsert> get() {
        val insertChannelList = arrayListOf<ChannelInsert>()

        // gpioArr and sourceArr are index-aligned: the GPIO at position i reports the source at
        // position i. Each pair of arrays must keep the same length, because sourceArr is read
        // with the GPIO's index.
        var gpioArr: IntArray? =
            intArrayOf(114, 111, 109, 15, 136, 108, 115,  3007)
        var sourceArr: IntArray? =
            intArrayOf(
                TvFunctionManager.VirtualSourceInput.PREHDMI.toInt(),
                TvFunctionManager.VirtualSourceInput.HDMI5.toInt(),
                TvFunctionManager.VirtualSourceInput.HDMI2.toInt(),
                TvFunctionManager.VirtualSourceInput.DUMMY.toInt(),
                TvFunctionManager.VirtualSourceInput.TYPEC.toInt(),
                TvFunctionManager.VirtualSourceInput.HDMI1.toInt(),
                TvFunctionManager.VirtualSourceInput.AV1.toInt(),
                TvFunctionManager.VirtualSourceInput.VGA.toInt(),
            )

        // Adds GPIOs 41 and 42 for AV2 and YPBPR1. As indices 8 and 9, they use the inverted
        // reading below.
        var gpioArr_pre_3_8_3: IntArray =
            intArrayOf(114, 111, 109, 15, 136, 108, 115, 3007, 41, 42)
        var sourceArr_pre_3_8_3: IntArray = intArrayOf(
            TvFunctionManager.VirtualSourceInput.PREHDMI.toInt(),
            TvFunctionManager.VirtualSourceInput.HDMI5.toInt(),
            TvFunctionManager.VirtualSourceInput.HDMI2.toInt(),
            TvFunctionManager.VirtualSourceInput.DUMMY.toInt(),
            TvFunctionManager.VirtualSourceInput.TYPEC.toInt(),
            TvFunctionManager.VirtualSourceInput.HDMI1.toInt(),
            TvFunctionManager.VirtualSourceInput.AV1.toInt(),
            TvFunctionManager.VirtualSourceInput.VGA.toInt(),
            TvFunctionManager.VirtualSourceInput.AV2.toInt(),
            TvFunctionManager.VirtualSourceInput.YPBPR1.toInt(),
        )

        var sortableOrderList = listOf(
            TvFunctionManager.VirtualSourceInput.PREHDMI.toInt(),
            TvFunctionManager.VirtualSourceInput.HDMI5.toInt(),
            TvFunctionManager.VirtualSourceInput.HDMI2.toInt(),
            TvFunctionManager.VirtualSourceInput.DUMMY.toInt(),
            TvFunctionManager.VirtualSourceInput.TYPEC.toInt(),
            TvFunctionManager.VirtualSourceInput.HDMI1.toInt(),
            TvFunctionManager.VirtualSourceInput.VGA.toInt()
        )
        // Boards without Pre inputs check one GPIO, reported as the HDMI2 virtual source.
        var gpioArr_OPS: IntArray = intArrayOf(109)
        var sourceArr_OPS: IntArray = intArrayOf(TvFunctionManager.VirtualSourceInput.HDMI2.toInt())

        val hdmi_type: Int =
            SystemProperties.getInt("ro.customer.peripheralboard.hdmi", 0)

        // Same lookup and default as in channelItems, so both lists follow one layout.
        val type = ChannelType.valueOf(
            SystemProperties.get(
                "persist.channel.type.3588",
                "PRE_V3_9_0"
            )
        )

        when (type) {
            ChannelType.PRE_V3_8_3 -> {
                gpioArr = gpioArr_pre_3_8_3
                sourceArr = sourceArr_pre_3_8_3
            }

            // Keeps the eight-entry default arrays.
            ChannelType.PRE_V3_9_0 -> {
            }

            ChannelType.OPS_NO_PRE -> {
                gpioArr = gpioArr_OPS
                sourceArr = sourceArr_OPS
            }
        }

        // OPS presence comes from its power state rather than a GPIO, under source id "5", which
        // is the same id channelItems gives OPS.
        if (TvFunctionManager.getInstance().checkOPSPowerOn()) {
            insertChannelList.add(ChannelInsert("5", 0))
        } else {
            insertChannelList.add(ChannelInsert("5", 1))
        }

        var insertState: Int
        var insertSource: Int?
        gpioArr!!.forEachIndexed { index, gpio ->
            insertState =
                TvControlManager.getInstance().getGpioStatus(gpio, false, 0)
            // The stored source comes from sourceArr at the GPIO's index and is written to the
            // list as a string.
            insertSource = sourceArr?.get(index)
            // The first eight GPIOs read 0 when a cable is plugged in, the others read 1
            if (index in 0..7) {
                if (insertState == 0) {
                    LogUtils.a("已插入", index, gpio)
                    insertChannelList.add(ChannelInsert(insertSource.toString(), insertState))
                } else {
                    LogUtils.a("未插入", index, gpio)
                    insertChannelList.add(ChannelInsert(insertSource.toString(), insertState))
                }
            } else {
                // Inverts the raw level so that the output still uses 0 for present. For example,
                // GPIO 41 reading 1 gives ("AV2 id", 0). In practice only PRE_V3_8_3 reaches this
                // branch, since its arrays are the only ones longer than eight.
                if (insertState == 1) {
                    LogUtils.a("已插入", index, gpio)
                    insertChannelList.add(ChannelInsert(insertSource.toString(), 0))
                } else {
                    LogUtils.a("未插入", index, gpio)
                    insertChannelList.add(ChannelInsert(insertSource.toString(), 1))
                }
            }
        }

        // The result has 11 entries for PRE_V3_8_3, 9 for PRE_V3_9_0 and 2 for OPS_NO_PRE,
        // counting the OPS entry.
        LogUtils.a("insertChannelList",insertChannelList)

        return insertChannelList
    }

}
