/*
 * Picks a per-user storage root, preferring /data/incremental/<userId> and falling back to
 * /data/anr/<userId>, and places the wallpaper and Media folders beneath it.
 */
package com.dorrivan.launcher.util

import android.os.UserHandle
import com.blankj.utilcode.util.FileUtils
import java.io.File

object PathKit {

    fun getUserPath(): String {
        var path = "/data/incremental/${UserHandle.myUserId()}"
        val path2 = "/data/anr/${UserHandle.myUserId()}"
        if (FileUtils.createOrExistsDir(path)) return path
        FileUtils.createOrExistsDir(path2)
        return path2
    }

    /**
     * Each access recomputes the path and retries directory creation.
     */
    val getWallpaperPath: String get() {
        return getUserPath() + File.separator + "wallpaper"
    }

    val getMediaPath: String get() {
        return getUserPath() + File.separator + "Media"
    }

}
