/*
 * Data binding for a phone entry form with a country code picker, a phone EditText, a hint text
 * and a submit button. It carries a boolean flag and a PhoneSmsAuthFragment as bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;

import app.phoneauth.PhoneSmsAuthFragment;

public abstract class PhoneInputBinding extends ViewDataBinding {
    public final CountryCodePicker countryPicker;
    public final TextView hintText;
    public final EditText phoneField;
    public final MaterialButton submitButton;
    public final View mainView;
    /**
     * Read by getEnabledFlag. setEnabled and setEnabledFlag are separate abstract setters, and
     * which of them writes this field depends on the subclass.
     */
    protected boolean enabledFlag;
    /**
     * Holds the fragment stored by setCountryData; getCountryData returns it as is.
     */
    protected PhoneSmsAuthFragment countryData;

    protected PhoneInputBinding(Object obj, View view, int n, View view2,
            CountryCodePicker countryCodePicker, TextView textView,
            EditText editText, MaterialButton materialButton) {
        super(obj, view, n);
        mainView = view2;
        countryPicker = countryCodePicker;
        hintText = textView;
        phoneField = editText;
        submitButton = materialButton;
    }

    public abstract void setEnabled(boolean enabled);

    public abstract void setCountryData(PhoneSmsAuthFragment countryData);

    public PhoneSmsAuthFragment getCountryData() {
        return countryData;
    }

    public abstract void setEnabledFlag(boolean enabledFlag);

    public boolean getEnabledFlag() {
        return enabledFlag;
    }
}
