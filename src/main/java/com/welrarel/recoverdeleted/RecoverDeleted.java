/*
 * Main list of conversation titles that have stored notification rows, with a live text filter and
 * an empty state. loadTitles queries one row per distinct title, installs a new adapter, switches
 * the empty-state views and reapplies whatever text is in the search bar. It runs from onCreate,
 * onResume, the refresh menu item and a receiver that is registered in onStart and removed in
 * onStop, so new-notification broadcasts refresh the list only while the screen is visible. The
 * menu also opens the system notification-access settings and asks for confirmation before
 * deleting everything.
 */
package com.welrarel.recoverdeleted;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarel.R;
import com.welrarel.recoverdeleted.adapter.RecyclerViewAdapter;
import com.welrarel.recoverdeleted.data.MyDbHandler;
import com.welrarel.recoverdeleted.model.Messages;

import java.util.ArrayList;
import java.util.Objects;

public class RecoverDeleted extends AppCompatActivity {

    public RecyclerView recyclerView;
    public RecyclerViewAdapter titleAdapter;
    /**
     * Unfiltered titles from the last load. Both the search watcher and loadTitles filter new
     * lists built from it, so a narrower search never loses entries for the next keystroke.
     */
    public ArrayList<Messages> allMessages;
    /**
     * The search bar and the two empty-state views are looked up in onCreate before the first
     * loadTitles, which writes to all three.
     */
    public EditText searchBar;
    public ImageView emptyImage;
    public TextView waitingText;
    public BroadcastReceiver receiver;

    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case breaks and then reaches the superclass call, so the method returns whatever
        // the superclass reports for the item.
        switch (item.getItemId()) {
            case R.id.notificationListener:
                // Opens the system screen where the user grants notification access, which the
                // listener service needs before it receives any posts.
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                startActivity(intent);
                break;
            case R.id.refresh:
                Toast.makeText(RecoverDeleted.this, R.string.refreshToast, Toast.LENGTH_SHORT).show();
                loadTitles();
                break;
            case R.id.deleteAll:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.deleteAllDialogText);
                // Only the positive button acts: it passes this activity and 0 to
                // ConfirmDeleteListener, while the negative button goes to CancelDialogListener.
                builder.setPositiveButton(R.string.yes, new ConfirmDeleteListener(RecoverDeleted.this,0));
                builder.setNegativeButton(R.string.no, new CancelDialogListener());
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadTitles(){
        recyclerView = findViewById(R.id.uniqueTitles);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(RecoverDeleted.this);
        recyclerView.setLayoutManager(layoutManager);
        MyDbHandler msgdb = new MyDbHandler(RecoverDeleted.this);
        allMessages = new ArrayList<>();
        final ArrayList<Messages> records = new ArrayList<>();
        SQLiteDatabase db = msgdb.getReadableDatabase();
        // GROUP BY returns one row per distinct title. image and message are bare columns, so
        // SQLite takes them from one row of each group without promising which row.
        String query = "SELECT title,image,message FROM deleted_messages_table GROUP BY title";

        try (Cursor cursor = db.rawQuery(query, null)) {
            if (cursor.moveToFirst()) {

                do {
                    Messages mr = new Messages();
                    mr.title = cursor.getString(0);
                    mr.image = cursor.getBlob(1);
                    mr.message = cursor.getString(2);
                    records.add(mr);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("AntiDelete Home", "Something went wrong on Delete Message Home screen");
        }

        db.close();

        for (Messages record : records) {
            allMessages.add(record);
        }

        // Each call installs a new adapter; the search still in the bar is applied to it below.
        titleAdapter = new RecyclerViewAdapter(RecoverDeleted.this, allMessages);
        recyclerView.setAdapter(titleAdapter);

        // With no titles, the waiting text and image show and the search bar is hidden; with at
        // least one title, the reverse holds.
        if (recyclerView.getAdapter() != null){
                if (recyclerView.getAdapter().getItemCount() == 0){
                    waitingText.setVisibility(View.VISIBLE);
                    emptyImage.setVisibility(View.VISIBLE);
                    searchBar.setVisibility(View.INVISIBLE);
                }else{
                    waitingText.setVisibility(View.INVISIBLE);
                    emptyImage.setVisibility(View.INVISIBLE);
                    searchBar.setVisibility(View.VISIBLE);
                }
            }

        // Reapplies the current search to the fresh data, with both sides lowercased. For example,
        // with "Ann" in the bar, "anna" and "Joanne" stay and "Bob" is removed. An empty bar keeps
        // every title.
        String searchedtext = searchBar.getText().toString().toLowerCase();
        ArrayList<Messages> newList = new ArrayList<>(allMessages);
        newList.removeIf(mr -> !mr.title.toLowerCase().contains(searchedtext));
        titleAdapter.filterList(newList);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_deleted);

        Toolbar recoverToolbar = findViewById(R.id.recover_deleted_toolbar);
        if (recoverToolbar != null) {
            setSupportActionBar(recoverToolbar);
            // requireNonNull throws at once if the toolbar did not become the action bar.
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

//      Initialising the empty image and the searchbar
        emptyImage = findViewById(R.id.nothingFound);
        waitingText = findViewById(R.id.waitingForMessages);
        searchBar = findViewById(R.id.search_bar);

        // The first load must follow the view lookups above, because loadTitles sets the
        // visibility of all three views.
        loadTitles();

        // Filters on every edit with the same case-insensitive substring rule as loadTitles. It
        // passes a new list to the adapter, so allMessages stays complete for later edits.
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchedtext = s.toString();

                ArrayList<Messages> newList = new ArrayList<>();
                for (Messages mr : allMessages) {
                    Log.d("Verifiing", mr.title);
                    if (mr.title.toLowerCase().contains(searchedtext.toLowerCase())) {
                        newList.add(mr);
                        Log.d("Added Item", mr.title);
                    }
                }

                titleAdapter.filterList(newList);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so rows stored while it was away
        // appear.
        loadTitles();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Registered in onStart and removed in onStop, so each visible period holds one
            // receiver, and broadcasts while hidden are missed until onResume reloads.
            IntentFilter intentFilter = new IntentFilter("RECOVERDELETED.NEWNOTIFARRIVAL");
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action != null) {
                        loadTitles();
                    }
                }
            };
            registerReceiver(receiver, intentFilter);
            Log.d("RecoverDeleted", "onStart: Successfully registered");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("RecoverDeleted", "onStart: Unable to register");
        }
    }

    @Override
    public void onStop() {
        // We are unregistering the receiver
        super.onStop();
        try {
            unregisterReceiver(receiver);
            Log.d("RecoverDeleted", "onStop: Unregistered Successfully");
        } catch (Exception e) {
            // A failed unregister, for example after a failed registration in onStart, is only
            // logged.
            e.printStackTrace();
            Log.d("RecoverDeleted", "onStop: Not able to unregister");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow uses the default back handling, which finishes this screen.
        onBackPressed();
        return true;
    }
}
