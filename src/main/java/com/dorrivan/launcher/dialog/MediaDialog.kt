/*
 * A floating dialog lists the image or video files in the launcher's media folder as thumbnails,
 * followed by one tile that opens the file picker to import more. newInstance stores the media
 * type in the arguments, onCreate reads it back, and onViewCreated attaches the adapter and calls
 * flushMedia, which scans the folder on an IO coroutine and hands the sorted list to the adapter
 * on the main thread. Picked files return through onActivityResult, are copied into the folder
 * under timestamp names on a background thread, and then flushMedia rescans. Each row can delete
 * its file, and the dismiss listener fires when the view is destroyed.
 */
package com.dorrivan.launcher.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dorrivan.launcher.R
import com.dorrivan.launcher.databinding.DialogImageBinding
import com.dorrivan.launcher.databinding.ItemWallpaperBinding
import com.dorrivan.launcher.databinding.ItemWallpaperLastBinding
import com.dorrivan.launcher.util.FilePicker
import com.dorrivan.launcher.util.PathKit
import java.io.File
import java.io.FileFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaDialog : DialogFragment(), View.OnClickListener {
    companion object {
        const val TAG = "MediaDialog"

        /**
         * The type travels in the arguments Bundle, so it is read again if the fragment is
         * recreated. Any value other than "video" is handled as images everywhere in this class.
         */
        fun newInstance(mediaType: String = "image"): MediaDialog {
            val dialog = MediaDialog()
            val args = Bundle()
            args.putString("media_type", mediaType)
            dialog.arguments = args
            return dialog
        }
    }

    private lateinit var bind: DialogImageBinding

    /**
     * View type codes returned by the adapter: normal for file rows, last for the single import
     * tile placed after them.
     */
    private var MEDIA_TYPE_NORMAL = 0
    private var MEDIA_TYPE_LAST = 1
    private var mediaType: String = "image" // "image" or "video"

    private var onDismissListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置DialogFragment样式，只设置浮窗样式
        setStyle(STYLE_NO_TITLE, R.style.FloatingDialog)
        // Get media type from arguments
        arguments?.let {
            // Keeps "image" when the key is absent, so a dialog created without newInstance lists
            // images.
            mediaType = it.getString("media_type", "image")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = DialogImageBinding.inflate(inflater, container, false)
        return bind.root
    }

    /**
     * Returns the dialog so the call can be chained after newInstance. The listener runs from
     * onDestroyView, not from dismiss itself.
     */
    fun setOnDismissListener(listener: () -> Unit): MediaDialog {
        onDismissListener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.rvWallpaper.adapter = adapter
        bind.ivFinish.setOnClickListener(this)
        bind.ivCancel.setOnClickListener(this)

        // Until the IO scan finishes, the list shows only the import tile.
        flushMedia()
    }

    override fun onClick(v: View?) {
        when (v) {
            bind.ivFinish, bind.ivCancel -> {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        // 调用回调函数
        onDismissListener?.invoke()
        // The callback runs before super so the binding is still set while it executes.
        super.onDestroyView()
    }

    /**
     * Called on the IO dispatcher from flushMedia. Extensions are lowercased first, so "CLIP.MP4"
     * matches the video list.
     */
    private fun getMediaList(): ArrayList<File> {
        val fileList = if (mediaType == "video") {
            // Get video files
            FileUtils.listFilesInDirWithFilter(
                PathKit.getMediaPath,
                FileFilter { file ->
                    val extension = file.extension.lowercase()
                    listOf("mp4", "avi", "mkv", "mov", "3gp", "webm").contains(extension)
                })
        } else {
            // Get image files
            FileUtils.listFilesInDirWithFilter(
                PathKit.getMediaPath,
                FileFilter { file ->
                    val extension = file.extension.lowercase()
                    listOf("jpg", "jpeg", "png", "gif", "bmp", "webp").contains(extension)
                })
        }

        // Files containing "dorrivan" come first, the rest by name
        fileList.sortWith { o1: File, o2: File ->
            if (o1.name.contains("dorrivan") && !o2.name.contains("dorrivan")) {
                // Names containing "dorrivan" sort ahead of all others; when both or neither
                // contain it, plain name order decides.
                return@sortWith -1
            }
            // Example: comparing "a.jpg" with "dorrivan_1.png" fails the first test and returns 1
            // here, so the dorrivan file sorts first. When both or neither contain it,
            // String.compareTo decides, which is case-sensitive, so "B.jpg" precedes "a.jpg".
            if (!o1.name.contains("dorrivan") && o2.name.contains("dorrivan")) {
                return@sortWith 1
            }
            o1.name.compareTo(o2.name)
        }
        return ArrayList(fileList)
    }

    private val adapter = Adapter()

    inner class Adapter :
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
        // Position datas.size is always the import tile, one past the last file.
        private val datas = ArrayList<File>()

        fun setData(data: ArrayList<File>) {
            datas.clear()
            datas.addAll(data)
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            // Example: with three files, positions 0 to 2 are normal rows and position 3 is the
            // import tile.
            return if (position < datas.size) MEDIA_TYPE_NORMAL else MEDIA_TYPE_LAST
        }


        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
            return when (viewType) {
                MEDIA_TYPE_NORMAL -> MediaNormalHolder(
                    ItemWallpaperBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                )

                MEDIA_TYPE_LAST -> {
                    MediaLastHolder(
                        ItemWallpaperLastBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,

                            false,
                        )
                    )
                }

                else -> throw IllegalArgumentException("Unsupported view type")
            }
        }

        // The extra item is the import tile, so an empty folder still shows one tile.
        override fun getItemCount(): Int = datas.size + 1


        override fun onBindViewHolder(
            holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
            position: Int
        ) {
            if (holder is MediaNormalHolder) {
                holder.bindAppsView(datas[position])
            }
            if (holder is MediaLastHolder) {
                holder.bindAppsView()
            }
        }

        inner class MediaLastHolder(private val bindApps: ItemWallpaperLastBinding) :
            androidx.recyclerview.widget.RecyclerView.ViewHolder(bindApps.root) {
            fun bindAppsView() {
                itemView.setOnClickListener {
                    // Passing the fragment routes the picker's result to this fragment's
                    // onActivityResult. The MIME filter follows the dialog's media type.
                    FilePicker.startFragForPickFile(
                        this@MediaDialog,
                        if (mediaType == "video") "video/*" else "image/*",
                        true

                    )
                }
            }
        }

        // Shared by every image row: corners rounded by 20 pixels and no memory cache. The disk
        // setting here is replaced by the later diskCacheStrategy(ALL) call on the request
        // builder.
        private val options = RequestOptions()
            .transform(RoundedCorners(20))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)

        inner class MediaNormalHolder(private val bindApps: ItemWallpaperBinding) :
            androidx.recyclerview.widget.RecyclerView.ViewHolder(bindApps.root) {
            fun bindAppsView(mediaFile: File) {

                if (mediaType == "video") {
                    // Handle video thumbnail loading
                    loadVideoThumbnail(mediaFile, bindApps.wallpaper)
                } else {
                    // Handle image loading
                    bindApps.wallpaper.let {
                        // The application context keeps the load out of the fragment's lifecycle.
                        // The path is rebuilt from the media folder and the file name, not taken
                        // from the File itself.
                        Glide.with(Utils.getApp())
                            .load(PathKit.getMediaPath + File.separator + mediaFile.name).apply(
                                options
                            )
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(it)
                    }
                }

                // The check mark stays hidden in every row because this dialog has no selection
                // state.
                bindApps.check.visibility = View.GONE
                bindApps.delete.setOnClickListener {
                    // Deletes from disk at once, then removes the entry by equality, so the
                    // holder's position is not needed.
                    FileUtils.delete(mediaFile)
                    datas.remove(mediaFile)
                    notifyDataSetChanged()
                }
            }

            private fun loadVideoThumbnail(videoFile: File, imageView: android.widget.ImageView) {
                // A recycled row drops its old thumbnail, and only the job for the file it now
                // shows may set one.
                imageView.setImageDrawable(null)
                // The tag records which file the row currently shows; a later bind overwrites it,
                // and the job reads it back before drawing.
                imageView.tag = videoFile
                GlobalScope.launch(Dispatchers.IO) {
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(videoFile.absolutePath)

                        // Get frame at 1000 microseconds
                        val bitmap = retriever.getFrameAtTime(1000)
                        // getFrameAtTime can return null, which the main-thread block turns into
                        // the placeholder icon.
                        retriever.release()

                        withContext(Dispatchers.Main) {
                            // Drops the frame if the row was rebound to another file while
                            // decoding ran.
                            if (imageView.tag != videoFile) return@withContext
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap)
                            } else {
                                // Set default video thumbnail or placeholder
                                imageView.setImageResource(R.mipmap.icon_wallpaper_last)
                            }
                        }
                    } catch (e: Exception) {
                        // Released here as well, because setDataSource or getFrameAtTime may throw
                        // before the release in the try block is reached.
                        retriever.release()
                        LogUtils.e("Failed to load video thumbnail: ${e.message}")
                        withContext(Dispatchers.Main) {
                            if (imageView.tag == videoFile) imageView.setImageResource(R.mipmap.icon_wallpaper_last)
                        }
                    }
                }
            }
        }
    }


    private fun flushMedia() {
        // The scan runs off the main thread, and setData is switched to Main because
        // notifyDataSetChanged has to run on the UI thread.
        GlobalScope.launch(Dispatchers.IO) {
            val wallpaperList = getMediaList()
            withContext(Dispatchers.Main) {
                adapter.setData(wallpaperList)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // The picker can return several paths; an empty list skips all copying and the rescan.
            val ret = FilePicker.parseOnActivityResultToPath(data)
            if (ret.isNotEmpty()) {
                // A plain thread keeps the copies and bounds decoding off the UI thread.
                Thread {
                    ret.forEach { path ->
                        val file = File(path)
                        if (mediaType == "video") {
                            // For video files, copy directly without size check
                            val time = System.currentTimeMillis()
                            val suffix = file.extension
                            // The new name is the current millisecond count plus the original
                            // extension; picking "clip.MOV" at millisecond 1234567 gives
                            // "1234567.MOV" in the media folder.
                            val target = PathKit.getMediaPath + File.separator + "$time.$suffix"
                            FileUtils.copy(path, target)
                        } else {
                            // For image files, check size limits
                            val options = BitmapFactory.Options()
                            // With inJustDecodeBounds only the header is read and no pixels are
                            // allocated; an unreadable file leaves the sizes at -1.
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(file.absolutePath, options)
                            // Accepts at most 3840 wide and 2160 high, so 4000 by 3000 is
                            // rejected, and so is a portrait 2160 by 3840 because its height
                            // exceeds 2160. Negative sizes mean decoding failed.
                            if (options.outWidth > 3840 || options.outHeight > 2160 || options.outWidth < 0 || options.outHeight < 0) {
                                LogUtils.a("文件尺寸错误:${file.absolutePath}")
                                ToastUtils.showShort("The image size is wrong")
                                // Skips only this file; the loop goes on with the remaining paths.
                                return@forEach
                            }

                            val time = System.currentTimeMillis()
                            val suffix = file.extension
                            val target = PathKit.getMediaPath + File.separator + "$time.$suffix"
                            FileUtils.copy(path, target)
                        }
                    }
                    // One rescan after all copies; flushMedia switches threads itself, so calling
                    // it from this thread is enough.
                    flushMedia()
                }.start()
            }
        }
    }
}
