/*
 * Turns a downward swipe that starts near the top edge into an injected notification key. The
 * caller passes each MotionEvent to onTouchEvent, which arms on a down near the top, fires once a
 * move goes far enough down without drifting sideways, and disarms on up or cancel.
 */
package com.dorrivan.launcher.util

import android.app.Activity
import android.app.Instrumentation
import android.view.KeyEvent
import android.view.MotionEvent

import com.blankj.utilcode.util.LogUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "TopEdgeSwipeDetector"

class TopEdgeSwipeDetector(private val activity: Activity) {
    companion object {
        /**
         * Raw screen pixels: a down at rawY ≤ 100 arms, and a move fires when it is over 150 lower
         * and under 200 to either side.
         */
        private const val TOP_EDGE_THRESHOLD = 100
        private const val MIN_SWIPE_DISTANCE = 150
        private const val MAX_HORIZONTAL_DEVIATION = 200
    }

    private var startY = 0f
    private var startX = 0f
    private var isTopEdgeTouch = false
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    private val instrumentation = Instrumentation()

    //如果是顶部边缘下滑事件，返回TRUE，向上面层传递，否则返回FALSE，向底层传递
    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.rawY
                startX = event.rawX
                isTopEdgeTouch = startY <= TOP_EDGE_THRESHOLD
            }

            MotionEvent.ACTION_MOVE -> {
                if (isTopEdgeTouch) {
                    val deltaY = event.rawY - startY
                    val deltaX = Math.abs(event.rawX - startX)

                    if (deltaY > MIN_SWIPE_DISTANCE && deltaX < MAX_HORIZONTAL_DEVIATION) {
                        sendNotificationKey()
                        // Disarming sends the key at most once per gesture. Example: a down at
                        // (500, 40) and a move to (560, 200) give deltaY 160 and deltaX 60, so the
                        // key fires.
                        isTopEdgeTouch = false
                        return true
                    }
                }
            }

            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                isTopEdgeTouch = false
            }
        }
        return false
    }

    private fun sendNotificationKey() {
        LogUtils.d("Sending KeyEvent 83 (KEYCODE_NOTIFICATION)")
        // Instrumentation's synchronous injection throws on the main thread, so it runs on
        // Dispatchers.Default.
        coroutineScope.launch {
            try {
                instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_NOTIFICATION)
            } catch (e: Exception) {
                LogUtils.e("Error sending key event", e)
            }
        }
    }
}
