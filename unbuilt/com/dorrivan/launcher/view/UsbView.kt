/*
 * Shows this view only while USB devices are present, and opens a drop-down popup listing them on
 * tap. Both init and update refresh usbList from DeviceHelper, and onClick reuses the last fetched
 * list. DeviceHelper.isShowUsbPop keeps a second popup from opening, and this view sets it but
 * never clears it.
 */
package com.dorrivan.launcher.view

import android.content.Context
import android.content.IntentFilter
import android.os.SystemProperties
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.widget.PopupWindowCompat
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.launcher.UsbDevicePop
import com.dorrivan.launcher.device.Device
import com.dorrivan.launcher.device.DeviceHelper
import com.dorrivan.launcher.util.Property

class UsbView(context: Context, attrs: AttributeSet?) : AbsStateView(context, attrs), View.OnClickListener {

    private var usbList = ArrayList<Device>()

    override fun initFilter(filter: IntentFilter) {
    }

    override fun init(context: Context) {
        update()
    }

    override fun onClick(v: View) {
        LogUtils.a("UsbView",DeviceHelper.isShowUsbPop,usbList)
        var topic =  SystemProperties.getInt(Property.SWITCH_TOPIC, 0);
        if (!DeviceHelper.isShowUsbPop) {
            // With topic 0 the popup drops below the view; otherwise it is lifted by 75 per device
            // plus 140.
            PopupWindowCompat.showAsDropDown(UsbDevicePop(Utils.getApp(), usbList), this, width / 2 - 139,  if(topic == 0)height else height - usbList.size*75 - 140, Gravity.CENTER)
            DeviceHelper.isShowUsbPop = true
        }
    }

    override fun update() {
        usbList = DeviceHelper.getUsbList()
        LogUtils.a("usbList",usbList)
        // An empty list hides the view and removes it from layout.
        if (!usbList.isNullOrEmpty()) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }
}
