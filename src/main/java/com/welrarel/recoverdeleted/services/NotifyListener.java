/*
 * Foreground service that posts one persistent notification, and tapping it opens RecoverDeleted.
 * On API 26 and above it first creates a high-importance channel, because a notification needs a
 * channel there; earlier versions ignore the channel id. onBind returns null, so the service
 * cannot be bound, and START_NOT_STICKY means it is not recreated after being killed.
 */
package com.welrarel.recoverdeleted.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.welrarel.R;
import com.welrarel.recoverdeleted.RecoverDeleted;

public class NotifyListener extends Service {
    public NotifyListener() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d("NotifListDebug","inServiceStart");

        String chan_id = "";
        String chan_name = "Quillet Deleted Message Recovery";
        NotificationCompat.Builder builder;
        Notification notification;
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        final int importance;
        // The channel and its importance are used only from API 26, where channels exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importance = NotificationManager.IMPORTANCE_HIGH;
            chan_id = "welrarel_message_history";
            NotificationChannel notificationChannel = new NotificationChannel(chan_id,chan_name,importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }


        builder= new NotificationCompat.Builder(this,chan_id);
        builder.setSmallIcon(R.drawable.welrarel_fore);
        builder.setContentTitle(getResources().getString(R.string.app_name));
        Intent intentNotification = new Intent(NotifyListener.this, RecoverDeleted.class);
        builder.setContentIntent(PendingIntent.getActivity(NotifyListener.this, 1, intentNotification, 0));

        notification = builder.build();
        // Id 101 keeps this notification shown for as long as the service stays in the foreground.
        startForeground(101,notification );

        return Service.START_NOT_STICKY;
    }


}
