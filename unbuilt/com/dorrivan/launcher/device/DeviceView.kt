/*
 * Overlay panel that lists storage volumes from DeviceHelper.getUsbList in a RecyclerView and
 * opens one fixed file app when any row is tapped. The constructor inflates the layout, attaches
 * the adapter, loads the list and sets the window position. It does this by writing to
 * DeviceHelper's shared layout params, which attachDevice then passes to addView. update swaps in
 * a fresh list and redraws every row.
 */
package com.dorrivan.launcher.device

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.launcher.R
import com.dorrivan.launcher.databinding.ItemDeviceUsbBinding
import com.dorrivan.launcher.util.AppLockUtil
import com.dorrivan.launcher.util.PackName

class DeviceView : LinearLayout, ViewTreeObserver.OnGlobalLayoutListener {

    val size = 128
    /**
     * This is the same object as DeviceHelper.deviceParams, so setting x and y here moves the
     * overlay window.
     */
    val deviceParams = DeviceHelper.deviceParams

    private val screenWidth = ScreenUtils.getScreenWidth()
    private val screenHeight = ScreenUtils.getScreenHeight()

    private val usbsAdapter = UsbAdapter()

    private var usbList: ArrayList<Device> = arrayListOf()

    /**
     * The lookup is lazy, so it runs at the adapter assignment, after inflate has created rv_usbs.
     */
    private val usbView: RecyclerView by lazy {
        findViewById(R.id.rv_usbs)
    }

    @JvmOverloads
    constructor(context: Context = Utils.getApp()) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_device, this, true)
        usbView.adapter = usbsAdapter

        update()

        // On a 1920×1080 screen, x = 960 − 80 = 880 and y = −540 + 2000 = 1460.
        deviceParams.x = screenWidth / 2 - 80
        deviceParams.y = -screenHeight / 2 + 2000
    }

    fun update(){
        usbList = DeviceHelper.getUsbList()
        // The whole list object is replaced, so a full data-set refresh is used instead of
        // per-item notifications.
        usbsAdapter.notifyDataSetChanged()
    }

    override fun onGlobalLayout() {

    }

    inner class UsbAdapter : RecyclerView.Adapter<UsbAdapter.DeviceHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHolder {
            val bindApps =
                ItemDeviceUsbBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DeviceHolder(bindApps)
        }

        override fun getItemCount(): Int {
            return usbList.size
        }

        override fun onBindViewHolder(holder: DeviceHolder, position: Int) {
            val usb = usbList[position]
            holder.bindAppsView(usb)
        }

        inner class DeviceHolder(private val bindApps: ItemDeviceUsbBinding) :
            RecyclerView.ViewHolder(bindApps.root) {
            fun bindAppsView(usb: Device) {
                bindApps.name.text = usb.name
                // The listener does not use usb, so every row opens the same package.
                itemView.setOnClickListener {
                    AppLockUtil.openApp(PackName.uFile)
                }
            }
        }
    }

}
