/*
 * Builds a silent, low-importance notification and uses it to put a service in the foreground.
 * createNotification registers the channel on every call and then builds a notification on that
 * channel. startForeground uses 1001 both as the notification id and, as text, the channel id.
 */
package com.dorrivan.launcher.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_NONE

import androidx.core.app.NotificationCompat

import com.blankj.utilcode.util.Utils

/**
 * 通知
 */
object NotificationKit {

    //创建发送通知的渠道
    fun createNotification(chanelId: String): Notification {
        val application = Utils.getApp()
        val notificationManager =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val description = "Launcher Service"

        val notificationChannel = notificationManager.getNotificationChannel(chanelId)
        var importance = NotificationManager.IMPORTANCE_LOW
        val name = "Launcher Service"

        val mChannel =
            NotificationChannel(chanelId, name, importance)
        mChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        mChannel.description = description
        mChannel.setSound(null, null)
        // Registering again with the same id does not add a second channel.
        notificationManager.createNotificationChannel(mChannel)


        val builder = NotificationCompat.Builder(application, chanelId)
            .setContentTitle(name)
            .setContentText(description)
            .setSound(null).setSilent(true)

        //获取通知
        return builder.build()
    }


     fun startForeground(service: Service, flags: Int, startId: Int) {
        // flags and startId are not used; FOREGROUND_SERVICE_TYPE_NONE is passed as the service
        // type.
        service.startForeground(1001, createNotification(1001.toString()),FOREGROUND_SERVICE_TYPE_NONE)
    }
}
