package com.welrarel.hashtag;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.w_2;

import app.binding.HashtagsBaseBinding;
import app.hashtag.HashtagExploreFragment;
import app.hashtag.PhotoHashtagFragment;
import app.hashtag.SearchHashtagFragment;
import app.statussaver.AppUtils;

import com.google.android.gms.ads.AdView;
import com.welrarel.R;

import e.f_2;

import java.util.Objects;

/**
 * Hosts three hashtag tabs in a pager. The banner ad is requested only for users without a
 * subscription.
 */
public class HashtagHost extends f_2
{

	public HashtagsBaseBinding binding;
	public AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_hashtag_host);
		y(binding.toolbar);
        e.a_2 actionBar = w();
        Objects.requireNonNull(actionBar).m(true);
        w().n();

		HashtagPagerAdapter hashtagPagerAdapter = new HashtagPagerAdapter(s());

		binding.viewPager.setAdapter(hashtagPagerAdapter);
		// This runs after setAdapter so the tabs can take their titles from the adapter.
		binding.tabLayout.setupWithViewPager(binding.viewPager);

		adView = binding.adView;
		// Subscribers get no ad request. The ad view is also removed from its parent so it takes
		// no layout space.
		if (!AppUtils.isSubscribed(this)) {
			j4.f_2 adRequest = new j4.f_2(new j4.f_2.a_2());
			adView.a(adRequest);
		} else {
			ViewGroup parentVg = (ViewGroup) adView.getParent();
			parentVg.removeView(adView);
		}
	}


	public final class HashtagPagerAdapter extends w_2
	{

		public HashtagPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public int c()
		{
			// Must match the positions handled in e and m, which are 0 to 2.
			return 3;
		}

		@Override
		public CharSequence e(int position)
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
		public Fragment m(int position)
		{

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
	public boolean x()
	{
		onBackPressed();
		return true;
	}

}
