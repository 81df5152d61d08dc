/*
 * Controls the code-entry step of email-code sign-in. It themes its two buttons, forwards typed
 * text and the clicks of its three clickable views to replaceable callbacks, and shows a
 * required-field error for one validation code. The FACTORY companion inflates the step's layout
 * and binds its views by id into a new instance.
 */
package app.emailcode

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.json.ThemeColors
import app.res.R
import app.ui.binding.BaseViewController
import app.ui.binding.ViewBinder
import biz.i20.campuzcore.ng.engine.component.auth.ng.emailcode.EmailCodeAuthException
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

class CodeStepView(
        root: View,
        private val title: TextView,
        private val codeInput: TextInputEditText,
        private val registerBtn: MaterialButton,
        private val resendBtn: MaterialButton,
        private val changeEmail: TextView,
) : BaseViewController(root) {

    init {
        with(ThemeColors) {
            applyTheme(registerBtn)
            applyTheme(resendBtn)
        }
    }

    /**
     * These callbacks start as no-ops, so clicks and edits do nothing until an owner assigns them.
     * Each listener reads its property only when it fires, so assigning after construction still
     * takes effect.
     */
    var registerAction = {}
    var resendAction = {}
    var changeEmailAction = {}
    var codeChangedListener: (CharSequence) -> Unit = {}

    init {
        codeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Fires on every edit and passes the whole current text, not just the changed part.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                codeChangedListener(s)
            }

        })
        registerBtn.setOnClickListener {
            registerAction()
        }
        resendBtn.setOnClickListener {
            resendAction()
        }
        changeEmail.setOnClickListener {
            changeEmailAction()
        }
    }

    fun clearError() {
        codeInput.error = null
    }

    /**
     * Only code 3, which the interactor raises for a blank code, sets a message. Any other code
     * leaves the field as it was, including an earlier error, which only clearError removes.
     */
    fun showError(err: EmailCodeAuthException) {
        when (err.code) {
            // empty code
            3 -> {
                codeInput.error = getString(R.string.field_is_required)
            }
        }
    }

    /**
     * bind searches within v, so v must contain the title, code, btn_login, resend and
     * change_email ids, as the view_email_code_auth_code layout does.
     */
    companion object FACTORY : ViewBinder<CodeStepView>() {
        override fun bind(v: View): CodeStepView {
            v.apply {
                return CodeStepView(
                        v,
                        findViewById(R.id.title),
                        findViewById(R.id.code),
                        findViewById(R.id.btn_login),
                        findViewById(R.id.resend),
                        findViewById(R.id.change_email),
                )
            }

        }

        /**
         * attachToRoot is false, so parent only supplies layout parameters and the caller must add
         * the returned view itself.
         */
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(
                    /* resource = */R.layout.view_email_code_auth_code,
                    /* root = */parent,
                    /* attachToRoot = */false,
            )
        }


    }


}
