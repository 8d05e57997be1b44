/*
 * Shows a list of ResolveInfo entries, handed in whole through updateData, as app rows that launch
 * their app on tap. Rows whose activity is missing or whose package is not installed stay blank
 * and do nothing. A pressed row shrinks slightly while the finger is down or moving.
 */
package com.dorrivan.launcher.adapter

import android.annotation.SuppressLint
import android.content.pm.ResolveInfo
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.dorrivan.launcher.databinding.ItemHomeApps2Binding
import com.dorrivan.launcher.util.AppInfoListKit
import com.dorrivan.launcher.util.AppLockUtil

import java.util.ArrayList

class RecentlyAppAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val appList: ArrayList<ResolveInfo> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newList: List<ResolveInfo>) {
        appList.clear()
        appList.addAll(newList)
        notifyDataSetChanged()
    }
     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
         return AppHolder(ItemHomeApps2Binding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItemCount equals the list size, so the position is always a valid index.
        val item = appList[position]
        when(holder){
            is AppHolder -> {
                holder.bindAppsView(item)
            }
        }
    }

     override fun getItemCount(): Int {
        return appList.size
    }

    inner class AppHolder(private val bindApps: ItemHomeApps2Binding) : RecyclerView.ViewHolder(bindApps.root) {

        fun bindAppsView(appInfo: ResolveInfo) {
            // Entries with no activity, or whose package is not installed, are skipped and get no
            // icon, name or listeners; a recycled row drops those of its previous app.
            bindApps.icon.setImageDrawable(null)
            bindApps.name.text = ""
            itemView.setOnClickListener(null)
            itemView.setOnTouchListener(null)
            if (appInfo.activityInfo != null && AppUtils.isAppInstalled(appInfo.activityInfo.packageName)) {
                bindApps.icon.setImageDrawable(AppInfoListKit.getAppIcon(appInfo))
                bindApps.name.text = AppInfoListKit.getAppName(appInfo)
                bindApps.name.isSelected = true
                itemView.setOnClickListener {
                    AppLockUtil.openApp(appInfo)
                }
                // Scales the row to 90% on down or move and back to full size on any other action;
                // returning false keeps the click listener working.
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
    }

}
