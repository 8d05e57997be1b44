/*
 * Manages the binding to the flow-clip service in another package. bindToService starts the
 * connection, and onServiceConnected registers a FlowClipCallback for pushed events. It also hands
 * over this app's package name with a FlowClipClientInterface that answers server commands.
 * unbindToService unregisters and disconnects. The service reference and isBound flag are set only
 * between the connect and disconnect callbacks, so sendMessageToClip reaches the service only
 * while connected.
 */
package com.dorrivan.launcher.aidl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.daisy.os.flowclip.IFlowClipInterface

class FlowClipClient {

    companion object {
        private const val TAG = "AidlClient"
    }

    private var service: IFlowClipInterface? = null
    private var isBound = false

    private val clientInterface = FlowClipClientInterface()
    private val callback = FlowClipCallback()

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            LogUtils.w(TAG, "Service connected")
            service = IFlowClipInterface.Stub.asInterface(binder)
            isBound = true

            // Each remote call has its own try, so a failed registration still lets the
            // package-name request go out.
            try {
                service?.registerCallback(callback)
                LogUtils.w(TAG, "Registered callback")
            } catch (e: Exception) {
                LogUtils.w(TAG, "Failed to register callback", e)
            }

            try {
                service?.requestPackNameFromClient(Utils.getApp().packageName, clientInterface)
            } catch (e: Exception) {
                LogUtils.w(TAG, "Failed to call requestFromClient", e)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.w(TAG, "Service disconnected")
            isBound = false
            service = null
        }
    }

    fun bindToService() {
        // isBound turns true only in onServiceConnected, so this guard applies once the connection
        // has arrived, not while a bind is still pending.
        if (isBound) return
        val intent = Intent()
        intent.action = "com.daisy.os.flowclip.ACTION_AIDL_SERVICE"
        intent.component = ComponentName("com.daisy.os.flowclip", "com.daisy.os.flowclip.FlowClipService")
        // bindService returns false when the system cannot find or may not bind the target
        // service; the connection callbacks then never run.
        val bindSuccess = Utils.getApp().bindService(intent, connection, Context.BIND_AUTO_CREATE)

        if (bindSuccess) {
            LogUtils.w(TAG, "Binding...")
        } else {
            LogUtils.w(TAG, "Bind failed - Check if A app is installed and service is exported")
        }
    }

    fun unbindToService() {
        if (isBound) {
            // 注销回调
            try {
                service?.unregisterCallback()
            } catch (e: Exception) {
                LogUtils.w(TAG,"Unregister callback")
            }

            Utils.getApp().unbindService(connection)
            isBound = false
            LogUtils.w(TAG,"Unbound from service")
        }
    }

    // 发送消息到A
    fun sendMessageToClip(message: String) {
        // Dropped without error while not connected, or when the service died before the
        // disconnect callback ran.
        try {
            service?.requestFromClient(message)
        } catch (e: Exception) {
            LogUtils.w(TAG, "Failed to send message", e)
        }
    }
}
