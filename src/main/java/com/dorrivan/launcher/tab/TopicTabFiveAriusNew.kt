/*
 * Drives a launcher home tab that shows an app grid from CustomizeAppAdapter and weather from
 * LauncherVM. Taps open the app list activity or the topic dialog. init registers the weather
 * observer and the topic observer with observeForever, which stays active whatever the lifecycle,
 * and destroy removes both, so the two calls must come in that order. A true value on
 * TopicWallpaperKit.checkTopic redraws the app grid.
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
import com.dorrivan.launcher.databinding.FragmentTopic5AriusNewBinding
import com.dorrivan.launcher.dialog.TopicDialog
import com.dorrivan.launcher.util.TopicWallpaperKit
import com.dorrivan.launcher.util.VersionKit
import com.dorrivan.launcher.view.EnvironmentView

class TopicTabFiveAriusNew : AbsMenuTab<LauncherVM, FragmentTopic5AriusNewBinding>(), View.OnClickListener {
    private val appsAdapter = CustomizeAppAdapter()
    private var environmentView: EnvironmentView? = null

    override fun flush() {
        appsAdapter.notifyDataSetChanged()
    }

    override fun init(savedInstanceState: Bundle?) {
        bind.tvMoreApp.text = LangKit.getString("more_app")
        bind.layoutMoreapp.setOnClickListener(this)
        bind.ivTopic.setOnClickListener(this)
        bind.rvApps.adapter = appsAdapter
        environmentView = bind.layoutEnvironment
        viewModel.findWeather()
        viewModel.result.observeForever(environmentView!!.weather)
        TopicWallpaperKit.checkTopic.observeForever(topicChange)
    }

    override fun destroy() {
        // environmentView is set only in init, so the !! here throws if destroy runs without it,
        // and removal only works if weather returns the same observer registered there.
        viewModel.result.removeObserver(environmentView!!.weather)
        TopicWallpaperKit.checkTopic.removeObserver(topicChange)
    }

    override fun onResume() {
        super.onResume()
        // Weather is fetched again each time the tab resumes, so the panel does not stay stale.
        viewModel.findWeather()
    }

    override fun msg(code: Int, msg: String) {
    }

    override fun onClick(v: View?) {
        if (v == bind.layoutMoreapp) {
            // When VersionKit.isSummerCus is true, the AppsActSummer variant of the app list
            // opens; otherwise AppsAct opens.
            if (VersionKit.isSummerCus){
                ActivityUtils.startActivity(AppsActSummer::class.java)
            }else {
                ActivityUtils.startActivity(AppsAct::class.java)
            }
        }else if (v == bind.ivTopic) {
            showTopicDialog()
        }
    }

    private fun showTopicDialog() {
        val dialog = TopicDialog()
        dialog.show(act.supportFragmentManager, TopicDialog.TAG)
    }

    private val topicChange = Observer<Boolean> {
        if (it) {
            // False values leave the grid untouched.
            appsAdapter.notifyDataSetChanged()
        }
    }
}
