/*
 * Form binding whose model is a PushWorkshopComponent. The concrete subclass creates the views and
 * the three child bindings and passes all fourteen to the constructor. The constructor stores each
 * in its matching final field without any checks. setViewModel is left to the subclass, and
 * getViewModel reads the protected field, which is null until that subclass writes it.
 */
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
 * hint texts. optionAddressee, optionChannel and optionDate are child bindings, not views. There
 * are three TextView and two MaterialButton parameters, so a call with arguments out of order
 * compiles but binds the wrong views.
 */
public abstract class FormBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout bodySection;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final FrameLayout footerSection;
    @NonNull
    public final TextView headerSection;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout fieldsLayout;
    @NonNull
    public final SettingRow2 optionAddressee;
    @NonNull
    public final ChannelOptionBinding optionChannel;
    @NonNull
    public final SwitchRowBinding optionDate;
    @NonNull
    public final TextView save;
    @NonNull
    public final MaterialButton cancel;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextInputEditText inputEdit;
    @NonNull
    public final TextView editBlocker;
    /**
     * Stays null until the subclass's setViewModel stores a model, and getViewModel returns it
     * unchanged.
     */
    protected PushWorkshopComponent viewModel;

    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout bodySection
            , MaterialButton submitButton
            , FrameLayout footerSection
            , TextView headerSection
            , TextView hintText
            , LinearLayout fieldsLayout
            , SettingRow2 optionAddressee
            , ChannelOptionBinding optionChannel
            , SwitchRowBinding optionDate
            , TextView save
            , MaterialButton cancel
            , NestedScrollView scrollView
            , TextInputEditText inputEdit
            , TextView editBlocker
    ) {
        // The base binding is built first; only then are the views and child bindings assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.bodySection = bodySection;
        this.submitButton = submitButton;
        this.footerSection = footerSection;
        this.headerSection = headerSection;
        this.hintText = hintText;
        this.fieldsLayout = fieldsLayout;
        // The child bindings are stored as given. This class does not register them as contained
        // bindings, so any rebind link between them and this form is up to the subclass.
        this.optionAddressee = optionAddressee;
        this.optionChannel = optionChannel;
        this.optionDate = optionDate;
        this.save = save;
        this.cancel = cancel;
        this.scrollView = scrollView;
        this.inputEdit = inputEdit;
        this.editBlocker = editBlocker;
    }

    /**
     * Annotated Nullable, so a caller may pass null.
     */
    public abstract void setViewModel(@Nullable PushWorkshopComponent ViewModel);

    public PushWorkshopComponent getViewModel() {
        return viewModel;
    }
}
