/*
 * Runs a launcher home tab with an app grid, a weather panel and a photo, and keeps them current
 * through LiveData observers. init wires the clicks and registers the weather, photo and topic
 * observers with observeForever. destroy must later remove those same three, because such
 * observers are not removed automatically. Resuming refetches weather and reloads the photo. A
 * true value from TopicWallpaperKit.checkTopic refreshes both the photo and the grid.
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
import com.dorrivan.launcher.databinding.FragmentTopic4Binding
import com.dorrivan.launcher.dialog.TopicDialog
import com.dorrivan.launcher.util.TopicWallpaperKit
import com.dorrivan.launcher.util.VersionKit
import com.dorrivan.launcher.view.EnvironmentView
import com.dorrivan.launcher.view.PhotoView

class TopicTabFour: AbsMenuTab<LauncherVM, FragmentTopic4Binding>(), View.OnClickListener {
    private val appsAdapter = CustomizeAppAdapter()
    private var environmentView: EnvironmentView? = null
    private var photoView: PhotoView? = null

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
        // This observer keeps receiving weather results, even while the tab is hidden, until
        // destroy removes it.
        viewModel.result.observeForever(environmentView!!.weather)
        photoView = bind.ivImage
        viewModel.photo.observeForever(photoView!!.photo)
        TopicWallpaperKit.checkTopic.observeForever(topicChange)
    }

    override fun destroy() {
        // Throws through !! if init has not run first, and each removal needs the same observer
        // instance that init passed in.
        viewModel.result.removeObserver(environmentView!!.weather)
        viewModel.photo.removeObserver(photoView!!.photo)
        TopicWallpaperKit.checkTopic.removeObserver(topicChange)
    }

    override fun onResume() {
        super.onResume()
        viewModel.findWeather()
        // photoView is non-null here only once init has run.
        photoView!!.update()
    }

    override fun msg(code: Int, msg: String) {
    }

    override fun onClick(v: View?) {
        // A tap on layoutMoreapp opens AppsActSummer when VersionKit.isSummerCus is true, and
        // AppsAct otherwise.
        if (v == bind.layoutMoreapp) {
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
        // Each tap creates a new dialog and shows it under TopicDialog.TAG on the activity's
        // fragment manager.
        dialog.show(act.supportFragmentManager, TopicDialog.TAG)
    }

    private val topicChange = Observer<Boolean> {
        // Only a true value reloads the photo and redraws the grid; false is ignored.
        if (it) {
            photoView!!.update()
            appsAdapter.notifyDataSetChanged()
        }
    }
}
