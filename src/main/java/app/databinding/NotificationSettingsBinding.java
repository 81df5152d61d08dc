/*
 * Binds a settings layout to a SettingsItem. One observed language field and five observed state
 * objects drive four switches, a value text and the detail text, and three click listeners route
 * taps to the item's actions. Changing the item sets bit 0x40, and a change in any registered
 * observable sets its own bit through onFieldChange. executeBindings then snapshots and clears the
 * flags, re-reads and re-registers only the groups whose masks hit, and writes the results to the
 * views. When the user toggles a switch, its inverse listener writes the new state back into the
 * item. The full-rebind bit 0x80 also attaches fonts and all listeners.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindings.BindingAdapters;
import app.callback.ClickListener;
import app.json.ViewBindings;
import app.settings.SettingsItem;
import app.res.BR;
import app.settings.LanguageCatalog;
import app.state.ComposeState;

public class NotificationSettingsBinding extends SettingsSwitchBinding 
        implements ClickListener.ClickHandler {


/**
 * No included layouts; sViewsWithIds holds just one view.
 */
@Nullable
        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
        private static final android.util.SparseIntArray sViewsWithIds;
static {

        sViewsWithIds = new android.util.SparseIntArray();

        // language_label is the one view located by resource id, in slot 9. Slots 0 to 8 are
        // located by their binding tags.
        sViewsWithIds.put(app.res.ResourceIds.language_label, 9);
        }
@NonNull
        private final android.widget.LinearLayout rootLayout3;
        /**
         * Each listener carries the source id that onClick receives: 1 for rootLayout, 2 for
         * titleText, 3 for detailText, as attached in executeBindings.
         */
        private final android.view.View.OnClickListener clickListener2;
        private final android.view.View.OnClickListener clickListener3;
        private final android.view.View.OnClickListener clickListener1;

public NotificationSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
        }
private NotificationSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 6 is the count of observed local fields, ids 0 to 5 in onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 6
        , (androidx.appcompat.widget.SwitchCompat) bindings[4]
        , (androidx.appcompat.widget.SwitchCompat) bindings[5]
        , (androidx.appcompat.widget.SwitchCompat) bindings[3]
        , (androidx.appcompat.widget.SwitchCompat) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        );
        // Clears the binding tag on each mapped view once its reference is held.
        this.switchOne.setTag(null);
        this.switchTwo.setTag(null);
        this.switchThree.setTag(null);
        this.switchFour.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        this.detailText.setTag(null);

        // Slot 0, the outer LinearLayout, is held here rather than passed to the superclass.
        rootLayout3 = (android.widget.LinearLayout) bindings[0];
        rootLayout3.setTag(null);

        setRootTag(root);
        // listeners
        clickListener2 = new ClickListener(this, 2);
        clickListener3 = new ClickListener(this, 3);
        clickListener1 = new ClickListener(this, 1);
        invalidateAll();
        }

@Override
        public void invalidateAll() {
        synchronized(this) {
        // 0x80 is the full-rebind bit. Every read group's mask includes it, and it alone attaches
        // fonts and listeners.
        mDirtyFlags = 0x80L;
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
        public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the viewModel id. Any other id returns false and leaves the item unchanged.
        if (BR.viewModel == variableId) {
        setSettingsItem((SettingsItem) variable);
        }
        else {
        variableSet = false;
        }
        return variableSet;
        }

        @Override
public void setSettingsItem(@Nullable SettingsItem settingsItem) {
        // Bit 0x40 marks the item as replaced, so every read group reruns on the next pass.
        // notifyPropertyChanged informs listeners of this binding about the new viewModel before
        // the rebind is scheduled.
        this.settingsItem = settingsItem;
        synchronized(this) {
        mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
        }

        @Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id matches the updateRegistration id used in executeBindings and sets its own
        // bit. The mapping is 0 to 0x1 (language), 1 to 0x2 (switchFourState), 2 to 0x4
        // (switchTwoState), 3 to 0x8 (switchThreeState), 4 to 0x10 (detailState) and 5 to 0x20
        // (switchOneState).
        switch (localFieldId) {
        case 0 :
        return onChangeItemsObservable((ObservableField<LanguageCatalog.Language>) object, fieldId);
        case 1 :
        return onChangeSwitch1Value((ComposeState) object, fieldId);
        case 2 :
        return onChangeSwitch2Value((ComposeState) object, fieldId);
        case 3 :
        return onChangeSwitch3Value((ComposeState) object, fieldId);
        case 4 :
        return onChangeSwitch4Value((ComposeState) object, fieldId);
        case 5 :
        return onChangeSwitch5Value((ComposeState) object, fieldId);
        }
        return false;
        }
        private boolean onChangeItemsObservable(ObservableField<LanguageCatalog.Language> ObservableItems, int fieldId) {
                // Marks the bit only for a whole-value change (BR._all). Other property ids return
                // false and cause no rebind. The five handlers below follow the same rule with
                // their own bits.
                if (fieldId == BR._all) {
                        synchronized(this) {
                                mDirtyFlags |= 0x1L;
                                }
                return true;
                }
        return false;
        }
        private boolean onChangeSwitch1Value(ComposeState Switch1Value, int fieldId) {
                if (fieldId == BR._all) {
                        synchronized(this) {
                                mDirtyFlags |= 0x2L;
                                }
                return true;
                }
        return false;
        }
        private boolean onChangeSwitch2Value(ComposeState Switch2Value, int fieldId) {
                if (fieldId == BR._all) {
                        synchronized(this) {
                                mDirtyFlags |= 0x4L;
                                }
                return true;
                }
        return false;
        }
        private boolean onChangeSwitch3Value(ComposeState Switch3Value, int fieldId) {
                if (fieldId == BR._all) {
                        synchronized(this) {
                                mDirtyFlags |= 0x8L;
                                }
                return true;
                }
        return false;
        }
        private boolean onChangeSwitch4Value(ComposeState Switch4Value, int fieldId) {
                if (fieldId == BR._all) {
                        synchronized(this) {
                                mDirtyFlags |= 0x10L;
                                }
                return true;
                }
        return false;
        }
        private boolean onChangeSwitch5Value(ComposeState Switch5Value, int fieldId) {
                if (fieldId == BR._all) {
                        synchronized(this) {
                                mDirtyFlags |= 0x20L;
                                }
                return true;
                }
        return false;
        }

@Override
        public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to the ClickListener that fired. When no item is set, a click
        // does nothing.
        switch(sourceId) {
        case 1: {
                SettingsItem settingsItem = this.settingsItem;

                boolean settingsItemJavaLangObjectNull = false;
                // Reads the field once into a local, so the null check and the call use the same
                // item.
                settingsItemJavaLangObjectNull = (settingsItem) != (null);
                if (settingsItemJavaLangObjectNull) {



                        settingsItem.onFirstAction();
                        }
                break;
                }
        case 2: {
                SettingsItem settingsItem = this.settingsItem;

                boolean settingsItemJavaLangObjectNull = false;
                settingsItemJavaLangObjectNull = (settingsItem) != (null);
                if (settingsItemJavaLangObjectNull) {



                        // Reached from titleText, which holds the listener with id 2.
                        settingsItem.onSecondAction();
                        }
                break;
                }
        case 3: {
                SettingsItem settingsItem = this.settingsItem;

                boolean settingsItemJavaLangObjectNull = false;
                settingsItemJavaLangObjectNull = (settingsItem) != (null);
                if (settingsItemJavaLangObjectNull) {



                        // Reached from detailText, which holds the listener with id 3.
                        settingsItem.onThirdAction();
                        }
                break;
                }
        }
        }

        @Override
protected void executeBindings() {
        // Runs in three steps: snapshot and clear the flags, read only the groups whose masks
        // intersect them, then write views under the same masks. Locals start as null or false.
        // When a group reads with a null item or a null observable, its view receives false or
        // null.
        long dirtyFlags = 0;
        String viewModelLanguageDisplayName = null;
        ObservableBoolean viewModelSwitchFourState = null;
        boolean viewModelSwitchFourStateGet = false;
        LanguageCatalog.Language viewModelLanguageValue = null;
        ObservableBoolean viewModelSwitchTwoState = null;
        ObservableBoolean viewModelSwitchThreeState = null;
        boolean viewModelSwitchThreeStateGet = false;
        ObservableBoolean viewModelSwitchOneState = null;
        boolean viewModelSwitchTwoStateGet = false;
        SettingsItem viewModel = settingsItem;
        boolean viewModelDetailStateGet = false;
        ObservableBoolean viewModelDetailState = null;
        boolean viewModelSwitchOneStateGet = false;

        // Taking and zeroing the flags under the lock means a change raised during this pass sets
        // new bits and schedules another pass instead of being lost.
        synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
        }
        // 0xff covers all eight bits, so any set flag enters the read section.
        if ((dirtyFlags & 0xffL) != 0) {


        // 0xc1 is 0x80 | 0x40 | 0x1, so this group reruns on a full rebind, a new item or a
        // language change. For example, a language change alone leaves 0x1, so only this group
        // reads and only valueText is written. A new item leaves 0x40, which hits every group's
        // mask.
        if ((dirtyFlags & 0xc1L) != 0) {


                // read viewModel.language
                ObservableField<LanguageCatalog.Language> viewModelLanguage = null;
                if (viewModel != null) {
                        // read viewModel.language
                        viewModelLanguage = viewModel.getLanguage();
                }
                // Registers local id 0 on the current observable and drops the one from any
                // previous item. When the new value is null, only the old registration is removed.
                updateRegistration(0, viewModelLanguage);


                if (viewModelLanguage != null) {
                        // read viewModel.language.get()
                        viewModelLanguageValue = viewModelLanguage.get();
                }


                if (viewModelLanguageValue != null) {
                        // read viewModel.language.get().displayName
                        viewModelLanguageDisplayName = viewModelLanguageValue.getDisplayName();
                }
        }
        // 0xc2 is 0x80 | 0x40 | 0x2. Bit 0x2 comes from local id 1, which is registered just below
        // on switchFourState.
        if ((dirtyFlags & 0xc2L) != 0) {


                // read viewModel.switchFourState
                viewModelSwitchFourState = null;
                if (viewModel != null) {
                        // read viewModel.switchFourState
                        viewModelSwitchFourState = viewModel.getSwitchFourState();
                }
                updateRegistration(1, viewModelSwitchFourState);


                if (viewModelSwitchFourState != null) {
                        // read viewModel.switchFourState.get()
                        viewModelSwitchFourStateGet = viewModelSwitchFourState.get();
                }
        }
        // 0xc4 adds bit 0x4 from local id 2, registered here on switchTwoState.
        if ((dirtyFlags & 0xc4L) != 0) {


                // read viewModel.switchTwoState
                viewModelSwitchTwoState = null;
                if (viewModel != null) {
                        // read viewModel.switchTwoState
                        viewModelSwitchTwoState = viewModel.getSwitchTwoState();
                }
                updateRegistration(2, viewModelSwitchTwoState);


                if (viewModelSwitchTwoState != null) {
                        // read viewModel.switchTwoState.get()
                        viewModelSwitchTwoStateGet = viewModelSwitchTwoState.get();
                }
        }
        // 0xc8 adds bit 0x8 from local id 3, registered here on switchThreeState.
        if ((dirtyFlags & 0xc8L) != 0) {


                // read viewModel.switchThreeState
                viewModelSwitchThreeState = null;
                if (viewModel != null) {
                        // read viewModel.switchThreeState
                        viewModelSwitchThreeState = viewModel.getSwitchThreeState();
                }
                updateRegistration(3, viewModelSwitchThreeState);


                if (viewModelSwitchThreeState != null) {
                        // read viewModel.switchThreeState.get()
                        viewModelSwitchThreeStateGet = viewModelSwitchThreeState.get();
                }
        }
        // 0xd0 is 0x80 | 0x40 | 0x10, covering detailState under local id 4.
        if ((dirtyFlags & 0xd0L) != 0) {


                // read viewModel.detailState
                viewModelDetailState = null;
                if (viewModel != null) {
                        // read viewModel.detailState
                        viewModelDetailState = viewModel.getDetailState();
                }
                updateRegistration(4, viewModelDetailState);


                if (viewModelDetailState != null) {
                        // read viewModel.detailState.get()
                        viewModelDetailStateGet = viewModelDetailState.get();
                }
        }
        // 0xe0 is 0x80 | 0x40 | 0x20, covering switchOneState under local id 5.
        if ((dirtyFlags & 0xe0L) != 0) {


                // read viewModel.switchOneState
                viewModelSwitchOneState = null;
                if (viewModel != null) {
                        // read viewModel.switchOneState
                        viewModelSwitchOneState = viewModel.getSwitchOneState();
                }
                updateRegistration(5, viewModelSwitchOneState);


                if (viewModelSwitchOneState != null) {
                        // read viewModel.switchOneState.get()
                        viewModelSwitchOneStateGet = viewModelSwitchOneState.get();
                }
        }
        }
        // Each view write uses the same mask as the read that produced its value, so a default is
        // never written over a value that was not re-read.
        if ((dirtyFlags & 0xe0L) != 0) {

                CompoundButtonBindingAdapter.setChecked(this.switchOne, viewModelSwitchOneStateGet);
        }
        // Only a full rebind (0x80) attaches fonts, inverse listeners and click listeners. A new
        // item (0x40) alone does not reattach them.
        if ((dirtyFlags & 0x80L) != 0) {

                ViewBindings.applyGazpromFont(this.switchOne, true);
                // The null second argument leaves no plain check-change listener. The inverse
                // listener is what carries a user's toggle into the item.
                CompoundButtonBindingAdapter.setListeners(this.switchOne, null, switchOneandroidCheckedAttrChanged);
                ViewBindings.applyGazpromFont(this.switchTwo, true);
                CompoundButtonBindingAdapter.setListeners(this.switchTwo, null, switchTwoandroidCheckedAttrChanged);
                ViewBindings.applyGazpromFont(this.switchThree, true);
                CompoundButtonBindingAdapter.setListeners(this.switchThree, null, switchThreeandroidCheckedAttrChanged);
                ViewBindings.applyGazpromFont(this.switchFour, true);
                CompoundButtonBindingAdapter.setListeners(this.switchFour, null, switchFourandroidCheckedAttrChanged);
                this.titleText.setOnClickListener(clickListener2);
                this.rootLayout.setOnClickListener(clickListener1);
                this.detailText.setOnClickListener(clickListener3);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                // The adapter's setChecked changes the switch only when its state differs. A value
                // that matches what the user just toggled therefore leaves the view as it is.
                CompoundButtonBindingAdapter.setChecked(this.switchTwo, viewModelSwitchTwoStateGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                CompoundButtonBindingAdapter.setChecked(this.switchThree, viewModelSwitchThreeStateGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                CompoundButtonBindingAdapter.setChecked(this.switchFour, viewModelSwitchFourStateGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                // When there is no item, no language field or no language value, displayName stays
                // null and valueText receives null text.
                TextViewBindingAdapter.setText(this.valueText, viewModelLanguageDisplayName);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                // Passes the detail state to the app's adapter for detailText. It is false when
                // the item or its detailState is null.
                BindingAdapters.setEnabled(this.detailText, viewModelDetailStateGet);
        }
        }
private InverseBindingListener switchOneandroidCheckedAttrChanged = new InverseBindingListener() {
@Override
public void onChange() {
        // inverse binding implementation
                {
                        // Reads the switch's current state, then writes it into the item's state
                        // object only when both the item and that object are non-null. Otherwise
                        // the toggle stays only on the view.
                        boolean switchOneAndroidCheckedJavaLangBooleanFalse = switchOne.isChecked();
                        // viewModel != null
                        boolean viewModelJavaLangObjectNull = false;
                        // viewModel
                        SettingsItem viewModel = settingsItem;


                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                                // viewModel.switchOneState != null
                                boolean viewModelSwitchOneStateJavaLangObjectNull = false;
                                // viewModel.switchOneState
                                ComposeState viewModelSwitchOneState = null;
                                viewModelSwitchOneState = viewModel.getSwitchOneState();


                                viewModelSwitchOneStateJavaLangObjectNull = (viewModelSwitchOneState) != (null);
                                if (viewModelSwitchOneStateJavaLangObjectNull) {




                                        viewModelSwitchOneState.setValue(switchOneAndroidCheckedJavaLangBooleanFalse);
                                }
                        }
                }
        }
};
private InverseBindingListener switchTwoandroidCheckedAttrChanged = new InverseBindingListener() {
@Override
public void onChange() {
        // inverse binding implementation
                {
                        // Same as the first switch's listener, writing the second switch's state
                        // into switchTwoState.
                        boolean switchTwoAndroidCheckedJavaLangBooleanFalse = switchTwo.isChecked();
                        // viewModel != null
                        boolean viewModelJavaLangObjectNull = false;
                        // viewModel
                        SettingsItem viewModel = settingsItem;


                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                                // viewModel.switchTwoState != null
                                boolean viewModelSwitchTwoStateJavaLangObjectNull = false;
                                // viewModel.switchTwoState
                                ComposeState viewModelSwitchTwoState = null;
                                viewModelSwitchTwoState = viewModel.getSwitchTwoState();


                                viewModelSwitchTwoStateJavaLangObjectNull = (viewModelSwitchTwoState) != (null);
                                if (viewModelSwitchTwoStateJavaLangObjectNull) {




                                        viewModelSwitchTwoState.setValue(switchTwoAndroidCheckedJavaLangBooleanFalse);
                                }
                        }
                }
        }
};
private InverseBindingListener switchThreeandroidCheckedAttrChanged = new InverseBindingListener() {
@Override
public void onChange() {
        // inverse binding implementation
                {
                        // Same pattern, writing the third switch's state into switchThreeState.
                        boolean switchThreeAndroidCheckedJavaLangBooleanFalse = switchThree.isChecked();
                        // viewModel != null
                        boolean viewModelJavaLangObjectNull = false;
                        // viewModel
                        SettingsItem viewModel = settingsItem;


                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                                // viewModel.switchThreeState != null
                                boolean viewModelSwitchThreeStateJavaLangObjectNull = false;
                                // viewModel.switchThreeState
                                ComposeState viewModelSwitchThreeState = null;
                                viewModelSwitchThreeState = viewModel.getSwitchThreeState();


                                viewModelSwitchThreeStateJavaLangObjectNull = (viewModelSwitchThreeState) != (null);
                                if (viewModelSwitchThreeStateJavaLangObjectNull) {




                                        viewModelSwitchThreeState.setValue(switchThreeAndroidCheckedJavaLangBooleanFalse);
                                }
                        }
                }
        }
};
private InverseBindingListener switchFourandroidCheckedAttrChanged = new InverseBindingListener() {
@Override
public void onChange() {
        // inverse binding implementation
                {
                        // Same pattern, writing the fourth switch's state into switchFourState.
                        boolean switchFourAndroidCheckedJavaLangBooleanFalse = switchFour.isChecked();
                        // viewModel != null
                        boolean viewModelJavaLangObjectNull = false;
                        // viewModel
                        SettingsItem viewModel = settingsItem;


                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                                // viewModel.switchFourState != null
                                boolean viewModelSwitchFourStateJavaLangObjectNull = false;
                                // viewModel.switchFourState
                                ComposeState viewModelSwitchFourState = null;
                                viewModelSwitchFourState = viewModel.getSwitchFourState();


                                viewModelSwitchFourStateJavaLangObjectNull = (viewModelSwitchFourState) != (null);
                                if (viewModelSwitchFourStateJavaLangObjectNull) {




                                        viewModelSwitchFourState.setValue(switchFourAndroidCheckedJavaLangBooleanFalse);
                                }
                        }
                }
        }
};
        // dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
        flag 0 (0x1L): viewModel.language
        flag 1 (0x2L): viewModel.switchFourState
        flag 2 (0x4L): viewModel.switchTwoState
        flag 3 (0x8L): viewModel.switchThreeState
        flag 4 (0x10L): viewModel.detailState
        flag 5 (0x20L): viewModel.switchOneState
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): all (set by invalidateAll)
        flag mapping end*/
}
