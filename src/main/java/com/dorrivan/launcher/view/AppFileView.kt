/*
 * Draws a folder's app icons as a grid of fixed-size squares, three per row. setAppIcons rebuilds
 * the icon list from a DirItem's entries, drops any entry whose resolved info has no activityInfo,
 * and invalidates so that onDraw lays the icons out again.
 */
package com.dorrivan.launcher.view

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import com.blankj.utilcode.util.Utils
import com.dorrivan.launcher.app.AppKit
import com.dorrivan.launcher.app.DirItem
import com.dorrivan.launcher.util.designPx

class AppFileView(context: Context, attrs: AttributeSet) : View(context, attrs) {
        private val appIcons = ArrayList<Drawable>()

        override fun onDraw(canvas: Canvas) {
                super.onDraw(canvas)
                drawAppIcons(canvas)
        }
        private val iconSize = 40.designPx
        private val numColumns = 3 // 每行显示的图标数量
        private val padding = 15.designPx // 图标之间的间距
        private val space = 10.designPx
        private fun drawAppIcons(canvas: Canvas) {
                // 绘制应用图标
                for (i in appIcons.indices) {
                        // The column is i % numColumns and the row is i / numColumns. For i = 4
                        // that gives column 1 and row 1, so x and y both equal space + iconSize +
                        // padding.
                        val x = space + (i % numColumns) * (iconSize + padding)
                        val y = space + (i / numColumns) * (iconSize + padding)

                        val icon = appIcons[i]
                        icon.setBounds(x , y, x + iconSize, y + iconSize)
                        appIcons[i].draw(canvas)
                }
        }
        fun setAppIcons(dirItem: DirItem){
                // Clearing first means a second call replaces the icons instead of appending to
                // them, and an empty list leaves a blank view after invalidate.
                appIcons.clear()
                for (item in dirItem.list){
                        val packageManager: PackageManager = Utils.getApp().packageManager
                        val info = AppKit.getResolveInfo(item.pkg,item.clazz)
                        if(info.activityInfo == null){
                                continue
                        }else{
                                val icon = info.loadIcon(packageManager)
                                appIcons.add(icon)
                        }
                }
                invalidate()
        }
}
