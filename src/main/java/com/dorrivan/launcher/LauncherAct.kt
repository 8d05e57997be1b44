/*
 * Hosts the launcher's home screen. It picks one topic tab fragment from a system property and
 * swaps it into the topic container, and it repeats that choice on each resume and whenever the
 * wallpaper topic flag reports a change. At startup it writes channel-type and NFC system
 * properties according to the board variant. After a two-second delay it may switch to a boot
 * input channel, but only while uptime is under two minutes. Each resume also restarts the global
 * services and, once per activity instance, pushes a fixed source setting. A draggable AI button
 * and a broadcast both open an overlay assistant dialog, and any earlier dialog from this activity
 * is dismissed first.
 */
package com.dorrivan.launcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Bundle
import android.os.SystemClock
import android.os.SystemProperties
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.droidlogic.app.tv.TvControlManager
import com.droidlogic.app.tv.TvFunctionManager
import com.dorrivan.launcher.aidl.FingerprintManager
import com.dorrivan.launcher.aidl.FlowClipClient
import com.dorrivan.launcher.base.BaseBindAct
import com.dorrivan.launcher.base.EmptyVM
import com.dorrivan.launcher.control.CommandService
import com.dorrivan.launcher.control.GlobalControlCenterService
import com.dorrivan.launcher.control.GlobalFloatService
import com.dorrivan.launcher.control.GlobalSideFloatService
import com.dorrivan.launcher.databinding.ActMain2Binding
import com.dorrivan.launcher.device.DeviceService
import com.dorrivan.launcher.dialog.AiAssistantDialog
import com.dorrivan.launcher.tab.AbsMenuTab
import com.dorrivan.launcher.tab.TopicTabArius
import com.dorrivan.launcher.tab.TopicTabAriusNew
import com.dorrivan.launcher.tab.TopicTabFive
import com.dorrivan.launcher.tab.TopicTabFiveAriusNew
import com.dorrivan.launcher.tab.TopicTabFour
import com.dorrivan.launcher.tab.TopicTabFourAriusNew
import com.dorrivan.launcher.tab.TopicTabOne
import com.dorrivan.launcher.tab.TopicTabThree
import com.dorrivan.launcher.tab.TopicTabThreeAriusNew
import com.dorrivan.launcher.tab.TopicTabTwo
import com.dorrivan.launcher.tab.TopicTabZero
import com.dorrivan.launcher.util.AiAssistantData
import com.dorrivan.launcher.util.BoardVersion
import com.dorrivan.launcher.util.ChannelKitV2
import com.dorrivan.launcher.util.ChannelKitV3
import com.dorrivan.launcher.util.ChannelKitV3576
import com.dorrivan.launcher.util.FlowClipUtils
import com.dorrivan.launcher.util.PickPenKit
import com.dorrivan.launcher.util.Property
import com.dorrivan.launcher.util.ServerJob
import com.dorrivan.launcher.util.TopEdgeSwipeDetector
import com.dorrivan.launcher.util.TopicWallpaperKit
import com.dorrivan.launcher.util.VersionKit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Listens for clicks only on the AI button. The tab fragments are created with the activity and
 * reused, and showFragment tracks them by class name.
 */
class LauncherAct : BaseBindAct<EmptyVM, ActMain2Binding>(), View.OnClickListener {

    /**
     * lastChannel is read here, before the delayed coroutine runs. This keeps the config 53 value
     * from before onResume overwrites it with VirtualSourceInput.MAX, provided init runs before
     * the first onResume.
     */
    override fun init(savedInstanceState: Bundle?) {
        topEdgeSwipeDetector = TopEdgeSwipeDetector(this)
        bind.ivAi.setOnClickListener(this)
        // Passing null sets the default notification sound to none (silent).
        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, null)
        moveAi()
        lastChannel = TvFunctionManager.getInstance().getOtherConfig(53)
        // The coroutine is bound to the activity lifecycle, so if the activity is destroyed during
        // the 2 s delay, no channel selection happens.
        lifecycleScope.launch {
            delay(2000L)
            // The 3576 V2 check comes before the board version. On other boards only V2_0 and V3_0
            // select a channel, and any other board version does nothing.
            if (VersionKit.is3576V2()) {
                selectChannelV3576()
            } else {
                when {
                    BoardVersion.V2_0 == VersionKit.getBoardVersion_2() -> {
                        //选择信号源
                        selectChannelV2()
                    }

                    BoardVersion.V3_0 == VersionKit.getBoardVersion_2() -> {
                        //选择信号源
                        selectChannelV3()
                    }
                }
            }
        }

        // is3576V2 is tested first, so it takes precedence even if is3576 is also true. Every
        // branch writes the same key with a ChannelType from the kit that matches the board.
        LogUtils.a("主板型号", VersionKit.BOARD)
        //3576使用新的开机源渠道判断
        if (VersionKit.is3576V2()) {
            SystemProperties.set(
                "persist.channel.type.3588",
                ChannelKitV3576.ChannelType.RK3576_V1_3_PRE_10_0.toString(),
            )
        } else if (VersionKit.isOPS() || VersionKit.is3576()) {
            SystemProperties.set(
                "persist.channel.type.3588",
                ChannelKitV3.ChannelType.OPS_NO_PRE.toString()
            )
        } else {
            // If no board check matches, persist.channel.type.3588 is left as it was.
            when {
                BoardVersion.V2_0 == VersionKit.getBoardVersion_2() -> {
                    SystemProperties.set(
                        "persist.channel.type.3588",
                        ChannelKitV2.ChannelType.PRE_V2_5_1.toString()
                    )
                }

                BoardVersion.V3_0 == VersionKit.getBoardVersion_2() -> {
                    SystemProperties.set(
                        "persist.channel.type.3588",
                        ChannelKitV3.ChannelType.PRE_V3_8_3.toString()
                    )
                }
            }
        }
        // observeForever is not tied to a lifecycle, so destroyView must remove topicChange.
        // Otherwise the observer keeps firing and keeps this activity reachable.
        TopicWallpaperKit.checkTopic.observeForever(topicChange)
        // Paired with unregisterCenterReceiver in destroyView; unregisterReceiver throws if the
        // receiver was never registered.
        registerCenterReceiver()
        FingerprintManager.bindService()


        //屏蔽NFC相关应用
        if (VersionKit.is3576() || VersionKit.isOPS()) {
            // Boolean.toString stores the literal strings "false" and "true".
            SystemProperties.set("persist.user.enable.fin.nfc", false.toString())
        } else {
            SystemProperties.set("persist.user.enable.fin.nfc", true.toString())
        }


        //开启阅读模式服务
        if (VersionKit.isPrimaCustom) {
            PickPenKit.startReading()
        }

        // Runs on every init and launches the package only if it is installed; otherwise nothing
        // happens.
        if (AppUtils.isAppInstalled("com.daisy.os.flowclip")) {
            LogUtils.w("测试")
            AppUtils.launchApp("com.daisy.os.flowclip")
        }

    }

    /**
     * Disables every component of the package. DONT_KILL_APP asks the system not to kill it if it
     * is running. Any exception, such as a SecurityException when the caller lacks permission, is
     * logged and swallowed, so the caller cannot tell success from failure.
     */
    fun disableApp(packageName: String, context: Context) {
        try {
            // 禁用应用（设置为 COMPONENT_ENABLED_STATE_DISABLED）
            context.packageManager.setApplicationEnabledSetting(
                packageName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            LogUtils.a("disableApp", "success")
        } catch (e: Exception) {
            LogUtils.a("disableApp", e.message)
            e.printStackTrace()
        }
    }

    /**
     * Undoes the two registrations made in init, in the same order.
     */
    override fun destroyView() {
        TopicWallpaperKit.checkTopic.removeObserver(topicChange)
        unregisterCenterReceiver()
    }

    override fun msg(code: Int, msg: String) {
    }

    override fun onClick(v: View) {
        when (v) {
            // A tap opens a centred dialog with no preset message. Unlike the broadcast path, it
            // neither checks nor sets AiAssistantData.aiOpen.
            bind.ivAi -> {
                showAiDialog(Gravity.CENTER, null)
            }
        }
    }

    /**
     * Last fragment passed to showFragment, used to hide it when another tab is shown. It is null
     * until the first checkTopic.
     */
    private var currTab: AbsMenuTab<*, *>? = null

    /**
     * Each resume runs the server lock check first, then re-applies the topic property, so a topic
     * changed while the launcher was in the background shows on return.
     */
    override fun onResume() {
        super.onResume()
        ServerJob.checkServerLock()
        checkTopic()
        openGlobalView()
        // Runs at most once per activity instance, and only when TvFunctionManager reports this
        // launcher as the foreground package. A resume under another top package leaves dazzleInit
        // false, so the block is retried on the next resume. It overwrites config 53, the same
        // value init read into lastChannel.
        if (!dazzleInit && TvFunctionManager.getInstance().getCurRunningActivityPackageName() == packageName) {
            TvControlManager.getInstance().switchUsbTouchBySource(10)
            SystemProperties.set("dazzle.tvchannel.switch", "10")
            TvFunctionManager.getInstance()
                .setOtherConfig(53, TvFunctionManager.VirtualSourceInput.MAX.toInt())
            TvFunctionManager.getInstance().SendUartTouchBroadcast(this, packageName, 10)
            dazzleInit = true
        }
    }

    /**
     * A plain instance field, so a recreated activity runs the onResume block again.
     */
    private var dazzleInit = false

    /**
     * Adds the fragment under its class name the first time, hides the previous tab and shows this
     * one, all in one transaction. If the fragment manager holds a different instance under the
     * same tag, for example one restored after recreation, that instance is removed so only this
     * activity's instance remains.
     */
    private fun showFragment(fragment: AbsMenuTab<*, *>) {
        val menuTrans = supportFragmentManager.beginTransaction()
        val fragName = fragment.javaClass.name
        val findFrag = supportFragmentManager.findFragmentByTag(fragName)
        if (findFrag != null && fragment != findFrag) {
            menuTrans.remove(findFrag)
        }
        // Tracks whether this call performed the add; only a first add triggers loadTab.
        var fragExist = true
        if (!fragment.isAdded) {
            fragExist = false
            menuTrans.add(R.id.topic, fragment, fragName)
        }
        // Re-showing the current tab skips the hide, so the transaction only shows it.
        if (currTab != fragment) {
            currTab?.let {
                menuTrans.hide(it)
            }
        }
        currTab = fragment
        menuTrans.show(fragment)
        // commitAllowingStateLoss allows this to run after state has been saved, for example from
        // the topicChange observer while paused. The cost is that the change may be lost on
        // restore.
        menuTrans.commitAllowingStateLoss()
        if (!fragExist) {
            // flush is launched in the fragment's own lifecycleScope, so it is tied to that tab's
            // lifecycle rather than the activity's.
            fragment.lifecycleScope.launch {
                loadTab(fragment)
            }
        }
    }

    private fun loadTab(tab: AbsMenuTab<*, *>) {
        tab.flush()
    }


    /**
     * Every tab is created with the activity and reused. A tab's isAdded flag decides whether
     * showFragment adds it or only shows it.
     */
    private val topicTabZero = TopicTabZero()
    private val topicTabOne = TopicTabOne()
    private val topicTabTwo = TopicTabTwo()
    private val topicTabThree = TopicTabThree()
    private val topicTabFour = TopicTabFour()
    private val topicTabFive = TopicTabFive()
    private val topicTabArius = TopicTabArius()
    private val topicTabAriusNew = TopicTabAriusNew()
    private val topicTabThreeAriusNew = TopicTabThreeAriusNew()
    private val topicTabFourAriusNew = TopicTabFourAriusNew()
    private val topicTabFiveAriusNew = TopicTabFiveAriusNew()

    /**
     * Lazy, so each service is looked up from the application context on first access, not at
     * construction.
     */
    private val audioManager by lazy {
        Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    private val displayManager by lazy {
        Utils.getApp().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }

    /**
     * Maps the topic property to a tab; 0 is used when the property is unset. Values outside 0..5
     * match no branch and leave the current tab unchanged. For example, property 3 shows
     * topicTabThreeAriusNew when isJuliaAriusNew() is true, and topicTabThree otherwise.
     */
    private fun checkTopic() {
        val sysProp = SystemProperties.getInt(Property.SWITCH_TOPIC, 0)
        LogUtils.a("topic", sysProp)
        when (sysProp) {
            0 -> {
                showFragment(
                    when {
                        // isJuliaArius is checked before isJuliaAriusNew(), so a device reporting
                        // both gets topicTabArius.
                        VersionKit.isJuliaArius -> topicTabArius
                        VersionKit.isJuliaAriusNew() -> topicTabAriusNew
                        else -> topicTabZero
                    }
                )
            }

            1 -> {
                showFragment(topicTabOne)
            }

            2 -> {
                showFragment(topicTabTwo)
            }

            3 -> {
                showFragment(
                    when (VersionKit.isJuliaAriusNew()) {
                        true -> topicTabThreeAriusNew
                        else -> topicTabThree
                    }
                )
            }

            4 -> {
                showFragment(
                    when (VersionKit.isJuliaAriusNew()) {
                        true -> topicTabFourAriusNew
                        else -> topicTabFour
                    }
                )
            }

            5 -> {
                showFragment(
                    when (VersionKit.isJuliaAriusNew()) {
                        true -> topicTabFiveAriusNew
                        else -> topicTabFive
                    }
                )
            }
        }

    }


    /**
     * Only true emissions re-pick the tab; false is ignored. Because it is observed forever, it
     * also fires while the activity is paused.
     */
    private val topicChange = Observer<Boolean> {
        if (it) {
            checkTopic()
        }
    }

    /**
     * Called on every resume. startService on an already running service only delivers another
     * onStartCommand, so repeated calls do not create duplicate services.
     */
    private fun openGlobalView() {
        val infoIntent = Intent(this, GlobalControlCenterService::class.java)
        startService(infoIntent)
        val intentFloat = Intent(this, GlobalSideFloatService::class.java)
        startService(intentFloat)
        val popService = Intent(this, GlobalFloatService::class.java)
        startService(popService)
        val sysService = Intent(this, CommandService::class.java)
        startService(sysService)
        // The client is created once and stored in FlowClipUtils, but bindToService is called on
        // every resume.
        if (FlowClipUtils.flowClipClient == null) {
            FlowClipUtils.flowClipClient = FlowClipClient()
        }
        FlowClipUtils.flowClipClient?.bindToService()
        val deviceService = Intent(this, DeviceService::class.java)
        startService(deviceService)
    }


    /**
     * Listens only for the AI message action. The receiver stays registered from init until
     * destroyView.
     */
    private fun registerCenterReceiver() {
        val infoFilter = IntentFilter()
        infoFilter.addAction("com.dorrivan.action.ai.message")
        registerReceiver(aiMessageReceiver, infoFilter)
    }

    private fun unregisterCenterReceiver() {
        unregisterReceiver(aiMessageReceiver)
    }

    /**
     * Assigned in init. dispatchTouchEvent reads it, so a touch delivered before init would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var topEdgeSwipeDetector: TopEdgeSwipeDetector

    /**
     * The shared aiOpen flag gates this path: the dialog opens only while the flag is false, and
     * the flag is then set to true. This class never sets it back to false.
     */
    private val aiMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Null when the extra is absent, and the dialog then receives null.
            var message: String? = intent.getStringExtra("ai_message")
            LogUtils.a("actionAi", intent.action, message)
            if (!AiAssistantData.aiOpen) {
                AiAssistantData.aiOpen = true
                showAiDialog(Gravity.CENTER, message)
            }
        }
    }

    /**
     * On ACTION_DOWN it records the finger's offset from the view's top-left corner. On each move
     * it places the view at the finger position minus that offset, clamped to the screen. For
     * example, with a screen 1920 wide and a view 100 wide, x stays within 0..1820.
     */
    private fun moveAi() {
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        // Captured by the listener lambda, so the offsets from ACTION_DOWN persist across the
        // following ACTION_MOVE events.
        var dX = 0f
        var dY = 0f
        bind.ivAi.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    dX = event.rawX - view.x
                    dY = event.rawY - view.y
                }

                MotionEvent.ACTION_MOVE -> {
                    val newX = event.rawX - dX
                    val newY = event.rawY - dY
                    val boundedX = newX.coerceIn(0f, screenWidth.toFloat() - view.width)
                    val boundedY = newY.coerceIn(0f, screenHeight.toFloat() - view.height)
                    // A zero duration applies the new position at once; ViewPropertyAnimator x and
                    // y work by setting translation.
                    view.animate().x(boundedX).y(boundedY).setDuration(0).start()
                }
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs and a tap reaches onClick.
            false
        }
    }

    /**
     * Last dialog this activity opened, kept so the next showAiDialog can dismiss it if it is
     * still showing.
     */
    private var shownAiDialog: AiAssistantDialog? = null

    /**
     * TYPE_APPLICATION_OVERLAY lets the dialog draw above other apps, which needs the overlay
     * permission. The new dialog is built and positioned before the old one is dismissed, and only
     * then shown.
     */
    private fun showAiDialog(gravity: Int, message: String?) {
        val aiAssistantDialog = AiAssistantDialog(this, R.style.FloatingDialog, message)
        aiAssistantDialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        val lp = aiAssistantDialog.window!!.attributes
        lp.gravity = gravity
        aiAssistantDialog.window!!.attributes = lp
        shownAiDialog?.takeIf { it.isShowing }?.dismiss()
        shownAiDialog = aiAssistantDialog
        aiAssistantDialog.show()
    }

    /**
     * Holds config 53 as read in init; it stays 0 until then.
     */
    private var lastChannel: Int = 0

    /**
     * Acts only within 120000 ms of boot, measured by elapsedRealtime, which also counts deep
     * sleep; later calls return without setting dazzle.channel.start. "0" means reuse lastChannel.
     * For example, channel "0" with lastChannel 5 calls switchChannel("5"), while lastChannel 3
     * matches no case and nothing switches.
     */
    private fun selectChannelV2() {
        val bootTime = SystemClock.elapsedRealtime()
        if (bootTime > 120000) {
            return
        }
        // The default "100" matches no case, so an unset property switches nothing, but the start
        // flag below is still written.
        val channel = SystemProperties.get("persist.boot.channel", "100")
        // Logs the channel that will actually be used: lastChannel when the property is "0".
        LogUtils.a("channel", if (channel == "0") lastChannel.toString() else channel, "lastChannel", lastChannel)
        when (channel) {
            "0" -> {
                when (lastChannel) {
                    1 -> {
                        ChannelKitV2.switchChannel("1")
                    }

                    2 -> {
                        ChannelKitV2.switchChannel("2")
                    }

                    5 -> {
                        ChannelKitV2.switchChannel("5")
                    }

                    6 -> {
                        ChannelKitV2.switchChannel("6")
                    }

                    7 -> {
                        ChannelKitV2.switchChannel("7")
                    }

                    13 -> {
                        ChannelKitV2.switchChannel("13")
                    }
                }
            }

            "1" -> {
                ChannelKitV2.switchChannel("1")
            }

            "2" -> {
                ChannelKitV2.switchChannel("2")
            }

            "5" -> {
                ChannelKitV2.switchChannel("5")
            }

            "6" -> {
                ChannelKitV2.switchChannel("6")
            }

            "7" -> {
                ChannelKitV2.switchChannel("7")
            }

            "13" -> {
                ChannelKitV2.switchChannel("13")
            }
        }

        // Written whenever the boot window has not passed, whether or not any channel matched.
        SystemProperties.set("dazzle.channel.start", "1")
    }


    /**
     * Follows the same flow as selectChannelV2 but goes through ChannelKitV3 with an Int. It
     * accepts 1, 2, 3, 5–9, 13, 14 and 20. For example, channel "20" calls enterHiTvPlayer(app,
     * 20), while "4" enters nothing but still sets the flag.
     */
    fun selectChannelV3() {
        val bootTime = SystemClock.elapsedRealtime()
        LogUtils.a("bootTime", bootTime)
        if (bootTime > 120000) {
            return
        }
        val channel = SystemProperties.get("persist.boot.channel", "100")
        LogUtils.a("lastChannel", lastChannel)
        when {
            channel == "0" -> {
                LogUtils.a("channel", lastChannel.toString())
                when (lastChannel) {
                    1 -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 1)
                    }

                    2 -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 2)
                    }

                    3 -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 3)
                    }

                    5 -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 5)
                    }

                    6 -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 6)
                    }

                    7 -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 7)
                    }

                    8 -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 8)
                    }

                    9 -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 9)
                    }

                    13 -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 13)
                    }

                    14 -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 14)
                    }

                    20 -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 20)
                    }
                }
            }

            else -> {
                LogUtils.a("channel", channel)
                when (channel) {
                    "1" -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 1)
                    }

                    "2" -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 2)
                    }

                    "3" -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 3)
                    }

                    "5" -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 5)
                    }

                    "6" -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 6)
                    }

                    "7" -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 7)
                    }

                    "8" -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 8)
                    }

                    "9" -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 9)
                    }

                    "13" -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 13)
                    }

                    "14" -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 14)
                    }

                    "20" -> {
                        ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 20)
                    }
                }
            }
        }

        // Set even when no case matched, as long as the boot window has not passed.
        SystemProperties.set("dazzle.channel.start", "1")
    }

    /**
     * Same flow as selectChannelV3 through ChannelKitV3576, with a narrower set: 1, 5–9, 13 and
     * 14. Values 2, 3 and 20, which V3 accepts, do nothing here.
     */
    fun selectChannelV3576() {
        val bootTime = SystemClock.elapsedRealtime()
        LogUtils.a("bootTime", bootTime)
        if (bootTime > 120000) {
            return
        }
        val channel = SystemProperties.get("persist.boot.channel", "100")
        LogUtils.a("lastChannel", lastChannel)
        when {
            channel == "0" -> {
                LogUtils.a("channel", lastChannel.toString())
                when (lastChannel) {
                    1 -> {
                        ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), 1)
                    }


                    5 -> {
                        ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), 5)
                    }

                    6 -> {
                        ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), 6)
                    }

                    7 -> {
                        ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), 7)
                    }

                    8 -> {
                        ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), 8)
                    }

                    9 -> {
                        ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), 9)
                    }

                    13 -> {
                        ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), 13)
                    }

                    14 -> {
                        ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), 14)
                    }
                }
            }

            else -> {
                LogUtils.a("channel", channel)
                when (channel) {
                    "1" -> {
                        ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), 1)
                    }


                    "5" -> {
                        ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), 5)
                    }

                    "6" -> {
                        ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), 6)
                    }

                    "7" -> {
                        ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), 7)
                    }

                    "8" -> {
                        ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), 8)
                    }

                    "9" -> {
                        ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), 9)
                    }

                    "13" -> {
                        ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), 13)
                    }

                    "14" -> {
                        ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), 14)
                    }
                }
            }
        }

        SystemProperties.set("dazzle.channel.start", "1")
    }

    /**
     * Returning false for Back without calling super skips the default Back handling that
     * super.onKeyDown starts. All other keys take the default path.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        LogUtils.a("key", keyCode)
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The swipe detector sees every touch before any view does. When it returns true the event is
     * consumed here, and no child, including the AI button, receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (topEdgeSwipeDetector.onTouchEvent(ev)) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }
}
