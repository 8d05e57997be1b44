/*
 * Clips views to an outline built from a radius, and adds Int extensions that convert dp values
 * and design-relative pixels.
 */
@file:JvmName("RoundKitKt")

package com.dorrivan.launcher.util

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import com.blankj.utilcode.util.ScreenUtils

object RoundKit {
    fun setViewOutline(view: View, radius: Int) {
        view.outlineProvider = ViewOutlineProvider(radius)
        view.clipToOutline = true
    }
}

val Int.dp: Int
    get() {
        val metrics = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            metrics
        ).toInt()
    }

val Int.designPx: Int
    get() {
        val designWidth = ScreenUtils.getScreenWidth()
        val metrics = Resources.getSystem().displayMetrics

        val currentWidth = metrics.widthPixels.toFloat()
        // ratio is the display-metrics width over the ScreenUtils width. For 1920 over 3840 it is
        // 0.5, so 100.designPx gives 50, truncated toward zero.
        val ratio = currentWidth / designWidth.toFloat()

        return (this * ratio).toInt()
    }
