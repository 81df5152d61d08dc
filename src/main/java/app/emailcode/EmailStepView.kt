/*
 * Controls the email-entry step: the email field, the send button and the agreement holder. Each
 * text change passes the current text to emailChangedListener, and each click on send calls
 * sendClickListener. The presenter assigns both listeners. Errors from EmailCodeAuthException are
 * mapped by their code to string resources on the email field.
 */
package app.emailcode

import auth.agreement.AgreementViewHolder
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.BaseViewController
import app.ui.binding.ViewBinder
import biz.i20.campuzcore.ng.engine.component.auth.ng.emailcode.EmailCodeAuthException
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import app.json.ThemeColors
import res.R

class EmailStepView(
    root: View,
    private val emailInput: TextInputEditText,
    private val sendBtn: MaterialButton,
    val agreements: AgreementViewHolder
) : BaseViewController(root) {

    /**
     * Both listeners default to empty lambdas, so a click or edit before the presenter assigns
     * them does nothing.
     */
    var sendClickListener: () -> Unit = {}
    var emailChangedListener: (CharSequence?) -> Unit = {}

    init {
        ThemeColors.applyTheme(sendBtn)
        sendBtn.setOnClickListener {
            sendClickListener.invoke()
        }
        // Only onTextChanged forwards, once per edit, with the field's full new text rather than
        // the changed part.
        emailInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                emailChangedListener.invoke(s)
            }
        })
    }

    fun clearError() {
        emailInput.error = null
    }

    /**
     * Code 1 shows the field_is_required string and code 2 the invalid-email string; any other
     * code sets nothing, so the field stays as clearError left it before the send.
     */
    fun showError(err: EmailCodeAuthException) {
        if (err.code == 1) {
            emailInput.error = this.getString(R.string.field_is_required)
        } else if (err.code == 2) {
            emailInput.error = this.getString(R.string.component_contest_registration_error_invalid_email)
        }
    }

    /**
     * inflateView inflates without attaching to the parent, and bind finds the email, send_code
     * and agreements views by id, binding the agreements through AgreementViewHolder.FACTORY.
     */
    companion object FACTORY : ViewBinder<EmailStepView>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(R.layout.view_email_code_auth_email, parent, false)
        }

        override fun bind(v: View): EmailStepView {
            return EmailStepView(
                v,
                v.findViewById(R.id.email),
                v.findViewById(R.id.send_code),
                AgreementViewHolder.FACTORY.bind(v.findViewById(R.id.agreements))
            )
        }
    }

}
