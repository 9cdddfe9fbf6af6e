package com.welrarel.stylishtext;

import android.os.Bundle;

import androidx.fragment.app.e_2;
import androidx.fragment.app.t_2;
import androidx.fragment.app.w_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.welrarel.R;

import e.f_2;

import textdecorator.FancyTextFragment;
import textdecorator.TextDecoratorFragment;

import java.util.Objects;

/**
 * Screen with two swipeable pages of text styles, each with a tab whose label comes from the pager
 * adapter.
 */
public class StylishTextMain extends f_2 {
    public ViewPager viewPager;
    public TabLayout tabLayout;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stylish_text_main);

        viewPager = findViewById(R.id.stylishTextViewPager);
        tabLayout = findViewById(R.id.stylishTextTabLayout);
        MaterialToolbar toolbar = findViewById(R.id.stylishTextToolbar);
        if (toolbar != null) {
            y(toolbar);
            Objects.requireNonNull(w()).m(true);
            w().n();
        }
        StylishTextPagerAdapter pagerAdapter = new StylishTextPagerAdapter(s());
        viewPager.setAdapter(pagerAdapter);
        // Must run after setAdapter so the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public final boolean x() {
        onBackPressed();
        return true;
    }

    /**
     * Serves exactly two pages. c(), m() and e() must agree on that count and on which position
     * holds which page.
     */
    public final class StylishTextPagerAdapter extends w_2 {
        public StylishTextPagerAdapter(t_2 fm) {
            super(fm);
        }

        // Page count
        @Override
        public final int c() {
            return 2;
        }

        // Fragment for the given page
        @Override
        public final e_2 m(int position) {
            // Positions other than 0 and 1 return null. Adding a page means updating all three
            // methods together.
            if (position == 0) {
                return new FancyTextFragment();
            } else if (position == 1) {
                return new TextDecoratorFragment();
            }
            return null;
        }

        // Title for the given page
        @Override
        public final CharSequence e(int position) {
            if (position == 0) {
                return getResources().getString(R.string.fancy_title);
            } else if (position == 1) {
                return getResources().getString(R.string.decorative_title);
            }
            return null;
        }
    }
}
