/*
 * Builds a three-panel widget that plays videos, edits a text note and shows images, and switches
 * between them with vertical swipes. Horizontal swipes step through the media in the active panel.
 * currentFunction (0 video, 1 note, 2 image) is shared by all methods and decides which panel the
 * loaders, the touch handlers and the lifecycle hooks act on. Video and image paths come from
 * scanning the PathKit.getMediaPath directory, and the note is kept in a single text file. Setup
 * waits for the first layout pass with a nonzero size, and the host is expected to forward
 * onPause, onResume and cleanup.
 */
package com.dorrivan.launcher.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.dorrivan.launcher.R
import com.dorrivan.launcher.databinding.LayoutMediaSwitchBinding
import com.dorrivan.launcher.dialog.MediaDialog
import com.dorrivan.launcher.util.PathKit
import com.dorrivan.launcher.util.RoundKit

import java.io.File
import kotlin.math.abs

/**
 * Implements the global-layout and click listener interfaces itself, so it registers `this` with
 * the view tree and with each icon.
 */
class MediaSwitcherView : LinearLayout, ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
    /**
     * The first use of bind inflates the layout and attaches it to this view; in practice that
     * happens in initViews, after the first sized layout pass.
     */
    private val bind by lazy { LayoutMediaSwitchBinding.inflate(LayoutInflater.from(context), this, true) }
    /**
     * Panel index: 0 shows video, 1 shows the note, 2 shows images; every other method branches on
     * it.
     */
    private var currentFunction = 0
    /**
     * Set while the panel-switch animation runs; onTouchEvent swallows every event while it is
     * true.
     */
    private var isAnimating = false
    private var downX = 0f
    private var downY = 0f
    /**
     * Compared against raw event deltas, so it is in pixels and is not scaled by screen density.
     */
    private val minSwipeDistance = 50
    /**
     * Used only in onInterceptTouchEvent, to decide when a drag should be taken away from child
     * views.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // Video相关变量
    private var currentVideoIndex = 0
    /**
     * Absolute file paths indexed by currentVideoIndex; entries are removed when a file is missing
     * or the player reports an error.
     */
    private val videoPaths = mutableListOf<String>()
    /**
     * Tracks playback as this class sets it through its own start and pause calls; it is never
     * read back from the VideoView.
     */
    private var isVideoPlaying = false

    // Image相关变量
    private var currentImageIndex = 0
    private val imagePaths = mutableListOf<String>()
    /**
     * The pending slideshow tick; while it is non-null, a tick is queued on imageView.
     */
    private var imageRunnable: Runnable? = null

    /**
     * Single note file that loadNote, setupNoteEdit and saveNote read and overwrite.
     */
    private val NOTE_FILE = "/sdcard/launcher_note.txt"


    /**
     * Width and height are still 0 during construction, so setup waits for a layout pass.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        if (height > 0 && width > 0) {
            // Unregisters first so initialization runs only once, on the first pass where both
            // dimensions are positive.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            initViews()
            showFunction(0)
        }
    }

    private fun initViews() {
        // currentFunction is still 0 here, so loadVideoPaths may start playback before
        // setupVideoView attaches the completion and error listeners.
        loadVideoPaths()
        loadImagePaths()
        loadNote()

        setupVideoView()
        setupNoteEdit()
        setupImageView()
        // The note starts read-only; the ivEdit icon makes it editable.
        disableEditTextFocus()

        isClickable = true
        isFocusable = true
        bind.ivVideo.setOnClickListener(this)
        bind.ivImage.setOnClickListener(this)
        bind.ivEdit.setOnClickListener(this)
        bind.ivFinish.setOnClickListener(this)
        // Consumes touches while the field is not focusable, so taps cannot place a cursor until
        // editing is turned on.
        bind.noteEdit.setOnTouchListener { _, _ ->
            !bind.noteEdit.isFocusable
        }

        RoundKit.setViewOutline(bind.videoView, 30)
        RoundKit.setViewOutline(bind.layoutNote, 30)
        RoundKit.setViewOutline(bind.layoutImage, 30)


    }

    private fun enableEditTextFocus() {
        bind.noteEdit.apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
    }

    private fun disableEditTextFocus() {
        bind.noteEdit.apply {
            isFocusable = false
            isFocusableInTouchMode = false
        }
    }

    /**
     * Rescans the media directory and matches extensions case-insensitively, so "Clip.MP4" counts
     * as a video.
     */
    private fun loadVideoPaths() {
        val directory = File(PathKit.getMediaPath)
        if (directory.exists() && directory.isDirectory) {
            val videoExtensions = listOf("mp4", "avi", "mkv", "mov")

            val newPaths = directory.listFiles()?.filter { file ->
                file.isFile && videoExtensions.contains(file.extension.lowercase())
            }?.map { it.absolutePath } ?: emptyList()

            // Checked against the old list before it is cleared. The index is kept as a number and
            // is not matched against the new list.
            val currentPathExists = videoPaths.isNotEmpty() &&
                    currentVideoIndex < videoPaths.size &&
                    File(videoPaths[currentVideoIndex]).exists()

            videoPaths.clear()
            videoPaths.addAll(newPaths)

            // Resets to the first video only when the old current file has vanished, and starts
            // playback only while the video panel is active and visible.
            if (videoPaths.isNotEmpty() && !currentPathExists) {
                currentVideoIndex = 0
                if (currentFunction == 0 && bind.layoutVideo.isVisible) {
                    playVideoSafely()
                }
            } else if (videoPaths.isEmpty() && currentFunction == 0) {
                showDefaultVideoBackground()
            }
        } else {
            // A missing directory empties the list, and the default background is shown if the
            // video panel is active.
            videoPaths.clear()
            if (currentFunction == 0) {
                showDefaultVideoBackground()
            }
        }
    }

    /**
     * Mirrors loadVideoPaths for image extensions, acting only when panel 2 is active.
     */
    private fun loadImagePaths() {
        val directory = File(PathKit.getMediaPath)
        if (directory.exists() && directory.isDirectory) {
            val imageExtensions = listOf("jpg", "jpeg", "png", "gif", "bmp")
            val newPaths = directory.listFiles()?.filter { file ->
                file.isFile && imageExtensions.contains(file.extension.lowercase())
            }?.map { it.absolutePath } ?: emptyList()

            val currentPathExists = imagePaths.isNotEmpty() &&
                    currentImageIndex < imagePaths.size &&
                    File(imagePaths[currentImageIndex]).exists()

            imagePaths.clear()
            imagePaths.addAll(newPaths)

            if (imagePaths.isNotEmpty() && !currentPathExists) {
                currentImageIndex = 0
                if (currentFunction == 2 && bind.layoutImage.isVisible) {
                    loadImageSafely()
                }
            } else if (imagePaths.isEmpty() && currentFunction == 2) {
                showDefaultImageBackground()
            }
        } else {
            imagePaths.clear()
            if (currentFunction == 2) {
                showDefaultImageBackground()
            }
        }
    }

    /**
     * Stops the player, marks it idle, shows the fallback drawable and clears the video URI.
     */
    private fun showDefaultVideoBackground() {
        bind.videoView.apply {
            stopPlayback()
            isVideoPlaying = false
            setBackgroundResource(R.drawable.weather_bg)
            setVideoURI(null)
        }
    }

    /**
     * Clears the image and loads the fallback drawable through Glide; the slideshow stops because
     * there is nothing to rotate.
     */
    private fun showDefaultImageBackground() {
        bind.imageView.apply {
            setImageDrawable(null)
            Glide.with(context)
                .load(R.drawable.weather_bg)
                .centerCrop()
                .into(this)
        }
        stopImageSlideshow()
    }

    /**
     * Overwrites the field only if the file exists; otherwise the current text stays.
     */
    private fun loadNote() {
        val noteFile = File(NOTE_FILE)
        if (noteFile.exists()) {
            // A null read result becomes empty text.
            bind.noteEdit.setText(FileIOUtils.readFile2String(noteFile) ?: "")
        }
    }

    private fun setupVideoView() {
        bind.videoView.apply {
            // Advances with wraparound, so with 3 videos index 2 goes to 0. It advances only while
            // isVideoPlaying is set, so a paused state never auto-advances.
            setOnCompletionListener {
                if (videoPaths.isNotEmpty() && isVideoPlaying) {
                    currentVideoIndex = (currentVideoIndex + 1) % videoPaths.size
                    playVideoSafely()
                }
            }
            setOnClickListener {
                if (videoPaths.isNotEmpty()) {
                    toggleVideo()
                }
            }
            // Drops the failing path and tries the next one. With 3 paths and an error at index 2,
            // one removal leaves 2 paths, and 2 % 2 gives 0. Returning true tells VideoView the
            // error was handled.
            setOnErrorListener { _, what, extra ->
                Log.e("MediaSwitcherView", "VideoView Error: what=$what, extra=$extra")
                if (videoPaths.isNotEmpty()) {
                    val invalidPath = videoPaths.removeAt(currentVideoIndex)
                    Log.e("MediaSwitcherView", "Removed invalid video: $invalidPath")
                    if (videoPaths.isNotEmpty()) {
                        currentVideoIndex %= videoPaths.size
                        playVideoSafely()
                    } else {
                        showDefaultVideoBackground()
                    }
                } else {
                    showDefaultVideoBackground()
                }
                true
            }
        }
    }

    private fun setupNoteEdit() {
        val noteFile = File(NOTE_FILE)
        // Reads the file without an existence check; a missing file gives empty text through the
        // null fallback.
        bind.noteEdit.setText(FileIOUtils.readFile2String(noteFile) ?: "")
        // Losing focus saves the note, which ties saving to the ivFinish click that clears focus.
        bind.noteEdit.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) saveNote()
        }
    }

    /**
     * The image view is non-interactive and its touch listener returns false, so touches fall
     * through to this layout's swipe handling.
     */
    private fun setupImageView() {
        bind.imageView.apply {
            isClickable = false
            isFocusable = false
            setOnTouchListener { _, _ -> false }
        }
    }

    /**
     * Flips between pause and start based on the tracked flag, not on the player's actual state.
     */
    private fun toggleVideo() {
        if (videoPaths.isNotEmpty()) {
            if (isVideoPlaying) {
                bind.videoView.pause()
                isVideoPlaying = false
            } else {
                bind.videoView.start()
                isVideoPlaying = true
            }
        }
    }

    private fun saveNote() {
        // Writes the whole field, replacing the file's previous contents.
        FileIOUtils.writeFileFromString(File(NOTE_FILE), bind.noteEdit.text.toString())
    }

    private fun startImageSlideshow() {
        // Clears any pending tick first, so only one tick chain exists at a time; 0 or 1 image
        // means no slideshow.
        stopImageSlideshow()
        if (imagePaths.size <= 1) return

        // Each tick advances, loads and reposts itself every 3000 ms. With 2 images the index goes
        // 0, 1, 0. The chain ends once the panel is no longer 2 or the list is empty.
        imageRunnable = java.lang.Runnable {
            if (imagePaths.isNotEmpty() && currentFunction == 2) {
                val newIndex = (currentImageIndex + 1) % imagePaths.size
                // Equal only when the list has one entry, which avoids reloading the same image.
                if (newIndex != currentImageIndex) {
                    currentImageIndex = newIndex
                    loadImageSafely()
                }
                bind.imageView.postDelayed(imageRunnable, 3000)
            }
        }
        bind.imageView.postDelayed(imageRunnable, 3000)
    }

    private fun stopImageSlideshow() {
        imageRunnable?.let {
            bind.imageView.removeCallbacks(it)
            imageRunnable = null
        }
    }

    /**
     * Clamps the index, loads the current file, and on a missing file or a thrown exception
     * removes that path and retries. Each retry shrinks the list, so the recursion ends at a
     * loaded image or the fallback.
     */
    private fun loadImageSafely() {
        if (imagePaths.isEmpty()) {
            showDefaultImageBackground()
            return
        }

        if (currentImageIndex >= imagePaths.size) currentImageIndex = 0
        val imagePath = imagePaths[currentImageIndex]
        val file = File(imagePath)

        if (file.exists()) {
            try {
                // The fade runs from alpha 0 to 1 over 500 ms while Glide loads asynchronously.
                // Load failures inside Glide show the fallback drawable and do not reach this
                // catch.
                ObjectAnimator.ofFloat(bind.imageView, "alpha", 0f, 1f).apply {
                    duration = 500
                    Glide.with(context)
                        .load(file)
                        .centerCrop()
                        .error(R.drawable.weather_bg)
                        .into(bind.imageView)
                    start()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                imagePaths.removeAt(currentImageIndex)
                if (imagePaths.isNotEmpty()) {
                    currentImageIndex %= imagePaths.size
                    loadImageSafely()
                } else {
                    showDefaultImageBackground()
                }
            }
        } else {
            // With paths [a, b, c] and c missing at index 2, removal leaves 2 entries, and 2 % 2
            // moves to a.
            imagePaths.removeAt(currentImageIndex)
            if (imagePaths.isNotEmpty()) {
                currentImageIndex %= imagePaths.size
                loadImageSafely()
            } else {
                showDefaultImageBackground()
            }
        }
    }

    private fun playVideoSafely() {
        // Sets the fallback drawable on the container first, so it shows behind the player until a
        // frame is drawn.
        bind.layoutVideo.setBackgroundResource(R.drawable.weather_bg)
        if (videoPaths.isEmpty()) {
            showDefaultVideoBackground()
            return
        }

        if (currentVideoIndex >= videoPaths.size) currentVideoIndex = 0
        val videoPath = videoPaths[currentVideoIndex]
        val file = File(videoPath)

        if (file.exists()) {
            try {
                bind.videoView.apply {
                    // Removes the background that showDefaultVideoBackground put on the player
                    // itself.
                    setBackgroundResource(0)
                    setVideoPath(file.absolutePath)
                    start()
                    isVideoPlaying = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                videoPaths.removeAt(currentVideoIndex)
                if (videoPaths.isNotEmpty()) {
                    currentVideoIndex %= videoPaths.size
                    playVideoSafely()
                } else {
                    showDefaultVideoBackground()
                }
            }
        } else {
            // Same shrink-and-retry recursion as loadImageSafely, ending at a playable file or the
            // fallback.
            videoPaths.removeAt(currentVideoIndex)
            if (videoPaths.isNotEmpty()) {
                currentVideoIndex %= videoPaths.size
                playVideoSafely()
            } else {
                showDefaultVideoBackground()
            }
        }
    }

    /**
     * Only called with 0 during setup; swipes change currentFunction directly in
     * handleVerticalSwipe.
     */
    private fun showFunction(index: Int) {
        currentFunction = index
        when (index) {
            0 -> showVideo()
            1 -> showNote()
            2 -> showImage()
        }
        updateIndicators()
    }

    private fun updateIndicators() {
        // The active panel's indicator is fully opaque, and the others are dimmed to 0.3.
        bind.indicatorVideo.alpha = if (currentFunction == 0) 1f else 0.3f
        bind.indicatorNote.alpha = if (currentFunction == 1) 1f else 0.3f
        bind.indicatorImage.alpha = if (currentFunction == 2) 1f else 0.3f
    }

    private fun showVideo() {
        bind.layoutVideo.isVisible = true
        bind.layoutNote.isVisible = false
        bind.layoutImage.isVisible = false
        stopImageSlideshow()

        // When the flag says idle, playback restarts from 0. When the flag says playing,
        // playVideoSafely reloads the current path from its start.
        if (videoPaths.isNotEmpty()) {
            if (!isVideoPlaying) {
                // 如果视频未播放,则从头开始播放
                if (bind.videoView.currentPosition == 0 || !bind.videoView.isPlaying) {
                    bind.videoView.seekTo(0)
                    bind.videoView.start()
                    isVideoPlaying = true
                } else {
                    // 视频仍在播放,停留在当前位置
                    bind.videoView.seekTo(bind.videoView.currentPosition)
                }
            } else {
                playVideoSafely()
            }
        } else {
            showDefaultVideoBackground()
        }
    }

    private fun showNote() {
        bind.layoutVideo.isVisible = false
        bind.layoutNote.isVisible = true
        bind.layoutImage.isVisible = false
        stopImageSlideshow()

        if (videoPaths.isNotEmpty()) {
            // Stops rather than pauses, so a later return to the video panel reloads the file.
            bind.videoView.stopPlayback()
            isVideoPlaying = false
        }
    }

    private fun showImage() {
        bind.layoutVideo.isVisible = false
        bind.layoutNote.isVisible = false
        bind.layoutImage.isVisible = true

        if (videoPaths.isNotEmpty()) {
            bind.videoView.stopPlayback()
            isVideoPlaying = false
        }

        // Loads the current image immediately; the slideshow runs only when there is more than one
        // image.
        if (imagePaths.isNotEmpty()) {
            loadImageSafely()
            if (imagePaths.size > 1) startImageSlideshow()
        } else {
            showDefaultImageBackground()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Returns false on down so children still get the gesture. On the image panel the
            // slideshow pauses while the finger is down.
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                if (currentFunction == 2) stopImageSlideshow()
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = abs(ev.x - downX)
                val deltaY = abs(ev.y - downY)
                // Movement past the slop on either axis takes the gesture away from children and
                // blocks ancestors from intercepting it. Taps on icons or the video stay within
                // the slop.
                if (deltaX > touchSlop || deltaY > touchSlop) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event is consumed during a switch animation, so swipes made then are ignored.
        if (isAnimating) return true

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Records the start point again for gestures that no child claimed on down.
                downX = event.x
                downY = event.y
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val upX = event.x
                val upY = event.y
                val deltaX = upX - downX
                val deltaY = upY - downY
                // Classifies by the dominant axis and the 50 px minimum. For example, dx -120 with
                // dy 30 is a left swipe, and dx 20 with dy 80 is a down swipe.
                val isHorizontalSwipe = abs(deltaX) > abs(deltaY) && abs(deltaX) > minSwipeDistance
                val isVerticalSwipe = abs(deltaY) > abs(deltaX) && abs(deltaY) > minSwipeDistance

                if (isHorizontalSwipe) {
                    handleHorizontalSwipe(deltaX > 0)
                } else if (isVerticalSwipe) {
                    handleVerticalSwipe(deltaY > 0)
                } else if (currentFunction == 2 && imagePaths.size > 1) {
                    startImageSlideshow()
                }

                parent.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        return true
    }

    private fun handleHorizontalSwipe(isRightSwipe: Boolean) {
        when (currentFunction) {
            0 -> {
                if (videoPaths.isNotEmpty()) {
                    // A right swipe steps back with wraparound (index 0 of 4 becomes 3), and a
                    // left swipe steps forward.
                    currentVideoIndex = if (isRightSwipe) {
                        (currentVideoIndex - 1 + videoPaths.size) % videoPaths.size
                    } else {
                        (currentVideoIndex + 1) % videoPaths.size
                    }
                    playVideoSafely()
                }
            }
            // On the note panel a horizontal swipe only saves the note.
            1 -> saveNote()
            2 -> {
                if (imagePaths.isNotEmpty()) {
                    currentImageIndex = if (isRightSwipe) {
                        (currentImageIndex - 1 + imagePaths.size) % imagePaths.size
                    } else {
                        (currentImageIndex + 1) % imagePaths.size
                    }
                    loadImageSafely()
                    // Restarts the timer so the next automatic advance comes a full 3000 ms after
                    // the swipe.
                    stopImageSlideshow()
                    if (imagePaths.size > 1) startImageSlideshow()
                }
            }
        }
    }

    private fun handleVerticalSwipe(isDownSwipe: Boolean) {
        stopImageSlideshow()
        if (currentFunction == 0 && videoPaths.isNotEmpty()) {
            // Pauses rather than stops, so the player keeps its position when the user leaves the
            // video panel.
            bind.videoView.pause()
            isVideoPlaying = false
        }
        val oldFunction = currentFunction
        // A down swipe goes to the previous panel, so 0 becomes (0 + 2) % 3 = 2. An up swipe goes
        // to the next, so 2 becomes 0.
        currentFunction = if (isDownSwipe) {
            (currentFunction + 2) % 3
        } else {
            (currentFunction + 1) % 3
        }
        animateFunctionSwitch(oldFunction, currentFunction, isDownSwipe)
    }

    /**
     * Slides the old panel out and the new one in together over 500 ms. On a down swipe the new
     * panel enters from above and the old one leaves downward; an up swipe reverses both
     * directions.
     */
    private fun animateFunctionSwitch(oldFunction: Int, newFunction: Int, isDownSwipe: Boolean) {
        val oldView = when (oldFunction) {
            0 -> bind.layoutVideo
            1 -> bind.layoutNote
            2 -> bind.layoutImage
            else -> return
        }

        val newView = when (newFunction) {
            0 -> bind.layoutVideo
            1 -> bind.layoutNote
            2 -> bind.layoutImage
            else -> return
        }

        newView.isVisible = true
        newView.alpha = 0f
        // Moving by the view's own height puts the off-screen panel exactly one view height away.
        val height = this.height.toFloat()
        val startY = if (isDownSwipe) -height else height
        val endY = if (isDownSwipe) height else -height
        newView.translationY = startY

        val animatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(oldView, "translationY", 0f, endY).apply {
                    duration = 500
                },
                ObjectAnimator.ofFloat(oldView, "alpha", 1f, 0f).apply {
                    duration = 500
                },
                ObjectAnimator.ofFloat(newView, "translationY", startY, 0f).apply {
                    duration = 500
                },
                ObjectAnimator.ofFloat(newView, "alpha", 0f, 1f).apply {
                    duration = 500
                }
            )

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    isAnimating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Resets the old panel's offset and alpha so it appears correctly the next
                    // time it is shown.
                    oldView.isVisible = false
                    oldView.translationY = 0f
                    oldView.alpha = 1f
                    newView.translationY = 0f
                    newView.alpha = 1f
                    isAnimating = false
                    updateIndicators()

                    when (newFunction) {
                        0 -> if (videoPaths.isNotEmpty()) playVideoSafely() else showDefaultVideoBackground()
                        2 -> if (imagePaths.isNotEmpty()) {
                            loadImageSafely()
                            // The slideshow starts after an extra 300 ms, and only if the image
                            // panel is still active by then.
                            bind.imageView.postDelayed({
                                if (currentFunction == 2 && imagePaths.size > 1) {
                                    startImageSlideshow()
                                }
                            }, 300)
                        } else {
                            showDefaultImageBackground()
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    isAnimating = false
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animatorSet.start()
    }

    /**
     * Rescans both media lists and re-shows the active video or image panel; the note panel is
     * left untouched.
     */
    fun refreshAfterDialogDismiss() {
        loadVideoPaths()
        loadImagePaths()

        when (currentFunction) {
            0 -> showVideo()
            2 -> showImage()
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            bind.ivVideo -> {
                // Opens the picker dialog only when the context is an AppCompatActivity; otherwise
                // the click does nothing. Closing the dialog triggers a rescan.
                try {
                    (context as? AppCompatActivity)?.supportFragmentManager?.let { fragmentManager ->
                        MediaDialog.newInstance("video")
                            .setOnDismissListener { refreshAfterDialogDismiss() }
                            .show(fragmentManager, "MediaDialog")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            bind.ivImage -> {
                try {
                    (context as? AppCompatActivity)?.supportFragmentManager?.let { fragmentManager ->
                        MediaDialog.newInstance("image")
                            .setOnDismissListener { refreshAfterDialogDismiss() }
                            .show(fragmentManager, "MediaDialog")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            bind.ivEdit -> {
                // Enables focus before requesting it, because requestFocus fails on a
                // non-focusable view.
                enableEditTextFocus()
                bind.noteEdit.requestFocus()
                KeyboardUtils.showSoftInput(bind.noteEdit)
            }
            bind.ivFinish -> {
                KeyboardUtils.hideSoftInput(bind.noteEdit)
                // Clearing focus fires the focus listener, which saves the note before focus is
                // disabled.
                bind.noteEdit.clearFocus()
                disableEditTextFocus()
            }
        }
    }

    fun cleanup() {
        // Removes the layout listener in case the view was never laid out with a positive size.
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        isAnimating = false

        try {
            bind.videoView.apply {
                stopPlayback()
                // Detaching the player callbacks stops later completion or error events from
                // touching the path lists.
                setOnCompletionListener(null)
                setOnErrorListener(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        stopImageSlideshow()
        bind.imageView.removeCallbacks(null)

        try {
            Glide.with(context).pauseRequests()
            bind.imageView.setImageDrawable(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Saves the note last, after media activity has been shut down.
        saveNote()
    }

    /**
     * Rescans the media, then resumes only the active panel; video restarts the current file from
     * its start.
     */
    fun onResume() {
        loadVideoPaths()
        loadImagePaths()

        when (currentFunction) {
            0 -> if (videoPaths.isNotEmpty()) playVideoSafely() else showDefaultVideoBackground()
            // Reloads the note from the file, which onPause wrote from the field.
            1 -> loadNote()
            2 -> if (imagePaths.isNotEmpty()) {
                loadImageSafely()
                if (imagePaths.size > 1) startImageSlideshow()
            } else {
                showDefaultImageBackground()
            }
        }
    }

    fun onPause() {
        // Pauses rather than stops, and marks the player idle. The note is saved only when the
        // note panel is active.
        if (videoPaths.isNotEmpty()) {
            try {
                bind.videoView.pause()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            isVideoPlaying = false
        }
        stopImageSlideshow()
        if (currentFunction == 1) saveNote()
    }
}
