/*
 * Turns flings into app launches for the current scene and forwards single taps as a "Hide"
 * message to the flow clip client. Each touch first hides the floating menu when the raw point
 * falls outside the float view's box, then goes to the GestureDetector.
 */
package com.dorrivan.launcher.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.dorrivan.launcher.control.FloatHelper
import com.dorrivan.launcher.util.AppLockUtil
import com.dorrivan.launcher.util.FlowClipUtils
import com.dorrivan.launcher.util.GlobalControlCenterDialogData

class SliderView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Minimum travel in pixels on either axis for a fling to count.
     */
    val limit = ConvertUtils.dp2px(100f)

    val space = 200f
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event makes the detector receive the rest of the gesture.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val offsetX = e2.x - e1.x
            val offsetY = e2.y - e1.y

            LogUtils.a(
                "onFling",
                offsetX,
                offsetY,
                limit,
                space,
                e1.x,
                width - space,
                e1.x < space || e1.x > (width - space)
            )

                val curScenes = GlobalControlCenterDialogData.curScenes
                // For example, at density 2 the limit is 200px, and a drag from (50,400) to
                // (60,150) gives offsetY -250, so it counts as a slip.
                val isSlip = Math.abs(offsetX) > limit || Math.abs(offsetY) > limit
                // The larger offset picks the axis; in the example, vertical and up map to the key
                // "<scene>-0".
                val isVertical = Math.abs(offsetY) > Math.abs(offsetX)
                val isUp = offsetY < 0
                val isRight = offsetX > 0

                if (isSlip) {

                    // Scene app slots: 0 = up, 1 = down, 2 = left, 3 = right
                    if (isVertical) {
                        GlobalControlCenterDialogData
                            .getScenesCustomizeAppInfo("$curScenes-${if (isUp) 0 else 1}")
                            ?.run {
                                LogUtils.a("curScenes", curScenes, "pkgs", this)
                                AppLockUtil.openApp(this)
                            } ?: return false
                    } else {
                        GlobalControlCenterDialogData
                            .getScenesCustomizeAppInfo("$curScenes-${if (isRight) 3 else 2}")
                            ?.run {
                                LogUtils.a("curScenes", curScenes, "pkgs", this)
                                AppLockUtil.openApp(this)
                            } ?: return false
                    }
                } else {
                    return false
                }
            // SimpleOnGestureListener's default returns false even after an app was opened.
            return super.onFling(e1, e2, velocityX, velocityY)
        }
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            // Nothing is sent when no clip client exists.
            FlowClipUtils.flowClipClient?.sendMessageToClip("Hide")
            return true
        }
    })

    fun isPointInsideView(x: Float, y: Float): Boolean {
        val location = IntArray(2)
        getLocationOnScreen(location)
        val viewX = location[0]
        val viewY = location[1]

        // point is inside view bounds
        val right = viewX + FloatHelper.floatView.size
        val bottom = viewY + FloatHelper.floatView.size
        return x>=viewX && x<=right && y>=viewY && y<=bottom
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (!isPointInsideView(event.rawX, event.rawY)) {
            FloatHelper.floatMenu.visibility = View.GONE
        }

        return detector.onTouchEvent(event)
    }
}
