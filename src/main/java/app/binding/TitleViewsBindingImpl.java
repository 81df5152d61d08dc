/*
 * Shows a title and a subtitle, hiding each one when its text is empty, and shows the root
 * container only while expanded is true. Each setter stores its value, sets its own bit in
 * mDirtyFlags and requests a rebind. executeBindings copies and clears the bits and updates only
 * the views whose bits are set. Nothing is observed, so onFieldChange always reports no change.
 */
package app.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextAdapters;
import app.BindingAdapters;
import app.BindingVariables;

public class TitleViewsBindingImpl extends TitleViewsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    
    private final androidx.constraintlayout.widget.ConstraintLayout container;

    /**
     * Bits: 1 subtitle, 2 expanded, 4 title, 8 full rebind. Starting at -1 marks everything dirty.
     */
    private long mDirtyFlags = -1L;

    public TitleViewsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 alone matches all three masks in executeBindings (9, 10 and 12), so every view is
            // refreshed.
            mDirtyFlags = 8L;
        }
        requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Checks subtitle first, then expanded, then title. Each branch returns, so the body runs
        // once, and an unknown id returns false.
        while (true) {
            if (BindingVariables.subtitle != variableId) {
                if (BindingVariables.expanded != variableId) {
                    if (BindingVariables.title != variableId) {
                        return false;
                    }
                    setTitle((String) variable);
                    return true;
                }
                setExpanded((Boolean) variable);
                return true;
            }
            setSubtitle((String)variable);
            return true;
        }
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.subtitle);
        super.requestRebind();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingVariables.expanded);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String subtitle = this.subtitle;
        boolean expanded = this.expanded;
        String title = this.title;
        // Null or empty text hides its view. For example, subtitle null with flags 1 gives
        // subtitleVisible false. Each visibility value is used only inside the branch that has the
        // same dirty test.
        boolean subtitleVisible = (dirtyFlags & 9L) != 0L && !TextUtils.isEmpty(subtitle);
        boolean titleVisible = (dirtyFlags & 12L) != 0L && !TextUtils.isEmpty(title);
        if ((dirtyFlags & 12L) != 0L) {
            TextAdapters.setText(titleView, title);
            BindingAdapters.setVisible(titleView, titleVisible);
        }
        if ((dirtyFlags & 9L) != 0L) {
            TextAdapters.setText(subtitleView, subtitle);
            BindingAdapters.setVisible(subtitleView, subtitleVisible);
        }
        // Mask 10 is expanded (2) or a full rebind (8). The container is the layout root taken
        // from bindings[0].
        if ((dirtyFlags & 10L) != 0L) {
            BindingAdapters.setVisible(container, expanded);
        }
    }


    private TitleViewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no fields are observed. Slots 2 and 1 hold the title and
        // subtitle views.
        super(bindingComponent,
                root,
                0,
                (TextView) bindings[2],
                (TextView) bindings[1]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
