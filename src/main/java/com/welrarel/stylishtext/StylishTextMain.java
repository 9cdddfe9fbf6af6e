/*
 * Hosts a two-page tabbed screen. onCreate inflates the layout, installs the optional toolbar as
 * the action bar with an up arrow, and gives a StylishTextPagerAdapter to the ViewPager, which the
 * TabLayout then mirrors as tabs. The adapter supplies both the page fragments and their tab
 * titles by position. The up arrow is routed through onSupportNavigateUp to the normal back
 * behaviour.
 */
package com.welrarel.stylishtext;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.welrarel.R;

import textdecorator.FancyTextFragment;
import textdecorator.TextDecoratorFragment;

import java.util.Objects;

public class StylishTextMain extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stylish_text_main);

        viewPager = findViewById(R.id.stylishTextViewPager);
        tabLayout = findViewById(R.id.stylishTextTabLayout);
        MaterialToolbar toolbar = findViewById(R.id.stylishTextToolbar);
        // The toolbar may be absent from the layout; in that case the action bar setup and up
        // arrow are skipped.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        StylishTextPagerAdapter pagerAdapter = new StylishTextPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter so the tabs are built from the adapter at once, one per page,
        // labelled through getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation does the same as pressing back, and returning true marks the event as
        // handled.
        onBackPressed();
        return true;
    }

    /**
     * Serves exactly two pages. getCount(), getItem() and getPageTitle() must agree on that count and on which position
     * holds which page.
     */
    public final class StylishTextPagerAdapter extends FragmentPagerAdapter {
        public StylishTextPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Page count
        @Override
        public final int getCount() {
            return 2;
        }

        // Fragment for the given page
        @Override
        public final Fragment getItem(int position) {
            // FragmentPagerAdapter keeps created fragments in the fragment manager, so this is
            // only asked for a page whose fragment does not exist yet, and each call builds a
            // fresh instance.
            if (position == 0) {
                return new FancyTextFragment();
            } else if (position == 1) {
                return new TextDecoratorFragment();
            }
            return null;
        }

        // Title for the given page
        @Override
        public final CharSequence getPageTitle(int position) {
            if (position == 0) {
                // Uses the enclosing activity's resources, reachable because the adapter is an
                // inner class.
                return getResources().getString(R.string.fancy_title);
            } else if (position == 1) {
                return getResources().getString(R.string.decorative_title);
            }
            return null;
        }
    }
}
