/*
 * Shows a popup listing USB devices and keeps that list current while the popup is open. The list
 * passed to the constructor fills the adapter first. After that, an observer on
 * DeviceHelper.isUsb() replaces usbList with DeviceHelper.getUsbList() and redraws every time it
 * emits true. The observer is attached with observeForever in init and removed only in dismiss,
 * which also clears the helper's show flag, so every popup created should end with dismiss.
 * Tapping any row opens the same app, PackName.uFile, whatever device that row shows.
 */
package com.dorrivan.launcher

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.dorrivan.launcher.databinding.ItemDeviceUsbNewBinding
import com.dorrivan.launcher.databinding.PopUsbBinding
import com.dorrivan.launcher.device.Device
import com.dorrivan.launcher.device.DeviceHelper
import com.dorrivan.launcher.util.AppLockUtil
import com.dorrivan.launcher.util.PackName

class UsbDevicePop(val context: Context, val list: ArrayList<Device>) : PopupWindow(context) {

    private val bind: PopUsbBinding = PopUsbBinding.inflate(LayoutInflater.from(Utils.getApp()), null, false)

    private val usbsAdapter: UsbAdapter = UsbAdapter()
    /**
     * Backing list for the adapter. The observer assigns a new list here instead of editing this
     * one, and the adapter always reads the field, so it sees the replacement.
     */
    private var usbList: ArrayList<Device> = ArrayList<Device>()

    private val usb = Observer<Boolean> {
        // A false emission leaves the current rows in place; only true reloads the list.
        if (it) {
            usbList = DeviceHelper.getUsbList()
            usbsAdapter.notifyDataSetChanged()
        }
    }

    init {

        //需要设置一个背景，PopupWindow才能响应点击事件
        setBackgroundDrawable(BitmapDrawable())

        //设置视图
        setContentView(bind.root)

        // Outside touches do not dismiss the popup, while focusable lets it receive key and touch
        // input.
        this.isOutsideTouchable = false
        this.isFocusable = true
        this.usbList = list
        bind.rvUsbs.adapter = usbsAdapter
        // observeForever has no lifecycle owner, so this registration stays until the
        // removeObserver in dismiss.
        DeviceHelper.isUsb().observeForever(usb)
    }



    override fun dismiss() {
        super.dismiss()
        DeviceHelper.setShowUsbPop(false)
        DeviceHelper.isUsb().removeObserver(usb)
    }

    inner class UsbAdapter : RecyclerView.Adapter<UsbAdapter.DeviceHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHolder {
            val binding = ItemDeviceUsbNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DeviceHolder(binding)
        }

        override fun getItemCount(): Int {
            return usbList.size
        }

        override fun onBindViewHolder(holder: DeviceHolder, position: Int) {
            val usb: Device = usbList[position]
            holder.bindAppsView(usb)
        }

        inner class DeviceHolder(private val bindApps: ItemDeviceUsbNewBinding) :
            RecyclerView.ViewHolder(bindApps.root) {

            fun bindAppsView(usb: Device) {
                bindApps.name.text  = usb.name
                itemView.setOnClickListener{
                    AppLockUtil.openApp(PackName.uFile)
                }
            }
        }
    }

}
