/*
 * Holds a web page screen's title text, image, swipe-to-refresh container and WebView, which a
 * concrete binding's constructor passes in and this class keeps in final fields.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class WebViewBaseBinding extends ViewDataBinding {
    public WebViewBaseBinding(Object _bindingComponent, View _root
            , TextView titleText, ImageView imageView, SwipeRefreshLayout swipeRefresh, WebView webView) {
        // Zero observed local fields, like the other single-layout bases here.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.imageView = imageView;
        this.swipeRefresh = swipeRefresh;
        this.webView = webView;
    }

    
        public final TextView titleText;
    
        public final ImageView imageView;
    
        public final SwipeRefreshLayout swipeRefresh;
    
        public final WebView webView;
    }
