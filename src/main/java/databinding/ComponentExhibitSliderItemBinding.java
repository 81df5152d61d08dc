/*
 * Binds component_exhibit_slider_item to two variables, a View.OnClickListener and an ExhibitSlide
 * handler. The layout is a card with a site button, an indoor-layout link, two check boxes, an
 * icon, a name and a WebView for info. setVariable routes each variable id to its setter, and both
 * setters share bit 0x1 of the dirty flag and schedule a rebind. executeBindings only clears that
 * flag, so the stored listener and handler are held for the superclass of the same name in
 * app.databinding, not applied here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.res.BR;
import app.slide.ExhibitSlide;
import com.google.android.material.button.MaterialButton;

/**
 * Generated-form binding of layout component_exhibit_slider_item: maps the layout's views to the fields and holds its variables.
 */
public class ComponentExhibitSliderItemBinding extends app.databinding.ComponentExhibitSliderItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.go_to_site, 1);
        sViewsWithIds.put(R.id.go_to_indoor_layout, 2);
        sViewsWithIds.put(R.id.go_to_indoor_icon, 3);
        sViewsWithIds.put(R.id.go_to_indoor_text, 4);
        sViewsWithIds.put(R.id.favorite_btn, 5);
        sViewsWithIds.put(R.id.second_check_box, 6);
        sViewsWithIds.put(R.id.icon_view, 7);
        sViewsWithIds.put(R.id.exhibit_name, 8);
        sViewsWithIds.put(R.id.exhibit_info, 9);
    }

    private long mDirtyFlags = -1L;

    public ComponentExhibitSliderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots hold the root plus nine ids. Slot 9 is cast to WebView, so the view with id
        // exhibit_info must be a WebView or the constructor's cast throws.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ComponentExhibitSliderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (LinearLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (CheckBox) bindings[5], (CheckBox) bindings[6], (ImageView) bindings[7], (TextView) bindings[8], (android.webkit.WebView) bindings[9]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids are checked in turn and the first match wins. An id matching neither returns false,
        // and a value of the wrong type throws at the cast.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        if (BR.handler == variableId) {
            setHandler((ExhibitSlide) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setHandler(@Nullable ExhibitSlide handler) {
        this.handler = handler;
        synchronized (this) {
            // Both setters set the same bit, so the binding cannot tell which variable changed;
            // any change leads to a full rebind.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
