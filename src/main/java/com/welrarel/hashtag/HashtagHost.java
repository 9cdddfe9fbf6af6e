/*
 * Shows three hashtag tabs in a ViewPager linked to a TabLayout, with a banner ad below them.
 * onCreate inflates the data-bound layout and makes the toolbar's up button act as back. It then
 * gives the pager an inner adapter that builds one fragment and one title for each position.
 * Subscribers never load the banner; its view is removed from its parent instead.
 */
package com.welrarel.hashtag;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.binding.HashtagsBaseBinding;
import app.hashtag.HashtagExploreFragment;
import app.hashtag.PhotoHashtagFragment;
import app.hashtag.SearchHashtagFragment;
import app.statussaver.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welrarel.R;

import java.util.Objects;

public class HashtagHost extends AppCompatActivity
{

	public HashtagsBaseBinding binding;
	public AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_hashtag_host);
		setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws at once if the toolbar gave no action bar, so the second
        // getSupportActionBar call below can rely on a non-null result.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

		HashtagPagerAdapter hashtagPagerAdapter = new HashtagPagerAdapter(getSupportFragmentManager());

		binding.viewPager.setAdapter(hashtagPagerAdapter);
		// setupWithViewPager takes the tab labels from the adapter's page titles, so the adapter
		// has to be set before this call.
		binding.tabLayout.setupWithViewPager(binding.viewPager);

		adView = binding.adView;
		if (!AppUtils.isSubscribed(this)) {
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} else {
			// For subscribers no ad request is built, and the AdView is taken out of the view
			// hierarchy altogether.
			ViewGroup parentVg = (ViewGroup) adView.getParent();
			parentVg.removeView(adView);
		}
	}


	/**
	 * Has a fixed count of three pages; a position outside 0 to 2 gets a null title and a null
	 * fragment.
	 */
	public final class HashtagPagerAdapter extends FragmentPagerAdapter
	{

		public HashtagPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public int getCount()
		{
			// Must match the positions handled in getPageTitle and getItem, which are 0 to 2.
			return 3;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			switch (position)
			{
				case 0:
					return getResources().getString(R.string.hashtag_photo);
				case 1:
					return getResources().getString(R.string.hashtag_search);
				case 2:
					return getResources().getString(R.string.hashtag_explore);
				default:
					return null;
			}
		}

		@Override
		public Fragment getItem(int position)
		{

			// A new fragment is built on each call, but FragmentPagerAdapter asks for an item only
			// when the FragmentManager does not already hold one for that position.
			if (position == 0)
				return new PhotoHashtagFragment();

			if (position == 1)
				return new SearchHashtagFragment();

			if (position == 2)
				return new HashtagExploreFragment();

			return null;
		}
	}

	@Override
	public boolean onSupportNavigateUp()
	{
		// Up in the toolbar behaves exactly like the back button, and returning true marks the
		// event as handled.
		onBackPressed();
		return true;
	}

}
