/*
 * Abstract binding for phone number entry: a CountryCodePicker, a phone EditText inside a
 * LinearLayout, and an error TextView, with a PhoneNumberItem variable held in mPresenter. Besides
 * the public fields, getCcp and getPhoneInput return the picker and the phone field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;

import app.profile5.PhoneNumberItem;

public abstract class PhoneInputBinding2 extends ViewDataBinding {
    public final CountryCodePicker mCountryPicker;
    public final TextView mErrorView;
    public final EditText mPhoneField;
    public final LinearLayout mPhoneLayout;
    protected PhoneNumberItem mPresenter;

    /**
     * The parameters come in the order picker, phone field, error view, layout, and each one is
     * stored in the field with the matching name.
     */
    protected PhoneInputBinding2(Object bindingComponent, View root, int localFieldCount, CountryCodePicker countryPicker, EditText phoneField, TextView errorView, LinearLayout phoneLayout) {
        super(bindingComponent, root, localFieldCount);
        this.mCountryPicker = countryPicker;
        this.mPhoneField = phoneField;
        this.mErrorView = errorView;
        this.mPhoneLayout = phoneLayout;
    }

    /**
     * mPresenter is null until an implementation of this setter stores the item.
     */
    public abstract void setPresenter(PhoneNumberItem Presenter);

    public PhoneNumberItem getPresenter() {
        return mPresenter;
    }

    // The picker and the number field under the names the phone item reads them by.
    public CountryCodePicker getCcp() {
        return mCountryPicker;
    }

    public EditText getPhoneInput() {
        return mPhoneField;
    }
}
