/*
 * Lists hashtag categories read from a bundled SQLite database and opens a tag screen for the one
 * tapped. onCreate sets up the toolbar, copies the database from assets when no file exists yet,
 * reads the categorie table into IntStringPair items and gives them to a CategoryAdapter whose
 * clicks come back to onItemClick. onStart loads an interstitial ad unless AppUtils reports a
 * subscription. The load and full-screen callbacks share interstitialAd and interstitialReady
 * across lifecycle calls.
 */
package com.welrarel.hashtag;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.welrarel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import adapters.CategoryAdapter;
import app.model.IntStringPair;
import app.statussaver.AppUtils;
import database.CategoryDatabase;

public class HashtagMain extends AppCompatActivity implements CategoryAdapter.ItemClickListener {

    public RecyclerView recyclerView;
    public List<IntStringPair> categories;
    public CategoryDatabase dbHelper;
    public AdView adView;
    public RelativeLayout adContainer;
    public InterstitialAd interstitialAd;
    /**
     * True from a successful ad load until that ad is dismissed; onStart requests no new ad while
     * it is true.
     */
    public boolean interstitialReady=false;
    public int selectedPosition;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hashtag_main);
        Toolbar myToolbar = findViewById(R.id.hashtags_toolbar);

        if (myToolbar != null) {
            getDelegate().setSupportActionBar(myToolbar);
            ActionBar ab = getSupportActionBar();

            Objects.requireNonNull(ab).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        MobileAds.initialize(this, initializationStatus -> {
        });


        // The copy below joins this directory with the file name, hence the trailing slash, giving
        // the database directory plus "/odb.sqlite".
        CategoryDatabase.dbPath = this.getDatabasePath("odb.sqlite").getParent() + "/";
        dbHelper = new CategoryDatabase(this);

        recyclerView = findViewById(R.id.categories);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        File dbFile = getApplicationContext().getDatabasePath("odb.sqlite");

        // Only when no file exists at the database path, as on first run, is the asset copied in.
        if (!dbFile.exists()) {
            // The helper opens the database first; the FileOutputStream below then truncates that
            // file and fills it with the asset's bytes.
            dbHelper.getReadableDatabase();
            boolean ret = true;

            try {
                //Open your local db as the input stream
                String inFileName = "odb.sqlite";
                InputStream myInput = getAssets().open(inFileName);

                // Path to the just created empty db
                String outFileName = CategoryDatabase.dbPath+inFileName;

                //Open the empty db as the output stream
                OutputStream myOutput = new FileOutputStream(outFileName);

                //transfer bytes from the input file to the output file
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at the end, which stops the loop; a 3000-byte asset is written
                // as 1024, 1024 and 952 bytes.
                while ((length = myInput.read(buffer))>0){
                    myOutput.write(buffer, 0, length);
                }

                //Close the streams
                myOutput.flush();
                myOutput.close();
                myInput.close();

                Log.w("MainActivity","DB copied");
            } catch (Exception e) {
                // Any failure while opening, reading or writing lands here, including a missing
                // asset.
                ret = false;
                e.printStackTrace();
            }

            //Stop here if the copy failed
            if (!ret) {
                // Returning here leaves the RecyclerView with no adapter, so the screen shows an
                // empty list.
                return;
            }
            Log.d("HashtagMain", "Database copied");
        }

        ArrayList<IntStringPair> list = new ArrayList<>();
        // The query below uses dbHelper.database directly, so openDatabase must run first.
        dbHelper.openDatabase();
        Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM categorie", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns are read by position from SELECT *, so the categorie table's column order
            // decides the int and the text in each pair.
            list.add(new IntStringPair(cursor.getInt(0), cursor.getString(1)));
            cursor.moveToNext();
        }
        cursor.close();
        // The database is closed as soon as the rows are in the list; the adapter and onItemClick
        // work only from that in-memory list.
        SQLiteDatabase database = dbHelper.database;
        if (database != null) {
            database.close();
        }
        // onItemClick indexes this same list, so an adapter position maps straight to its
        // category.
        categories = list;

        CategoryAdapter categoryAdapter = new CategoryAdapter(this,categories);
        // Clicks in the list are routed back to onItemClick.
        categoryAdapter.itemClickListener = this;
        recyclerView.setAdapter(categoryAdapter);
    }

    @Override
    public void onStart() {
        //Check whether ads are turned off
        if (!AppUtils.isSubscribed(this)) {
            //If not, show ads.
            if (!interstitialReady){
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, getString(R.string.interstitial_ad_id), adRequest, new InterstitialAdLoadCallback(){
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd iad) {
                        interstitialAd = iad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                //Make the variable false since ad was already shown user can re-open again
                                interstitialReady = false;
                                MobileAds.initialize(HashtagMain.this, initializationStatus -> {
                                });
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // The reference is dropped once the ad is on screen, while
                                // interstitialReady stays true until dismissal, so onStart loads
                                // nothing in between.
                                interstitialAd = null;
                            }
                        });
                        interstitialReady = true;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        //Interstitial ad wasn't ready. Set it to false
                        interstitialReady = false;
                        // Clearing both leaves the next onStart free to try a new load.
                        interstitialAd = null;
                    }
                });

            }
            else {
                MobileAds.initialize(this, initializationStatus -> {
                });
            }


        }

        // The ad logic runs before the superclass's onStart.
        super.onStart();
    }

    @Override
    public void onItemClick(int position) {

        Intent intent_tags = new Intent(this, TagsActivity.class);
        // The tapped category's code and message travel as the "id_cat" and "title" extras.
        intent_tags.putExtra("id_cat",categories.get(position).code);
        intent_tags.putExtra("title",categories.get(position).message);

        // TagsActivity is started with request code 1.
        startActivityForResult(intent_tags,1);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's Up arrow acts like Back; returning true marks the event handled.
        onBackPressed();
        return true;
    }
}
