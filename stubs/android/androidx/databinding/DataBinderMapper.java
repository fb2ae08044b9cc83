// Stand-in for the data-binding DataBinderMapper: maps a layout id to its binding. The app's
// mapper is <package>.DataBinderMapperImpl, which DataBindingUtil loads.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract int getLayoutId(String tag);
}
