package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.caldarix.PushWorkshopComponent;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base binding for a form with an input field, submit and cancel buttons, and status, error and
 * hint texts. headerSection, footerSection and bodySection are child bindings, not views. There
 * are three TextView and two MaterialButton parameters, so a call with arguments out of order
 * compiles but binds the wrong views.
 */
public abstract class FormBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout optionDate;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final FrameLayout optionChannel;
    @NonNull
    public final TextView optionAddressee;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout fieldsLayout;
    @NonNull
    public final SettingRow2 headerSection;
    @NonNull
    public final CheckRowBinding footerSection;
    @NonNull
    public final SwitchRowBinding bodySection;
    @NonNull
    public final TextView save;
    @NonNull
    public final MaterialButton cancel;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextInputEditText inputEdit;
    @NonNull
    public final TextInputLayout editBlocker;
    protected PushWorkshopComponent viewModel;

    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout optionDate
            , MaterialButton submitButton
            , FrameLayout optionChannel
            , TextView optionAddressee
            , TextView hintText
            , LinearLayout fieldsLayout
            , SettingRow2 headerSection
            , CheckRowBinding footerSection
            , SwitchRowBinding bodySection
            , TextView save
            , MaterialButton cancel
            , NestedScrollView scrollView
            , TextInputEditText inputEdit
            , TextInputLayout editBlocker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionDate = optionDate;
        this.submitButton = submitButton;
        this.optionChannel = optionChannel;
        this.optionAddressee = optionAddressee;
        this.hintText = hintText;
        this.fieldsLayout = fieldsLayout;
        this.headerSection = headerSection;
        this.footerSection = footerSection;
        this.bodySection = bodySection;
        this.save = save;
        this.cancel = cancel;
        this.scrollView = scrollView;
        this.inputEdit = inputEdit;
        this.editBlocker = editBlocker;
    }

    public abstract void setViewModel(@Nullable PushWorkshopComponent ViewModel);

    public PushWorkshopComponent getViewModel() {
        return viewModel;
    }
}
