/*
 * Puts two half-transparent handles on the left and right screen edges as overlay windows, each
 * with five hidden menu buttons in a curved column beside it. The handle's alpha doubles as its
 * open state: 1f means the menu is shown and 0.5f means it is collapsed, and setViewAnimator reads
 * it to pick a fade-in or fade-out. Dragging a handle moves it and its buttons up and down
 * together. Tapping a handle opens an external app activity if it is installed, and otherwise
 * toggles its menu. The shared action runnable, posted on mSideRightBtn, collapses any open menu 5
 * seconds after the last touch. addAllView must run before removeAllView, and addSidebar keeps
 * each from running twice.
 */
package com.dorrivan.launcher.control

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.SystemProperties
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.launcher.LauncherAct
import com.dorrivan.launcher.R
import com.dorrivan.launcher.dialog.ChannelDialog
import com.dorrivan.launcher.util.ChannelKitV2
import com.dorrivan.launcher.util.FlowClipUtils
import com.dorrivan.launcher.util.PackName
import com.dorrivan.launcher.util.VersionKit
import kotlin.math.abs

/**
 * Builds nothing until addAllView; the constructor only keeps the window manager and context.
 */
class GlobalSideFloatView(windowManager: WindowManager, context: Context) {
    private var mWindowManager: WindowManager? = null
    private var mContext: Context? = null
    /**
     * Set by addAllView and cleared by removeAllView, so a second call to either one returns at
     * once instead of adding or removing windows twice.
     */
    private var addSidebar: Boolean = false
    /**
     * Fixed pixel size for the menu buttons only; the two handles keep WRAP_CONTENT.
     */
    private val iconSize = ConvertUtils.dp2px(40f)
    private var params: WindowManager.LayoutParams? = null
    private var mSideLeftBtn: ImageView? = null
    private var mSideRightBtn: ImageView? = null
    /**
     * Spacing used for the menu buttons, in pixels. At a density of 2 it is 200.
     */
    private val R_LENGTH = ConvertUtils.dp2px(100f).toDouble()
    /**
     * Equals R_LENGTH·√3/2; for R_LENGTH 200 this is about 173.2, the vertical offset of the
     * outermost buttons.
     */
    private val Y_LENGTH = Math.sqrt(Math.pow(R_LENGTH, 2.0) - Math.pow(R_LENGTH / 2, 2.0))
    /**
     * About 0.366·R_LENGTH (173.2 − 100 = 73.2 for R_LENGTH 200), the sideways inset of the second
     * and fourth buttons.
     */
    private val X_LENGTH = Y_LENGTH - R_LENGTH / 2
    /**
     * Drag limit: a handle's y offset from the vertical centre must stay strictly inside ±280dp.
     */
    private val YPadding = ConvertUtils.dp2px(280f)
    /**
     * Order matters: the index picks each button's offset in addAllView and in the drag handler,
     * and the drawable id later picks its click action.
     */
    private val iconResBtnList = intArrayOf(
        R.drawable.global_oto_menu_back_selector,
        R.drawable.global_oto_menu_home_selector,
        R.drawable.global_oto_menu_task_selector,
        R.drawable.global_oto_menu_channel_selector,
        R.drawable.global_oto_menu_paint_selector
    )
    private val leftBtnList = ArrayList<View>()
    private val rightBtnList = ArrayList<View>()
    /**
     * Set only on ACTION_UP when the finger travelled more than 20px, and reset on ACTION_DOWN;
     * the click listener skips taps while it is true.
     */
    var isMove: Boolean = false

    init {
        mWindowManager = windowManager
        mContext = context
    }

    /**
     * 添加视图
     */
    fun addAllView() {
        if (addSidebar) return
        addSidebar = true
        // Handles start at alpha 0.5, the collapsed state that setViewAnimator and the action
        // runnable test for.
        mSideLeftBtn =
            createBtnView(R.drawable.global_oto_menu_left, Gravity.LEFT)
        mSideRightBtn =
            createBtnView(R.drawable.global_oto_menu_right, Gravity.RIGHT)
        mSideLeftBtn?.alpha = 0.5f
        mSideRightBtn?.alpha = 0.5f
        leftBtnList.clear()
        rightBtnList.clear()
        // One left and one right button per drawable, so both lists have the same length as
        // iconResBtnList.
        for (i in iconResBtnList.indices) {
            leftBtnList.add(createBtnView(iconResBtnList[i], Gravity.LEFT))
            rightBtnList.add(createBtnView(iconResBtnList[i], Gravity.RIGHT))
        }
        //添加左侧按钮
        params = getParams(Gravity.LEFT or Gravity.CENTER_VERTICAL)
        mWindowManager!!.addView(mSideLeftBtn, params)
        // Offsets are relative to the vertically centred handle, and x is measured inward from the
        // left edge. At R_LENGTH 200 the five buttons sit at (0,−173), (73,−100), (100,0),
        // (73,100) and (0,173).
        for (i in iconResBtnList.indices) {
            params = getParams(Gravity.LEFT or Gravity.CENTER_VERTICAL)
            when (i) {
                0 -> {
                    params!!.x = 0
                    params!!.y = -Y_LENGTH.toInt()
                }

                1 -> {
                    params!!.x = X_LENGTH.toInt()
                    params!!.y = -R_LENGTH.toInt() / 2
                }

                2 -> {
                    params!!.x = R_LENGTH.toInt() / 2
                    params!!.y = 0
                }

                3 -> {
                    params!!.x = X_LENGTH.toInt()
                    params!!.y = R_LENGTH.toInt() / 2
                }

                4 -> {
                    params!!.x = 0
                    params!!.y = Y_LENGTH.toInt()
                }
            }
            params!!.height = iconSize
            params!!.width = iconSize
            mWindowManager!!.addView(leftBtnList[i], params)
            // Buttons are added hidden and fully transparent; setViewAnimator reveals them when
            // the handle's alpha becomes 1.
            leftBtnList[i].visibility = View.GONE
            leftBtnList[i].alpha = 0f
        }
        //添加右侧按钮
        params = getParams(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
        mWindowManager!!.addView(mSideRightBtn, params)
        for (i in iconResBtnList.indices) {
            params = getParams(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
            when (i) {
                0 -> {
                    params!!.x = 0
                    params!!.y = -Y_LENGTH.toInt()
                }

                1 -> {
                    params!!.x = X_LENGTH.toInt()
                    params!!.y = -R_LENGTH.toInt() / 2
                }

                2 -> {
                    params!!.x = R_LENGTH.toInt() / 2
                    params!!.y = 0
                }

                3 -> {
                    params!!.x = X_LENGTH.toInt()
                    params!!.y = R_LENGTH.toInt() / 2
                }

                4 -> {
                    params!!.x = 0
                    params!!.y = Y_LENGTH.toInt()
                }
            }
            params!!.height = iconSize
            params!!.width = iconSize
            mWindowManager!!.addView(rightBtnList[i], params)
            rightBtnList[i].visibility = View.GONE
            rightBtnList[i].alpha = 0f
        }
        // The casts hold because createBtnView always returns an ImageButton.
        setViewMoveOnTouchListener(mSideLeftBtn as ImageButton)
        setViewOnClickAndAnimator(mSideLeftBtn as ImageButton)
        setViewMoveOnTouchListener(mSideRightBtn as ImageButton)
        setViewOnClickAndAnimator(mSideRightBtn as ImageButton)
        setViewOnClickListener(leftBtnList, mSideLeftBtn as ImageButton, Gravity.START)
        setViewOnClickListener(rightBtnList, mSideRightBtn as ImageButton, Gravity.END)
    }

    /**
     * Removes the handles and then every menu button; it relies on the lists that addAllView
     * filled.
     */
    fun removeAllView() {
        if (!addSidebar) return
        addSidebar = false
        mWindowManager!!.removeView(mSideLeftBtn)
        mWindowManager!!.removeView(mSideRightBtn)
        for (i in iconResBtnList.indices) {
            mWindowManager!!.removeView(leftBtnList[i])
            mWindowManager!!.removeView(rightBtnList[i])
        }
    }

    /**
     * The tag keeps the side, LEFT or RIGHT, for showOrHide, openClipData and dragging. The id
     * reuses the drawable id so setViewOnClickListener can tell the buttons apart.
     */
    private fun createBtnView(resId: Int, tag: Int): ImageButton {
        val imageButton = ImageButton(mContext)
        imageButton.tag = tag
        imageButton.id = resId
        imageButton.setBackgroundResource(resId)
        return imageButton
    }

    /**
     * Overlay windows need the overlay permission. NOT_FOCUSABLE keeps key focus with the app
     * underneath, and NOT_TOUCH_MODAL lets touches outside the small window reach the windows
     * behind it.
     */
    private fun getParams(gravity: Int): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams(
            WRAP_CONTENT,
            WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.width = WRAP_CONTENT
        params.height = WRAP_CONTENT
        params.gravity = gravity
        return params
    }

    /**
     * 为视图设置拖动事件
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setViewMoveOnTouchListener(sideView: View) {
        // startY and startTouchY live in this listener object, so each handle keeps its own drag
        // origin.
        sideView.setOnTouchListener(object : View.OnTouchListener {
            private var startY = 0
            private var startTouchY = 0f

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Any touch cancels the pending auto-collapse; ACTION_UP posts it again.
                mSideRightBtn!!.removeCallbacks(action)
                val sideLayoutParams = sideView.layoutParams as WindowManager.LayoutParams
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isMove = false
                        startY = sideLayoutParams.y
                        startTouchY = event.rawY
                        // Returning false leaves the DOWN event to the view's own handling, so a
                        // tap can still become a click.
                        return false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // New offset = offset at DOWN + finger travel. For example, 50 + (900 −
                        // 1000) = −50.
                        val moveY = startY + (event.rawY - startTouchY).toInt()
                        // Outside the ±YPadding band the move is ignored, falls through, and
                        // returns false.
                        if (moveY < YPadding && moveY > -YPadding) {
                            sideLayoutParams.y = moveY
                            mWindowManager!!.updateViewLayout(sideView, sideLayoutParams)
                            for (i in iconResBtnList.indices) {
                                var view: View? = null
                                // The handle's tag picks which side's buttons follow it; any other
                                // tag leaves view null and no button moves.
                                if (sideView.tag as Int == Gravity.LEFT) view = leftBtnList[i]
                                else if (sideView.tag as Int == Gravity.RIGHT) view =
                                    rightBtnList[i]
                                // Applies the same y offsets as addAllView to the new handle
                                // position; x is left unchanged.
                                var buttonY = moveY
                                when (i) {
                                    0 -> {
                                        buttonY -= Y_LENGTH.toInt()
                                    }

                                    1 -> {
                                        buttonY -= R_LENGTH.toInt() / 2
                                    }

                                    2 -> {}
                                    3 -> {
                                        buttonY += R_LENGTH.toInt() / 2
                                    }

                                    4 -> {
                                        buttonY += Y_LENGTH.toInt()
                                    }
                                }
                                if (view != null) {
                                    val imageButtonParams =
                                        view.layoutParams as WindowManager.LayoutParams
                                    imageButtonParams.y = buttonY
                                    mWindowManager!!.updateViewLayout(view, imageButtonParams)
                                }
                            }
                            return true
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        // Travel over 20px counts as a drag. Returning true then consumes the UP
                        // so no click fires, while returning false lets a short tap become a
                        // click.
                        if (abs((event.rawY - startTouchY).toDouble()) > 20) isMove = true
                        mSideRightBtn!!.postDelayed(action, 5000)
                        return isMove
                    }
                }
                return false
            }

        })
    }

    /**
     * 为拖拽的视图设置点击出现半弧形半透明按钮
     */
    private fun setViewOnClickAndAnimator(view: View) {
        // Flips the handle between 0.5 and 1 before openClipData, so the animation it may trigger
        // sees the new state. Opening also restarts the 5-second auto-collapse.
        view.setOnClickListener {
            if (!isMove) {
                if (view.alpha == 1f) view.alpha =
                    0.5f
                else {
                    view.alpha = 1f
                    mSideRightBtn!!.removeCallbacks(action)
                    mSideRightBtn!!.postDelayed(action, 5000)
                }
                openClipData(view)
            }
        }
    }

    /**
     * For each open handle, it first drops the alpha to 0.5 so that setViewAnimator takes its hide
     * path for every button on that side.
     */
    var action = Runnable {
        if (mSideLeftBtn!!.alpha == 1f) {
            mSideLeftBtn!!.alpha = 0.5f
            for (i in iconResBtnList.indices) setViewAnimator(
                mSideLeftBtn!!,
                leftBtnList[i],
                i
            )
        }
        if (mSideRightBtn!!.alpha == 1f) {
            mSideRightBtn!!.alpha = 0.5f
            for (i in iconResBtnList.indices) setViewAnimator(
                mSideRightBtn!!,
                rightBtnList[i],
                i
            )
        }
    }

    /**
     * Menu buttons carry their side's tag too, so passing either a handle or one of its buttons
     * animates that whole side. The direction comes from the handle's current alpha.
     */
    fun showOrHide(view: View) {
        for (i in iconResBtnList.indices) {
            when (view.tag as Int) {
                Gravity.LEFT -> setViewAnimator(mSideLeftBtn!!, leftBtnList[i], i)
                Gravity.RIGHT -> setViewAnimator(mSideRightBtn!!, rightBtnList[i], i)
                else -> {}
            }
        }
    }

    /**
     * 打开 FlowClip 应用，无法打开时展开按钮
     */
    fun openClipData(view: View) {
        var pkgName: String? = "com.daisy.os.flowclip"
        // A missing package becomes null, and the side's menu is shown or hidden instead of
        // launching.
        if (!AppUtils.isAppInstalled(pkgName)) pkgName = null
        // Does nothing when the client is null.
        FlowClipUtils.flowClipClient?.bindToService()
        var launched = false
        // Only LEFT counts as the left side; RIGHT and any other tag use the "Right" layout extra.
        when (view.tag as Int) {
            Gravity.LEFT -> {
                if (pkgName != null) {
                    val intent = Intent()
                    intent.setClassName(pkgName, "com.daisy.os.flowclip.MainActivity")
                    val bundle = Bundle()
                    bundle.putString("Layout", "Left")
                    intent.putExtras(bundle)
                    // NEW_TASK is needed because mContext may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mContext?.let {
                        it.startActivity(intent)
                        launched = true
                    }
                }
                // launched stays false when the package is missing or mContext is null.
                if (!launched) showOrHide(view)
            }

            else -> {
                if (pkgName != null) {
                    val intent = Intent()
                    intent.setClassName(pkgName, "com.daisy.os.flowclip.MainActivity")
                    val bundle = Bundle()
                    bundle.putString("Layout", "Right")
                    intent.putExtras(bundle)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mContext?.let {
                        it.startActivity(intent)
                        launched = true
                    }
                }
                if (!launched) showOrHide(view)
            }
        }
    }

    /**
     * 通过设置alpha透明度实现隐藏与显示按钮
     */
    private fun setViewAnimator(bar: View, view: View, i: Int) {
        // Made visible before either animation so that a fade-out is also drawn.
        view.visibility = View.VISIBLE
        // Handle alpha 1 means open, so the button grows and fades in from nothing.
        if (bar.alpha == 1f) {
            val fadeAnimator =
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f) // 渐变动画
            val xScaleAnimator =
                ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f) // 缩放动画X
            val yScaleAnimator =
                ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f) // 缩放动画Y
            val set = AnimatorSet() // 动画集合
            set.setDuration(200).setInterpolator(DecelerateInterpolator())
            set.playTogether(xScaleAnimator, yScaleAnimator, fadeAnimator)
            set.start()
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.VISIBLE
                    view.alpha = 1f
                }
                override fun onAnimationCancel(animation: Animator) {}
            })
        } else {
            val fadeAnimator =
                ObjectAnimator.ofFloat(view, "alpha", view.alpha, 0f) // 渐变动画
            val xScaleAnimator = ObjectAnimator.ofFloat(view, "scaleX", view.scaleX, 0.3f) // 缩放动画X
            val yScaleAnimator = ObjectAnimator.ofFloat(view, "scaleY", view.scaleY, 0.3f) // 缩放动画Y
            val set = AnimatorSet() // 动画集合
            set.setDuration(200).setInterpolator(DecelerateInterpolator())
            set.playTogether(xScaleAnimator, yScaleAnimator, fadeAnimator)
            set.start()
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    view.alpha = 0f
                    view.visibility = View.GONE
                }
                override fun onAnimationCancel(animation: Animator) {}
            })
        }
    }

    /**
     * 为新视图设置点击事件
     */
    private fun setViewOnClickListener(
        viewList: List<View>, otoView: View,
        gravity: Int
    ) {
        // Only the back button skips debouncing. Every other button goes through ClickUtils'
        // global 2-second debounce, which also blocks taps on other debounced views during that
        // time.
        for (i in viewList.indices) {
            if (viewList[i].id == R.drawable.global_oto_menu_back_selector) {
                viewList[i].setOnClickListener {
                    // Dropping the handle alpha first makes the following showOrHide collapse this
                    // side.
                    otoView.alpha = 0.5f
                    // Key injection runs on a new thread because sendKeyDownUpSync cannot run on
                    // the main thread.
                    Thread { Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK) }.start()
                    showOrHide(viewList[i])
                }
                continue
            } else ClickUtils.applyGlobalDebouncing(viewList[i], 2000L) { view ->
                var intent: Intent? = null
                otoView.alpha = 0.5f
                when (view.id) {
                    R.drawable.global_oto_menu_home_selector -> {
                        // Closes every activity except LauncherAct, then injects HOME, off the
                        // main thread.
                        Thread {
                            ActivityUtils
                                .finishOtherActivities(LauncherAct::class.java)
                            Instrumentation()
                                .sendKeyDownUpSync(KeyEvent.KEYCODE_HOME)
                        }.start()
                        intent = null
                    }

                    R.drawable.global_oto_menu_task_selector -> {
                        Thread {
                            // The property is "true" only for the left side (START), and is set
                            // before the APP_SWITCH key is sent.
                            if (VersionKit.isOPS()) {
                                SystemProperties.set(
                                    "sys.toggle.recents",
                                    (gravity == Gravity.START).toString()
                                )
                                Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_APP_SWITCH)
                            } else {
                                // This local intent shadows the outer one, so the outer intent
                                // stays null for this button.
                                val intent = Intent()
                                intent.setAction("com.example.recent.RecentService")
                                intent.setPackage("com.example.recent")
                                intent.putExtra("showUI", 1)
                                ServiceUtils.startService(intent)
                            }
                        }.start()
                        intent = null
                    }

                    R.drawable.global_oto_menu_channel_selector -> {
                        showChannelDialog(gravity)
                        intent = null
                    }

                    R.drawable.global_oto_menu_paint_selector -> {
                        // Only this button leaves intent non-null, so only it reaches the launch
                        // block below.
                        intent = Intent(Intent.ACTION_MAIN)
                        intent.setPackage(PackName.Pen)
                    }
                }
                // The handle alpha is already 0.5 here, so this collapses the side; the
                // auto-collapse callback is then cancelled.
                showOrHide(view)
                mSideRightBtn!!.removeCallbacks(action)
                if (intent != null) {
                    try {
                        val packageManager = mContext!!.packageManager
                        val action = intent.action!!
                        // True when the action equals ACTION_MAIN or is a suffix of it. The intent
                        // is then swapped for the package's launcher intent.
                        val isMainAction = Intent.ACTION_MAIN.endsWith(action)
                        if (isMainAction) {
                            // A package with no launch activity returns null; the following !!
                            // then throws, and the catch prints the error.
                            intent = packageManager.getLaunchIntentForPackage(intent.getPackage())
                            intent!!.addCategory(Intent.CATEGORY_LAUNCHER)
                        }
                        intent!!.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mContext!!.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Sets ChannelKitV2.hasChannelDialog before showing the dialog.
     */
    fun showChannelDialog(gravity: Int) {
        ChannelKitV2.hasChannelDialog = true
        // The dialog is built on the application context rather than an Activity, so it needs the
        // overlay window type set on the next line to be shown.
        val dialog = ChannelDialog(Utils.getApp(), R.style.FloatingDialog, gravity)
        dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        val p = dialog.window!!.attributes
        // Reassigning the attributes applies them to the window.
        dialog.window!!.attributes = p
        dialog.show()
    }
}
