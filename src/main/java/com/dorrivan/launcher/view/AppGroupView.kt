/*
 * Shows four app shortcut slots that page through the installed app list, and opens the app in a
 * slot when it is tapped. After the first layout pass the list is fetched and the slots are
 * filled. From then on, currentAppIndex is the state that both the display refresh and the click
 * lookup read. A horizontal swipe or a flip call sets isAnimating and plays a flip-out. It then
 * moves the index by four, refreshes the slots, flips them back in and clears the flag. While the
 * flag is set, taps and new swipes are ignored.
 */
package com.dorrivan.launcher.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.ResolveInfo
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.dorrivan.launcher.R
import com.dorrivan.launcher.util.AppInfoListKit
import com.dorrivan.launcher.util.AppLockUtil
import com.dorrivan.launcher.util.PackName

class AppGroupView : GridLayout, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The order of these ids fixes slot indexes 0 to 3, which both the display refresh and the
     * package lookup use.
     */
    private val itemIds = listOf(
        R.id.layout_app1,
        R.id.layout_app2,
        R.id.layout_app3,
        R.id.layout_app4
    )

    /**
     * Offset into appInfoList of the app in slot 0; it moves only in steps of four, wrapped by the
     * list size, and the value 0 selects the default page.
     */
    private var currentAppIndex = 0

    // 添加默认的四个应用包名
    private val defaultPkgs = listOf(
        if(AppUtils.isAppInstalled(PackName.getUmindName())) PackName.getUmindName() else PackName.DazzleWhiteBoard,
        PackName.Chrome,
        PackName.Setting,
        PackName.Pen 
    )

    /**
     * Set on ACTION_DOWN both in the intercept path and in onTouchEvent, because the group sees
     * the down in whichever path handles it.
     */
    private var downX = 0f
    private var downY = 0f
    private var isSwiping = false
    /**
     * Measured in pixels, since MotionEvent coordinates are pixels.
     */
    private val minSwipeDistance = 50
    /**
     * Set before any page animation starts and cleared when the flip-in ends or the flip-out is
     * cancelled; the touch, click and flip entry points all check it first.
     */
    internal var isAnimating: Boolean = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        

        // Slot setup waits for a layout pass so that it runs after the child frames are attached.
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        // Removing the listener first makes initApp run only once, not on every later layout.
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        initApp()
    }

    private fun initApp() {
        // The package list must be filled before updateAppDisplay, which reads it.
        AppInfoListKit.fetchPkgList()
        updateAppDisplay()
        
        // 为每个子视图设置点击监听器
        setupTouchListeners()
    }

    private fun setupTouchListeners() {
        // 使用itemIds列表初始化应用组的引用
        val views = itemIds.map { findViewById<ViewGroup>(it) }
        
        views.forEachIndexed { i, frame ->
            // 设置整个应用组的点击事件
            frame.setOnClickListener {
                // A tap that lands during a page flip is ignored, so it cannot open an app from a
                // page that is being replaced.
                if (isAnimating) return@setOnClickListener
                
                val pkgName = getPackageNameForIndex(i)
                AppLockUtil.openApp(pkgName)
            }
            
            // Scales the slot's first child to 0.9 while it is pressed or moved, and back to 1.0
            // on any other action, including the CANCEL sent when the parent intercepts a swipe.
            frame.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        // 按下时的效果
                        frame.getChildAt(0).scaleX = 0.9f
                        frame.getChildAt(0).scaleY = 0.9f
                    }
                    else -> {
                        // 释放时恢复原状
                        frame.getChildAt(0).scaleX = 1.0f
                        frame.getChildAt(0).scaleY = 1.0f
                    }
                }
                // Returning false lets the frame's own touch handling run, so the click listener
                // still fires.
                false // 让事件继续传递
            }
        }
    }
    

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While a page flip is playing, no gesture is stolen from the slots.
        if (isAnimating) return false
        
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                isSwiping = false
                return false
            }
            // The group takes over the gesture only when the horizontal travel is larger than the
            // vertical travel and more than 50 px. For example, dx = 80 and dy = 20 is
            // intercepted, while dx = 40 is not.
            MotionEvent.ACTION_MOVE -> {
                val moveDistanceX = ev.x - downX
                val moveDistanceY = ev.y - downY
                
                // 只处理水平滑动且滑动距离足够大的情况
                if (Math.abs(moveDistanceX) > Math.abs(moveDistanceY) && Math.abs(moveDistanceX) > minSwipeDistance) {
                    isSwiping = true
                    // 只在真正需要处理滑动时拦截事件
                    return true
                }
                return false
            }
        }
        return false
    }
    
    /**
     * After an intercept, the rest of the gesture arrives here, measured from the down point that
     * was recorded during the intercept.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (isAnimating) return false
        
        when (ev.action) {
            // Returning true claims a down that no slot consumed, so a swipe that starts between
            // slots still reaches this method.
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                isSwiping = false
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val moveDistanceX = ev.x - downX
                val moveDistanceY = ev.y - downY
                
                // 只处理水平滑动且滑动距离足够大的情况
                if (Math.abs(moveDistanceX) > Math.abs(moveDistanceY) && Math.abs(moveDistanceX) > minSwipeDistance) {
                    isSwiping = true
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                val moveDistanceX = ev.x - downX
                val moveDistanceY = ev.y - downY
                
                // The same test is applied again at release, so a drag that ends short or mostly
                // vertical does not change the page.
                if (Math.abs(moveDistanceX) > Math.abs(moveDistanceY) && Math.abs(moveDistanceX) > minSwipeDistance) {
                    // 设置动画状态为true
                    isAnimating = true
                    if (moveDistanceX > 0) {
                        // 向右滑动，显示上一页
                        animatePageSwitch(true)
                    } else {
                        // 向左滑动，显示下一页
                        animatePageSwitch(false)
                    }
                    isSwiping = false
                    return true
                }
                
                isSwiping = false
                return false
            }
        }
        return false
    }


 
    /**
     * Mirrors the slot selection in updateAppDisplay, so a tap resolves the same package that is
     * shown. For example, with currentAppIndex 8, slot 3 and a list of 10, the index is (8 + 3) %
     * 10 = 1. On the default page, the default package is returned even when it is not in the
     * list.
     */
    private fun getPackageNameForIndex(index: Int): String {
        // 获取所有应用信息
        val appInfoList = AppInfoListKit.appInfoList

        // 计算当前应该显示的应用包名
        return if (currentAppIndex == 0 && index < defaultPkgs.size) {
            // 在第一页显示默认应用
            defaultPkgs[index]
        } else {
            // 计算在完整应用列表中的索引
            val appIndex = (currentAppIndex + index) % appInfoList.size
            // 返回对应的包名
            appInfoList[appIndex].activityInfo.packageName
        }
    }
    
    // 手动触发翻到下一页
    fun flipToNextPage() {
        // The guard and the flag keep a manual flip from starting while another flip is playing.
        if (isAnimating) return
        
        // 设置动画状态为true
        isAnimating = true
        // 向左滑动，显示下一页
        animatePageSwitch(false)
    }
    
    // 手动触发翻到上一页
    fun flipToPreviousPage() {
        if (isAnimating) return
        
        // 设置动画状态为true
        isAnimating = true
        // 向右滑动，显示上一页
        animatePageSwitch(true)
    }

    /**
     * Plays a two-phase flip. Each slot turns to 90 degrees and fades out, the content is swapped
     * while it is invisible, then it turns in from -90 degrees. At 300 ms per phase, the flip
     * takes about 600 ms in total.
     */
    private fun animatePageSwitch(rightSwipe: Boolean) {
        // 获取所有应用组项
        val itemViews = itemIds.map { findViewById<ViewGroup>(it) }

        // 创建第一阶段动画集合
        val outAnimatorSet = AnimatorSet()

        // 为每个应用项添加翻转消失动画
        itemViews.forEach { frame ->
            if (frame.childCount > 1) {
                // The casts assume the first child is an ImageView and the second is a TextView;
                // frames with fewer than two children are skipped.
                val icon = frame.getChildAt(0) as ImageView
                val text = frame.getChildAt(1) as TextView
                // 动画期间使用软件渲染层
                icon.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                text.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

                // 创建翻转消失动画
                val iconFlipOut = ObjectAnimator.ofFloat(icon, "rotationY", 0f, 90f)
                val textFlipOut = ObjectAnimator.ofFloat(text, "rotationY", 0f, 90f)
                
                // 创建淡出动画
                val iconFadeOut = ObjectAnimator.ofFloat(icon, "alpha", 1f, 0f)
                val textFadeOut = ObjectAnimator.ofFloat(text, "alpha", 1f, 0f)

                // Every animator in both phases uses the same duration and interpolator, so all
                // slots stay in step.
                iconFlipOut.duration = 300
                textFlipOut.duration = 300
                iconFadeOut.duration = 300
                textFadeOut.duration = 300
                iconFlipOut.interpolator = AccelerateDecelerateInterpolator()
                textFlipOut.interpolator = AccelerateDecelerateInterpolator()
                iconFadeOut.interpolator = AccelerateDecelerateInterpolator()
                textFadeOut.interpolator = AccelerateDecelerateInterpolator()

                // 将所有动画添加到同一个AnimatorSet中，实现同时播放
                outAnimatorSet.playTogether(iconFlipOut, textFlipOut, iconFadeOut, textFadeOut)
            }
        }

        // 添加动画监听器，在第一阶段动画结束后执行内容更新
        outAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            
            // The index changes and the slots refresh only here, once the old content has fully
            // faded, so the new app never shows at a mid-flip angle.
            override fun onAnimationEnd(animation: Animator) {
                // 更新内容
                if (rightSwipe) {
                    onSwipeRight()
                } else {
                    onSwipeLeft()
                }
                
                // 创建第二阶段动画集合
                val inAnimatorSet = AnimatorSet()
                
                // 为每个应用项添加翻转出现动画
                itemViews.forEach { frame ->
                    if (frame.childCount > 1) {
                        // Setting the start values before start() prevents the new content from
                        // flashing at full opacity before the flip-in begins.
                        val icon = frame.getChildAt(0) as ImageView
                        val text = frame.getChildAt(1) as TextView
                        
                        // 初始状态设置为隐藏
                        icon.rotationY = -90f
                        text.rotationY = -90f
                        icon.alpha = 0f
                        text.alpha = 0f
                        
                        // 创建翻转出现动画
                        val iconFlipIn = ObjectAnimator.ofFloat(icon, "rotationY", -90f, 0f)
                        val textFlipIn = ObjectAnimator.ofFloat(text, "rotationY", -90f, 0f)
                        
                        // 创建淡入动画
                        val iconFadeIn = ObjectAnimator.ofFloat(icon, "alpha", 0f, 1f)
                        val textFadeIn = ObjectAnimator.ofFloat(text, "alpha", 0f, 1f)

                        iconFlipIn.duration = 300
                        textFlipIn.duration = 300
                        iconFadeIn.duration = 300

                        textFadeIn.duration = 300
                        iconFlipIn.interpolator = AccelerateDecelerateInterpolator()
                        textFlipIn.interpolator = AccelerateDecelerateInterpolator()
                        iconFadeIn.interpolator = AccelerateDecelerateInterpolator()
                        textFadeIn.interpolator = AccelerateDecelerateInterpolator()
                        
                        // 将所有动画添加到同一个AnimatorSet中，实现同时播放
                        inAnimatorSet.playTogether(iconFlipIn, textFlipIn, iconFadeIn, textFadeIn)
                    }
                }
                
                // 添加动画监听器，在第二阶段动画结束后重置状态
                inAnimatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    
                    // Clearing the flag here is what lets taps and swipes work again.
                    override fun onAnimationEnd(animation: Animator) {
                        // 设置动画状态为false
                        isAnimating = false
                        
                        // 切换为硬件渲染层
                        itemViews.forEach { frame ->
                            if (frame.childCount > 1) {
                                val icon = frame.getChildAt(0) as ImageView
                                val text = frame.getChildAt(1) as TextView
                                // The views go back to hardware layers after the software layers
                                // set for the flip.
                                icon.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                                text.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                            }
                        }
                    }
                    
                    override fun onAnimationCancel(animation: Animator) {}
                    
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                
                // 开始第二阶段动画
                inAnimatorSet.start()
            }
            
            // A cancelled flip-out clears the flag, so the view does not stay locked to input.
            override fun onAnimationCancel(animation: Animator) {
                // 设置动画状态为false
                isAnimating = false
            }
            
            override fun onAnimationRepeat(animation: Animator) {}
        })
        
        // 开始第一阶段动画
        outAnimatorSet.start()
    }


    // 左滑交互，显示下一页应用
    internal fun onSwipeLeft() {
        // Moves forward one page of four. For example, with a list of 10 the index goes 0 → 4 → 8
        // → 2 → 6 → 0, and when it returns to 0 the default apps are shown again.
        currentAppIndex = (currentAppIndex + 4) % AppInfoListKit.appInfoList.size
        updateAppDisplay()
    }

    // 右滑交互，显示上一页应用
    internal fun onSwipeRight() {
        // mod keeps the result non-negative for any size. For example, size 10 and index 0 gives 6.
        currentAppIndex = (currentAppIndex - 4).mod(AppInfoListKit.appInfoList.size)
        updateAppDisplay()
    }


    /**
     * Fills each slot from the current index. A default package that is not found in the list
     * leaves the label empty and the icon unchanged.
     */
    private fun updateAppDisplay() {
        val views = itemIds.map { findViewById<ViewGroup>(it) }
        val appInfoList: List<ResolveInfo> = AppInfoListKit.appInfoList

        views.forEachIndexed { i, frame ->
            // 默认情况下，我们在第一页显示自定义的四个默认应用
            // 但如果翻页，就从原始列表中取应用
            val info = if (currentAppIndex == 0 && i < defaultPkgs.size) {
                // 在第一页显示默认应用
                val pkgName = defaultPkgs[i]
                appInfoList.find { it.activityInfo.packageName == pkgName }
            } else {
                // 翻页后或超出默认应用数量时，从原始列表取应用
                appInfoList[(currentAppIndex + i) % appInfoList.size]
            }

            val text = if (frame.childCount > 1) frame.getChildAt(1) else null
            val icon = if (frame.childCount > 1) frame.getChildAt(0) else null

            // 设置图标和文字
            if (text is TextView) {
                // The app name is used as the label, or an empty string when no matching entry was
                // found.
                text.text = info?.let { AppInfoListKit.getAppName(it) } ?: ""
            }
            
            if (icon is ImageView && info != null) {
                // The icon is set as the view's background, not as its image source.
                icon.background = AppInfoListKit.getAppIcon(info)
            }
        }
    }

}
