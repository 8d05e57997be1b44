/*
 * Opens a file-picking activity and turns its result into Uris or paths. Both start methods choose
 * a picker by checking installed packages in order. The newer picker packages get a custom
 * GET_CONTENT action, the older file app is opened through an explicit component with its own
 * extras, and otherwise the system ACTION_GET_CONTENT is used. The two methods differ only in
 * whether the top activity or a fragment receives the result. The caller then hands the returned
 * Intent from onActivityResult to one of the parse methods.
 */
package com.dorrivan.launcher.util

import android.content.ComponentName
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils

import java.io.File

/**
 * 文件选择器
 */
object FilePicker {

    /**
     *Activity请求选择文件
     */
    fun startActForPickFile(
        type: String = "*/*",
        isMulti: Boolean = false,
        code: Int = 1100,
    ) {
        // The checks stop at the first installed package, so any one of these selects the newer
        // picker ahead of the older app.
        if (AppUtils.isAppInstalled("com.dorrivan.ufile.v982")
            || AppUtils.isAppInstalled("com.dorrivan.ufile.v100")
            || AppUtils.isAppInstalled("com.dorrivan.ufile.v311d2")
            || AppUtils.isAppInstalled("com.dorrivan.ufile.v3588")
            || AppUtils.isAppInstalled("com.dorrivan.ufile.v3576")
        ) {
            //新版选择器
            LogUtils.w("使用新版UFile Picker")
            // The newer picker receives the MIME type and the multi-select flag the same way the
            // system picker does.
            val intent = Intent("dorrivan.intent.action.GET_CONTENT")
            intent.type = type
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMulti)
            // The result goes to whichever activity is on top at call time, not necessarily the
            // caller.
            ActivityUtils.startActivityForResult(ActivityUtils.getTopActivity(), intent, code)
        } else if (AppUtils.isAppInstalled("com.dorrivan.file")) {
            //旧版选择器
            LogUtils.w("使用旧版UFile Picker")
            val intent = Intent("com.dorrivan.action.OPEN_FILE_PICKER")
            //只支持单选\图片，视频
            if (type.contains("image")) {
                intent.putExtra("type", "image")
            } else if (type.contains("video")) {
                intent.putExtra("type", "video")
            }
            // The older picker takes a single-select flag, so isMulti is inverted.
            intent.putExtra("single", !isMulti)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // The explicit component sends the intent straight to that activity instead of
            // resolving the action.
            intent.component =
                ComponentName("com.dorrivan.file", "com.dorrivan.file.ExplorerActivity")
            ActivityUtils.startActivityForResult(ActivityUtils.getTopActivity(), intent, code)
        } else {
            //系统默认选择器
            LogUtils.w("使用系统默认Picker")
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = type
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMulti)
            ActivityUtils.startActivityForResult(ActivityUtils.getTopActivity(), intent, code)
        }
    }

    /**
     *Fragment请求选择文件
     */
    fun startFragForPickFile(
        fragment: Fragment,
        type: String = "*/*",
        isMulti: Boolean = false,
        code: Int = 1100,
    ) {
        // Same picker selection as startActForPickFile; only the launching call differs.
        if (AppUtils.isAppInstalled("com.dorrivan.ufile.v982")
            || AppUtils.isAppInstalled("com.dorrivan.ufile.v100")
            || AppUtils.isAppInstalled("com.dorrivan.ufile.v311d2")
            || AppUtils.isAppInstalled("com.dorrivan.ufile.v3588")
            || AppUtils.isAppInstalled("com.dorrivan.ufile.v3576")
        ) {
            //新版选择器
            LogUtils.w("使用新版UFile Picker")
            val intent = Intent("dorrivan.intent.action.GET_CONTENT")
            intent.type = type
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMulti)
            // The result is delivered to the fragment's onActivityResult with the given request
            // code.
            fragment.startActivityForResult(intent, code)
        } else if (AppUtils.isAppInstalled("com.dorrivan.file")) {
            //旧版选择器
            LogUtils.w("使用旧版UFile Picker")
            val intent = Intent("com.dorrivan.action.OPEN_FILE_PICKER")
            //只支持单选\图片，视频
            if (type.contains("image")) {
                intent.putExtra("type", "image")
            } else if (type.contains("video")) {
                intent.putExtra("type", "video")
            }
            intent.putExtra("single", !isMulti)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.component =
                ComponentName("com.dorrivan.file", "com.dorrivan.file.ExplorerActivity")
            fragment.startActivityForResult(intent, code)
        } else {
            //系统默认选择器
            LogUtils.w("使用系统默认Picker")
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = type
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMulti)
            fragment.startActivityForResult(intent, code)
        }
    }


    /**
     * 解析返回的Uri
     */
    fun parseOnActivityResultToUri(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
    ): List<Uri> {
        // requestCode and resultCode are not read; a null intent gives an empty list.
        val list = mutableListOf<Uri>()

        // A non-empty "videoPaths" extra takes priority; each path becomes a file Uri, and
        // clipData and data are ignored.
        val paths = intent?.getStringArrayListExtra("videoPaths") ?: emptyList()
        if(paths.isNotEmpty()){
            //选择器直接返回的路径
            list.addAll(paths.map { Uri.fromFile(File(it)) })
            return list
        }

        val clip = intent?.clipData
        LogUtils.a("parseResult", clip?.itemCount, intent?.data)
        // Multi-select results arrive as ClipData, and each item's Uri is appended in order.
        if (clip != null) {
            for (index in 0 until clip.itemCount) {
                val uri = clip.getItemAt(index)
                list.add(uri.uri)
            }
        }
        // The single data Uri is appended after any clip items, so a result that fills both
        // contributes both.
        val data = intent?.data
        if (data != null) {
            list.add(data)
        }
        return list
    }

    /**
     * 解析返回的Path
     */
    fun parseOnActivityResultToPath(
        intent: Intent?,
    ): List<String>{
        val list = mutableListOf<String>()
        // "videoPaths" is checked first, then "paths"; the first non-empty list is returned.
        val paths = intent?.getStringArrayListExtra("videoPaths") ?: emptyList()
        if(paths.isNotEmpty()){
            //选择器直接返回的路径
            list.addAll(paths)
            return list
        }

        val paths1 = intent?.getStringArrayListExtra("paths") ?: emptyList()
        if(paths1.isNotEmpty()){
            //特殊选择器直接返回的路径
            list.addAll(paths1)
            return list
        }

        // Content Uris are not converted, so in this case the list stays empty.
        LogUtils.e("系统不支持转换Uri到Path")
        return list
    }
}
