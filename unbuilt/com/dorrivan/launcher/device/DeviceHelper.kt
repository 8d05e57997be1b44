/*
 * Shows a single overlay window that hosts a DeviceView and lists the storage volumes other than
 * the default external storage. attachDevice fills the shared deviceParams and then reads
 * deviceView, which builds the view on first access. The DeviceView constructor loads the volume
 * list and writes x and y into those same params before addView uses them. isDisplayed records
 * whether the last attach or detach actually changed the window.
 */
package com.dorrivan.launcher.device

import android.content.Context
import android.graphics.PixelFormat
import android.os.storage.StorageManager
import android.view.WindowManager
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils

object DeviceHelper {

    val isUsb = MutableLiveData(false)
    var isShowUsbPop = false
    var isDisplayed = false

    private val ctx = Utils.getApp()

    /**
     * This is lazy, so the first read, inside attachDevice, builds the view and positions it
     * through deviceParams.
     */
    val deviceView: DeviceView by lazy { DeviceView() }
    val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val deviceParams = WindowManager.LayoutParams()

    private val screenWidth = ScreenUtils.getScreenWidth()
    private val screenHeight = ScreenUtils.getScreenHeight()

    fun attachDevice(){
        deviceParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        deviceParams.width = 700
        deviceParams.height = 200
        deviceParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        deviceParams.format = PixelFormat.TRANSLUCENT
        // The token is null until the view is added, so repeated attach calls add it only once.
        if (deviceView.windowToken == null){
            wm.addView(deviceView, deviceParams)
            isDisplayed = true
        }
    }

    fun detachDevice(){
        // Removing the view only while it is attached keeps detach from failing when the window
        // was never shown.
        if (deviceView.isAttachedToWindow){
            wm.removeViewImmediate(deviceView)
            isDisplayed = false
        }
    }

    fun getUsbList() : ArrayList<Device> {
        val arr = arrayListOf<Device>()
        val storageManager: StorageManager =
            Utils.getApp().getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val defPath = PathUtils.getExternalStoragePath()

        // every mounted volume except the internal shared storage
        for (volume in storageManager.volumeList
            .filter { it.path != null }) {
            // This drops the volume whose path equals the default external storage path.
            if (volume.path != defPath) {
                arr.add(Device(volume.userLabel, volume.path))
            }
        }
        return arr
    }

}
