/*
 * Shows every stored message row for one conversation title and keeps that list current. onCreate
 * takes the title from the alert's NotificationTitle extra when present, and otherwise from the
 * title extra sent by the list screen. It sets that title on the toolbar and calls loadMessages,
 * which queries rows with that title and installs a fresh adapter on each call. A receiver
 * registered in onCreate and removed in onDestroy reloads on each RECOVERDELETED.NEWNOTIFARRIVAL
 * broadcast, so the list also updates while the activity is in the background.
 */
package com.welrarel.recoverdeleted;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.welrarel.R;
import com.welrarel.recoverdeleted.adapter.MessageRecyclerViewAdapter;
import com.welrarel.recoverdeleted.data.MyDbHandler;
import com.welrarel.recoverdeleted.model.Messages;

import java.util.ArrayList;

public class DisplayMessage extends AppCompatActivity {

    /**
     * Conversation title shown in the toolbar and used as the query key; the broadcast receiver
     * reuses it on every reload.
     */
    public String title;
    public ArrayList<Messages> messages;
    public RecyclerView recyclerView;
    public BroadcastReceiver receiver;

    @Override
    public void onBackPressed(){
        // Finishes this activity directly; the toolbar's up arrow also ends here through
        // onSupportNavigateUp.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_message);
        Toolbar toolbar = findViewById(R.id.messageToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        String notificationTitle = intent.getStringExtra("NotificationTitle");
        String listTitle = intent.getStringExtra("title");

        // A tap on a deleted-message alert supplies NotificationTitle, so it wins over title. If
        // neither extra is present, title is null, and String.valueOf later turns it into the text
        // "null", which then matches rows stored under that text.
        if (notificationTitle != null){
            title = notificationTitle;
        }else{
            title = listTitle;
        }
        getSupportActionBar().setTitle(title);

        loadMessages(title);

        final SwipeRefreshLayout pullToRefresh = findViewById(R.id.pull_refresh);
        pullToRefresh.setOnRefreshListener(new RefreshListener(this,pullToRefresh));

        try{
            // Registering the receiver to listen for broadcasts
            IntentFilter intentFilter = new IntentFilter("RECOVERDELETED.NEWNOTIFARRIVAL");
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // The filter already limits deliveries to the new-notification action, so any
                    // broadcast with an action reloads the same title.
                    if(action!=null) {
                        loadMessages(title);
                    }
                }
            };
            registerReceiver(receiver,intentFilter);
            Log.d("DisplayMessage","onCreate: Registered successfully");
        }catch (Exception e){
            e.printStackTrace();
            Log.d("DisplayMessage","onCreate: Not able to register");
        }
    }

    @Override
    public void onDestroy() {
        // We are unregistering the receiver
        super.onDestroy();
        try{
            // If registration failed in onCreate, this call throws, and the exception is only
            // logged.
            unregisterReceiver(receiver);
            Log.d("DisplayMessage","onDestroy: unregistered");
        }catch (Exception e){
            Log.d("DisplayMessage","onDestroy: Not able to unregister");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Rebuilds the whole list on every call: it finds the RecyclerView, sets a new vertical layout
     * manager, reads the rows and replaces the adapter. Repeated calls therefore never append
     * duplicates.
     */
    public void loadMessages(String messageTitle){
        //Initialize RecyclerView
        recyclerView = findViewById(R.id.MessageRecyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(DisplayMessage.this);
        recyclerView.setLayoutManager(layoutManager);

        //database logic
        MyDbHandler msgdb = new MyDbHandler(DisplayMessage.this);
        ArrayList<Messages> myMessages = new ArrayList<>();
        SQLiteDatabase db = msgdb.getReadableDatabase();
        // Columns are read by position, so indexes 0, 1 and 2 must stay in the SELECT order
        // message, timings, image.
        String query = "SELECT message,timings,image FROM deleted_messages_table WHERE title=?";
        try (Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(messageTitle)})) {
            // moveToFirst returns false for an empty result, which leaves the list empty and the
            // adapter shows no rows.
            if (cursor.moveToFirst()) {
                do {
                    Messages mr = new Messages();
                    mr.message = cursor.getString(0);
                    mr.timings = cursor.getString(1);
                    mr.image = cursor.getBlob(2);
                    myMessages.add(mr);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A query failure is logged, and whatever rows were read before it are still shown.
            e.printStackTrace();
            Log.d("AntiDelete Msg", "Something went wrong on Delete Message- Message Screen");
        }

        // try-with-resources has already closed the cursor by this point, so the database is
        // closed last.
        db.close();
//        End of database logic

        messages = new ArrayList<>();
        // The adapter receives the messages field, filled with the rows read above.
        for(Messages message : myMessages){
            messages.add(message);
        }
        MessageRecyclerViewAdapter messageAdapter = new MessageRecyclerViewAdapter(DisplayMessage.this, messages);
        recyclerView.setAdapter(messageAdapter);
    }

}
