/*
 * Drives a plain launcher home tab with an app grid from CustomizeAppAdapter and a weather panel
 * fed by LauncherVM. Taps open the app list activity or the topic dialog. init registers the
 * panel's weather observer with observeForever, which does not follow the lifecycle, so destroy
 * must come later to remove it.
 */
package com.dorrivan.launcher.tab

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.launcher.AppsAct
import com.dorrivan.launcher.AppsActSummer
import com.dorrivan.launcher.LauncherVM
import com.dorrivan.launcher.adapter.CustomizeAppAdapter
import com.dorrivan.launcher.databinding.FragmentTopic1Binding
import com.dorrivan.launcher.dialog.TopicDialog
import com.dorrivan.launcher.util.VersionKit
import com.dorrivan.launcher.view.EnvironmentView

class TopicTabOne: AbsMenuTab<LauncherVM, FragmentTopic1Binding>(), View.OnClickListener {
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
        // The observer stays active, even while the tab is hidden, until destroy removes it.
        viewModel.result.observeForever(environmentView!!.weather)
    }

    override fun destroy() {
        // Throws through !! if init never set environmentView, and detaches only if weather
        // returns the instance registered in init.
        viewModel.result.removeObserver(environmentView!!.weather)
    }

    override fun onResume() {
        super.onResume()
        // Weather is fetched again on each resume, so the panel updates when the tab returns.
        viewModel.findWeather()
    }

    override fun msg(code: Int, msg: String) {
    }

    override fun onClick(v: View?) {
        if (v == bind.layoutMoreapp) {
            // When isSummerCus is true, AppsActSummer opens; otherwise AppsAct opens.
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
        // Each tap creates a new dialog and shows it under TopicDialog.TAG on the activity's
        // fragment manager.
        val dialog = TopicDialog()
        dialog.show(act.supportFragmentManager, TopicDialog.TAG)
    }
}
