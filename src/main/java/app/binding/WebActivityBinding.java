/*
 * Binds a layout of three RelativeLayouts, an ImageView, a TextView, a SwipeRefreshLayout and a
 * WebView. The public constructor maps seven slots. The private one hands the text, image, refresh
 * container and WebView to WebViewBaseBinding, clears the root's tag, registers itself on the root
 * and calls invalidateAll. Nothing is written to views on a rebind; dirtyFlags, under this
 * object's lock, only tracks whether one is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrarel.R;

public final class WebActivityBinding extends WebViewBaseBinding {

  /**
   * Ids for slots 1 to 6; slot 0, the root RelativeLayout, comes from its binding tag.
   */
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags = -1L;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.RLTopLayout, 1);
    viewIdMap.put(R.id.RLTop, 2);
    viewIdMap.put(R.id.imBack, 3);
    viewIdMap.put(R.id.TVTitle, 4);
    viewIdMap.put(R.id.swipeRefreshLayout, 5);
    viewIdMap.put(R.id.webView1, 6);
  }

  public WebActivityBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }

  private WebActivityBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
    // Passes slots 4, 3, 5 and 6 in the base constructor's order.
    super(bindingComponent, root, (TextView) os[4], (ImageView) os[3], (SwipeRefreshLayout) os[5], (WebView) os[6]);
    RelativeLayout topRelativeLayout = (RelativeLayout) os[2];
    RelativeLayout topLayoutContainer = (RelativeLayout) os[1];
    ((RelativeLayout) os[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
