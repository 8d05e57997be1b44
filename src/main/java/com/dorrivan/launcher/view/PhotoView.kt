/*
 * Shows a photo with rounded corners that a public observer loads, and opens the gallery app when
 * tapped. update reads a system property to show or hide the image.
 */
package com.dorrivan.launcher.view

import android.content.Context
import android.content.IntentFilter
import android.os.SystemProperties
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dorrivan.launcher.LauncherVM
import com.dorrivan.launcher.R

class PhotoView(context: Context, attrs: AttributeSet) : AbsStateView(context, attrs), View.OnClickListener {

    private val photoImage by lazy { findViewById<ImageView>(R.id.iv_image) }

    val photo =  Observer<LauncherVM.SubmitMsgPath> {
        // Center-crop runs before rounding so the 10dp corners are cut from the cropped frame.
        Glide.with(this).load(it.path).transform(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(10f))).into(photoImage)
    }


    override fun initFilter(filter: IntentFilter) {

    }

    override fun init(context: Context) {

    }

    override fun update() {
        val key = "persist.sys.photo"
        // A missing property counts as "true"; any other value, such as "1", hides the image.
        val hasPhotoView = SystemProperties.get(key, "true") == "true"
        LogUtils.a("hasPhotoView", hasPhotoView)
        if (!hasPhotoView) {
            photoImage.visibility = View.GONE
        } else {
            photoImage.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        AppUtils.launchApp("com.android.gallery3d")
    }
}
