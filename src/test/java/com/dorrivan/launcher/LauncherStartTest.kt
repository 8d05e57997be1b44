package com.dorrivan.launcher

import android.view.LayoutInflater
import com.dorrivan.launcher.databinding.PopAppBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The build: resources packaged by aapt inflate through a committed binding class. */
@RunWith(RobolectricTestRunner::class)
class LauncherStartTest {

    @Test
    fun bindingInflatesCommittedLayout() {
        val bind = PopAppBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        assertTrue(bind.rvApp.id == R.id.rv_app)
    }
}
