/*
 * Turns SeekBar into a vertical control by mapping each touch's y coordinate to progress, with the
 * top edge at max and the bottom at zero. The base class never sees these touches, so the listener
 * is kept in its own field and onTouchEvent calls its start- and stop-tracking callbacks itself.
 * That field is cleared on detach.
 */
package com.dorrivan.launcher.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar

class VerticalSeekBar : SeekBar {
    /**
     * Holds the same listener given to the base class. It is null until one is set and again after
     * detach, so each use checks it first.
     */
    private var onSeekBarChangeListener: OnSeekBarChangeListener? = null

    constructor(ctx: Context) : super(ctx) {
        // No thumb is drawn, and both constructor paths clear it.
        thumb = null
    }

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        thumb = null
    }

    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener) {
        this.onSeekBarChangeListener = l
        super.setOnSeekBarChangeListener(l)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onSeekBarChangeListener = null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        // Claims the gesture so a scrolling parent cannot take over vertical drags. The claim is
        // released on up or cancel.
        parent.requestDisallowInterceptTouchEvent(true)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener!!.onStartTrackingTouch(this)
                }
                // Progress is measured up from the bottom: with max 100 and height 200, a touch at
                // y 50 gives 100 - 25 = 75.
                progress = max - (max * event.y * 1.0f / height).toInt()
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    if (onSeekBarChangeListener != null) {
                        onSeekBarChangeListener!!.onStopTrackingTouch(this)
                    }
                }
            }
            // Up and move both set progress, but only up reaches the release step below, because
            // cancel has its own branch.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
                progress = max - (max * event.y * 1.0f / height).toInt()
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    if (onSeekBarChangeListener != null) {
                        onSeekBarChangeListener!!.onStopTrackingTouch(this)
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener!!.onStopTrackingTouch(this)
                }
            }
        }
        // Every action counts as consumed while enabled, so the base SeekBar's own touch handling
        // never runs.
        return true
    }
}
