/*
 * Base view model that also observes a lifecycle; fragments observe msgInfo to show messages, and
 * getAct expects the top activity to be a BaseAct.
 */
package com.dorrivan.launcher.base

import android.annotation.SuppressLint
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.annotations.SerializedName

@SuppressLint("NullSafeMutableLiveData")
abstract class BaseVM : ViewModel(), DefaultLifecycleObserver {

    @SerializedName(value = "")
    val msgInfo = MutableLiveData<Msg>()

    fun getAct(): BaseAct<*> {
        return ActivityUtils.getTopActivity() as BaseAct<*>
    }

}
