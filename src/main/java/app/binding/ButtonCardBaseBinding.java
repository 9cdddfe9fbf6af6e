/*
 * Holds a card's play icon, thumbnail and download button, which a concrete binding pulls from its
 * mapped view array and passes to this constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonCardBaseBinding extends ViewDataBinding {

    public ButtonCardBaseBinding(Object _bindingComponent, View _root
            , ImageView playIcon, ImageView thumbnail, Button downloadButton) {
        // Zero observed local fields, so subclasses have nothing for onFieldChange to track.
        super(_bindingComponent, _root, 0);
        this.playIcon = playIcon;
        this.thumbnail = thumbnail;
        this.downloadButton = downloadButton;
    }

    
        public final ImageView playIcon;
    
        public final ImageView thumbnail;
    
        public final Button downloadButton;
    }
