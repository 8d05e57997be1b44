package com.dorrivan.launcher.tab

import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.SystemProperties
import android.view.View

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.launcher.AppsAct
import com.dorrivan.launcher.AppsActSummer
import com.dorrivan.launcher.LauncherVM
import com.dorrivan.launcher.R
import com.dorrivan.launcher.databinding.FragmentTopicAriusBinding
import com.dorrivan.launcher.dialog.CustomizeAppDialog
import com.dorrivan.launcher.dialog.TopicDialog
import com.dorrivan.launcher.util.AppInfoListKit
import com.dorrivan.launcher.util.AppLockUtil
import com.dorrivan.launcher.util.BoardVersion
import com.dorrivan.launcher.util.ChannelKitV2
import com.dorrivan.launcher.util.ChannelKitV3
import com.dorrivan.launcher.util.ChannelKitV3576
import com.dorrivan.launcher.util.PackName
import com.dorrivan.launcher.util.VersionKit
import com.dorrivan.launcher.view.EnvironmentView

/**
 * Topic 0 of the Arius build: fixed tiles (all apps, browser, EShare, files, whiteboard, OPS
 * source) and one custom tile whose app is picked with CustomizeAppDialog and kept in SP.
 */
class TopicTabArius : AbsMenuTab<LauncherVM, FragmentTopicAriusBinding>(), View.OnClickListener,
    CustomizeAppDialog.DialogCallback {
    private var environmentView: EnvironmentView? = null

    /**
     * No saved app grid on this tab, so there is nothing to refresh.
     */
    override fun flush() {
    }

    override fun init(savedInstanceState: Bundle?) {
        bind.ivTopic.setOnClickListener(this)
        listOf(bind.layoutApps, bind.layoutBrowse, bind.layoutEshare, bind.layoutFile,
            bind.layoutWhiteboard, bind.layoutOps, bind.layoutCus).forEach { it.setOnClickListener(this) }
        // A long press on the custom tile picks its app again.
        bind.layoutCus.setOnLongClickListener {
            showCustomizeDialog()
            true
        }
        environmentView = bind.layoutEnvironment
        viewModel.findWeather()
        // Observed forever, so destroy must remove it.
        viewModel.result.observeForever(environmentView!!.weather)
    }

    override fun destroy() {
        viewModel.result.removeObserver(environmentView!!.weather)
    }

    override fun onResume() {
        super.onResume()
        viewModel.findWeather()
    }

    override fun msg(code: Int, msg: String) {

    }

    override fun onClick(v: View?) {
        when (v) {
            bind.layoutApps -> {
                if (VersionKit.isSummerCus) {
                    ActivityUtils.startActivity(AppsActSummer::class.java)
                } else {
                    ActivityUtils.startActivity(AppsAct::class.java)
                }
            }
            bind.layoutBrowse -> AppLockUtil.openApp(PackName.Chrome)
            bind.layoutEshare -> AppLockUtil.openApp(PackName.EShare)
            bind.layoutFile -> AppLockUtil.openApp(PackName.UFile)
            bind.layoutWhiteboard -> AppLockUtil.openApp(
                if (AppUtils.isAppInstalled(PackName.getUmindName())) PackName.getUmindName() else PackName.DazzleWhiteBoard
            )
            bind.layoutOps -> switchOps()
            // With no app chosen yet, a click opens the picker instead.
            bind.layoutCus -> AppInfoListKit.getFloatCustomizePkgList(CUS_KEY)?.let { AppLockUtil.openApp(it) }
                ?: showCustomizeDialog()
            bind.ivTopic -> showTopicDialog()
        }
    }

    /**
     * Same OPS switch as the float menu's OPS slot (source 5) on each board.
     */
    private fun switchOps() {
        if (VersionKit.is3576V2()) {
            ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), 5)
        } else {
            when (VersionKit.getBoardVersion_2()) {
                BoardVersion.V2_0 -> ChannelKitV2.switchChannel("5")
                BoardVersion.V3_0 -> ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 5)
            }
        }
        SystemProperties.set("dazzle.channel.start", "1")
    }

    private fun showCustomizeDialog() {
        CustomizeAppDialog(act, R.style.FloatingDialog, CUS_KEY,
            AppInfoListKit.getFloatCustomizePkgList(CUS_KEY), this).show()
    }

    override fun onDialogResult(pkg: ResolveInfo?, key: String) {
        AppInfoListKit.saveFloatCustomizePkgList(key, pkg)
    }

    private fun showTopicDialog(){
        TopicDialog().show(act.supportFragmentManager, TopicDialog.TAG)
    }

    companion object {
        private const val CUS_KEY = "arius_customize_app"
    }
}
