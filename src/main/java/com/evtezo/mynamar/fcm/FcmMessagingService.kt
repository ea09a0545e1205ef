/*
 * Receives Firebase Cloud Messaging pushes, shows each one as a system notification, and stores
 * refreshed registration tokens. onMessageReceived chooses where the text comes from. A data
 * payload with a message entry uses the data title and message, then launches the dashboard or the
 * login screen depending on the saved logged-in flag. Any other message falls back to the
 * notification payload. showNotification builds the notification, copies every data entry into the
 * dashboard intent, optionally downloads a banner image, and posts the result under one fixed id.
 * onNewToken writes the new token into PrefsManager.
 */
package com.evtezo.mynamar.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import com.evtezo.mynamar.DashboardActivity
import com.evtezo.mynamar.R
import com.evtezo.mynamar.view.activities.LoginActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.squareup.picasso.Picasso
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import java.io.IOException
import garteto.AppHelper
import garteto.PrefsManager

class FcmMessagingService : FirebaseMessagingService() {
    private val titleKey = "title"
    private val bodyKey = "body"
    private val bannerKey = "banner"
    /**
     * This is both the notify id and the PendingIntent request code, so each posted message
     * replaces the notification shown before it.
     */
    private val notificationId = 11
    private var channelId = "001"
    private val messageKey = "message"
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val json = Gson().toJson(remoteMessage.data)


        val messageText = remoteMessage.data[messageKey]
        val count = remoteMessage.data.size
        // A data payload carrying a message entry is shown from its own fields and also opens an
        // activity at once. Otherwise the title and body come from the notification payload, and
        // either may be null.
        if ((count > 0) && (remoteMessage.data.containsKey(messageKey))) {


            showNotification(remoteMessage.data, remoteMessage.data[messageKey], remoteMessage.data[titleKey])
            // The logged-in flag defaults to false when it was never saved, so with no saved value
            // the login screen opens.
            val isLogin = PrefsManager.getInstance().get(PrefsManager.getInstance().loggedInKey, false)
            if (isLogin)
                openDashboard()
            else
                openLogin()
        } else {
            showNotification(remoteMessage.data, remoteMessage.notification?.body, remoteMessage.notification?.title)
        }
    }

    fun openDashboard() {


        val intent = Intent(this, DashboardActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK is needed because a service is not an activity context.
        // CLEAR_TASK discards the existing task, so the dashboard becomes its only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)

    }

    fun openLogin() {

        val intent = Intent(this, LoginActivity::class.java)
        // These are the same flags as in openDashboard, so the login screen replaces any task
        // already open.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)

    }


    /**
     * Does nothing when data is null. Any exception while building or posting is printed and
     * leaves no notification shown.
     */
    fun showNotification(data: MutableMap<String, String>?, notificationBody: String?, notificationTitle: String?) {
        if (data != null) {
            try {
                var title = notificationTitle
                // The data title wins only when AppHelper.cut of it is non-empty, and then the
                // uncut data title is used. Otherwise the passed title stays.
                val titleTemp = AppHelper.cut(data[titleKey])
                if (titleTemp.isNotEmpty())
                    title = data[titleKey]

                // Body comes from the message entry, else from the body entry
                var body: String? = if (data[messageKey].isNullOrEmpty().not()) {
                    data[messageKey]
                } else {
                    if (data[bodyKey].isNullOrEmpty().not()) {
                        data[bodyKey]
                    } else {
                        ""
                    }
                } ?: ""
                // Example: data {message: "", body: "Hi"} gives "Hi". If AppHelper.cut of the
                // chosen body is empty, notificationBody replaces it, and that may be null.
                val bodyTemp = AppHelper.cut(body)
                if (bodyTemp.isEmpty())
                    body = notificationBody
                val bannerImage = data[bannerKey]
                val intent = Intent(this, DashboardActivity::class.java)
                val bundle = Bundle()
                // Every data entry becomes a string extra, so DashboardActivity can read the
                // payload by the same keys.
                for (key in data.keys) {
                    bundle.putString(key, data[key])
                }
                intent.putExtras(bundle)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                val stackBuilder = TaskStackBuilder.create(this)
                stackBuilder.addParentStack(ComponentName(this, DashboardActivity::class.java))
                stackBuilder.addNextIntent(intent)
                // The request code is the fixed notification id and FLAG_ONE_SHOT is set, so each
                // new notification's intent can be used once; FLAG_UPDATE_CURRENT gives it this
                // message's extras. FLAG_IMMUTABLE is required from API 31.
                val resultPendingIntent: PendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                // The builder starts with channel "10001", but on API 26 and above setChannelId
                // below replaces it with channelId before build.
                val mNotifyBuilder = NotificationCompat.Builder(this, "10001")
                mNotifyBuilder.setSmallIcon(R.drawable.ic_app_logo)
                mNotifyBuilder.setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, R.mipmap.app_icon))
                mNotifyBuilder.setContentTitle(title)
                mNotifyBuilder.setContentText(body)
                mNotifyBuilder.setSound(soundUri)
                mNotifyBuilder.setContentIntent(resultPendingIntent)
                var bannerLogoBitmap: Bitmap? = null
                try {
                    // get() downloads synchronously on the calling thread, and onMessageReceived
                    // runs off the main thread. A missing or unloadable banner leaves the bitmap
                    // null, so the notification keeps the default style.
                    bannerLogoBitmap = Picasso.with(this).load(bannerImage).get()
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                if (bannerLogoBitmap != null) {
                    val bigPictureStyle = NotificationCompat.BigPictureStyle()
                    bigPictureStyle.setBigContentTitle(title)
                    bigPictureStyle.setSummaryText(body)
                    bigPictureStyle.bigPicture(bannerLogoBitmap)
                    mNotifyBuilder.setStyle(bigPictureStyle)
                }
                val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {   // Configure the notification channel.
                    val importance = NotificationManager.IMPORTANCE_HIGH
                    // Creating a channel whose id already exists does not change its importance,
                    // lights or vibration, so these values take effect only when the channel is
                    // first made.
                    val notificationChannel = NotificationChannel(channelId, "NOTIFICATION_CHANNEL_NAME", importance)
                    notificationChannel.enableLights(true)
                    notificationChannel.lightColor = Color.RED
                    notificationChannel.enableVibration(true)
                    notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                    mNotifyBuilder.setChannelId(channelId)
                    notificationManager.createNotificationChannel(notificationChannel)
                }
                notificationManager.notify(notificationId, mNotifyBuilder.build())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The new token overwrites any earlier one stored under fcmIdKey.
        PrefsManager.getInstance().saveValue(PrefsManager.getInstance().fcmIdKey, token)
    }
}
