/*
 * Runs the simplest launcher tab: an app grid, a weather area, a more-apps button and a topic
 * button. Only one observeForever observer, for weather, is added in init and removed in destroy.
 * The isSummerCus flag both hides the weather area and chooses which app-list activity opens.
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
import com.dorrivan.launcher.databinding.FragmentTopic0Binding
import com.dorrivan.launcher.dialog.TopicDialog
import com.dorrivan.launcher.util.VersionKit
import com.dorrivan.launcher.view.EnvironmentView

class TopicTabZero : AbsMenuTab<LauncherVM, FragmentTopic0Binding>(), View.OnClickListener {
    private val appsAdapter = CustomizeAppAdapter()
    private  var environmentView: EnvironmentView? = null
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
        // This observer stays registered until destroy, even while the tab is off screen.
        viewModel.result.observeForever(environmentView!!.weather)

        // When the weather area is hidden, weather is still requested and observed here, and
        // onResume keeps requesting it.
        if (VersionKit.isSummerCus) {
            bind.layoutEnvironment.visibility = View.GONE
        }
    }

    override fun destroy() {
        // Throws if init never ran, because environmentView is only set there.
        viewModel.result.removeObserver(environmentView!!.weather)
    }


    override fun onResume() {
        super.onResume()
        viewModel.findWeather()
    }

    override fun msg(code: Int, msg: String) {

    }

    override fun onClick(v: View?) {
        if (v==bind.layoutMoreapp){
            if (VersionKit.isSummerCus){
                ActivityUtils.startActivity(AppsActSummer::class.java)
            }else{
                ActivityUtils.startActivity(AppsAct::class.java)
            }
        }else if (v==bind.ivTopic){
            showTopicDialog()
        }
    }

    /**
     * The dialog is shown through the host activity's fragment manager under TopicDialog.TAG.
     */
    private fun showTopicDialog(){
        TopicDialog().show(act.supportFragmentManager, TopicDialog.TAG)
    }
}
