/*
 * Switches the panel's video input and reports which inputs exist and which are plugged in, using
 * vendor TV control and function managers on RK3576 boards. enterHiTvPlayer turns a virtual source
 * id into a channel index, chosen by the board-version and peripheral-board system properties. It
 * drives the input switch chips, then either tells a camera activity on top to change input or
 * starts the source-change activity. The channelItems getter builds the input tiles from a
 * persisted channel-type property and highlights the source that enterHiTvPlayer stored in config
 * slot 53. getInsertChannel reads each source's GPIO to report plug status, with OPS listed first.
 */
package com.dorrivan.launcher.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.SystemProperties
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.droidlogic.app.tv.TvControlManager
import com.droidlogic.app.tv.TvFunctionManager
import com.dorrivan.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ChannelKitV3576 {

    val TAG = "ChannelKitV3576"

    /**
     * Asks for only the single most recent running task and returns its top activity's class name,
     * or an empty string when the task list is null or empty. enterHiTvPlayer compares this result
     * against two camera activity class names to decide between a broadcast and launching an
     * activity.
     */
    fun getTopActivityByActivityManager(context: Context): String {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = am.getRunningTasks(1)
        val activityName: String = if (tasks != null && !tasks.isEmpty()) {
            val task = tasks[0]
            task.topActivity.className
        } else {
            ""
        }
        LogUtils.d("getTopActivityByActivityManager activityName=$activityName")
        return activityName
    }

    fun enterHiTvPlayer(context: Context, source: Int) {
        Log.d(TAG,"enterHiTvPlayer source=$source")
        // Every branch below reassigns this except HDMI5 on boards other than version 2, so that
        // source keeps the default index 1.
        var toChannel = 1
        // A missing property reads as 1, so such a board takes the non-version-2 routing below.
        val rk3576BoardVersion = SystemProperties.getInt("ro.rk3576.board.version", 1)
        // A missing property reads as -1; only the value 60 adds GSV2715 switching, so -1 routes
        // through the it6635 calls alone.
        val rkPeripheralBoardHDMI = SystemProperties.getInt("ro.customer.peripheralboard.hdmi", -1)
        if (source == TvFunctionManager.VirtualSourceInput.OPS.toInt()) {
            // The OPS power check runs in a new IO coroutine that nothing keeps or cancels, so the
            // switch below goes on without waiting for OPS to power on.
            CoroutineScope(Dispatchers.IO).launch {
                Log.d(TAG,"OPScheck = ${TvControlManager.getInstance().handleGPIO(104, false, 0)}")
                if (TvFunctionManager.getInstance().checkOPSPowerOn() == false) {
                    TvFunctionManager.getInstance().OPSPowerOn()
                }
            }
        }
        SystemProperties.set("tvinput.hdmiin.type", "1")
        // Stores the requested source in config slot 53; the channelItems getter reads this slot
        // back to mark the last chosen source with a focus icon.
        TvFunctionManager.getInstance().setOtherConfig(53, source)
        TvFunctionManager.getInstance().USBTouchScreenPortSwitch(source)
        // When persist.sys.hdmiinmode is "2" or unset, the action is action.dazzle.source.change;
        // any other value selects the .main action. The intent is only started at the end, and
        // only when no camera activity is on top.
        val intent = if ("2" == SystemProperties.get(
                "persist.sys.hdmiinmode",
                "2"
            )
        ) {
            Intent("action.dazzle.source.change")
        } else {
            Intent("action.dazzle.source.change.main")
        }
        // NEW_TASK lets startActivity work from a context that is not an Activity.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        )
        // Version 2 boards map only four sources and call no switch chips: PREHDMI gives 0, OPS 1,
        // HDMI1 2 and AV1 3, and any other source falls back to 0.
        if (rk3576BoardVersion == 2) {
            Log.d(TAG, "enterHiTvPlayer Build.Rk3576BoardVersion == 2")
            if (source == TvFunctionManager.VirtualSourceInput.PREHDMI.toInt()) {
                toChannel = 0
            } else if (source == TvFunctionManager.VirtualSourceInput.OPS.toInt()) {
                toChannel = 1
            } else if (source == TvFunctionManager.VirtualSourceInput.HDMI1.toInt()) {
                toChannel = 2
            } else if (source == TvFunctionManager.VirtualSourceInput.AV1.toInt()) {
                toChannel = 3
            } else {
                toChannel = 0
            }
        } else {
            // Other boards route each source through it6635SwitchPort, in some cases after it68353
            // or GSV2715, and then pick indexes from 0 to 11. For example, HDMI2 sets (1, 2) then
            // (0, 1) and gives 3, while VGA sets (1, 1) then (0, 1) and gives 6.
            if (source == TvFunctionManager.VirtualSourceInput.PREHDMI.toInt()) {
                TvControlManager.getInstance().it6635SwitchPort(0, 0)
                // PREHDMI, AV1, AV2 and YPBPR1 all set it6635 to (0, 0); only when the peripheral
                // property is 60 does GSV2715 port 1, 4, 2 or 3 tell them apart.
                if (rkPeripheralBoardHDMI == 60) {
                    TvControlManager.getInstance().GSV2715SwitchPort(1)
                }
                toChannel = 0
            } else if (source == TvFunctionManager.VirtualSourceInput.HDMI5.toInt()) {
                TvControlManager.getInstance().it6635SwitchPort(0, 1)
            } else if (source == TvFunctionManager.VirtualSourceInput.OPS.toInt()) {
                TvControlManager.getInstance().it6635SwitchPort(0, 3)
                toChannel = 2
            } else if (source == TvFunctionManager.VirtualSourceInput.HDMI2.toInt()) {
                TvControlManager.getInstance().it6635SwitchPort(1, 2)
                TvControlManager.getInstance().it6635SwitchPort(0, 1)
                toChannel = 3
            } else if (source == TvFunctionManager.VirtualSourceInput.DUMMY.toInt()) {
                // DUMMY, TYPEC and HDMI1 all end at it6635 (0, 2) and differ only in the it68353
                // port (2, 1 or 4), which is set first.
                TvControlManager.getInstance().it68353SwitchPort(2)
                TvControlManager.getInstance().it6635SwitchPort(0, 2)
                toChannel = 4
            } else if (source == TvFunctionManager.VirtualSourceInput.TYPEC.toInt()) {
                TvControlManager.getInstance().it68353SwitchPort(1)
                TvControlManager.getInstance().it6635SwitchPort(0, 2)
                toChannel = 5
            } else if (source == TvFunctionManager.VirtualSourceInput.VGA.toInt()) {
                TvControlManager.getInstance().it6635SwitchPort(1, 1)
                TvControlManager.getInstance().it6635SwitchPort(0, 1)
                toChannel = 6
            } else if (source == TvFunctionManager.VirtualSourceInput.HDMI1.toInt()) {
                TvControlManager.getInstance().it68353SwitchPort(4)
                TvControlManager.getInstance().it6635SwitchPort(0, 2)
                toChannel = 7
            } else if (source == TvFunctionManager.VirtualSourceInput.AV1.toInt()) {
                TvControlManager.getInstance().it6635SwitchPort(0, 0)
                if (rkPeripheralBoardHDMI == 60) {
                    TvControlManager.getInstance().GSV2715SwitchPort(4)
                }
                toChannel = 8
            } else if (source == TvFunctionManager.VirtualSourceInput.AV2.toInt()) {
                TvControlManager.getInstance().it6635SwitchPort(0, 0)
                if (rkPeripheralBoardHDMI == 60) {
                    TvControlManager.getInstance().GSV2715SwitchPort(2)
                }
                toChannel = 9
            } else if (source == TvFunctionManager.VirtualSourceInput.YPBPR1.toInt()) {
                TvControlManager.getInstance().it6635SwitchPort(0, 0)
                if (rkPeripheralBoardHDMI == 60) {
                    TvControlManager.getInstance().GSV2715SwitchPort(3)
                }
                toChannel = 11
            } else {
                toChannel = 0
            }
        }
        // The same index goes to the hardware channel switch, the UART touch broadcast and, below,
        // the camera broadcast, so these stay on one channel.
        TvControlManager.getInstance().TVChannelSwitch(toChannel)
        TvFunctionManager.getInstance()
            .SendUartTouchBroadcast(context, context.packageName, toChannel)
        // This property is set before the top-activity check, so it is set whether the result is a
        // broadcast or an activity launch.
        SystemProperties.set("dazzle.channel.start", "1")
        val topActivity = getTopActivityByActivityManager(context)
        // If either camera activity is already in front, it gets a broadcast to change its input
        // instead of a relaunch; any other top activity leads to startActivity with the intent
        // built above.
        if ((topActivity == "com.android.rockchip.camera2.activity.MainActivity" ||
                    topActivity == "com.android.rockchip.camera2.RockchipCamera2")
        ) {
            Log.d(TAG, "Notice rkcamera2 to change to hdmirx or mipi")
            TvFunctionManager.getInstance().SendSwitchInputSrcBroadcast(context, toChannel)
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * Rebuilds a new list on every read. Each item holds a label, the source id as a string and an
     * icon, and the icon is the focus variant only when that id equals the stored last source. For
     * example, with last source 7 only the HDMI 1 tile uses signal_icon_hdmi_focus.
     */
    val channelItems: MutableList<ChannelItem> get() {
        val factoryChannel = mutableListOf<ChannelItem>()
        // valueOf throws IllegalArgumentException when the property holds text that is not exactly
        // one of the ChannelType names; an unset property gives RK3576_V1_3_PRE_10_0.
        val channelTypes = ChannelType.valueOf(
            SystemProperties.get(
                "persist.channel.type.3588",
                "RK3576_V1_3_PRE_10_0"
            )
        )
        // Holds the value that enterHiTvPlayer wrote through setOtherConfig(53, source).
        val lastSource = TvFunctionManager.getInstance().getOtherConfig(53)
        LogUtils.a("channelType", channelTypes)
        // The when covers every ChannelType, so each type yields a list. Items are added in
        // display order: 3 for V2_0_PRE_9_0, 4 for V2_0_PRE_10_0 and 7 for V1_3_PRE_10_0.
        when (channelTypes) {
            ChannelType.RK3576_V2_0_PRE_9_0 -> {
                factoryChannel.add(
                    ChannelItem(
                        "OPS",
                        "5",
                        if (lastSource == 5) R.mipmap.signal_icon_ops_focus else  R.mipmap.signal_icon_ops
                    )
                )
                factoryChannel.add(
                    ChannelItem(
                        "HDMI 1",
                        "7",
                        if (lastSource == 7) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                    )
                )
                factoryChannel.add(
                    ChannelItem(
                        "PreHDMI 1",
                        "6",
                        if (lastSource == 6) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                    )
                )
            }

            ChannelType.RK3576_V2_0_PRE_10_0 -> {
                factoryChannel.add(
                    ChannelItem(
                        "OPS",
                        "5",
                        if (lastSource == 5) R.mipmap.signal_icon_ops_focus else R.mipmap.signal_icon_ops
                    )
                )
                factoryChannel.add(
                    ChannelItem(
                        "HDMI 1",
                        "7",
                        if (lastSource == 7) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                    )
                )
                factoryChannel.add(
                    ChannelItem(
                        "PreTYPE-C",
                        "1",
                        if (lastSource == 1) R.mipmap.signal_icon_typec_focus else R.mipmap.signal_icon_typec
                    )
                )
                factoryChannel.add(
                    ChannelItem(
                        "PreHDMI 1",
                        "6",
                        if (lastSource == 6) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                    )
                )
            }

            ChannelType.RK3576_V1_3_PRE_10_0 -> {
                factoryChannel.add(
                    ChannelItem(
                        "OPS",
                        "5",
                        if (lastSource == 5) R.mipmap.signal_icon_ops_focus else R.mipmap.signal_icon_ops
                    )
                )
                factoryChannel.add(
                    ChannelItem(
                        "HDMI 1",
                        "7",
                        if (lastSource == 7) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                    )
                )
                factoryChannel.add(
                    ChannelItem(
                        "HDMI 2",
                        "8",
                        if (lastSource == 8) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                    )
                )
                factoryChannel.add(
                    ChannelItem(
                        "TYPE-C",
                        "13",
                        if (lastSource == 13) R.mipmap.signal_icon_typec_focus else R.mipmap.signal_icon_typec
                    )
                )
                factoryChannel.add(
                    ChannelItem(
                        "DP",
                        "14",
                        if (lastSource == 14) R.mipmap.signal_icon_dp_focus else R.mipmap.signal_icon_dp
                    )
                )

                factoryChannel.add(
                    ChannelItem(
                        "PreHDMI 1",
                        "6",
                        if (lastSource == 6) R.mipmap.signal_icon_hdmi_focus else R.mipmap.signal_icon_hdmi
                    )
                )
                factoryChannel.add(
                    ChannelItem(
                        "PreTYPE-C",
                        "1",
                        if (lastSource == 1) R.mipmap.signal_icon_typec_focus else R.mipmap.signal_icon_typec
                    )
                )
            }
        }
        return factoryChannel
    }

    /**
     * Constant names must match the persist.channel.type.3588 property text exactly, because the
     * channelItems getter parses them with valueOf.
     */
    enum class ChannelType {
        RK3576_V2_0_PRE_9_0,
        RK3576_V2_0_PRE_10_0,
        RK3576_V1_3_PRE_10_0,
    }

    /**
     * Returns an OPS entry with id "5" followed by one entry per source in the chosen array. Each
     * entry holds the source id as a string and a status where 0 means plugged.
     */
    fun getInsertChannel(): ArrayList<ChannelInsert> {
        val insertChannelList = ArrayList<ChannelInsert>()
        var sourceNames: Array<String>
        var inputSources: IntArray

        val rk3576BoardVersion = SystemProperties.getInt("ro.rk3576.board.version", 1)
        val rkPeripheralBoardHDMI = SystemProperties.getInt("ro.customer.peripheralboard.hdmi", -1)
        // Each name array pairs by index with the source array after it. The names appear only in
        // logs, and the loop reads inputSources[i] for every name, so paired arrays must have
        // equal length.
        val sourceNameArrayDynamic1 = arrayOf("HDMI1", "PRONT_TYPEC", "PRONT_HDMI")
        val inputSourceArrayDynamic1 = intArrayOf(TvFunctionManager.VirtualSourceInput.HDMI1.toInt(), TvFunctionManager.VirtualSourceInput.AV1.toInt(), TvFunctionManager.VirtualSourceInput.PREHDMI.toInt())
        val sourceNameArrayDynamic2 = arrayOf("HDMI1", "PRONT_HDMI")
        val inputSourceArrayDynamic2 = intArrayOf(TvFunctionManager.VirtualSourceInput.HDMI1.toInt(), TvFunctionManager.VirtualSourceInput.PREHDMI.toInt())
        val sourceNameArrayDynamic3 = arrayOf("HDMI1", "HDMI2", "TYPEC", "DP", "VAG1", "PRONT_HDMI")
        val inputSourceArrayDynamic3 = intArrayOf(TvFunctionManager.VirtualSourceInput.HDMI1.toInt(), TvFunctionManager.VirtualSourceInput.HDMI2.toInt(), TvFunctionManager.VirtualSourceInput.TYPEC.toInt(), TvFunctionManager.VirtualSourceInput.DUMMY.toInt(), TvFunctionManager.VirtualSourceInput.VGA.toInt(), TvFunctionManager.VirtualSourceInput.PREHDMI.toInt())
        val sourceNameArrayDynamic4 = arrayOf("HDMI1", "HDMI2", "TYPEC", "DP", "VAG1", "PRONT_HDMI", "PRONT_TYPEC")
        val inputSourceArrayDynamic4 = intArrayOf(TvFunctionManager.VirtualSourceInput.HDMI1.toInt(), TvFunctionManager.VirtualSourceInput.HDMI2.toInt(), TvFunctionManager.VirtualSourceInput.TYPEC.toInt(), TvFunctionManager.VirtualSourceInput.DUMMY.toInt(), TvFunctionManager.VirtualSourceInput.VGA.toInt(), TvFunctionManager.VirtualSourceInput.PREHDMI.toInt(), TvFunctionManager.VirtualSourceInput.AV1.toInt())
        // On version 2 boards, peripheral 50 or 100 picks the three-source set and any other value
        // the two-source set. On other boards, 50 or 100 picks the seven-source set and anything
        // else, 51 and -1 included, picks the six-source set.
        if (rk3576BoardVersion == 2) {
            Log.d(TAG, "v20: Build.Rk3576BoardVersion == 2")
            if (rkPeripheralBoardHDMI == 50 || rkPeripheralBoardHDMI == 100) {
                Log.d(TAG, "-----------v20 PeripheralBoard 100")
                sourceNames = sourceNameArrayDynamic1
                inputSources = inputSourceArrayDynamic1
            } else {
                Log.d(TAG, "-----------v20 PeripheralBoard public == 90")
                sourceNames = sourceNameArrayDynamic2
                inputSources = inputSourceArrayDynamic2
            }
        } else {
            when (rkPeripheralBoardHDMI) {
                50 -> {
                    Log.d(TAG, "-----------PeripheralBoard 100")
                    sourceNames = sourceNameArrayDynamic4
                    inputSources = inputSourceArrayDynamic4
                }

                51 -> {
                    Log.d(TAG, "-----------PeripheralBoard 51")
                    sourceNames = sourceNameArrayDynamic3
                    inputSources = inputSourceArrayDynamic3
                }

                100 -> {
                    Log.d(TAG, "-----------PeripheralBoard 100")
                    sourceNames = sourceNameArrayDynamic4
                    inputSources = inputSourceArrayDynamic4
                }

                else -> {
                    Log.d(TAG, "-----------PeripheralBoard public")
                    Log.d(TAG, "-----------PeripheralBoard public == 51")
                    sourceNames = sourceNameArrayDynamic3
                    inputSources = inputSourceArrayDynamic3
                }
            }
        }

        // OPS status comes from its power state, not from a GPIO: powered gives 0 and unpowered
        // gives 1.
        val checkOPSPowerOn = TvFunctionManager.getInstance().checkOPSPowerOn()
        insertChannelList.add(
            ChannelInsert(
                "5",
                if (checkOPSPowerOn) 0 else 1
            )
        )
        sourceNames.forEachIndexed { i, it ->
            //获取port口状态
            val inputSource = inputSources[i]
            val insertStatus =
                TvControlManager.getInstance().getGpioStatus(inputSource, false, 0) //0 插入  1 未插入
            // Indexes 0 to 7 pass the GPIO value through unchanged. From index 8 on the reading is
            // inverted: 1 is reported as 0 (plugged) and any other value as 1.
            if (i < 8 && i >= 0) {
                // Both branches add the same entry and differ only in the log text, so a GPIO
                // value other than 0 or 1 is stored as read.
                if (insertStatus == 0){
                    LogUtils.a("已插入", i, it)
                    insertChannelList.add(
                        ChannelInsert(inputSource.toString(), insertStatus)
                    )
                }else{
                    LogUtils.a("未插入", i, it)
                    insertChannelList.add(
                        ChannelInsert(inputSource.toString(), insertStatus)
                    )
                }
            } else {
                // In this range a reading of 1 means plugged, so it is stored as 0; a reading of 0
                // is stored as 1.
                if (insertStatus == 1){
                    LogUtils.a("已插入", i, it)
                    insertChannelList.add(
                        ChannelInsert(inputSource.toString(), 0)
                    )
                }else{
                    LogUtils.a("未插入", i, it)
                    insertChannelList.add(
                        ChannelInsert(inputSource.toString(), 1)
                    )
                }
            }
        }
        // The OPS entry stays first, and source entries follow in array order, so a reader can
        // match them by position or by id.
        LogUtils.a("insertChannelList", insertChannelList)
        return insertChannelList
    }

}
