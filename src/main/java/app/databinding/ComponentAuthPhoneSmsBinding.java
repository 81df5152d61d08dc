/*
 * Binding shape for a phone login card that nests three input bindings, callInput, phoneInput and
 * smsInput, inside a MaterialCardView, with top and bottom texts and an admin email text. It holds
 * a PhoneSmsAuthFragment variable named fragment.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.phoneauth.PhoneSmsAuthFragment;
import com.google.android.material.card.MaterialCardView;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ComponentAuthPhoneSmsBinding extends ViewDataBinding {
    /**
     * Typed as BaseComposeBinding, whose own viewModel variable is also a PhoneSmsAuthFragment, so
     * the same fragment can be handed to both bindings.
     */
    @NonNull
    public final BaseComposeBinding callInput;
    @NonNull
    public final TextView adminEmail;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final PhoneInputBinding phoneInput;
    @NonNull
    public final PhoneCallBinding smsInput;
    @NonNull
    public final TextView textOnBottom;
    @NonNull
    public final TextView textOnTop;

    protected PhoneSmsAuthFragment fragment;

    /**
     * Three of the seven parameters are TextViews stored by position, so swapping adminEmail,
     * textOnBottom or textOnTop in a call still compiles.
     */
    protected ComponentAuthPhoneSmsBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseComposeBinding callInput, TextView adminEmail, MaterialCardView cardView, PhoneInputBinding phoneInput, PhoneCallBinding smsInput, TextView textOnBottom, TextView textOnTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callInput = callInput;
        this.adminEmail = adminEmail;
        this.cardView = cardView;
        this.phoneInput = phoneInput;
        this.smsInput = smsInput;
        this.textOnBottom = textOnBottom;
        this.textOnTop = textOnTop;
    }

    public abstract void setFragment(@Nullable PhoneSmsAuthFragment fragment);

    @Nullable
    public PhoneSmsAuthFragment getFragment() {
        return fragment;
    }
}
