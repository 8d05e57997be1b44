package com.dorrivan.launcher.util

import android.graphics.Outline
import android.view.View

/**
 * Round-rect outline over the whole view, used by RoundKit to clip a view's corners.
 */
class ViewOutlineProvider(private val radius: Int) : android.view.ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
    }
}
