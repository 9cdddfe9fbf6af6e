/*
 * Lists hashtag categories from a bundled SQLite database and opens TagsActivity for a tapped one,
 * with an interstitial ad in between for users without a subscription. onAttach stores the
 * Activity context first. onCreateView then copies the database file if it is absent, fills the
 * list through loadCategories and may load an ad to show at once. onResume preloads an ad without
 * showing it. onItemClick shows a ready ad and leaves opening the category to AdShowCallback.
 */
package app.hashtag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.CategoryAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.welrarel.hashtag.TagsActivity;

import app.model.IntStringPair;

import app.statussaver.AppUtils;

import database.CategoryDatabase;

import java.util.ArrayList;

public class HashtagExploreFragment extends Fragment implements CategoryAdapter.ItemClickListener {
    /**
     * Set only when the fragment attaches to an Activity; the database, list and ad code all read
     * it.
     */
    public Context context;
    public RecyclerView categoriesView;
    public ArrayList<IntStringPair> categories;
    public CategoryDatabase database;
    public int selectedIndex;
    /**
     * Holds a loaded ad that has not been shown yet; loadInterstitialAd and each AdShowCallback
     * event set it back to null.
     */
    public InterstitialAd interstitialAd;

    @Override
    public final void onResume() {
        super.onResume();
        // Because of the short-circuit, toggleAdCounter runs only for users without a
        // subscription, and a preload starts only when it returns 0.
        if (!AppUtils.isSubscribed(this.context) && AppUtils.toggleAdCounter(this.context) == 0) {
            this.loadInterstitialAd(Boolean.FALSE);
        }
    }

    public final void loadCategories() {
        ArrayList<IntStringPair> categoriesList = new ArrayList<>();
        // a failed open is retried once
        try {
            database.database = database.getWritableDatabase();
        } catch (Exception e) {
            database.database = database.getWritableDatabase();
        }
        // Columns are read by position, column 0 as an int and column 1 as text; an empty table
        // makes isAfterLast true at once and leaves the list empty.
        Cursor cursor = database.database.rawQuery("SELECT * FROM categorie", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            categoriesList.add(new IntStringPair(cursor.getInt(0), cursor.getString(1)));
            cursor.moveToNext();
        }
        cursor.close();
        // The connection is closed after each load; the next call reopens it through
        // getWritableDatabase.
        SQLiteClosable db = database.database;
        if (db != null) {
            db.close();
        }
        this.categories = categoriesList;
        CategoryAdapter adapter = new CategoryAdapter(this.context, categoriesList);
        adapter.itemClickListener = this;
        this.categoriesView.setAdapter(adapter);
    }

    public final void openCategory(int index) {
        Intent intent = new Intent(this.context, TagsActivity.class);
        // index must be a valid position in categories; the row's int and text go out as the
        // extras id_cat and title.
        intent.putExtra("id_cat", this.categories.get(index).code);
        intent.putExtra("title", this.categories.get(index).message);
        this.startActivityForResult(intent, 1);
    }

    public final void loadInterstitialAd(Boolean showAd) {
        // Dropping the old ad first means a tap made while loading opens the category without an
        // ad.
        this.interstitialAd = null;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this.context, getString(com.welrarel.R.string.interstitial_ad_id), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    HashtagExploreFragment.this.interstitialAd = null;
                    // The progress dialog is hidden after a failed load too, so it does not stay
                    // up when no ad arrives.
                    AppUtils.hideAdProgressDialog();
                }

                @Override
                public final void onAdLoaded(InterstitialAd ad) {
                    HashtagExploreFragment.this.interstitialAd = ad;
                    AppUtils.hideAdProgressDialog();
                    // The callback keeps the same showAd flag, so an ad shown on arrival does not
                    // open a category when it closes.
                    HashtagExploreFragment.this.interstitialAd.setFullScreenContentCallback(new AdShowCallback(HashtagExploreFragment.this, showAd));
                    if(showAd) {
                        HashtagExploreFragment.this.interstitialAd.show(HashtagExploreFragment.this.requireActivity());
                    }
                }
            });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragView = inflater.inflate(com.welrarel.R.layout.fragment_hashtag_explore, container, false);
        // The databases folder the bundled copy goes to (CategoryDatabase keeps the same path).
        CategoryDatabase.dbPath = this.context.getDatabasePath("odb.sqlite").getParent() + "/";
        this.database = new CategoryDatabase(this.context);
        this.categoriesView = fragView.findViewById(com.welrarel.R.id.categories);
        this.categoriesView.setHasFixedSize(true);
        this.categoriesView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        // The copy runs only when odb.sqlite is missing; if that copy fails, a toast is shown and
        // the list stays unfilled.
        if(this.context.getApplicationContext().getDatabasePath("odb.sqlite").exists() || this.database.copyDatabase()) {
            this.loadCategories();
        } else {
            Toast.makeText(this.context, "Failed to copy DB!", Toast.LENGTH_SHORT).show();
        }

        if (!AppUtils.isSubscribed(this.context)) {
            // Unlike onResume, this path shows a progress dialog and passes TRUE so the ad is
            // shown as soon as it loads.
            if (AppUtils.toggleAdCounter(this.context) == 0) {
                AppUtils.showAdProgressDialog(this.getActivity());
                Log.d("hashtagmain010", "*Requesting AD*");
                loadInterstitialAd(Boolean.TRUE);
            }
        }

        return fragView;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof Activity) {
            this.context = context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A tapped category opens at once, or after the preloaded interstitial when one is ready.
     */
    @Override
    public final void onItemClick(int position) {
        this.selectedIndex = position;
        if (this.interstitialAd != null) {
            // The category is not opened here; AdShowCallback opens selectedIndex once the ad is
            // dismissed or fails to show.
            this.interstitialAd.show(requireActivity());
        } else {
            openCategory(position);
        }
    }
}
