/*
 * Drives the home-screen grid of chosen apps and folders loaded from AppKit.load(). Each position
 * maps to one of two row types: an app row that launches its app, and a folder row that opens a
 * PopApp popup of the folder's apps. When VersionKit.isPrimaCustom is true, an extra fixed entry
 * fills position 0 and every stored item moves down by one. An empty list shows a customize row. A
 * long-press on an app or folder opens CheckAppDialog, and closing that dialog redraws the whole
 * grid.
 */
package com.dorrivan.launcher.adapter

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.launcher.PopApp
import com.dorrivan.launcher.R
import com.dorrivan.launcher.app.AppItem
import com.dorrivan.launcher.app.AppKit
import com.dorrivan.launcher.app.BaseItem
import com.dorrivan.launcher.app.DirItem
import com.dorrivan.launcher.databinding.ItemFileAppsBinding
import com.dorrivan.launcher.databinding.ItemHomeAppsBinding
import com.dorrivan.launcher.dialog.CheckAppDialog
import com.dorrivan.launcher.util.AppInfoListKit
import com.dorrivan.launcher.util.AppLockUtil
import com.dorrivan.launcher.util.designPx
import com.dorrivan.launcher.util.VersionKit

import java.util.ArrayList

class CustomizeAppAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled again from AppKit.load() on each getItemViewType call; onBindViewHolder reads this
     * copy and does not load the list itself.
     */
    private var appList:ArrayList<BaseItem> = ArrayList()

    companion object {
        private const val VIEW_TYPE_APP = 0

        private const val VIEW_TYPE_FILE_APPS = 1
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_APP -> {
                AppHolder(ItemHomeAppsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            }
            VIEW_TYPE_FILE_APPS -> {
                FileHolder(ItemFileAppsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * With VersionKit.isPrimaCustom true and 3 stored items, position 0 gets the fixed entry and
     * positions 1 to 3 show appList[0] to appList[2]; when it is false, positions match list
     * indexes.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(VersionKit.isPrimaCustom){
            // An empty list gives two rows here, the fixed entry at 0 and the customize row at 1;
            // getItemViewType makes both of them AppHolders.
            if (appList.isEmpty() && holder is AppHolder){
                if(position == 0){
                    holder.bindPrimaCus()
                }else if(position == 1){
                    holder.bindAddApp()
                }
            }else if(position == 0){
                when(holder){
                    is AppHolder -> {
                        holder.bindPrimaCus()
                    }
                }
            }else {
                // Shifted by one because position 0 holds the fixed entry.
                val item = appList[position-1]
                // The holder type came from getItemViewType for the same item, so the is-checks
                // normally match; an item that is neither type gets an AppHolder but no bind call.
                when (holder) {
                    is AppHolder -> {
                        if (item is AppItem) {
                            holder.bindAppsView(item)
                        }
                    }
                    is FileHolder -> {
                        if (item is DirItem) {
                            holder.bindFileAppsIconView(item)
                        }
                    }
                }
            }
        }else{
            // The single row of an empty list is the customize row.
            if (appList.isEmpty()){
                when (holder) {
                    is AppHolder -> {
                        holder.bindAddApp()
                    }
                }
            }else {
                val item = appList[position]
                when (holder) {
                    is AppHolder -> {
                        if (item is AppItem) {
                            holder.bindAppsView(item)
                        }
                    }
                    is FileHolder -> {
                        if (item is DirItem) {
                            holder.bindFileAppsIconView(item)
                        }
                    }
                }
            }
        }

    }

    /**
     * Must stay in step with getItemViewType and onBindViewHolder: with isPrimaCustom an empty
     * list gives 2 and 3 items give 4; without it an empty list gives 1 and 3 items give 3. Each
     * call loads the list again from AppKit.
     */
    override fun getItemCount(): Int {
        return if(VersionKit.isPrimaCustom){
            if(AppKit.load().isEmpty()) 2 else AppKit.load().size+1
        }else{
            if(AppKit.load().isEmpty()) 1 else AppKit.load().size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // RecyclerView asks for a position's type before it creates or binds a holder for it, so
        // this reload keeps appList current for the onBindViewHolder that follows.
        appList = AppKit.load()
        // An empty list makes every row an AppHolder, which the fixed entry and the customize row
        // both use.
        if(appList.isEmpty()) return VIEW_TYPE_APP
        return if(VersionKit.isPrimaCustom){
            if (position == 0) VIEW_TYPE_APP
            else{
                val item = appList[position-1]
                when (item) {
                    is AppItem -> VIEW_TYPE_APP
                    is DirItem -> VIEW_TYPE_FILE_APPS
                    else -> VIEW_TYPE_APP
                }
            }

        }else{
            val item = appList[position]
            when (item) {
                is AppItem -> VIEW_TYPE_APP
                is DirItem -> VIEW_TYPE_FILE_APPS
                else -> VIEW_TYPE_APP
            }
        }

    }

    /**
     * Serves three kinds of row (stored app, customize, fixed entry), each set up by its own bind
     * method.
     */
    inner class AppHolder(private val bindApps: ItemHomeAppsBinding) : RecyclerView.ViewHolder(bindApps.root) {

        fun bindAppsView(appItem: AppItem) {
            bindApps.delete.visibility = View.GONE
            // Resolved again on every bind from the stored package and class names.
            val appInfo = AppKit.getResolveInfo(appItem.pkg, appItem.clazz)
            // Unresolved or uninstalled apps get no icon, name or listeners; a recycled row drops
            // those of its previous app.
            bindApps.icon.setImageDrawable(null)
            bindApps.name.text = ""
            itemView.setOnClickListener(null)
            itemView.setOnLongClickListener(null)
            itemView.setOnTouchListener(null)
            if ((appInfo.activityInfo != null
                        && AppUtils.isAppInstalled(appInfo.activityInfo.packageName))) {
                bindApps.icon.setImageDrawable(AppInfoListKit.getAppIcon(appInfo))
                bindApps.name.text = AppInfoListKit.getAppName(appInfo)
                bindApps.name.isSelected = true
                itemView.setOnClickListener {
                    AppLockUtil.openApp(appInfo)
                }
                // Returns true so the long-press is consumed and no click follows it.
                itemView.setOnLongClickListener {
                    showCustomizeDialog(Gravity.CENTER)
                    true
                }
                // Shrinks the row to 90% while a finger is down or moving and restores it on any
                // other action; returning false lets click and long-click handling go on as usual.
                itemView.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                        itemView.scaleX = 0.9f
                        itemView.scaleY = 0.9f
                    } else {
                        itemView.scaleX = 1.0f
                        itemView.scaleY = 1.0f
                    }
                    false
                }
            }
        }

        /**
         * The customize row, shown only when the list is empty; its tap opens the same dialog as a
         * long-press.
         */
        fun bindAddApp(){
            bindApps.icon.setImageResource(R.mipmap.ic_add)
            bindApps.name.text = LangKit.getString("control_center_customize")
            bindApps.delete.visibility = View.GONE
            itemView.setOnClickListener {
                showCustomizeDialog(Gravity.CENTER)
            }
        }

        fun bindPrimaCus(){
            bindApps.icon.setImageResource(R.mipmap.icon_prima)
            bindApps.name.text = "Prima"
            bindApps.delete.visibility = View.GONE
            // Opens a fixed web address through an ACTION_VIEW intent, which the system hands to
            // whatever app handles such links.
            itemView.setOnClickListener {
                ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example")))
            }
        }
    }

     /**
      * Shows a folder as an icon preview plus its name and opens the folder's PopApp on tap.
      */
     inner class FileHolder(private val bindFile: ItemFileAppsBinding) : RecyclerView.ViewHolder(bindFile.root) {

        fun bindFileAppsIconView(dirItem: DirItem) {
            bindFile.viewIcons.setAppIcons(dirItem)
            bindFile.name.text = dirItem.name
            bindFile.name.isSelected = true
            bindFile.delete.visibility = View.GONE
            val adapter = this@CustomizeAppAdapter
            itemView.setOnClickListener {
                // AppKit.isShowPop keeps a second popup from opening over one that is already
                // shown; PopApp clears it when dismissed.
                if(!AppKit.isShowPop){
                    val designPxW = 580.designPx
                    val designPxH = 620.designPx
                    val popApp = PopApp(Utils.getApp(),dirItem,adapter)
                    // The x offset centres the popup on the row: with a row 200 wide and designPxW
                    // 580, xoff = 100 - 290 = -190. The y offset moves the popup up from a plain
                    // drop-down by designPxH less half the row's height.
                    PopupWindowCompat.showAsDropDown(
                        popApp,
                        itemView,
                        itemView.width/2 - designPxW/2,
                        itemView.height/2 - designPxH,
                        Gravity.CENTER
                    )
                    // Set after showing; PopApp.dismiss() sets it back to false.
                    AppKit.isShowPop = true
                }
            }
            itemView.setOnLongClickListener {
                adapter.showCustomizeDialog(Gravity.CENTER)
                true
            }
            itemView.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                    itemView.scaleX = 0.9f
                    itemView.scaleY = 0.9f
                } else {
                    itemView.scaleX = 1.0f
                    itemView.scaleY = 1.0f
                }
                false
            }

        }

    }

    @SuppressLint("NotifyDataSetChanged")
    fun showCustomizeDialog(gravity: Int){
        // Same overlay setup as in PopApp, but the dismiss listener only redraws this grid.
        val dialog = CheckAppDialog(Utils.getApp(), R.style.FloatingDialog)
        if (dialog.window != null) {
            dialog.window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        }
        val wlp = dialog.window!!.attributes
        wlp.gravity = gravity
        dialog.window!!.attributes = wlp
        dialog.setOnDismissListener { dialog: DialogInterface? ->
            notifyDataSetChanged()
        }
        dialog.show()

    }

}
