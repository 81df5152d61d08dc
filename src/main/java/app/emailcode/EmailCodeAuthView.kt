/*
 * Holds the whole email-code sign-in screen: an email step and a code step, each bound from a
 * nested layout, plus top, bottom and contact-admin texts. The two show methods keep exactly one
 * step visible. The FACTORY inflates view_email_code_auth and binds each step through that step's
 * own factory on its child view.
 */
package app.emailcode

import android.app.Activity
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.auth2.AuthTextBinder
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import app.policy.PolicyTextBuilder
import res.R

class EmailCodeAuthView(
    root: View,
    val emailStep: EmailStepView,
    val codeStep: CodeStepView,
    private val textOnTop: TextView,
    private val textOnBottom: TextView,
    private val contactAdmin: TextView
) : ItemViewHolder(root) {


    /**
     * GONE rather than INVISIBLE, so the hidden step takes up no space in the layout.
     */
    fun showEmailStep() {
        emailStep.requireRootView().visibility = View.VISIBLE
        codeStep.requireRootView().visibility = View.GONE
    }

    fun showCodeStep() {
        emailStep.requireRootView().visibility = View.GONE
        codeStep.requireRootView().visibility = View.VISIBLE
    }

    /**
     * LinkMovementMethod lets links in the built text respond to taps. contactEmail is passed on
     * even when it is null.
     */
    fun setContactAdminText(activity: Activity, contactEmail: String?) {
        contactAdmin.movementMethod = LinkMovementMethod.getInstance()
        contactAdmin.text = PolicyTextBuilder.buildQuestionsText(activity, contactEmail)

    }

    /**
     * The binder fills the top and bottom text views itself.
     */
    fun applyTopAndBottomText(authTopAndBottomText: AuthTextBinder) {
        authTopAndBottomText.applyText(textOnTop, textOnBottom)
    }

    fun hideProgressBarAboveWholeScreen() = app.view.ViewUtils.hideProgressBarAboveWholeScreen()

    /** Errors the steps do not show themselves are only logged. */
    fun logError(err: Throwable) = logException(err, null)

    companion object FACTORY : ViewBinder<EmailCodeAuthView>() {

        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(R.layout.view_email_code_auth, parent, false)
        }

        // Each step's bind receives only its own child container, so it resolves its ids within
        // that subtree alone.
        override fun bind(v: View): EmailCodeAuthView {
            return EmailCodeAuthView(
                v,
                EmailStepView.FACTORY.bind(v.findViewById(R.id.email_step)),
                CodeStepView.FACTORY.bind(v.findViewById(R.id.code_step)),
                v.findViewById(R.id.text_on_top),
                v.findViewById(R.id.text_on_bottom),
                v.findViewById(R.id.contact_admin)
            )
        }
    }
}
