/*
 * Manages two overlay windows through the system WindowManager: a floating indicator and a menu
 * placed directly below it. attach must run before the other calls. It fills both LayoutParams,
 * adds each view only if it has no window token yet, and leaves the menu hidden. detach removes
 * whichever view is attached. show reveals only the indicator, while hide hides both.
 * updatePosition clamps the indicator to the screen and keeps the menu positioned under it.
 */
package com.dorrivan.launcher.control

import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils

object FloatHelper {

    private val ctx: Application = Utils.getApp()

    /**
     * Screen size is read once when the object is initialised, so it does not change if the screen
     * later rotates.
     */
    private val screenWidth = ScreenUtils.getScreenWidth()
    private val screenHeight = ScreenUtils.getScreenHeight()

    val floatView by lazy { FloatView() }
    val floatMenu by lazy { FloatMenu() }
    val wm: WindowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    val floatParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val menuParams: WindowManager.LayoutParams = WindowManager.LayoutParams()

    fun attach() {
        LogUtils.a("attach")

        floatParams.apply {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            width = floatView.size
            height = floatView.size
            flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            format = PixelFormat.TRANSLUCENT
        }
        menuParams.apply {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            width = FloatMenu.sizeWidth
            height = FloatMenu.sizeHeight
            flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            format = PixelFormat.TRANSLUCENT
        }

        // A null window token means the view has not been added yet, which makes repeated attach
        // calls skip adding it again.
        if (floatView.windowToken == null) {
            wm.addView(floatView, floatParams)
        }
        if (floatMenu.windowToken == null) {
            wm.addView(floatMenu, menuParams)
            floatMenu.flushItems()
        }
        floatMenu.visibility = View.GONE
    }

    fun detach() {
        LogUtils.a("detach")

        if (floatView.isAttachedToWindow) {
            wm.removeViewImmediate(floatView)
        }
        if (floatMenu.isAttachedToWindow) {
            wm.removeViewImmediate(floatMenu)
        }
    }

    fun show() {
        floatView.visibility = View.VISIBLE
    }

    fun hide() {
        floatView.visibility = View.GONE
        floatMenu.visibility = View.GONE
    }

    fun updatePosition(x: Int, y: Int) {
        //屏幕中心为原点，根据x y坐标，参考params，设置合适的位置(切边)
        //判定依据为浮窗中心，而非指示器
        val cx = x - screenWidth / 2
        val cy = y - screenHeight / 2
        // l is how far the window centre may move from the screen centre horizontally. For
        // example, a 1080 px wide screen with a 100 px window gives l = 490, so x is clamped to
        // -490..490.
        val l = screenWidth / 2 - floatParams.width / 2
        val t = -screenHeight / 2 + floatParams.height / 2
        // The lower bound subtracts the menu's laid-out height, leaving room for the menu below
        // the indicator.
        val b = screenHeight / 2 - floatMenu.height - floatParams.height / 2

        floatParams.x = cx
        floatParams.y = cy
        if (cx < -l)       floatParams.x = -l
        else if (cx > l)   floatParams.x =  l
        if (cy < t)        floatParams.y =  t
        else if (cy > b)   floatParams.y =  b

        menuParams.x = floatParams.x
        // Offsetting by half the indicator height plus half the menu height makes the menu's top
        // edge meet the indicator's bottom edge.
        menuParams.y = floatParams.y + (floatView.size + FloatMenu.sizeHeight) / 2

        wm.updateViewLayout(floatView, floatParams)
        wm.updateViewLayout(floatMenu, menuParams)
    }

}
