/*
 * Binds to a fingerprint service in another app over AIDL, registers this singleton as its data
 * callback, and republishes each string the service pushes through fingerData. The
 * ServiceConnection fills service once connected and clears it on disconnect. send() forwards an
 * on/off flag with setAuto, first rebinding when the bound flag is down. The connection callbacks,
 * bindService and send all share that flag and the service reference.
 */
package com.dorrivan.launcher.aidl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.service.fingerpaint.IDataCallback
import com.dorrivan.service.fingerpaint.IFingerprintService

object FingerprintManager :IDataCallback.Stub() {

    private const val SERVICE_PACKAGE_NAME = "com.dorrivan.setting"
    private const val SERVICE_CLASS_NAME = "com.dorrivan.setting.fingerprint.FingerPrintService"

    private var service: IFingerprintService? = null
    var fingerData: MutableLiveData<String> = MutableLiveData()
    /**
     * False until bindService() runs (LauncherAct binds at start); it turns false again in
     * onServiceDisconnected, and send() then rebinds.
     */
    private var isBindService = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            isBindService = true
            service = IFingerprintService.Stub.asInterface(binder) as IFingerprintService
            service?.register(this@FingerprintManager)
            LogUtils.a("onServiceConnected")
        }

        override fun onServiceDisconnected(name: ComponentName) {
            isBindService = false
            service = null
            LogUtils.a("onServiceDisconnected")
        }
    }

    fun bindService() {
        isBindService = true
        val i = Intent()
        i.setClassName(SERVICE_PACKAGE_NAME, SERVICE_CLASS_NAME)
        Utils.getApp().bindService(i, connection, Context.BIND_AUTO_CREATE)
        LogUtils.a("isBindService", isBindService)
    }

    fun unbindService() {
        val i = Intent()
        i.setClassName(SERVICE_PACKAGE_NAME, SERVICE_CLASS_NAME)
        Utils.getApp().unbindService(connection)
        service?.unregister(this)
    }

    fun send(cmd: Boolean) {
        // bindService sets the flag to true at once, so after a disconnect this loop normally runs
        // once: one rebind, then the calling thread blocks ten seconds. If the service still has
        // not connected by then, setAuto is skipped.
        while (!isBindService) {
            bindService()
            Thread.sleep(10*1000L)
        }
        service?.setAuto(cmd)
    }

    override fun callback(data: String) {
        //实现父类接口
        fingerData.postValue(data)
        LogUtils.a("callback-data", data)
    }

}
