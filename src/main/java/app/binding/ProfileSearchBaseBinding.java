/*
 * Holds the five views of a profile search screen, namely a toolbar, an input field, a search
 * button, a progress indicator and a results list, each handed in once by the concrete binding's
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ProfileSearchBaseBinding extends ViewDataBinding {
    public ProfileSearchBaseBinding(Object _bindingComponent, View _root
            , MaterialToolbar toolbar, CircularProgressIndicator progressIndicator, RecyclerView resultsList, TextInputEditText searchInput, ImageView searchButton) {
        // No observed local fields are declared.
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
        this.progressIndicator = progressIndicator;
        this.resultsList = resultsList;
        this.searchInput = searchInput;
        this.searchButton = searchButton;
    }

    
        public final MaterialToolbar toolbar;
    
        public final CircularProgressIndicator progressIndicator;
    
        public final RecyclerView resultsList;
    
        /**
         * Filled from slot 3 (id profile_username); the TextInputLayout in slot 2 has no field.
         */
        public final TextInputEditText searchInput;
    
        /**
         * This is an ImageView from slot 4 (id search_profile), not a Button.
         */
        public final ImageView searchButton;
    }
