/*
 * Drives a launcher home tab with an app grid, a weather panel fed by LauncherVM, and a
 * MediaSwitcherView whose lifecycle the tab passes on by hand. init wires the click listeners and
 * registers the weather and topic observers with observeForever. destroy removes both observers,
 * then cleans up the media view and drops the reference to it. A true value on
 * TopicWallpaperKit.checkTopic redraws the grid.
 */
package com.dorrivan.launcher.tab

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.launcher.AppsAct
import com.dorrivan.launcher.AppsActSummer
import com.dorrivan.launcher.LauncherVM
import com.dorrivan.launcher.adapter.CustomizeAppAdapter
import com.dorrivan.launcher.databinding.FragmentTopic4AriusNewBinding
import com.dorrivan.launcher.dialog.TopicDialog
import com.dorrivan.launcher.util.TopicWallpaperKit
import com.dorrivan.launcher.util.VersionKit
import com.dorrivan.launcher.view.EnvironmentView
import com.dorrivan.launcher.view.MediaSwitcherView

class TopicTabFourAriusNew : AbsMenuTab<LauncherVM, FragmentTopic4AriusNewBinding>(), View.OnClickListener {
    private val appsAdapter = CustomizeAppAdapter()
    private var environmentView: EnvironmentView? = null
    private var mediaSwitcherView: MediaSwitcherView? = null

    override fun flush() {
        appsAdapter.notifyDataSetChanged()
    }

    override fun init(savedInstanceState: Bundle?) {
        bind.tvMoreApp.text = LangKit.getString("more_app")
        bind.layoutMoreapp.setOnClickListener(this)
        bind.ivTopic.setOnClickListener(this)
        bind.rvApps.adapter = appsAdapter
        mediaSwitcherView = bind.layoutMediaSwitch
        environmentView = bind.layoutEnvironment
        viewModel.findWeather()
        viewModel.result.observeForever(environmentView!!.weather)
        TopicWallpaperKit.checkTopic.observeForever(topicChange)
    }

    override fun destroy() {
        // These !! calls need init to have set environmentView, and removal only detaches when
        // weather returns the instance registered in init.
        viewModel.result.removeObserver(environmentView!!.weather)
        TopicWallpaperKit.checkTopic.removeObserver(topicChange)
        // cleanup runs before the field is cleared, and after that the safe calls in onResume and
        // onPause skip the media view.
        mediaSwitcherView?.cleanup()
        mediaSwitcherView = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.findWeather()
        // The media view resumes together with the tab, right after the weather is refetched.
        mediaSwitcherView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The media view pauses with the tab, and before init or after destroy the safe call does
        // nothing.
        mediaSwitcherView?.onPause()
    }

    override fun msg(code: Int, msg: String) {
    }

    override fun onClick(v: View?) {
        if (v == bind.layoutMoreapp) {
            // VersionKit.isSummerCus picks AppsActSummer over AppsAct as the app list screen.
            if (VersionKit.isSummerCus) {
                ActivityUtils.startActivity(AppsActSummer::class.java)
            } else {
                ActivityUtils.startActivity(AppsAct::class.java)
            }
        } else if (v == bind.ivTopic) {
            showTopicDialog()
        }
    }

    private fun showTopicDialog() {
        val dialog = TopicDialog()
        dialog.show(act.supportFragmentManager, TopicDialog.TAG)
    }

    private val topicChange = Observer<Boolean> {
        if (it) {
            // Only a true value triggers the redraw.
            appsAdapter.notifyDataSetChanged()
        }
    }
}
