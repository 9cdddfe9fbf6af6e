/*
 * Lists the hashtags of one category from a bundled SQLite database and reacts when tags are
 * copied. On first run onCreate copies the database file from assets. It then reads every row
 * whose id_cat matches the intent extra, closes the database and hands the rows to TagsAdapter.
 * The adapter reports each copy through onTagsCopied, which loads an interstitial for
 * non-subscribers. The load callbacks and AdCallback clear interstitialAd and decide whether
 * showOpenInstagramDialog runs.
 */
package com.welrarel.hashtag;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.TagsAdapter;

import app.model.IntStringTriple;
import app.statussaver.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrarel.R;

import database.CategoryDatabase;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Objects;

public class TagsActivity extends AppCompatActivity 
		implements TagsAdapter.Callback, TagsAdapter.Listener {
	public RecyclerView recyclerView;
	public CategoryDatabase dbHelper;
	public InterstitialAd interstitialAd;
    public static final int defaultCode = 0;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tags);
		/***TOOLBAR****/
		Toolbar myToolBar = findViewById(R.id.tags_toolbar);
		// The action bar title comes from the "title" intent extra; if the layout has no toolbar,
		// no title is set.
		if(myToolBar !=  null){
			setSupportActionBar(myToolBar);

            /****BACK BUTTON****/
			ActionBar actionBar = getSupportActionBar();
			Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			actionBar.setTitle(getIntent().getStringExtra("title"));
		}
		dbHelper = new CategoryDatabase(this);

		
		recyclerView = findViewById(R.id.tags);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		// The asset is copied only when the database file is absent, so an existing copy is never
		// overwritten.
		if (!getApplicationContext().getDatabasePath("odb.sqlite")
				.exists()) {
			dbHelper.getReadableDatabase();

			if (copyDatabase(this)) {
				Toast.makeText(this,
						"Copy database success",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(
						this,
						"Copy data error"
								+ CategoryDatabase.dbPath,
						Toast.LENGTH_LONG).show();
				// If the copy fails, onCreate stops here: no rows are read and the RecyclerView
				// gets no adapter.
				return;
			}

		}
		int key;
		Intent intent = getIntent();

		// Category 1 is read when the intent carries no "id_cat" extra.
		key = intent.getIntExtra("id_cat", 1);
		ArrayList<IntStringTriple> read = new ArrayList<>();
		// a failed first attempt to open the database is retried once
		try {
			dbHelper.database = dbHelper.getWritableDatabase();
		} catch (Exception e) {
			dbHelper.database = dbHelper.getWritableDatabase();
		}
		// SELECT * depends on column order: column 0 is read as the int id, column 1 as the name
		// and column 2 as the value. On an empty result moveToFirst leaves the cursor after the
		// last row, so the loop adds nothing and the adapter gets an empty list.
		Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM tags where id_cat=" + key, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			int id = cursor.getInt(0);
			String name = cursor.getString(1);
			String value = cursor.getString(2);
			// The constructor takes its arguments in the order name, id, value, which differs from
			// the column order.
			read.add(new IntStringTriple(name, id, value));
			cursor.moveToNext();
		}
		cursor.close();
		// The database is closed before the adapter is built, so the adapter works only from the
		// rows already held in memory.
		SQLiteClosable database = dbHelper.database;
		if (database != null) {
			database.close();
		}

        TagsAdapter recyclerViewAdapter = new TagsAdapter(this, read, this);

		recyclerViewAdapter.listener = this;
		recyclerView.setAdapter(recyclerViewAdapter);
	}

	@Override
	public void onBackPressed() {
	      
		    super.onBackPressed();
		    
    }
	/****BACK BUTTON ACTION****/
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Every menu item is reported as handled, including items other than home.
	    if (item.getItemId() == android.R.id.home) {
	        onBackPressed();
	    }
	    return true;
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	/**
	 * Copies the asset in 1024-byte chunks to CategoryDatabase.dbPath plus "odb.sqlite". Any
	 * exception is printed and turned into false. For a 2500-byte asset the reads return 1024,
	 * 1024 and 452, and then -1 at end of stream, which ends the loop.
	 */
	private boolean copyDatabase(Context context) {
		try {

			InputStream inputStream = context.getAssets().open(
					"odb.sqlite");

			String outFileName = CategoryDatabase.dbPath
					+ "odb.sqlite";

			OutputStream outputStream = new FileOutputStream(outFileName);

			byte[] buff = new byte[1024];
			int length = 0;
			while ((length = inputStream.read(buff)) > 0) {
				outputStream.write(buff, 0, length);
			}
			outputStream.flush();
			outputStream.close();
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;

	}

	@Override
	public void onTagsCopied(Boolean showDialog) {
		Toast.makeText(this, R.string.hashtags_copied, Toast.LENGTH_SHORT).show();

		// Subscribers get only the toast: no ad is loaded and the prompt is not shown.
		if (!AppUtils.isSubscribed(this)) {
			loadInterstitialAd(showDialog);
		}
	}

	/**
	 * The ad is shown as soon as it loads. showDialog is passed on to AdCallback, so dismissing
	 * the ad shows the prompt only when asked for, while a load failure always shows it.
	 */
	public void loadInterstitialAd(Boolean showDialog) {
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(this, getString(R.string.interstitial_ad_id), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd o) {
						interstitialAd = o;
						interstitialAd.setFullScreenContentCallback(new AdCallback(TagsActivity.this, showDialog));
						interstitialAd.show(TagsActivity.this);
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						interstitialAd = null;
						showOpenInstagramDialog();
					}
				});
	}

	public void showOpenInstagramDialog() {
		MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this);
		dialog.setMessage(R.string.do_you_want_open_insta);
		dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Uri myUri = Uri.parse("http://instagram.com/");
				Context context = TagsActivity.this;
				// getLaunchIntentForPackage returns null when that package has no launchable
				// activity.
				Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.instagram.android");

				PackageManager pm = context.getPackageManager();
				boolean app_installed = false;
				try {
					// getPackageInfo throws NameNotFoundException when the package is not
					// installed, and that case falls through to the browser branch.
					pm.getPackageInfo("com.instagram.android", PackageManager.GET_META_DATA);
					app_installed = true;
				} catch (PackageManager.NameNotFoundException e) {
					app_installed = false;
				}
				if (app_installed) {

					try {
						context.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}

				} else {

					Intent intentbrowser = new Intent(Intent.ACTION_VIEW,
							myUri);
					context.startActivity(intentbrowser);

				}

			}
		});
		dialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		// The dialog can't be dismissed by tapping outside it, so the user has to pick yes or no;
		// "no" only closes it.
		dialog.setCancelable(false);
		dialog.show();


	}

}
