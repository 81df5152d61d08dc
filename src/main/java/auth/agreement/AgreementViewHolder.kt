/*
 * Binds the consent form layout: two checkboxes with their texts, whose content, click handling
 * and visibility are chosen once in init from the current settings. Checkbox changes go to
 * agreementListener and policyListener, which the adapter assigns, and tapping a text toggles its
 * checkbox. setPendingIds stores which required items are still unchecked and logs a warning
 * naming the first one. refreshTints then gives each unchecked pending checkbox an error tint,
 * while the others keep the theme color. The companion inflates the layout and looks up its views.
 */
package auth.agreement

import android.content.Context
import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.R
import app.ui.binding.ViewBinder
import app.json.ThemeColors
import com.google.android.material.checkbox.MaterialCheckBox
import nullsafety.isNotNullOrEmpty
import app.policy.PolicyTextBuilder
import app.settings.SettingsManager
import app.colors.ThemeManager
import app.ui.list.ItemViewHolder
import app.view.setVisible

class AgreementViewHolder(
    root: View,
    val agreementCb: MaterialCheckBox,
    val agreementText: TextView,
    val policyCb: MaterialCheckBox,
    val policyText: TextView,
    private val agreementFromText: TextView
) : ItemViewHolder(root) {

    /**
     * Holds the last validation result; null means no error tint is shown, which is also the state
     * during init.
     */
    private var pendingIds: PendingIds? = null

    /**
     * Does nothing until the adapter assigns its handler in onViewBound, so check changes made
     * before that reach no one.
     */
    var agreementListener: (Boolean) -> Unit = {}

    var policyListener: (Boolean) -> Unit = {}

    // region Init
    init {

        val settings = SettingsManager.current

        val hideAuthFormCheckbox = settings.isHideAuthFormCheckbox

        val authFormText = settings.authFormText2

        // An empty second auth-form text selects the two-checkbox layout built from the policy
        // texts. Any other value uses a single agreement checkbox with the policy HTML.
        if (authFormText.isEmpty()) {

            val agreementContent = PolicyTextBuilder.buildCompanyPolicyText(context)

            agreementText.movementMethod =
                LinkMovementMethod.getInstance()

            agreementText.text = agreementContent

            agreementText.setOnClickListener(::onAgreementTextClicked)

            agreementCb.setOnCheckedChangeListener(::onAgreementCheckedChanged)

            // The checkbox's final visibility is set again below by the null-or-empty test, which
            // runs after this blank test.
            listOf(agreementText, agreementCb).forEach {
                it.setVisible(!agreementContent.isBlank())
            }

            val privacyPolicyText = PolicyTextBuilder.buildPrivacyPolicyText(context)

            policyText.movementMethod =
                LinkMovementMethod.getInstance()

            policyText.text = privacyPolicyText

            policyText.setOnClickListener(::onPolicyTextClicked)

            policyCb.setOnCheckedChangeListener(::onPolicyCheckedChanged)

            listOf(policyText, policyCb).forEach {
                it.setVisible(!privacyPolicyText.isNullOrBlank())
            }

            // pendingIds is still null here, so both checkboxes get the theme tint.
            refreshTints()

            agreementCb.setVisible(
                agreementContent.isNotNullOrEmpty()
            )

            policyCb.setVisible(
                privacyPolicyText.isNotNullOrEmpty()
            )

        } else {

            // This branch runs only when authFormText is non-empty, so the isEmpty checks hide
            // both texts. The blank check below then decides whether the agreement text and
            // checkbox are visible.
            agreementText.text = PolicyTextBuilder.getPolicyHtml()

            agreementText.movementMethod =
                LinkMovementMethod.getInstance()

            agreementText.setVisible(authFormText.isEmpty())

            // Only the agreement checkbox reports changes here; the policy checkbox gets no
            // listener and is hidden below.
            agreementCb.setOnCheckedChangeListener(::onAgreementCheckedChangedOnly)

            policyText.setVisible(authFormText.isEmpty())

            listOf(agreementText, agreementCb).forEach {
                it.setVisible(!authFormText.isBlank())
            }

            refreshTints()

            // The hide-checkbox setting overrides the visibility set for the checkbox above.
            agreementCb.setVisible(!hideAuthFormCheckbox)

            policyCb.setVisible(false)
        }
    }
    // endregion

    // region Listeners
    private fun onAgreementTextClicked(view: View?) {

        // setChecked fires the checked-change listener when the state flips, so a tap on the text
        // reaches agreementListener just like a direct tap.
        agreementCb.setChecked(
            !agreementCb.isChecked()
        )
    }

    private fun onAgreementCheckedChanged(
        compoundButton: CompoundButton?,
        isChecked: Boolean
    ) {

        agreementListener(isChecked)
    }

    private fun onPolicyTextClicked(view: View?) {

        policyCb.setChecked(
            !policyCb.isChecked()
        )
    }

    private fun onPolicyCheckedChanged(
        button: CompoundButton?,
        isChecked: Boolean
    ) {

        policyListener(isChecked)
    }

    private fun onAgreementCheckedChangedOnly(
        button: CompoundButton?,
        isChecked: Boolean
    ) {

        agreementListener(isChecked)
    }
    // endregion

    // region Tint
    private fun tintFor(
        checkBox: MaterialCheckBox,
        id: String
    ): ColorStateList {

        // A checked box uses the theme color even if its id is still in pendingIds from the last
        // validation; only an unchecked pending box gets the error tint.
        return when {

            checkBox.isChecked() ->
                ThemeColors.getThemeColorStateList()

            pendingIds?.ids?.contains(id) == true ->
                errorTint()

            else ->
                ThemeColors.getThemeColorStateList()
        }
    }

    /**
     * Builds the error colors from the md_red_500 resource through the current theme manager.
     */
    private fun errorTint(): ColorStateList {

        return ThemeManager.current.buildColorStateList(
            ContextCompat.getColor(context, R.color.md_red_500)
        )
    }
    // endregion

    // region Pending validation
    fun setPendingIds(ids: PendingIds?) {

        pendingIds = ids

        // Only the first pending id is reported, and ids other than agreement and policy log with
        // empty text. For example, ["agreement", "policy"] logs using agreementText's text.
        ids?.ids?.firstOrNull()?.let {

            val agreementDisplay = when (it) {

                "agreement" -> agreementText.text
                "policy" -> policyText.text
                else -> ""
            }

            logWarning(
                getFormattedString(
                    R.string.auth_need_to_confirm,
                    agreementDisplay
                )
            )
        }

        // Recolors at once so the tints match the new pending set; passing null clears the error
        // tints.
        refreshTints()
    }
    // endregion

    // region Refresh
    fun refreshTints() {

        // These ids must match the ones created by AgreementItem and PolicyItem, or the error tint
        // never applies.
        policyCb.buttonTintList =
            tintFor(policyCb, "policy")

        agreementCb.buttonTintList =
            tintFor(agreementCb, "agreement")
    }
    // endregion

    // region Factory
    companion object : ViewBinder<AgreementViewHolder>() {
        // The binder under the name the callers use
        val FACTORY get() = this

        override fun inflateView(
            ctx: Context,
            parent: ViewGroup?
        ): View {

            return LayoutInflater.from(ctx)
                .inflate(
                    R.layout.view_auth_agreements,
                    parent,
                    false
                )
        }

        /**
         * Each view id must exist in view_auth_agreements, because the findViewById results are
         * assigned to non-null properties.
         */
        override fun bind(v: View): AgreementViewHolder {

            return AgreementViewHolder(

                root = v,

                agreementCb =
                    v.findViewById(R.id.agreement_cb),

                agreementText =
                    v.findViewById(R.id.agreement_text),

                policyCb =
                    v.findViewById(R.id.policy_cb),

                policyText =
                    v.findViewById(R.id.policy_text),

                agreementFromText =
                    v.findViewById(R.id.agreement_from_text)
            )
        }
    }
    // endregion
}
