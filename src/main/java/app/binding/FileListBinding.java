/*
 * Binds a layout holding a TextView, a SwipeRefreshLayout and a RecyclerView. The public
 * constructor maps the view tree into a four-slot array. The private constructor then reads the
 * slots, clears the root layout's tag, registers itself on the root and marks itself dirty.
 * dirtyFlags is guarded by this object's lock: invalidateAll sets it, executeBindings clears it
 * and hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrarel.R;

public final class FileListBinding extends EmptyBindingBase {

  /**
   * Ids for array slots 1 to 3 given to mapBindings; slot 0 is not in the map, so it is filled
   * from the root layout's binding tag.
   */
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags = -1L;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.tv_NoResult, 1);
    viewIdMap.put(R.id.swiperefresh, 2);
    viewIdMap.put(R.id.rv_fileList, 3);
  }

  public FileListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
  }

  private FileListBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
    super(bindingComponent, root);
    RecyclerView fileList = (RecyclerView) os[3];
    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) os[2];
    TextView noResultText = (TextView) os[1];
    ((RelativeLayout) os[0]).setTag(null);
    // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(root) return this
    // object later.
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
    // The binding observes no fields, so no field change ever asks for a rebind.
    return false;
  }
}
