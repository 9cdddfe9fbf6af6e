/*
 * Holds the five views of a hashtag screen's tabbed layout with a banner ad, each handed in by the
 * concrete binding's constructor and kept in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public abstract class HashtagsBaseBinding extends ViewDataBinding {

    public HashtagsBaseBinding(Object _bindingComponent, View _root
            , RelativeLayout container, MaterialToolbar toolbar, TabLayout tabLayout, ViewPager viewPager, AdView adView) {
        // Zero observed local fields, so no data change here triggers a rebind.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.adView = adView;
    }

    
        /**
         * In HashtagsBinding this is slot 0, the layout root.
         */
        public final RelativeLayout container;
    
        public final MaterialToolbar toolbar;
    
        public final TabLayout tabLayout;
    
        public final ViewPager viewPager;
    
        public final AdView adView;
    }
