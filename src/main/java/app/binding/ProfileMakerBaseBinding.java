/*
 * Holds the views of a profile-maker screen, including two RecyclerViews, a movable image and a
 * save image, together with the binding of an included frame layout. The concrete binding's
 * constructor sets all of them once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ProfileMakerBaseBinding extends ViewDataBinding {
    public ProfileMakerBaseBinding(Object _bindingComponent, View _root
            , RecyclerView categoriesList, RecyclerView framesList, ImageView movableImage, MaterialCardView cardView, AdView bannerAd, RelativeLayout mainLayout, LinearProgressIndicator progressIndicator, MaterialToolbar toolbar, ImageView saveImage, FrameBindingBase frameBinding) {
        // Passes one local field where the other base bindings here pass zero; frameBinding is the
        // only member that is a binding rather than a view.
        super(_bindingComponent, _root, 1);
        this.categoriesList = categoriesList;
        this.framesList = framesList;
        this.movableImage = movableImage;
        this.cardView = cardView;
        this.bannerAd = bannerAd;
        this.mainLayout = mainLayout;
        this.progressIndicator = progressIndicator;
        this.toolbar = toolbar;
        this.saveImage = saveImage;
        this.frameBinding = frameBinding;
    }

    
        public final RecyclerView categoriesList;
    
        public final RecyclerView framesList;
    
        /**
         * ProfileMakerBinding fills it from slot 6 (id movableImageView).
         */
        public final ImageView movableImage;
    
        public final MaterialCardView cardView;
    
        public final AdView bannerAd;
    
        public final RelativeLayout mainLayout;
    
        public final LinearProgressIndicator progressIndicator;
    
        public final MaterialToolbar toolbar;
    
        public final ImageView saveImage;
    
        /**
         * This is the included layout's binding, taken from slot 2; ProfileMakerBinding forwards
         * invalidateAll and executeBindings to it and checks its pending state.
         */
        public final FrameBindingBase frameBinding;
    }
