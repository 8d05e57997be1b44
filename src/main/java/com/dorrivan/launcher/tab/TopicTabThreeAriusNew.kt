/*
 * Runs the same kind of launcher tab with an app grid and weather, but a media switcher takes the
 * place of the photo area. Its pause, resume and cleanup calls are passed on by hand from the
 * tab's own callbacks. init registers two observeForever observers, for weather and for topic
 * changes, and destroy removes both before it cleans up the switcher. init must run before
 * destroy, because destroy asserts environmentView is non-null.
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
import com.dorrivan.launcher.databinding.FragmentTopic3AriusNewBinding
import com.dorrivan.launcher.dialog.TopicDialog
import com.dorrivan.launcher.util.TopicWallpaperKit
import com.dorrivan.launcher.util.VersionKit
import com.dorrivan.launcher.view.EnvironmentView
import com.dorrivan.launcher.view.MediaSwitcherView

class TopicTabThreeAriusNew : AbsMenuTab<LauncherVM, FragmentTopic3AriusNewBinding>(),View.OnClickListener {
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
        // Held in a nullable field, so onResume, onPause and destroy reach it through safe calls.
        // Once destroy sets it to null, those calls do nothing.
        mediaSwitcherView = bind.layoutMediaSwitch
        environmentView = bind.layoutEnvironment
        viewModel.findWeather()
        // The weather view receives results until destroy removes this observer. No photo observer
        // is registered in this tab.
        viewModel.result.observeForever(environmentView!!.weather)


        TopicWallpaperKit.checkTopic.observeForever(topicChange)

    }

    override fun destroy() {
        viewModel.result.removeObserver(environmentView!!.weather)

        TopicWallpaperKit.checkTopic.removeObserver(topicChange)
        
        // 清理媒体切换器
        mediaSwitcherView?.cleanup()
        // Cleared after cleanup, so a later onResume or onPause skips the switcher instead of
        // reaching a view that was already cleaned up.
        mediaSwitcherView = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.findWeather()
        
        // 恢复媒体切换器
        mediaSwitcherView?.onResume()
    }
    
    /**
     * onPause and onResume are passed on in matching pairs. Apart from cleanup in destroy, these
     * are the only lifecycle signals the switcher gets.
     */
    override fun onPause() {
        super.onPause()
        
        // 暂停媒体切换器
        mediaSwitcherView?.onPause()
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
     * A true value refreshes only the app grid. The media switcher is not told about topic
     * changes, and a false value does nothing.
     */
    private val topicChange = Observer<Boolean> {
        if (it) {
            appsAdapter.notifyDataSetChanged()
        }
    }

   private fun showTopicDialog(){
       TopicDialog().show(act.supportFragmentManager, TopicDialog.TAG)
   }

}
