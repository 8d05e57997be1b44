/*
 * Runs a launcher tab with an app grid, a weather area and a photo area, where taps open either a
 * full app list or the topic dialog. init sets up the click listeners and the adapter, then
 * registers three observeForever observers: weather results go to the environment view, photo data
 * goes to the photo view, and topic changes go to topicChange. destroy removes exactly these
 * three. Observers added with observeForever are not tied to a lifecycle, so init must run before
 * onResume or destroy, or their non-null assertions throw.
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
import com.dorrivan.launcher.databinding.FragmentTopic3Binding
import com.dorrivan.launcher.dialog.TopicDialog
import com.dorrivan.launcher.util.TopicWallpaperKit
import com.dorrivan.launcher.util.VersionKit
import com.dorrivan.launcher.view.EnvironmentView
import com.dorrivan.launcher.view.PhotoView

class TopicTabThree : AbsMenuTab<LauncherVM, FragmentTopic3Binding>(),View.OnClickListener {
    /**
     * Created once per tab. Both flush and topicChange refresh it with a full
     * notifyDataSetChanged.
     */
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
        // Weather is requested before the observer is attached. Because of how LiveData works, the
        // observer also gets any value that result already holds.
        viewModel.findWeather()
        viewModel.result.observeForever(environmentView!!.weather)

        photoView = bind.ivImage
        viewModel.photo.observeForever(photoView!!.photo)

        TopicWallpaperKit.checkTopic.observeForever(topicChange)

    }

    override fun destroy() {
        viewModel.result.removeObserver(environmentView!!.weather)
        viewModel.photo.removeObserver(photoView!!.photo)

        TopicWallpaperKit.checkTopic.removeObserver(topicChange)
    }

    override fun onResume() {
        super.onResume()
        // Every resume asks for fresh weather and redraws the photo, so the tab does not refresh
        // only at init.
        viewModel.findWeather()

        photoView!!.update()
    }

    override fun msg(code: Int, msg: String) {

    }

    /**
     * A null view, or any view other than these two, falls through both branches and does nothing.
     */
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
     * Only a true value redraws the photo and refreshes the grid. A false value is ignored.
     */
    private val topicChange = Observer<Boolean> {
        if (it) {
            photoView!!.update()

            appsAdapter.notifyDataSetChanged()
        }
    }

   private fun showTopicDialog(){
       TopicDialog().show(act.supportFragmentManager, TopicDialog.TAG)
   }

}
