/*
 * Fills a list item from a set of variables: an image, a badge image and text, a title, a progress
 * bar, two date texts and an included status layout. Each tracked setter copies its value into a
 * superclass field, ORs its own bit into dirtyFlags, notifies observers and schedules a pass.
 * executeBindings takes and clears the flags under the lock, then touches only the views whose
 * bit, or the full-pass bit 0x400, is set. The included status binding is invalidated, checked and
 * flushed together with this one, and a whole-object change in it reaches onFieldChange as local
 * field 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.binding.ColorResolver;
import app.binding.ViewAdapters;
import app.binding.format.DateBindingAdapters;
import app.entity5.Entity;
import app.event.ui.EventCountdownItem;
import app.res.BR;
import app.res.LayoutIds;
import app.res.ResourceIds;

public class FireOnAirBinding extends ProgressItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(12);

    @Nullable
    private static final SparseIntArray viewIdMap;

    private long dirtyFlags;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final FrameLayout contentFrame;

    @NonNull
    private final TextView dateStartView;

    @NonNull
    private final TextView dateEndView;

    static {
        // The include sits inside slot 1 (contentFrame), and its binding lands in slot 9, which
        // the constructor passes on as statusView.
        includes.setIncludes(1, new String[]{"partial_fire_on_air"}, new int[]{9}, new int[]{LayoutIds.partial_fire_on_air});
        viewIdMap = new SparseIntArray();
        // Slots 10 and 11 are found by view id. Slots 0 to 8 come from tags in the layout, and
        // slot 9 comes from the include.
        viewIdMap.put(ResourceIds.content_frame, 10);
        viewIdMap.put(ResourceIds.user_image, 11);
    }

    public FireOnAirBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, includes, viewIdMap));
    }

    private FireOnAirBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 1 is the number of observed local fields: only statusView, which onFieldChange sees
        // as field 0.
        super(component, view, 1, (ImageView) bindings[5], (View) bindings[2], (PlaceholderBinding) bindings[9],
                (LinearLayout) bindings[10], (TextView) bindings[4], (ProgressBar) bindings[7],
                (ImageView) bindings[11], (TextView) bindings[3]);
        dirtyFlags = -1;
        // Clearing each tag removes the marker that mapBindings used to locate the view.
        imageView.setTag(null);
        badgeImage.setTag(null);
        setContainedBinding(statusView);
        rootLayout = ((LinearLayout) bindings[0]);
        rootLayout.setTag(null);
        contentFrame = ((FrameLayout) bindings[1]);
        contentFrame.setTag(null);
        dateStartView = ((TextView) bindings[6]);
        dateStartView.setTag(null);
        dateEndView = ((TextView) bindings[8]);
        dateEndView.setTag(null);
        titleText.setTag(null);
        progressBar.setTag(null);
        badgeText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them. statusView keeps its own flags, so
            // it is invalidated too.
            dirtyFlags = 0x400L;
        }
        statusView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still queued in the include counts as pending here as well, because this binding's
        // pass flushes it.
        if (statusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldChanged((app.databinding.PlaceholderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onFieldChanged(app.databinding.PlaceholderBinding lockable, int fieldId) {
        switch (fieldId) {
            // Any other field id returns false, so only whole-object changes set bit 0x1.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.secondCount == variableId) {
            // Primitive casts unbox: null throws NullPointerException, and a value of another type
            // throws ClassCastException.
            setSecondCount((int) variable);
        } else if (BR.firstText == variableId) {
            setFirstText((java.lang.String) variable);
        } else if (BR.viewModel == variableId) {
            // viewModel is routed to setFireOnAirModel, which stores the item without setting a
            // bit or scheduling a pass.
            setFireOnAirModel((EventCountdownItem) variable);
        } else if (BR.selectedItem == variableId) {
            setSelectedItem((Entity) variable);
        } else if (BR.loading == variableId) {
            setLoading((boolean) variable);
        } else if (BR.dataItem == variableId) {
            setDataItem((Entity) variable);
        } else if (BR.firstCount == variableId) {
            setFirstCount((int) variable);
        } else if (BR.secondText == variableId) {
            setSecondText((java.lang.String) variable);
        } else if (BR.enabledState == variableId) {
            setEnabledState((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFireOnAirModel(@Nullable EventCountdownItem FireOnAirModel) {
        this.viewModel = FireOnAirModel;
    }

    @Override
    public void setLoading(boolean loading) {
        // Kept in enabledFlag, which executeBindings reads to show or hide imageView under bit
        // 0x20.
        this.enabledFlag = loading;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    public void setFirstCount(int FirstCount) {
        // Kept in secondCount, which feeds the badge tint, the status count and the title colour
        // under bit 0x80.
        this.secondCount = FirstCount;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.firstCount);
        super.requestRebind();
    }

    @Override
    public void setDataItem(@Nullable Entity dataItem) {
        this.dataItem = dataItem;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.dataItem);
        super.requestRebind();
    }

    @Override
    public void setSecondCount(int SecondCount) {
        // Kept in firstCount, which sets the progress bar under bit 0x2.
        this.firstCount = SecondCount;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.secondCount);
        super.requestRebind();
    }

    @Override
    public void setFirstText(@Nullable java.lang.String FirstText) {
        this.firstText = FirstText;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.firstText);
        super.requestRebind();
    }

    @Override
    public void setSecondText(@Nullable java.lang.String SecondText) {
        this.secondText = SecondText;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.secondText);
        super.requestRebind();
    }

    @Override
    public void setEnabledState(boolean EnabledState) {
        // Kept in loadingFlag, which shows or hides contentFrame under bit 0x200.
        this.loadingFlag = EnabledState;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.enabledState);
        super.requestRebind();
    }

    @Override
    public void setSelectedItem(@Nullable Entity SelectedItem) {
        // Stored only; executeBindings reads no selected item.
        this.selectedItem = SelectedItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock before the fields are read. A setter that
        // runs after this point sets its bit again and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int firstCountInt = this.firstCount;
        java.lang.String firstTextJavaLangString = this.firstText;
        boolean loadingBoolean = this.enabledFlag;
        Entity dataItemEntity = this.dataItem;
        int secondCountInt = this.secondCount;
        java.lang.String secondTextJavaLangString = this.secondText;
        boolean enabledStateBoolean = this.loadingFlag;

        // each bit marks a changed variable; 0x400 is set by invalidateAll and rebinds everything
        if ((dirtyFlags & 0x420L) != 0) {
            app.binding.util.BindingAdapters.setVisible(this.imageView, loadingBoolean);
        }
        // Example: setFirstCount(5) followed by setSecondText("x") before a pass leaves 0x180.
        // Masks 0x480 and 0x500 match, so only the tint, count, colour and label are rewritten.
        if ((dirtyFlags & 0x480L) != 0) {
            ViewAdapters.setTint(this.badgeImage, ColorResolver.resolve(secondCountInt));
            statusView.setCount(secondCountInt);
            // The same int goes to the colour resolver, to the status count and, unconverted, to
            // setTextColor as a colour value.
            this.titleText.setTextColor(secondCountInt);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            statusView.setLabel(secondTextJavaLangString);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            app.binding.util.BindingAdapters.setVisible(this.contentFrame, enabledStateBoolean);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            // Both date views read the same entity and are refreshed together on bit 0x40.
            DateBindingAdapters.Companion.setDate(this.dateStartView, dataItemEntity, "dateStart", null);
            DateBindingAdapters.Companion.setDate(this.dateEndView, dataItemEntity, "dateEnd", null);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.progressBar.setProgress(firstCountInt);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            BindingAdapters.setText(this.badgeText, firstTextJavaLangString);
        }
        // Runs on every pass whatever the bits, so pending work in the include is flushed along
        // with this binding.
        ViewDataBinding.executeBindingsOn(statusView);
    }

    @Override
    public void setLoadingFlag(boolean loadingFlag) {
        // Writes the same field and bit as setEnabledState but notifies no observer.
        this.loadingFlag = loadingFlag;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(app.event.ui.EventCountdownItem viewModel) {
        // Unlike setFireOnAirModel, this schedules a pass, but it sets no bit, so no view update
        // runs from it alone.
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    public void setEnabledFlag(boolean enabledFlag) {
        // Sets no bit, so imageView only takes the new value on a later pass that has 0x20 or
        // 0x400 set.
        this.enabledFlag = enabledFlag;
        requestRebind();
    }
}
