package com.dorrivan.launcher

import android.content.Intent
import android.os.SystemProperties
import android.os.UserHandle
import com.dorrivan.launcher.databinding.PopAppBinding
import com.dorrivan.launcher.tab.TopicTabThree
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LauncherStartTest {

    @Test
    fun bindingInflatesCommittedLayout() {
        val bind = PopAppBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        assertTrue(bind.rvApp.id == R.id.rv_app)
    }

    @Test
    fun homeShowsTopicTabOfProperty() {
        Host.otherPrograms()
        SystemProperties.set("persist.sys.topic_" + UserHandle.myUserId(), "3")
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        val act = Robolectric.buildActivity(LauncherAct::class.java, home).setup().get()
        val tab = act.supportFragmentManager.fragments.single { it.isVisible }
        assertTrue(tab is TopicTabThree)
    }
}
