/*
 * Holds the price and tenure TextViews and their LinearLayout container, which the concrete
 * binding passes in from its mapped view array.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PriceTenureBaseBinding extends ViewDataBinding {
    public PriceTenureBaseBinding(Object _bindingComponent, View _root
            , TextView fetchedPrice, LinearLayout container, TextView tenure) {
        // Passes zero observed local fields to ViewDataBinding.
        super(_bindingComponent, _root, 0);
        this.fetchedPrice = fetchedPrice;
        this.container = container;
        this.tenure = tenure;
    }

    
        public final TextView fetchedPrice;
    
        public final LinearLayout container;
    
        public final TextView tenure;
    }
