/*
 * Shows a dialog for binding apps to two pen slots. A switch turns PickPenKit reading on or off
 * and stores that choice, one list shows the two slots, and another shows the apps fetched by
 * AppInfoListKit. Tapping a slot makes it the selected slot (PenAdapter.checkPen). Tapping an app
 * saves it into that slot through PickPenKit.savePenApp, and the slot list is then redrawn from
 * PickPenKit.getPenApp. The two adapters share state only through checkPen and the saved slot
 * data.
 */
package com.dorrivan.launcher.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.pm.ResolveInfo
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.dorrivan.launcher.R
import com.dorrivan.launcher.databinding.DialogPickPenBinding
import com.dorrivan.launcher.databinding.ItemHomeAppsBinding
import com.dorrivan.launcher.databinding.ItemPenBinding
import com.dorrivan.launcher.util.AppInfoListKit
import com.dorrivan.launcher.util.PickPenKit

class PickPenDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Inflated on first access, which happens in onCreate when the content view is set.
     */
    private val bind by lazy { DialogPickPenBinding.inflate(layoutInflater) }
    private val penAdapter = PenAdapter()
    private val appsAdapter = AppsAdapter()
    private val penList = ArrayList<String>()
    /**
     * Backing list for AppsAdapter; it stays empty until updatePkgs runs at the end of onCreate.
     */
    private var allPkgs: ArrayList<ResolveInfo> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bind.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        bind.rvPen.adapter = penAdapter
        bind.rvCheckApp.adapter = appsAdapter
        // The saved state is applied before the listener is attached, so restoring it does not
        // call startReading or stopReading.
        bind.swPen.isChecked = PickPenKit.getPenSwitch()
        bind.swPen.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                PickPenKit.startReading()
            } else {
                PickPenKit.stopReading()
            }
            // The choice is saved after reading is started or stopped, so the next onCreate shows
            // the switch as it was last set.
            PickPenKit.setPenSwitch(isChecked)
        }
        updatePkgs()
    }

    /**
     * Refetches the app list and rebinds every row; it is public, so callers can also refresh a
     * dialog that is already open.
     */
    fun updatePkgs() {
        AppInfoListKit.fetchPkgList()
        allPkgs = AppInfoListKit.appInfoList
        appsAdapter.notifyDataSetChanged()
    }

    inner class AppsAdapter :
        RecyclerView.Adapter<AppsAdapter.AppHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppHolder {
            val bind =
                ItemHomeAppsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AppHolder(bind)
        }

        override fun getItemCount(): Int {
            return allPkgs.size
        }

        override fun onBindViewHolder(holder: AppHolder, position: Int) {
            // A position outside allPkgs leaves the row unbound rather than throwing.
            if (position >= 0 && position < allPkgs.size) {
                val appInfo = allPkgs[position]
                holder.bindAppsView(appInfo)
            }
        }

        inner class AppHolder(private val bindApps: ItemHomeAppsBinding) :
            RecyclerView.ViewHolder(bindApps.root) {
            fun bindAppsView(appInfo: ResolveInfo) {
                bindApps.icon.setImageDrawable(AppInfoListKit.getAppIcon(appInfo))
                bindApps.name.text = AppInfoListKit.getAppName(appInfo)
                // App rows here only pick an app, so the layout's delete control is hidden.
                bindApps.delete.visibility = View.GONE
                // Assign the tapped app to the currently selected pen slot
                itemView.setOnClickListener {
                    // checkPen is read when the row is tapped, not when it is bound, so the app
                    // goes to whichever slot is selected at that moment; the slot list is then
                    // rebound to show the new icon.
                    PickPenKit.savePenApp(appInfo, penAdapter.checkPen)
                    penAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    inner class PenAdapter :
        RecyclerView.Adapter<PenAdapter.AppHolder>() {
        /**
         * Index of the selected slot, 0 or 1; it starts at 0, so an app tap before any slot tap
         * fills the first slot.
         */
        var checkPen = 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppHolder {
            val bind = ItemPenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AppHolder(bind)
        }

        override fun onBindViewHolder(holder: AppHolder, position: Int) {
            holder.bindAppsView(position)
        }

        override fun getItemCount(): Int {
            // Fixed at two slots; positions 0 and 1 are labelled 1 and 2.
            return 2
        }

        inner class AppHolder(private val bindApps: ItemPenBinding) :
            RecyclerView.ViewHolder(
                bindApps.root
            ) {
            fun bindAppsView(position: Int) {
                bindApps.name.text = (position + 1).toString()
                val packageManager = Utils.getApp().packageManager
                // Holders are recycled, so the highlight is cleared first and set again only on
                // the selected slot.
                itemView.setBackgroundResource(0)
                if (checkPen == position) {
                    itemView.setBackgroundResource(R.drawable.pick_pen_bg)
                }
                val app = PickPenKit.getPenApp(position)
                if (app == null) {
                    // An empty slot shows the add icon and hides its delete control; a filled slot
                    // shows the assigned app's icon.
                    bindApps.app.setBackgroundResource(R.mipmap.ic_pen_add)
                    bindApps.delete.visibility = View.GONE
                } else {
                    bindApps.app.background = app.loadIcon(packageManager)
                    bindApps.delete.visibility = View.VISIBLE
                }
                // Deleting clears the slot and also selects it, so the next app tap refills that
                // same slot.
                bindApps.delete.setOnClickListener {
                    PickPenKit.savePenApp(null, position)
                    checkPen = position
                    notifyDataSetChanged()
                }
                itemView.setOnClickListener {
                    checkPen = position
                    // A full rebind is needed because the highlight must also be removed from the
                    // slot that was selected before.
                    notifyDataSetChanged()
                }
            }
        }
    }

    companion object {
        const val TAG = "PickPenDialog"
    }
}
