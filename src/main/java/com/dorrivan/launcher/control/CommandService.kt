/*
 * Runs an unbound background service that keeps one CommandBroadcast receiver registered for the
 * three Command actions. The receiver is registered in onCreate and unregistered in onDestroy, so
 * it lives exactly as long as the service. onBind returns null, so clients cannot bind to it.
 */
package com.dorrivan.launcher.control

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder

class CommandService : Service() {

    private val broadcastReceiver by lazy { CommandBroadcast() }

    override fun onCreate() {
        super.onCreate()
        registerAnalysisReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(broadcastReceiver)
    }

    private fun registerAnalysisReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction(Command.ACTION_COMMAND_CHANNEL)
            addAction(Command.ACTION_COMMAND_BRIGHTEN)
            addAction(Command.ACTION_COMMAND_CLOSE_DEVICE)
        }
        // The overload that takes an exported flag exists from API 33. Passing RECEIVER_EXPORTED
        // lets broadcasts from other apps reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, intentFilter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(broadcastReceiver, intentFilter)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
