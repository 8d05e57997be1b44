/*
 * A launcher widget that shows one app at a time from a fixed four-entry list, with its icon, its
 * name and a row of four indicator dots. A vertical swipe moves currentAppIndex forward or back,
 * wrapping at both ends, and plays a two-stage flip. updateApp is called between the two halves,
 * so the new icon and name appear while the views are edge-on. The isAnimating flag makes touches
 * go unhandled until the flip ends or is cancelled. The first global layout fills in the content
 * and attaches the icon's click handler, once.
 */
package com.dorrivan.launcher.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.dorrivan.launcher.R
import com.dorrivan.launcher.util.AppLockUtil
import com.dorrivan.launcher.util.PackName
import kotlin.math.abs

class AppView : LinearLayout, ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
    /**
     * Y position of the last ACTION_DOWN, in pixels relative to this view; ACTION_UP measures the
     * swipe from it.
     */
    private var downY = 0f
    /**
     * Set when a swipe starts a flip and cleared by the flip's end or cancel listener; while true,
     * onTouchEvent returns false.
     */
    private var isAnimating = false
    /**
     * Index into appList, kept within 0 until appList.size by the modulo steps in onTouchEvent; it
     * also picks the highlighted indicator.
     */
    private var currentAppIndex = 0

    private val icon: ImageView by lazy { findViewById(R.id.iv_arius_icon) }
    private val name: TextView by lazy { findViewById(R.id.tv_arius_name) }

    /**
     * Position i here belongs to appList[i], because updateIndicators matches the two by index.
     */
    private val indicators = listOf(
        R.id.indicator_0,
        R.id.indicator_1,
        R.id.indicator_2,
        R.id.indicator_3
    )

    private val appList = listOf(
        PackName.Gallery,
        PackName.UPlay,
        PackName.Ushow,
        PackName.Chrome
    )

    /**
     * Vertical travel in pixels that a move must exceed to count as a swipe.
     */
    private val minSwipeDistance = 50

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        viewTreeObserver.addOnGlobalLayoutListener(this)
        setOnClickListener(this)
    }

    override fun onGlobalLayout() {
        // Removed at once, so the setup below runs on the first layout only.
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        updateApp()

        icon.setOnClickListener {
            // The index is read when the click happens, so the app currently on screen is the one
            // launched.
            val app = appList[currentAppIndex]
            // Ushow is started through its explicit PackName.Ushow_vip activity; other apps go
            // through AppLockUtil.openApp.
            if (app == PackName.Ushow) {
                val intent = Intent()
                intent.setClassName(PackName.Ushow, PackName.Ushow_vip)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ActivityUtils.startActivity(intent)
            } else {
                AppLockUtil.openApp(app)
            }
        }
    }

    internal fun updateApp() {
        val app = appList[currentAppIndex]
        name.text = AppUtils.getAppName(app)

        if (app == PackName.Ushow) {
            // For Ushow the icon of that same activity is shown; if the component is not found,
            // the app's own icon is used.
            val drawable = try {
                context.packageManager.getActivityIcon(ComponentName(app, PackName.Ushow_vip))
            } catch (e: PackageManager.NameNotFoundException) {
                AppUtils.getAppIcon(app)
            }
            icon.setBackgroundDrawable(drawable)
        } else {
            icon.setBackgroundDrawable(AppUtils.getAppIcon(app))
        }

        // Called last, so the highlighted dot always matches the app whose name and icon were just
        // set.
        updateIndicators()
    }

    private fun updateIndicators() {
        indicators.forEachIndexed { index, indicatorId ->
            findViewById<View>(indicatorId)?.apply {
                alpha = if (index == currentAppIndex)
                    1f
                else
                    0.3f
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isAnimating) {
            return false
        }

        // Only DOWN and UP are examined. Consuming DOWN keeps the rest of the gesture coming to
        // this view.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                val deltaY = event.y - downY
                // Example: downY 300 and release at 220 give deltaY -80, which passes the 50 px
                // check. A negative delta moves to the next app.
                if (abs(deltaY) > minSwipeDistance) {
                    isAnimating = true
                    if (deltaY > 0) {
                        // Adding the size first keeps the result non-negative, because Kotlin's %
                        // keeps the dividend's sign. Example: index 0 gives (0-1+4)%4 = 3.
                        currentAppIndex = (currentAppIndex - 1 + appList.size) % appList.size
                    } else {
                        currentAppIndex = (currentAppIndex + 1) % appList.size
                    }
                    // The index changes now, but the views change only when the first half of the
                    // flip ends.
                    animateFlip()
                    return true
                }
            }
        }
        // Moves of 50 px or less, and any other action, are reported as unhandled.
        return false
    }

    private fun animateFlip() {
        icon.setLayerType(LAYER_TYPE_SOFTWARE, null)
        name.setLayerType(LAYER_TYPE_SOFTWARE, null)
        // 创建翻转动画
        val firstHalf = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(icon, "rotationX", 0f, 90f),
                ObjectAnimator.ofFloat(name, "rotationX", 0f, 90f),
                ObjectAnimator.ofFloat(icon, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(name, "alpha", 1f, 0f)
            )
            // Each half lasts 150 ms, so a full flip takes 300 ms.
            duration = 150
            interpolator = AccelerateDecelerateInterpolator()
        }

        val secondHalf = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(icon, "rotationX", -90f, 0f),
                ObjectAnimator.ofFloat(name, "rotationX", -90f, 0f),
                ObjectAnimator.ofFloat(icon, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(name, "alpha", 0f, 1f)
            )
            duration = 150
            interpolator = AccelerateDecelerateInterpolator()
        }

        AnimatorSet().apply {
            // The second half starts only after the first has ended.
            playSequentially(firstHalf, secondHalf)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    icon.setLayerType(LAYER_TYPE_HARDWARE, null)
                    name.setLayerType(LAYER_TYPE_HARDWARE, null)
                    // Clearing the flag lets the next swipe start a flip.
                    isAnimating = false
                }
                override fun onAnimationCancel(animation: Animator) {
                    isAnimating = false
                }
            })
            // 前半段结束时切换内容，并从背面位置开始后半段
            firstHalf.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // At 90° the views are edge-on, so swapping their content here cannot be seen.
                    // The values are then set to the second half's start values (-90°,
                    // transparent) so the turn-in starts without a jump.
                    updateApp()
                    icon.rotationX = -90f
                    name.rotationX = -90f
                    icon.alpha = 0f
                    name.alpha = 0f
                }
                override fun onAnimationCancel(animation: Animator) {}
            })
        }.start()
    }

    override fun onClick(v: View?) {

    }
}
