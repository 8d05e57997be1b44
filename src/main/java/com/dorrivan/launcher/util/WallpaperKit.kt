/*
 * Copies the assets wallpaper folder into the user's wallpaper directory on a background thread,
 * and skips the copy when it has already run for the installed package's lastUpdateTime. The tag
 * stored in the "wallpaper" preferences file is compared with lastUpdateTime, so a fresh install
 * or an update changes the time and triggers a new copy. running is true while the thread works,
 * so other code can poll it.
 */
package com.dorrivan.launcher.util

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils

object WallpaperKit {
        /**
         * Set to true before the thread starts and back to false once the copy returns, whether or
         * not the copy succeeded.
         */
        var running = false
        val key = "copy_tag_new"
        fun copyWallpaperFormAssets() {
                val wallpaperPath = PathKit.getUserPath() + "/wallpaper"
                //如果是App覆盖安装，就重新拷贝一次
                val tag = SPUtils.getInstance("wallpaper").getLong(key, 0)
                // A stored tag that differs from lastUpdateTime starts the copy, and a first run
                // counts because the missing tag reads as 0. Because || stops at the first true
                // operand, createOrExistsDir runs only when the tag already matches, and a failure
                // there also starts the copy.
                if (
                        tag != Utils.getApp().packageManager.getPackageInfo(
                                AppUtils.getAppPackageName(),
                                0
                        ).lastUpdateTime
                        ||
                        !FileUtils.createOrExistsDir(wallpaperPath)
                ) {
                        //异步拷贝
                        running = true
                        object : Thread() {
                                override fun run() {
                                        val copied = ResourceUtils.copyFileFromAssets(
                                                "wallpaper",
                                                wallpaperPath
                                        )
                                        running = false
                                        // The tag is written only after a copy that succeeded, so
                                        // a failed copy, or a process killed mid-copy, repeats the
                                        // copy on the next launch.
                                        if (copied) SPUtils.getInstance("wallpaper")
                                                .put(
                                                        key,
                                                        Utils.getApp().packageManager.getPackageInfo(
                                                                AppUtils.getAppPackageName(),
                                                                0
                                                        ).lastUpdateTime
                                                )
                                }
                        }.start()
                }
        }
}
