/*
 * Shows the apps of one home-screen folder in a popup window and opens the app the user taps. The
 * popup's list gets its entries once, from the DirItem passed in, and ends with one extra
 * "customize" row. That row opens CheckAppDialog; when the dialog closes, both this popup's list
 * and the home grid's CustomizeAppAdapter are told to redraw. Every dismissal through dismiss()
 * clears AppKit.isShowPop, the flag that CustomizeAppAdapter checks before opening another folder
 * popup.
 */
package com.dorrivan.launcher

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.launcher.adapter.CustomizeAppAdapter
import com.dorrivan.launcher.app.AppKit
import com.dorrivan.launcher.app.DirItem
import com.dorrivan.launcher.databinding.ItemFileAppsListBinding
import com.dorrivan.launcher.databinding.PopAppBinding
import com.dorrivan.launcher.dialog.CheckAppDialog
import com.dorrivan.launcher.util.AppInfoListKit
import com.dorrivan.launcher.util.AppLockUtil

import java.util.ArrayList

/**
 * The adapter passed in is the home grid that showed this folder; it is kept only so it can be
 * refreshed when the customize dialog closes.
 */
class PopApp(val context: Context,dirItem: DirItem,customizeAppAdapter: CustomizeAppAdapter) : PopupWindow(context) {


    /**
     * Inflated with a null parent, so the layout's root takes no layout params from any container
     * and only becomes visible through contentView.
     */
    private val bind:PopAppBinding = PopAppBinding.inflate(LayoutInflater.from(Utils.getApp()),null,false)
    private var dirAppsAdapter:CheckFileAppsAdapter = CheckFileAppsAdapter()
    private val adapter = customizeAppAdapter
    init {
        // A non-null background together with isFocusable lets the popup take key input, so the
        // back key can close it; outside touches do not close it.
        setBackgroundDrawable(BitmapDrawable())
        this.contentView = bind.root
        this.isOutsideTouchable = false
        this.isFocusable = true
        bind.rvApp.adapter = dirAppsAdapter
        // The folder's entries are read only here, when the popup is built; later changes to the
        // DirItem show up only in a new popup.
        dirAppsAdapter.setData(dirItem)
    }

    /**
     * Clearing the flag after super.dismiss() lets the next folder tap in CustomizeAppAdapter open
     * a popup again.
     */
    override fun dismiss() {
        super.dismiss()
        AppKit.isShowPop = false
    }

    override fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        super.setOnDismissListener(onDismissListener)
        AppKit.isShowPop = false
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showCustomizeDialog(gravity: Int){
        // The dialog is built on the application context, not an activity, so its window needs the
        // application-overlay type to be shown at all.
        val dialog = CheckAppDialog(Utils.getApp(), R.style.FloatingDialog)
        if (dialog.window != null) {
            dialog.window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        }
        val wlp = dialog.window!!.attributes
        wlp.gravity = gravity
        dialog.window!!.attributes = wlp
        // Rebinds both lists so that choices made in the dialog show up in the popup and in the
        // home grid.
        dialog.setOnDismissListener { dialog: DialogInterface? ->
            dirAppsAdapter.notifyDataSetChanged()
            adapter.notifyDataSetChanged()
        }
        dialog.show()

    }

    /**
     * Inner class, so rows can call the popup's dismiss() and showCustomizeDialog().
     */
    inner class CheckFileAppsAdapter : RecyclerView.Adapter<CheckFileAppsAdapter.AppHolder>(){

        private val checkFileAppList: ArrayList<ResolveInfo> = ArrayList()

        /**
         * Clears the list first, so calling it again replaces the entries rather than adding to
         * them; each entry is resolved from its pkg and clazz through AppKit.getResolveInfo.
         */
        fun setData(dirItem: DirItem){
            checkFileAppList.clear()
            for (item in dirItem.list){
                checkFileAppList.add(AppKit.getResolveInfo(item.pkg,item.clazz))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppHolder {
            return AppHolder(ItemFileAppsListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            // One row more than the list: with 3 apps there are rows 0 to 3, and row 3 is the
            // customize row.
            return checkFileAppList.size + 1
        }

        override fun onBindViewHolder(holder: AppHolder, position: Int) {
            // The position equal to the list size is the extra last row, so it never indexes past
            // the list.
            if(position == checkFileAppList.size){
                holder.bindAddDialog()
            }else{
                holder.bindAppsView(checkFileAppList[position])
            }

        }

        inner class AppHolder(private val bindApps: ItemFileAppsListBinding):
            RecyclerView.ViewHolder(bindApps.root){
            fun bindAppsView(appInfo: ResolveInfo){
                bindApps.delete.visibility = View.GONE
                // Entries with no activity, or whose package is not installed, get no icon, name
                // or click action here; a recycled row drops those of its previous entry.
                bindApps.icon.setImageDrawable(null)
                bindApps.name.text = ""
                itemView.setOnClickListener(null)
                if(appInfo.activityInfo != null && AppUtils.isAppInstalled(appInfo.activityInfo.packageName)){
                    bindApps.icon.setImageDrawable(AppInfoListKit.getAppIcon(appInfo))
                    bindApps.name.text = AppInfoListKit.getAppName(appInfo)
                    bindApps.name.setTextColor(Color.BLACK)
                    itemView.setOnClickListener {
                        AppLockUtil.openApp(appInfo)
                        // Closes the popup after the launch, which also clears AppKit.isShowPop.
                        dismiss()
                    }
                }
            }

            fun bindAddDialog(){
                LogUtils.a("自定义")
                bindApps.icon.setImageResource(R.mipmap.ic_add)
                bindApps.name.text = LangKit.getString("control_center_customize")
                bindApps.name.setTextColor(Color.BLACK)
                bindApps.delete.visibility = View.GONE
                itemView.setOnClickListener {
                    // Shows the dialog and then closes the popup; the dialog is a separate window,
                    // so it stays open after the popup is gone.
                    showCustomizeDialog(Gravity.CENTER)
                    dismiss()
                }
            }

        }

    }

}
