/*
 * Searches Instagram users by name and opens the chosen one in ProfileDownloaderMain. The search
 * button sends a topsearch request with the stored cookies. searchObserver turns the reply into
 * searchResults, and onComplete shows them through a SearchAdapter whose item clicks come back to
 * onItemClick. A click stores that result's pk and username, shows a pending interstitial once if
 * one is set, and passes both values on as extras. onStart loads an interstitial for
 * non-subscribers when the ad counter allows.
 */
package com.welrarel.profiledownloader;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.JsonObject;
import com.welrarel.R;

import app.adapter.SearchAdapter;
import app.api.InstagramApiClient;
import app.binding.ProfileSearchBaseBinding;
import app.model.SearchResult;
import app.search.SearchAdLoadCallback;
import app.statussaver.AppPreferences;
import app.statussaver.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

import io.reactivex.observers.DisposableObserver;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileSearchActivity extends AppCompatActivity implements SearchAdapter.ItemClickListener {

    public InstagramApiClient apiClient;
    public InterstitialAd interstitialAd;
    /**
     * Replaced on each search reply; positions given to onItemClick index this list, which is the
     * same one handed to the adapter.
     */
    public ArrayList<SearchResult> searchResults;
    public ProfileSearchBaseBinding binding;
    /**
     * Set in onItemClick just before openProfileDownloader, which sends them as the pk and
     * username extras.
     */
    public String searchUsername, userPk;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_photo_main);
        apiClient = InstagramApiClient.getInstance(this);
        setSupportActionBar(binding.toolbar);
        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are stripped from the query, so "jane doe" is sent as janedoe.
                String searchUrl = "https://www.instagram.com/web/search/topsearch/?context=user&count=0&query=" + binding.searchInput.getText().toString().replace(" ", "");
                apiClient.execute(searchObserver, searchUrl, "ds_user_id=" + AppPreferences.getInstance(ProfileSearchActivity.this)
                        .getPreference("user_id") + "; sessionid=" + AppPreferences.getInstance(ProfileSearchActivity.this).getPreference("session_id"));

                binding.progressIndicator.show();

            }
        });

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        binding.resultsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onStart() {
        super.onStart();

        // load an interstitial ad for non-subscribers whenever the ad counter comes round
        if (!AppUtils.isSubscribed(this) && AppUtils.toggleAdCounter(ProfileSearchActivity.this) == 0) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // This class only clears interstitialAd; a non-null value has to be assigned outside
            // it for onItemClick to show an ad.
            InterstitialAd.load(this, getString(R.string.interstitial_ad_id), adRequest, new SearchAdLoadCallback(ProfileSearchActivity.this));

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() follows super, so back always closes this activity, and Up navigation comes
        // through here too.
        finish();
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final DisposableObserver<JsonObject> searchObserver = new DisposableObserver<JsonObject>() {
        @Override
        public void onNext(JsonObject jsonObject) {
            try {
                // A fresh list per reply drops the results of any earlier search.
                searchResults = new ArrayList();
                JSONObject root = new JSONObject(jsonObject.toString());
                JSONArray users = root.getJSONArray("users");
                // The loop reads indexes 0 through 10, eleven users; on a shorter array
                // getJSONObject throws, and the catch keeps the users added before that index.
                for (int i = 0; i <= 10; i++) {
                    String username = users.getJSONObject(i).getJSONObject("user").getString("username");
                    String fullName = users.getJSONObject(i).getJSONObject("user").getString("full_name");
                    String pk = users.getJSONObject(i).getJSONObject("user").getString("pk");
                    String url = users.getJSONObject(i).getJSONObject("user").getString("profile_pic_url");
                    SearchResult searchResult = new SearchResult();
                    searchResult.username = username;
                    searchResult.fullName = fullName;
                    searchResult.pk = pk;
                    searchResult.profilePicUrl = url;
                    searchResults.add(searchResult);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onComplete() {
            binding.progressIndicator.hide();
            binding.progressIndicator.setVisibility(View.GONE);

            // The adapter is rebuilt from searchResults on every completed request.
            SearchAdapter adapter = new SearchAdapter(searchResults, ProfileSearchActivity.this);
            binding.resultsList.setAdapter(adapter);
        }

        @Override
        public void onError(Throwable th) {
            binding.progressIndicator.hide();
            binding.progressIndicator.setVisibility(View.GONE);
            // A failed request is shown as a login prompt, as on the profile screen.
            AppUtils.showLoginDialog(ProfileSearchActivity.this);
            Log.d("DebuggingPro", "Inside Error");
        }
    };


    public void openProfileDownloader() {
        Intent intent = new Intent(ProfileSearchActivity.this, ProfileDownloaderMain.class);
        intent.putExtra("pk", userPk);
        intent.putExtra("username", searchUsername);
        startActivity(intent);
    }

    /**
     * Opens the tapped user's profile, after the preloaded interstitial when one is ready.
     */
    @Override
    public void onItemClick(int position) {
        // Both fields come from the same position before any ad shows, so openProfileDownloader
        // sends the tapped user.
        userPk = searchResults.get(position).pk;
        searchUsername = searchResults.get(position).username;
        if (interstitialAd != null) {
            interstitialAd.show(this);
            // Clearing the reference means each loaded ad is shown only once.
            interstitialAd = null;
        }
        openProfileDownloader();
    }


}
