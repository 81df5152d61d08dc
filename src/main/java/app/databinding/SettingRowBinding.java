/*
 * Binds a LinearLayout setting row with a label, a value text and a divider, driven by four
 * variables: title, subtitle, click listener and enabled. Each setter stores its value, sets its
 * own dirty bit (0x1, 0x2, 0x4, 0x8), notifies observers and requests a rebind; invalidateAll sets
 * 0x10 for a full pass. executeBindings snapshots and clears the bits, then updates only the views
 * whose mask matches. The value text is two-way: changeListener, installed only on the full pass,
 * reads edited text and sends it to setSubtitle, which marks 0x2 and rebinds the value view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.binding.BindingAdapters2;
import app.binding.ColorResolver;
import app.res.BR;
import app.res.ColorIds;

public class SettingRowBinding extends PartialMyProfileTextFieldBinding {

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mRoot;
    private final TextView mLabel;
    private final TextView mValue;
    private final View mDividerView;
    /**
     * Inverse listener for the value text: each change on mValue is read back and stored as the
     * subtitle.
     */
    private InverseBindingListener changeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text from the value view through the project's adapter.
            String textValue = BindingAdapters.getTextValue(mValue);
            SettingRowBinding binding = SettingRowBinding.this;
            String subtitleStr = binding.subtitle;
            if (binding != null) {
                // Goes through setSubtitle so the subtitle bit and a rebind are triggered, not
                // just the field write.
                binding.setSubtitle(textValue);
            }
        }
    };
    private static final SparseIntArray sViewsWithIds;

    static {
        // Java allows assigning a static final declared further down, as long as the assignment is
        // plain.
        sIncludes = null;
        // With no id map, mapBindings can find the label, value and divider only through their
        // layout tags.
        sViewsWithIds = null;
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-pass bit; every mask in executeBindings includes it, so all
                // views refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        if (BR.title == variableId) {

            setTitle((String) variable);
            variableSet = true;
        } else if (BR.subtitle == variableId) {

            setSubtitle((String) variable);
            variableSet = true;
        } else if (BR.clickListener == variableId) {

            setClickListener((android.view.View.OnClickListener) variable);
            variableSet = true;
        } else if (BR.enabled == variableId) {

            // Unboxes the Boolean, so a null value under BR.enabled throws NullPointerException.
            setEnabled((Boolean) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {

        this.clickListener = clickListener;
        synchronized(this) {
            // 0x4 marks the click listener as changed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {

        this.title = title;
        synchronized(this) {
            // 0x1 marks the title as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {

        this.subtitle = subtitle;
        synchronized(this) {
            // 0x2 marks the subtitle as changed; edits from changeListener also land here.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {

        this.enabled = enabled;
        synchronized(this) {
            // 0x8 marks the enabled flag as changed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every id falls to the default and reports no
        // change.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock so bits set by another thread during this pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads all four variables into locals, whichever bits are set.
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;
        android.view.View.OnClickListener clickListener = this.clickListener;
        boolean enabled = this.enabled;
        int colorIdRedColorIdDividerDark = 0;

        // 0x18 matches a change of enabled (0x8) or a full pass (0x10); only then is the divider
        // color resolved.
        if ((dirtyFlags & 0x18L) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                // Records the chosen branch in the local flags as 0x40 or 0x20; only this pass's
                // copy is changed.
                if(enabled) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // Example: setEnabled(false) sets 0x8, 0x8 & 0x18 is non-zero, so the divider_dark
                // color is resolved against the divider; with true it is red.
                colorIdRedColorIdDividerDark = ViewDataBinding.getColorFromResource(mDividerView, enabled ? ColorIds.red : ColorIds.divider_dark);
        }
        // 0x14: a new click listener or a full pass reattaches it to the root; a null listener
        // clears it.
        if ((dirtyFlags & 0x14L) != 0) {
            this.mRoot.setOnClickListener(clickListener);
        }
        // 0x11: the title goes to the label on title change or full pass.
        if ((dirtyFlags & 0x11L) != 0) {
            BindingAdapters.setTextValue(this.mLabel, title);
        }
        // 0x12: a subtitle change, including one made by changeListener, writes back to the value
        // text.
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.setTextValue(this.mValue, subtitle);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only on the full pass, so the inverse listener is installed once per invalidateAll
            // rather than on every subtitle change.
            BindingAdapters.setTextBinding(this.mValue, null, null, null, changeListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Shares the 0x18 mask with the color computation, so it never runs with the initial
            // zero color.
            BindingAdapters2.setBackgroundTint(this.mDividerView, ColorResolver.resolve(colorIdRedColorIdDividerDark));
        }
    }

    private SettingRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable fields, which matches the empty onFieldChange.
        super(bindingComponent, root, 0);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mLabel = (android.widget.TextView) bindings[1];
        this.mLabel.setTag(null);
        this.mValue = (android.widget.TextView) bindings[2];
        this.mValue.setTag(null);
        this.mDividerView = (android.view.View) bindings[3];
        this.mDividerView.setTag(null);
        // Records this binding on the root view; the four setTag(null) calls above clear the tags
        // used to find the views.
        setRootTag(root);
        // invalidate flag and pending bindings
        invalidateAll();
    }
    public SettingRowBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: root, label, value and divider, in the order the private constructor reads
        // them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
}
