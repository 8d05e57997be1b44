package com.dorrivan.launcher.util

import android.view.View

object RoundKit {
    fun setViewOutline(view: View, radius: Int) {
        // Without clipToOutline, the outline would only shape shadows and the content would not be
        // clipped.
        view.outlineProvider = ViewOutlineProvider(radius)
        view.clipToOutline = true
    }
}
