/*
 * Abstract data-binding base for a magic-link sign-in screen. The constructor passes the root view
 * and the local field count to ViewDataBinding and keeps eight child views as public final fields:
 * the email field and its layout, the submit button, an agreements view and four text views. The
 * MagicLinkFragment variable sits in mPresenter, which only a subclass's setPresenter fills, so
 * getPresenter returns null until then.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.auth.MagicLinkFragment;

public abstract class ActScreen extends ViewDataBinding {
    public final View agreements;
    public final TextView mContactAdminView;
    public final TextView mContactView;
    public final TextInputEditText mEmailField;
    public final TextInputLayout loginBtn;
    protected MagicLinkFragment mPresenter;
    public final MaterialButton mSubmitButton;
    public final TextView questionsText;
    public final TextView mTermsView;

    /**
     * Arguments are matched by position, and several land in fields with other names: acceptView
     * becomes agreements, emailLayout becomes loginBtn and subtitleView becomes questionsText.
     */
    protected ActScreen(Object bindingComponent, View root, int localFieldCount, View acceptView, TextView contactAdminView, TextInputEditText emailField, TextInputLayout emailLayout, MaterialButton submitButton, TextView subtitleView, TextView termsView, TextView contactView) {
        super(bindingComponent, root, localFieldCount);
        this.agreements = acceptView;
        this.mContactAdminView = contactAdminView;
        this.mEmailField = emailField;
        this.loginBtn = emailLayout;
        this.mSubmitButton = submitButton;
        this.questionsText = subtitleView;
        this.mTermsView = termsView;
        this.mContactView = contactView;
    }

    /**
     * Implementations store the fragment in mPresenter, and that stored value is what getPresenter
     * reads back.
     */
    public abstract void setPresenter(MagicLinkFragment presenter);

    public MagicLinkFragment getPresenter() {
        return mPresenter;
    }
}
