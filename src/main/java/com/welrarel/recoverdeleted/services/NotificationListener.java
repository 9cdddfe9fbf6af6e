/*
 * Notification listener that stores posts from one fixed app package in deleted_messages_table and
 * raises an alert when a post's text is the deletion notice. onNotificationPosted keeps only
 * tagged posts from that package. It extracts the title, the text, a 12-hour time and the large
 * icon as PNG bytes, passes them to saveMessage, then broadcasts RECOVERDELETED.NEWNOTIFARRIVAL so
 * both screens reload. onListenerConnected schedules a repeating alarm that restarts this service
 * with REBIND_ACTION, and onStartCommand answers that action by toggling the component and
 * requesting a rebind.
 */
package com.welrarel.recoverdeleted.services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.welrarel.R;
import com.welrarel.recoverdeleted.DisplayMessage;
import com.welrarel.recoverdeleted.data.DbBitmapUtility;
import com.welrarel.recoverdeleted.data.MyDbHandler;
import com.welrarel.recoverdeleted.model.Messages;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NotificationListener extends NotificationListenerService {

    /**
     * A single helper serves the whole lifetime of the service; saveMessage opens a writable
     * database from it on each insert and does not close it.
     */
    public final MyDbHandler dbHelper = new MyDbHandler(this);

    /**
     * Set during each onNotificationPosted call and read later in the same call. If extraction
     * fails, the values from the previous post remain.
     */
    public String title,text;

    //    Method to insert notification into database
    public void saveMessage(String title, String message, String timings, byte[] image) {
        // Values pass through a Messages object into ContentValues keyed by column name. The keys
        // must match the columns that both screens read.
        Messages msgrecord = new Messages();
        msgrecord.title = title;
        msgrecord.timings = timings;
        msgrecord.message = message;
        msgrecord.image = image;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues msgValues = new ContentValues();
        msgValues.put("title", msgrecord.title);
        msgValues.put("timings", msgrecord.timings);
        msgValues.put("message", msgrecord.message);
        msgValues.put("image", msgrecord.image);
        // insert reports failure through its return value rather than an exception, and the log
        // line runs whatever the outcome.
        db.insert("deleted_messages_table", null, msgValues);
        Log.d("UserMessage", "Successfully inserted");
    }

    @Override
    public void onListenerConnected() {
        Log.d("NotifListDebug", "Notification services connected");
        super.onListenerConnected();
        // The alarm is scheduled only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try{
                SimpleDateFormat formatter = new SimpleDateFormat("hh:mm:ss", Locale.US);
                final String formattedDate = formatter.format(new Date());

                // Every minute, this service is started again with the rebind action
                // Set to time a little in the future when our reconnection 'procedure' will be initiated
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Adding 1 to MINUTE also works at minute 59: Calendar is lenient by default, so
                // 10:59 becomes 11:00.
                calendar.set(Calendar.MINUTE, (calendar.get(Calendar.MINUTE) + 1));

                // Intent used by our background (reminder) service
                Intent intentToFire = new Intent(NotificationListener.this, NotificationListener.class);
                intentToFire.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentToFire.setAction("REBIND_ACTION");

                // Request code 0 with the same intent yields the same PendingIntent each time, so
                // a later connection replaces the alarm rather than adding another.
                PendingIntent pendingIntent = PendingIntent.getService(NotificationListener.this, 0, intentToFire,PendingIntent.FLAG_IMMUTABLE);

                AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
                // The first fire comes about a minute ahead and then every 60000 ms; RTC_WAKEUP
                // wakes the device for each fire.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 1000*60, pendingIntent);
            }catch (Exception e){e.printStackTrace();}
        }
    }


    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Posts from every other package are dropped before anything is read.
        if(!sbn.getPackageName().equals("com.instagram.android")) {
            return;
        }
        // Untagged posts from that package are skipped, so only tagged ones are stored or can
        // trigger an alert.
        if(sbn.getTag()==null){
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        try {
            // String.valueOf turns a missing title or text into the text "null", which is stored
            // as it stands.
            title = String.valueOf(extras.getString(Notification.EXTRA_TITLE));
            text = String.valueOf(sbn.getNotification().extras.get(Notification.EXTRA_TEXT));

            // Every apostrophe becomes a space, so "Ann's group" is stored as "Ann s group".
            // DisplayMessage later queries by this altered title.
            if(this.title.contains("'")){
                title = title.replaceAll("'"," ");
            }


            // The stored time uses a 12-hour clock with AM or PM and no date, for example 03:07
            // PM.
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
            String formattedDate = sdf.format(new Date());

//        image processing

            @SuppressWarnings("deprecation")
            Object object = extras.get(Notification.EXTRA_LARGE_ICON);

            // At most one branch below saves, because null, Bitmap and Icon exclude one another;
            // an icon of any other type saves nothing.
            if (object == null) {
                Resources resr = getResources();
                Drawable drawableimage = resr.getDrawable(R.drawable.profile, null);
                Bitmap bitmaps = DbBitmapUtility.toBitmap(drawableimage);
                ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
                // PNG is lossless, so compress ignores the quality argument 0.
                bitmaps.compress(Bitmap.CompressFormat.PNG, 0, stream2);
                byte[] byte_array2 = stream2.toByteArray();
                saveMessage(title, text, formattedDate, byte_array2);

            }

            if(object instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) object;
                Log.d("return", String.valueOf(bitmap));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
                byte[] byte_array = stream.toByteArray();
                saveMessage(title, text, formattedDate, byte_array);
            }

            // Icon exists only from API 23, so that branch is gated on the version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (object instanceof Icon) {
                    Icon largeIcon = (Icon) object;

                    Log.d("return", largeIcon.getClass().getName());
                    Drawable drawable = largeIcon.loadDrawable(getApplicationContext());
                    Log.d("return", drawable.getClass().getName());
                    Bitmap bitmap = DbBitmapUtility.toBitmap(drawable);
                    Log.d("return", bitmap.getClass().getName());
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
                    byte[] byte_array = stream.toByteArray();
                    saveMessage(title, text, formattedDate, byte_array);

                }
            }

        }catch (Exception e){
            // A failure is only logged, and the method still goes on to broadcast and check the
            // text.
            Log.d("Notification Listener","Something went wrong while getting data form the Notification Listener");
        }


        // Sent for every tagged post from the package, even when nothing was saved.
        Intent intent = new Intent();
        intent.setAction("RECOVERDELETED.NEWNOTIFARRIVAL");
        getApplicationContext().sendBroadcast(intent);


//        The above broadcast is received only by RecoverDeleted and DisplayMessage



        if (text.equals("This message was deleted")) {
            // Reached only when the text equals the deletion notice exactly and with the same
            // case. Any other wording falls through.
            // The cast truncates the value to an int. It still differs between calls, so each
            // alert gets its own PendingIntent and keeps its own title extra.
            int unique = (int) System.currentTimeMillis();
            Intent notificationIntent = new Intent(getApplicationContext(), DisplayMessage.class);
            notificationIntent.putExtra("NotificationTitle", title);
            // FLAG_UPDATE_CURRENT matters only if a request code repeats; the newest title extra
            // then replaces the old one.
            PendingIntent contentIntent = PendingIntent.getActivity(this, unique, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this, "DelNotification");
            mBuilder.setSmallIcon(R.drawable.welrarel_fore);
            // The alert title is the conversation title followed by a localised alert string.
            mBuilder.setContentTitle(title + " " + getResources().getString(R.string.notificationDeletedAlert));
            mBuilder.setContentText(getResources().getString(R.string.notificationDeletedAlertText));
            mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
            mBuilder.setContentIntent(contentIntent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Recreating the channel on each alert does nothing when its values are unchanged.
                // Its id matches the one given to the builder above.
                NotificationChannel notificationChannel = new NotificationChannel("DelNotification", "DelNotification", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("Quillet deleted message alert");
                NotificationManager mNotificationManager = this.getSystemService(NotificationManager.class);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

            // .notify() works on all API levels, so we don't need to care about that here.
            Notification notification = mBuilder.build();
            // The fixed id 99 makes each new deleted-message alert replace the previous one.
            notificationManager.notify(99, notification);


            Log.d("Deleted Found", "Deleted message found");
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Runs for the alarm's REBIND_ACTION and for any other start; only that action triggers
        // the reconnect.
        Log.d("NotifListDebug", "Notification service onStartCommandCalled");

        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm:ss", Locale.US);
        final String formattedDate = formatter.format(new Date());

        // A sticky restart delivers a null intent, and this check skips it.
        if (intent != null) {


            if (intent.getAction() != null && intent.getAction().equals("REBIND_ACTION")) {

                Log.d("NotifListDebug","TRYING REBIND SERVICE at " + formattedDate);

                Log.d("NotifListDebug","In reconnection");

                Log.d("NotifListDebug","Toggling Switch");

                PackageManager pm = this.getPackageManager();
                // Switches the listener component off and then on again; DONT_KILL_APP keeps the
                // app process alive during both changes.
                pm.setComponentEnabledSetting(new ComponentName(this,
                                NotificationListener.class),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
                pm.setComponentEnabledSetting(new ComponentName(this,
                                NotificationListener.class),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // requestRebind is available from Nougat on
                    NotificationListenerService.requestRebind(new ComponentName(this.getApplicationContext(), NotificationListener.class));
                }
            }

        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }


}
