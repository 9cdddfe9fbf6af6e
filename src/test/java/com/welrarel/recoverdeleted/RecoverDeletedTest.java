/*
 * Feeds notifications straight into the notification listener, then opens the screens that read
 * what it stored. Messages are grouped by sender: the home list shows one row per sender and the
 * message screen shows that sender's messages in the order posted. Delete-all empties the list and
 * shows the waiting view. A deleted-message notification must raise alert 99, which opens that
 * sender's messages. A database marked one version older must still list its messages after the
 * upgrade.
 */
package com.welrarel.recoverdeleted;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarel.R;
import com.welrarel.recoverdeleted.params.Params;
import com.welrarel.recoverdeleted.services.NotificationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The notification listener stores messages per sender; the screens list them; delete all; deletion alert;
 * messages kept by an earlier version of the app still list after an update.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoverDeletedTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The listener service is created once per test instance, before any post.
     */
    private final NotificationListener listener = Robolectric.setupService(NotificationListener.class);

    /**
     * Wraps a notification whose title is the sender and whose text is the message, with id 1 and
     * tag "direct", and passes it to onNotificationPosted.
     */
    private void post(String sender, String text) {
        Notification n = new Notification.Builder(context, "c").setContentTitle(sender).setContentText(text).build();
        listener.onNotificationPosted(new StatusBarNotification("com.instagram.android", "com.instagram.android", 1,
                "direct", 0, 0, n, Process.myUserHandle(), null, 0L));
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void sendersListedMessagesInOrderDeleteAllEmpties() {
        // Two senders, the first of them twice, must give two home rows and two messages for the
        // first sender.
        post("Anna", "hello");
        post("Ben", "hi there");
        post("Anna", "are you there?");

        RecoverDeleted home = Robolectric.buildActivity(RecoverDeleted.class).setup().get();
        RecyclerView titles = home.findViewById(R.id.uniqueTitles);
        assertEquals(2, rows(titles));

        DisplayMessage chat = Robolectric.buildActivity(DisplayMessage.class,
                new Intent(context, DisplayMessage.class).putExtra("title", "Anna")).setup().get();
        assertEquals(2, rows(chat.recyclerView));
        // Messages must list in the order they were posted.
        assertEquals("hello", chat.messages.get(0).message);
        assertEquals("are you there?", chat.messages.get(1).message);

        shadowOf(home).clickMenuItem(R.id.deleteAll);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list must be empty and the waiting view visible.
        assertEquals(0, rows(home.recyclerView));
        assertEquals(View.VISIBLE, home.findViewById(R.id.waitingForMessages).getVisibility());
    }

    @Test
    public void deletedMessageNotificationRaisesAlertOpeningThatSender() {
        // A deletion text is expected to raise alert 99, whose intent names the same sender under
        // NotificationTitle.
        post("Anna", "This message was deleted");

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification alert = shadowOf(manager).getNotification(99);
        Intent open = shadowOf(alert.contentIntent).getSavedIntent();
        assertEquals(DisplayMessage.class.getName(), open.getComponent().getClassName());
        assertEquals("Anna", open.getStringExtra("NotificationTitle"));
    }

    @Test
    public void messagesFromAnEarlierVersionStillListAfterUpdate() {
        // Posting first creates and fills the database; marking it one version lower then forces
        // the upgrade path when the home screen opens.
        post("Anna", "hello");
        SQLiteDatabase earlier = SQLiteDatabase.openDatabase(context.getDatabasePath(Params.DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        earlier.setVersion(Params.DB_VERSION - 1);
        earlier.close();

        RecoverDeleted home = Robolectric.buildActivity(RecoverDeleted.class).setup().get();
        // The message stored before the upgrade must still give one row.
        assertEquals(1, rows(home.recyclerView));
    }
}
