/*
 * Lets the user pick at most one launchable app for the slot named by key and returns the choice
 * through DialogCallback. The app list comes from AppInfoListKit when the dialog is created.
 * AppsAdapter keeps the current pick in checkPkg, starting from pkgInfo, and highlights the row
 * whose package name and activity name both match it. Tapping a row selects it, or clears it if it
 * is already selected. Finish passes checkPkg, which may be null, together with key to the
 * callback, while the close icon dismisses without calling it.
 */
package com.dorrivan.launcher.dialog

import android.app.Dialog
import android.content.Context
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrivan.lang.kit.LangKit
import com.dorrivan.launcher.databinding.DialogCustomizeAppBinding
import com.dorrivan.launcher.databinding.ItemCustomizeAppsBinding
import com.dorrivan.launcher.util.AppInfoListKit

class CustomizeAppDialog(
    context: Context,
    themeResId: Int,
    private val key: String,
    private val pkgInfo: ResolveInfo?,
    private val callback: DialogCallback
) : Dialog(context, themeResId) {

    private val bind by lazy {
        DialogCustomizeAppBinding.inflate(layoutInflater)
    }

    private val appsAdapter = AppsAdapter()
    /**
     * Replaced by the list that AppInfoListKit holds each time updatePkgs runs.
     */
    private var appInfoList = arrayListOf<ResolveInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bind.root)

        setCanceledOnTouchOutside(true)
        setCancelable(true)

        bind.rvCustomizeApps.adapter = appsAdapter

        // Called after the adapter is attached, so notifyDataSetChanged redraws rows already in
        // the RecyclerView.
        updatePkgs()


        bind.ivClose.setOnClickListener {
            this.dismiss()
        }

        bind.tvAppSelection.text = LangKit.getString("app_selection")

        bind.tvFinish.text = LangKit.getString("app_selection_finished")

        bind.tvFinish.setOnClickListener {
            callback.onDialogResult(appsAdapter.checkPkg, key)

            this.dismiss()
        }
    }

    private fun updatePkgs() {

        // Refreshes AppInfoListKit's list first, then takes a reference to it and redraws every
        // row.
        AppInfoListKit.fetchPkgList()

        appInfoList = AppInfoListKit.appInfoList

        appsAdapter.notifyDataSetChanged()

    }

    inner class AppsAdapter : RecyclerView.Adapter<AppsAdapter.AppHolder>() {

        /**
         * Compared by package name plus activity name rather than by reference, so a fresh
         * ResolveInfo for the same activity still matches.
         */
        var checkPkg: ResolveInfo? = pkgInfo

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AppHolder {
            val bindApps = ItemCustomizeAppsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return AppHolder(bindApps)
        }

        override fun getItemCount(): Int {
            return appInfoList.size
        }

        override fun onBindViewHolder(holder: AppHolder, position: Int) {
            if (position >= 0 && position < appInfoList.size) {
                holder.bindAppsView(appInfoList[position])
            }
        }

        inner class AppHolder(private val bindApps: ItemCustomizeAppsBinding) : RecyclerView.ViewHolder(bindApps.root) {
            fun bindAppsView(appInfo: ResolveInfo) {
                bindApps.ivAppsIcon.setImageDrawable(AppInfoListKit.getAppIcon(appInfo))
                bindApps.tvAppsName.text = AppInfoListKit.getAppName(appInfo)
                // Every bind first resets the check mark and background, because a recycled holder
                // may still show the previous highlight.
                bindApps.ivCheck.visibility = View.GONE
                itemView.setBackgroundColor(Color.WHITE)
                if (this@AppsAdapter.checkPkg != null &&
                    this@AppsAdapter.checkPkg!!.activityInfo.packageName == appInfo.activityInfo.packageName &&
                    this@AppsAdapter.checkPkg!!.activityInfo.name == appInfo.activityInfo.name
                ) {
                    bindApps.ivCheck.visibility = View.VISIBLE
                    itemView.setBackgroundColor(Color.parseColor("#E7EAF4"))
                }
                itemView.setOnClickListener {
                    // Tapping the selected row sets checkPkg to null, and tapping any other row
                    // makes that row the selection, so the pick toggles off or moves.
                    this@AppsAdapter.checkPkg =
                        if (this@AppsAdapter.checkPkg != null &&
                            this@AppsAdapter.checkPkg!!.activityInfo.packageName == appInfo.activityInfo.packageName &&
                            this@AppsAdapter.checkPkg!!.activityInfo.name == appInfo.activityInfo.name
                        ) null
                        else appInfo

                    // Redraws the whole list, so the row that was selected before also loses its
                    // highlight.
                    this@AppsAdapter.notifyDataSetChanged()
                }
            }


        }
    }

    interface DialogCallback {
        /**
         * pkg is null when no app is selected at the moment Finish is pressed.
         */
        fun onDialogResult(pkg: ResolveInfo?, key: String)
    }


}
