/*
 * Fills the tab's header: the localized more-apps label, a click that opens the all-apps screen
 * (AppsActSummer when VersionKit.isSummerCus, otherwise AppsAct), and the topic picker on ivTopic.
 * Weather moves from viewModel.findWeather into viewModel.result, which environmentView.weather
 * observes from init until destroy. findWeather runs again on each resume to refresh it. init must
 * run before destroy, because destroy dereferences environmentView with !!.
 */
package com.dorrivan.launcher.tab

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ActivityUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.launcher.AppsAct
import com.dorrivan.launcher.AppsActSummer
import com.dorrivan.launcher.LauncherVM
import com.dorrivan.launcher.databinding.FragmentTopicAriusNewBinding
import com.dorrivan.launcher.dialog.TopicDialog
import com.dorrivan.launcher.util.VersionKit
import com.dorrivan.launcher.view.EnvironmentView
import com.dorrivan.launcher.view.MediaSwitcherView

/**
 * Topic 0 of the Arius-new build. Its app flipper (AppView) and app group (AppGroupView) fill
 * themselves; the media switcher follows the fragment's resume, pause and destroy calls.
 */
class TopicTabAriusNew : AbsMenuTab<LauncherVM, FragmentTopicAriusNewBinding>(), View.OnClickListener {
    private var environmentView: EnvironmentView? = null
    private var mediaSwitcherView: MediaSwitcherView? = null

    /**
     * No saved app grid on this tab, so there is nothing to refresh.
     */
    override fun flush() {
    }

    override fun init(savedInstanceState: Bundle?) {
        // The text is looked up for the current default locale; if no language entry has
        // "more_app", the key itself is shown.
        bind.tvMoreApp.text = LangKit.getString("more_app")
        bind.layoutMoreapp.setOnClickListener(this)
        bind.ivTopic.setOnClickListener(this)
        mediaSwitcherView = bind.layoutMediaSwitch
        environmentView = bind.layoutEnvironment
        viewModel.findWeather()
        // observeForever ignores the fragment's lifecycle, so only the removeObserver in destroy
        // stops results from reaching this view.
        viewModel.result.observeForever(environmentView!!.weather)
    }

    override fun destroy() {
        viewModel.result.removeObserver(environmentView!!.weather)
        // After cleanup the field is nulled, so later onResume or onPause calls reach no switcher
        // through ?.
        mediaSwitcherView?.cleanup()
        mediaSwitcherView = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.findWeather()
        mediaSwitcherView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mediaSwitcherView?.onPause()
    }

    override fun msg(code: Int, msg: String) {

    }

    override fun onClick(v: View?) {
        // Views are compared by reference, and a click on any other view does nothing.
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

   private fun showTopicDialog(){
       TopicDialog().show(act.supportFragmentManager, TopicDialog.TAG)
   }

}
