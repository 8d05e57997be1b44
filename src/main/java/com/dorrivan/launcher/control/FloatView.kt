/*
 * Shows a draggable round button in its own window. Tapping it toggles the FloatMenu, and dragging
 * moves the button and menu windows together. Window positions are offsets from the screen centre.
 * The menu's centre is kept (size + menu height) / 2 below the button's centre, so the menu's top
 * meets the button's bottom. During a drag only y is clamped. On release, fixLocation corrects a
 * position that is out of bounds and pushes both layouts to the window manager.
 */
package com.dorrivan.launcher.control

import android.content.Context
import android.content.Intent
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.launcher.R
import com.dorrivan.launcher.util.designPx

class FloatView @JvmOverloads constructor(context: Context = Utils.getApp()) : View(context) {

    var size = 128.designPx
    /**
     * Resolved on first use, so FloatHelper only needs the menu ready by the first touch or
     * release.
     */
    private val floatMenu: FloatMenu by lazy { FloatHelper.floatMenu }
    private val location = IntArray(2)
    private val screenWidth = ScreenUtils.getScreenWidth()
    private val screenHeight = ScreenUtils.getScreenHeight()
    private val gestureDetector = GestureDetector(context, ScrollListener(), null, true)
    val floatParams: WindowManager.LayoutParams = FloatHelper.floatParams
    val menuParams: WindowManager.LayoutParams = FloatHelper.menuParams

    init {
        // Half transparent while idle. A press raises alpha to 1, and the release restores 0.5.
        alpha = 0.5f
        setBackgroundResource(R.mipmap.global_float_btn)
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    alpha = 1.0f
                    context.sendBroadcast(Intent("com.dazzle.launcher.AssistiveTouch.action.SEETING_TABLE_SHOW"))
                }
                MotionEvent.ACTION_UP -> {
                    alpha = 0.5f
                    context.sendBroadcast(Intent("com.dazzle.launcher.AssistiveTouch.action.SEETING_TABLE_HIDE"))
                    // On release the drag's final position is checked against the screen bounds.
                    fixLocation()
                }
            }
            // The detector's result is returned, so the touch is consumed whenever it reports a
            // down, scroll or tap.
            gestureDetector.onTouchEvent(event)
        }
        // Example with a height of 1080 and a size of 128: y = -540 + 64 + 216 = -260. The
        // button's top then sits 216 px (20%) below the screen top. The x value puts its right
        // edge on the screen's right edge.
        floatParams.y = -screenHeight / 2 + size / 2 + (screenHeight * .2f).toInt()
        floatParams.x = screenWidth / 2 - size / 2
        menuParams.x = floatParams.x
        menuParams.y = floatParams.y + (size + FloatMenu.sizeHeight) / 2
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(size, size)
    }

    private fun fixLocation() {
        getLocationInWindow(location)
        // location is the view's offset in its own window. With no offset, minX = -(screenWidth -
        // width) / 2, where the button touches the left edge, and -minX is where it touches the
        // right edge.
        val minX = location[0] - (screenWidth - width) / 2
        val minY = location[1] - (screenHeight - height) / 2
        // The lower bound for y leaves room for the menu below the button.
        val maxY = -minY - FloatMenu.sizeHeight
        val x = floatParams.x
        val y = floatParams.y
        // Only the first matching branch runs, so each call corrects at most one bound.
        when {
            x < minX -> {
                floatParams.x = minX
            }
            x > -minX -> {
                floatParams.x = -minX
            }
            y < minY -> {
                floatParams.y = minY
            }
            y > maxY -> {
                floatParams.y = maxY
            }
        }
        menuParams.x = floatParams.x
        menuParams.y = floatParams.y + (size + FloatMenu.sizeHeight) / 2
        FloatHelper.wm.updateViewLayout(this, floatParams)
        FloatHelper.wm.updateViewLayout(floatMenu, menuParams)
    }

    inner class ScrollListener : GestureDetector.SimpleOnGestureListener() {
        private var downX = 0f
        private var downY = 0f
        private var currX = 0
        private var currY = 0
        /**
         * Vertical drag range. Example with a height of 1080, a size of 128 and a menu height of
         * 680: minY = -476 and maxY = 476 - 680 = -204.
         */
        private val minY = -(screenHeight - size) / 2
        private val maxY = (screenHeight - size) / 2 - FloatMenu.sizeHeight

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (e1 == null) {
                return false
            }
            floatParams.x = currX + (e2.rawX - downX).toInt()
            // New position = start position + finger travel since onDown. With currY = -260 and
            // 400 px of travel, 140 is clamped to maxY -204. x is left unclamped until
            // fixLocation.
            floatParams.y = Math.min(Math.max(currY + (e2.rawY - downY).toInt(), minY), maxY)
            menuParams.x = floatParams.x
            menuParams.y = floatParams.y + (size + FloatMenu.sizeHeight) / 2
            FloatHelper.wm.updateViewLayout(this@FloatView, floatParams)
            FloatHelper.wm.updateViewLayout(floatMenu, menuParams)
            return true
        }

        /**
         * Records the finger's raw coordinates and the button's position so onScroll can work out
         * absolute moves. Returning true lets the detector go on to report scrolls and taps.
         */
        override fun onDown(e: MotionEvent): Boolean {
            downX = e.rawX
            downY = e.rawY
            currX = floatParams.x
            currY = floatParams.y
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // A tap without a drag opens or closes the menu.
            floatMenu.showOrHide()
            return true
        }
    }
}
