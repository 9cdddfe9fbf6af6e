/*
 * Carries the fifteen views of a profile screen, from a zoomable image and a picture to several
 * TextViews, buttons, a progress bar and a cover frame. The constructor sets each one once into a
 * final field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jsibbold.zoomage.ZoomageView;

public abstract class ProfileBaseBinding extends ViewDataBinding {
    /**
     * Arguments are positional and several share a type (five TextViews, two MaterialButtons), so
     * swapping two of them still compiles but wires the wrong view to a field.
     */
    public ProfileBaseBinding(Object _bindingComponent, View _root
            , ZoomageView profileImage, ConstraintLayout mainLayout, FrameLayout nonPremiumCover, LinearProgressIndicator progressBar, MaterialToolbar toolbar, ImageView profilePic, Button retryButton, ScrollView scrollView, MaterialButton saveButton, TextView bioText, TextView followText, TextView followedText, TextView nameText, TextView postsText, MaterialButton watchAdButton) {
        // Zero observed local fields, so no field change triggers a rebind.
        super(_bindingComponent, _root, 0);
        this.profileImage = profileImage;
        this.mainLayout = mainLayout;
        this.nonPremiumCover = nonPremiumCover;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.profilePic = profilePic;
        this.retryButton = retryButton;
        this.scrollView = scrollView;
        this.saveButton = saveButton;
        this.bioText = bioText;
        this.followText = followText;
        this.followedText = followedText;
        this.nameText = nameText;
        this.postsText = postsText;
        this.watchAdButton = watchAdButton;
    }

    
        /**
         * ZoomageView from the zoomage library; ProfileBinding fills it from slot 11 (id hdPic).
         */
        public final ZoomageView profileImage;
    
        public final ConstraintLayout mainLayout;
    
        public final FrameLayout nonPremiumCover;
    
        public final LinearProgressIndicator progressBar;
    
        public final MaterialToolbar toolbar;
    
        public final ImageView profilePic;
    
        public final Button retryButton;
    
        /**
         * This is the layout root in ProfileBinding, slot 0.
         */
        public final ScrollView scrollView;
    
        public final MaterialButton saveButton;
    
        public final TextView bioText;
    
        public final TextView followText;
    
        public final TextView followedText;
    
        /**
         * ProfileBinding fills it from slot 6 (id txtname).
         */
        public final TextView nameText;
    
        public final TextView postsText;
    
        public final MaterialButton watchAdButton;
    }
