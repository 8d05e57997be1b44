/*
 * Base image view that runs the subclass's update() after its first layout and again whenever a
 * broadcast matching its filter arrives while the view is attached. Construction calls
 * init(context), then initFilter(filter), then adds a one-shot layout listener. The receiver is
 * registered on attach and unregistered on detach, so broadcasts sent while the view is detached
 * are missed.
 */
package com.dorrivan.launcher.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

abstract class AbsStateView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs),

        ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
    var filter: IntentFilter = IntentFilter()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            update()
        }
    }

    override fun onGlobalLayout() {
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        update()
    }

    init {
        setOnClickListener(this)
        init(context)
        initFilter(filter)
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        context.registerReceiver(receiver, filter)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.unregisterReceiver(receiver)
    }

    abstract fun init(context: Context)

    abstract fun update()

    abstract fun initFilter(filter: IntentFilter)
}
