/*
 * A state view whose filter, init, update and click hooks all have empty bodies, so it adds no
 * behavior of its own to AbsStateView beyond a lazy lookup of the iv_topic image.
 */
package com.dorrivan.launcher.view

import android.content.Context
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.dorrivan.launcher.R

@Suppress("UNUSED_DESTRUCTURED_PARAMETER_ENTRY", "UNNECESSARY_NOT_NULL_ASSERTION")
class TopicView(context: Context, attrs: AttributeSet) : AbsStateView(context, attrs),
    View.OnClickListener {

    /**
     * Resolved on first access, after the layout's children exist.
     */
    private val topic by lazy { findViewById<ImageView>(R.id.iv_topic) }


    override fun initFilter(filter: IntentFilter) {

    }

    override fun init(context: Context) {

    }

    override fun update() {

    }

    override fun onClick(v: View?) {

    }
}
