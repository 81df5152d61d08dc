/*
 * Binds an authorization form built from three includes of one field layout and a text view that
 * acts as the submit control. The includes get their hint and title strings from resources. A
 * click on the text view calls authorize on the presenter variable, and its enabled state follows
 * a boolean variable. One ClickListener built with source id 1 routes clicks to onClick. Setters
 * OR a bit into dirtyFlags and schedule a pass. executeBindings snapshots and clears the flags,
 * applies the strings and listener only on a full pass and the enabled state on bit 0x8 or 0x20,
 * then flushes the three includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;
import app.res.BR;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringResources;
import ui.synergyauth.SynergyAuthPresenter;

public class SynergyAuthBinding extends ActionRowBinding implements ClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);

    @Nullable
    private static final SparseIntArray viewIdMap;

    private long dirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;

    private final View.OnClickListener clickListener;

    static {
        // Three copies of the same layout are included inside slot 0, the root, and fill slots 2,
        // 3 and 4.
        String[] layoutNames = {"partial_synergy_auth_field", "partial_synergy_auth_field", "partial_synergy_auth_field"};
        int[] indexes = {2, 3, 4};
        int[] layoutIds = new int[3];
        int partial_synergy_auth_field = LayoutIds.partial_synergy_auth_field;
        layoutIds[0] = partial_synergy_auth_field;
        layoutIds[1] = partial_synergy_auth_field;
        layoutIds[2] = partial_synergy_auth_field;
        includes.setIncludes(0, layoutNames, indexes, layoutIds);
        viewIdMap = new SparseIntArray();
        // Slots 5 to 7 are found by view id, and slot 1 comes from a layout tag. mapBindings is
        // asked for 8 slots in all.
        viewIdMap.put(ResourceIds.imageView3, 5);
        viewIdMap.put(ResourceIds.textView2, 6);
        viewIdMap.put(ResourceIds.notice, 7);
    }

    public SynergyAuthBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    private SynergyAuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 counts the observed local fields, which are the three field bindings, seen as
        // fields 0 to 2 in onFieldChange. Slot order is not argument order: slot 4 comes second
        // and slot 2 third.
        super(bindingComponent, root, 3, (TextView) bindings[1], (EditTextBinding) bindings[4],
                (EditTextBinding) bindings[2], (ImageView) bindings[5], (TextView) bindings[7],
                (EditTextBinding) bindings[3], (TextView) bindings[6]);
        dirtyFlags = -1;
        firstText.setTag(null);
        setContainedBinding(fio);
        setContainedBinding(email);
        rootLayout = ((ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        setContainedBinding(thirdAction);
        setRootTag(root);
        // Built once and reused; the 1 is the source id handed back to onClick, which ignores it.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-pass bit. Each include keeps its own flags, so each one is
            // invalidated as well.
            dirtyFlags = 0x20L;
        }
        email.invalidateAll();
        thirdAction.invalidateAll();
        fio.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Any include with queued work keeps this binding pending, because executeBindings flushes
        // all three.
        if (email.hasPendingBindings()) {
            return true;
        }
        if (thirdAction.hasPendingBindings()) {
            return true;
        }
        if (fio.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // A whole-object change in each field sets its own bit: field 0 sets 0x1, field 1
                // sets 0x2 and field 2 sets 0x4.
                return onChangeFirstField((app.databinding.EditTextBinding) object, fieldId);
            case 1:
                return onChangeSecondField((app.databinding.EditTextBinding) object, fieldId);
            case 2:
                return onChangeThirdField((app.databinding.EditTextBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSecondField(app.databinding.EditTextBinding firstField, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeThirdField(app.databinding.EditTextBinding firstField, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFirstField(app.databinding.EditTextBinding firstField, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The presenter is read once into a local so the null check and the call see the same
        // object. With no presenter set, a click does nothing.
        SynergyAuthPresenter item = this.item;
        if (item != null) {
            item.authorize();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.enabled == variableId) {
            // The boolean cast unboxes, so a null value throws NullPointerException.
            setEnabled((boolean) variable);
        } else if (BR.viewModel == variableId) {
            setItem((SynergyAuthPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabledFlag = enabled;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable SynergyAuthPresenter item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // Notified under BR.viewModel, the id this variable is set through. onClick reads the
        // field at click time, so a new presenter takes effect without waiting for a pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean enabledFlagBoolean = this.enabledFlag;

        // 0x28 combines 0x8, set by setEnabled or setEnabledFlag, with the full-pass bit. Example:
        // setEnabled(false) after the first pass leaves 0x8, which matches this mask but not 0x20,
        // so only setEnabled on firstText runs.
        long dirtyFlagsWithEnabledFlag = (dirtyFlags & 0x28L);
        if ((dirtyFlags & 0x20L) != 0) {
            this.firstText.setOnClickListener(clickListener);
            // The strings are read from the root view's Resources at pass time and are set only on
            // a full pass.
            this.fio.setHint(getRoot().getResources().getString(StringResources.component_synergy_auth_field_hint_fio));
            this.fio.setText(getRoot().getResources().getString(StringResources.component_synergy_auth_field_title_fio));
            this.email.setHint(getRoot().getResources().getString(StringResources.component_synergy_auth_field_hint_email));
            this.email.setText(getRoot().getResources().getString(StringResources.component_synergy_auth_field_title_email));
            this.thirdAction.setHint(getRoot().getResources().getString(StringResources.component_synergy_auth_field_hint_phone));
            this.thirdAction.setText(getRoot().getResources().getString(StringResources.component_synergy_auth_field_title_phone));
        }
        if (dirtyFlagsWithEnabledFlag != 0) {
            this.firstText.setEnabled(enabledFlagBoolean);
        }
        // Runs on every pass regardless of bits, flushing whatever the includes have queued.
        ViewDataBinding.executeBindingsOn(email);
        ViewDataBinding.executeBindingsOn(thirdAction);
        ViewDataBinding.executeBindingsOn(fio);
    }

    @Override
    public void setEnabledFlag(boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
        // Sets the same bit as setEnabled, but no observer is notified.
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        requestRebind();
    }
}
