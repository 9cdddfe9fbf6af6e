/*
 * Holds a media card's play icon, thumbnail and main layout, which the concrete binding's
 * constructor supplies in that order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class MediaCardBaseBinding extends ViewDataBinding {
    public MediaCardBaseBinding(Object _bindingComponent, View _root
            , ImageView playIcon, ImageView thumbnail, RelativeLayout mainLayout) {
        // No observed local fields, matching the subclass whose onFieldChange returns false.
        super(_bindingComponent, _root, 0);
        this.playIcon = playIcon;
        this.thumbnail = thumbnail;
        this.mainLayout = mainLayout;
    }

    
        public final ImageView playIcon;
    
        public final ImageView thumbnail;
    
        public final RelativeLayout mainLayout;
    }
