/*
 * A dialog fragment where the user picks a topic and a wallpaper and turns a photo switch on or
 * off, and every choice is saved as an Android system property. Two inner adapters share the
 * dialog's state: TopicAdapter keeps the checked topic, and WallpaperAdapter reads it to draw each
 * row's topic icon, so a topic tap refreshes both lists. flushImages scans the wallpaper directory
 * on the IO dispatcher and hands the files to setData on the main thread. The trailing list row
 * opens a file picker, and onActivityResult copies the accepted images into that directory before
 * reloading. Nothing is persisted until the finish button writes every property and then posts to
 * TopicWallpaperKit.checkTopic.
 */
package com.dorrivan.launcher.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.SystemProperties
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.launcher.R
import com.dorrivan.launcher.databinding.DialogTopicBinding
import com.dorrivan.launcher.databinding.ItemTopicBinding
import com.dorrivan.launcher.databinding.ItemWallpaperBinding
import com.dorrivan.launcher.databinding.ItemWallpaperLastBinding
import com.dorrivan.launcher.util.FilePicker
import com.dorrivan.launcher.util.PathKit
import com.dorrivan.launcher.util.Property
import com.dorrivan.launcher.util.TopicData
import com.dorrivan.launcher.util.TopicWallpaperKit
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("PLUGIN_WARNING")
class TopicDialog : DialogFragment(), View.OnClickListener {
    companion object {
        const val TAG = "TopicDialog"
    }

    /**
     * Assigned in onCreateView and read by onViewCreated and the click handlers; being lateinit,
     * any access before the view exists throws.
     */
    private lateinit var bind: DialogTopicBinding
    /**
     * Becomes true only when a non-first wallpaper row is tapped, and decides at finish whether
     * the selected file's name or TopicWallpaperKit.defaultWallpaper is written.
     */
    private var changeWallpaper = false
    private val topicAdapter = TopicAdapter()
    val wallpaperAdapter = WallpaperAdapter()
    /**
     * Shared by both adapters: TopicAdapter indexes it by list position, while wallpaper rows look
     * up checkTopic against each topic's id.
     */
    private val topicList = TopicWallpaperKit.topicList
    /**
     * View type codes returned by getItemViewType: the normal code for image rows and the last
     * code for the trailing add-image row.
     */
    private var wallpaperTypeNormal = 0
    private var wallpaperTypeLast = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the no-title FloatingDialog style is in place before the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, R.style.FloatingDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = DialogTopicBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.tvCheckTopic.text = LangKit.getString("switch_topics")
        bind.tvCheckWallpaper.text = LangKit.getString("switch_wallpaper")
        bind.tvPhoto.text = LangKit.getString("switch_photo")
        bind.rvTopic.adapter = topicAdapter
        bind.rvWallpaper.adapter = wallpaperAdapter
        bind.rvWallpaper.visibility = View.GONE
        bind.wallpaperUnderline.visibility = View.GONE
        bind.ivFinish.setOnClickListener(this)
        bind.ivCancel.setOnClickListener(this)
        bind.tvCheckTopic.setOnClickListener(this)
        bind.tvCheckWallpaper.setOnClickListener(this)
        bind.layoutPhoto.setOnClickListener(this)
        // Stored as the strings "true"/"false"; an unset key counts as true, and any value other
        // than exactly "true" leaves the switch unchecked.
        val photo = "true" == SystemProperties.get("persist.sys.photo", "true")
        bind.swPhoto.isChecked = photo
        // Loads asynchronously, so the wallpaper list stays empty until the IO work posts its
        // result back.
        flushImages()
    }

    override fun onClick(v: View) {
        when (v) {
            bind.ivFinish -> {
                // The topic is saved as the checked list index converted to a string.
                SystemProperties.set(Property.SWITCH_TOPIC, topicAdapter.checkTopic.toString())
                if (changeWallpaper)
                    // Only the file name is saved, not the path; setData later finds the file
                    // again by substring match on that name.
                    SystemProperties.set(Property.SWITCH_WALLPAPER, wallpaperAdapter.checkWallpaper!!.name)
                else
                    SystemProperties.set(Property.SWITCH_WALLPAPER, TopicWallpaperKit.defaultWallpaper)
                SystemProperties.set("persist.sys.photo", bind.swPhoto.isChecked.toString())
                // All three properties are written before this post and before the dialog closes.
                TopicWallpaperKit.checkTopic.postValue(true)
                dismiss()
            }
            bind.ivCancel -> {
                dismiss()
            }
            bind.tvCheckTopic -> {
                // The tabs only swap which list and underline are visible; selections stay in the
                // adapters, so switching tabs loses nothing.
                bind.rvTopic.visibility = View.VISIBLE
                bind.rvWallpaper.visibility = View.GONE
                bind.topicUnderline.visibility = View.VISIBLE
                bind.wallpaperUnderline.visibility = View.GONE
            }
            bind.tvCheckWallpaper -> {
                bind.rvTopic.visibility = View.GONE
                bind.rvWallpaper.visibility = View.VISIBLE
                bind.topicUnderline.visibility = View.GONE
                bind.wallpaperUnderline.visibility = View.VISIBLE
            }
            bind.layoutPhoto -> {
                // Tapping anywhere on the row flips the switch, but the value is saved only on
                // finish; cancel discards it.
                bind.swPhoto.isChecked = !bind.swPhoto.isChecked
            }
        }
    }


    inner class TopicAdapter : RecyclerView.Adapter<TopicAdapter.AppHolder>() {
        /**
         * Read once when the adapter is constructed, defaulting to 0 when unset, and then used as
         * a position into topicList.
         */
        var checkTopic = SystemProperties.getInt(Property.SWITCH_TOPIC, 0)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppHolder {
            return AppHolder(ItemTopicBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return topicList.size
        }

        override fun onBindViewHolder(holder: AppHolder, position: Int) {
            // Positions outside topicList are skipped, leaving the recycled row as it was.
            if (position in 0 until topicList.size) {
                val topic = topicList[position]
                holder.bindAppsView(topic, position)
            }
        }

        inner class AppHolder(private val bindApps: ItemTopicBinding) : RecyclerView.ViewHolder(bindApps.root) {

            fun bindAppsView(topic: TopicData, position: Int) {
                bindApps.icon.setImageResource(topic.preview)
                bindApps.check.visibility = if (position == checkTopic) View.VISIBLE else View.GONE
                // Both lists are redrawn because every wallpaper row shows the icon of the checked
                // topic.
                bindApps.icon.setOnClickListener {
                    checkTopic = position
                    notifyDataSetChanged()
                    wallpaperAdapter.notifyDataSetChanged()
                }
            }


        }
    }

    inner class WallpaperAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val datas = ArrayList<File>()
        var checkWallpaper: File? = null
        /**
         * Rounded 20-pixel corners with the memory cache skipped; bindAppsView overrides the disk
         * strategy to ALL after applying these options.
         */
        private val options = RequestOptions().transform(RoundedCorners(20)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)

        /**
         * Replaces the list. The saved selection is restored only while checkWallpaper is still
         * null and files exist, and it matches the first file whose name contains the saved name,
         * so a saved "1700.png" selects "1700.png". With nothing saved, the default is the first
         * file's name, so the first file is selected.
         */
        fun setData(datas: ArrayList<File>) {
            this.datas.clear()
            this.datas.addAll(datas)
            if (checkWallpaper == null && this.datas.isNotEmpty()) {
                val savedName = SystemProperties.get(Property.SWITCH_WALLPAPER, datas.first().name)
                for (file in this.datas)
                    if (file.name.contains(savedName)) {
                        checkWallpaper = file
                        break
                    }
            }
            notifyDataSetChanged()
        }


        override fun getItemViewType(position: Int): Int {
            // With 3 files, positions 0–2 are normal rows and position 3 is the add row.
            return if (position < datas.size) wallpaperTypeNormal else wallpaperTypeLast
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val mHolder: RecyclerView.ViewHolder
            when (viewType) {
                wallpaperTypeNormal -> {
                    mHolder = WallPaperNormalHolder(ItemWallpaperBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }

                wallpaperTypeLast -> {
                    mHolder = WallPaperLastHolder(ItemWallpaperLastBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }

                else -> {
                    throw IllegalArgumentException("Unsupported view type")
                }
            }
            return mHolder
        }

        override fun getItemCount(): Int {
            // The extra item is the trailing add-image row.
            return datas.size + 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is WallPaperNormalHolder) {
                // Position 0 shows the current topic's built-in wallpaper resource instead of
                // loading the first file, while other positions load datas[position].
                if (position == 0) {
                    holder.bindWallpaperFirst()
                } else {
                    val wallpaperPath = datas[position]
                    holder.bindAppsView(wallpaperPath)
                }
            }
            if (holder is WallPaperLastHolder) {
                holder.bindAppsView()
            }
        }

        inner class WallPaperNormalHolder(private val bindApps: ItemWallpaperBinding) : RecyclerView.ViewHolder(bindApps.root) {

            fun bindAppsView(wallpaperPath: File) {
                // The image path is rebuilt from the wallpaper directory plus the file name rather
                // than taken from the File itself.
                Glide.with(Utils.getApp())
                    .load("${PathKit.getWallpaperPath}${File.separator}${wallpaperPath.name}")
                    .apply(options)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .into(bindApps.wallpaper)
                // The icon comes from the topic whose id equals checkTopic; if no topic matches,
                // the icon is left unchanged.
                for (topic in topicList)
                    if (topic.id == topicAdapter.checkTopic) {
                        bindApps.icon.setImageResource(topic.icon)
                    }
                bindApps.check.visibility = if (wallpaperPath == checkWallpaper) View.VISIBLE else View.GONE
                // Files whose name contains "dorrivan" are built-in and cannot be deleted from
                // here.
                bindApps.delete.visibility = if (wallpaperPath.name.contains("dorrivan")) View.GONE else View.VISIBLE
                // Selecting a row marks the wallpaper as changed and redraws every row so the
                // previous check mark disappears.
                itemView.setOnClickListener {
                    this@WallpaperAdapter.checkWallpaper = wallpaperPath
                    changeWallpaper = true
                    notifyDataSetChanged()
                }
                bindApps.delete.setOnClickListener {
                    // The file is removed from disk and from the list at once, independent of
                    // finish or cancel, and the directory is not rescanned.
                    FileUtils.delete(wallpaperPath)
                    this@WallpaperAdapter.datas.remove(wallpaperPath)
                    // A deleted selection falls back to the first (built-in) wallpaper.
                    if (wallpaperPath == checkWallpaper) checkWallpaper = datas.first()
                    notifyDataSetChanged()
                }
            }

            fun bindWallpaperFirst() {
                for (topic in topicList)
                    if (topic.id == topicAdapter.checkTopic) {
                        bindApps.wallpaper.setImageResource(topic.wallpaper)
                        bindApps.icon.setImageResource(topic.icon)
                    }
                // Matches by file name rather than by File identity. Position 0 is always the
                // first entry of datas, so this expects at least one image; with no selection the
                // row is unchecked.
                bindApps.check.visibility = if (datas.first().name == checkWallpaper?.name) View.VISIBLE else View.GONE
                bindApps.delete.visibility = View.GONE
                // Unlike other rows, this selects the first file without setting changeWallpaper,
                // so finish writes defaultWallpaper unless another row was tapped earlier.
                itemView.setOnClickListener {
                    checkWallpaper = datas.first()
                    notifyDataSetChanged()
                }
            }
        }


        inner class WallPaperLastHolder(private val bindApps: ItemWallpaperLastBinding) : RecyclerView.ViewHolder(bindApps.root) {

            fun bindAppsView() {
                itemView.setOnClickListener {
                    // The picker is started from this fragment, so its result is delivered to
                    // onActivityResult below.
                    FilePicker.startFragForPickFile(this@TopicDialog, "image/*")
                }
            }
        }
    }

    /**
     * Recomputed on every read by scanning the wallpaper directory, which is why it is only read
     * inside the IO coroutine.
     */
    private val imageList: ArrayList<File>
        get() {
            val list = listOf("jpg", "jpeg", "png")
            // The extension check ignores case, so "photo.JPG" is listed too.
            val imageFileList = FileUtils.listFilesInDirWithFilter(PathKit.getWallpaperPath) { pathname -> list.contains(pathname.extension.lowercase()) }
            // Built-in "dorrivan" files come first, then everything is ordered by name. For
            // example, "dorrivan_b.png", "a.png" and "dorrivan_a.png" become dorrivan_a,
            // dorrivan_b, a.
            imageFileList.sortWith(Comparator { file1, file2 ->
                //名称含 dorrivan 的排前
                if (file1.name.contains("dorrivan") && !file2.name.contains("dorrivan")) {
                    return@Comparator -1
                } else if (!file1.name.contains("dorrivan") && file2.name.contains("dorrivan")) {
                    return@Comparator 1
                } else {
                    return@Comparator file1.name.compareTo(file2.name)
                }

            })
            // Wrapped in a new ArrayList because setData takes an ArrayList.
            return ArrayList(imageFileList)
        }

    private fun flushImages() {
        // The directory scan runs on IO, and setData switches to Main because it notifies the
        // RecyclerView adapter.
        GlobalScope.launch(Dispatchers.IO) {
            val datas = imageList
            withContext(Dispatchers.Main) {
                wallpaperAdapter.setData(datas)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Turns the picker's result intent into a list of source file paths.
            val resultFiles = FilePicker.parseOnActivityResultToPath(data)
            if (resultFiles.isNotEmpty()) {
                // Decoding and copying happen on a plain background thread, and the reload at the
                // end moves its own UI work onto the main thread.
                Thread {
                    for (src in resultFiles) {
                        val imageFile = File(src)
                        val opts = BitmapFactory.Options()
                        // Reads only the image dimensions without allocating pixels; if decoding
                        // fails, BitmapFactory sets both dimensions to -1 and the range check
                        // rejects the file. A 1920×1080 image passes, while 4000×3000 fails.
                        opts.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(imageFile.absolutePath, opts)
                        if (opts.outWidth in 0..3840 && opts.outHeight in 0..2160) {
                            val suffix = imageFile.extension
                            // The copy is named by current milliseconds plus the original
                            // extension, e.g. "<millis>.png", so it never contains "dorrivan" and
                            // stays deletable.
                            val fileName = "${System.currentTimeMillis()}.$suffix"
                            FileUtils.copy(src, "${PathKit.getWallpaperPath}${File.separator}$fileName")
                        } else {
                            LogUtils.a("文件尺寸错误:${imageFile.absolutePath}")
                            ToastUtils.showShort("The image size is wrong")
                        }
                    }
                    // Runs once after the loop, even when every picked file was rejected.
                    flushImages()
                }.start()
            }
        }
    }


}
