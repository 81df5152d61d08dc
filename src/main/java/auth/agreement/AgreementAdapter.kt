/*
 * Keeps the consent state in an AgreementSet and mirrors it into a single AgreementViewHolder.
 * createHolder copies each item's required and granted flags onto the checkboxes. onViewBound
 * routes checkbox changes back into the set and recolors the tints. validate reports whether any
 * required item is still unchecked. The check handlers and validate work through requireHolder, so
 * they are meant to run once a holder exists.
 */
package auth.agreement

import android.content.Context
import android.view.ViewGroup
import app.settings.SettingsManager
import app.ui.list.BaseItemAdapter
import app.view.setVisible

class AgreementAdapter :
    BaseItemAdapter<AgreementViewHolder>(AgreementViewHolder) {

    private val agreementSet = AgreementSet.create()

    // --- кастомные методы ---
    private fun onAgreementCheckChanged(checked: Boolean) {
        // The shared model is updated first, so a later validate sees the new value.
        agreementSet.agreement.isGranted = checked
        requireHolder().refreshTints()
    }

    private fun onPolicyCheckChanged(checked: Boolean) {
        agreementSet.policy.isGranted = checked
        requireHolder().refreshTints()
    }

    // --- создание ViewHolder ---
    override fun createHolder(
        ctx: Context,
        parent: ViewGroup?
    ): AgreementViewHolder {

        // These settings are applied after the holder's constructor has run, so they replace the
        // visibility that its init chose.
        val holder = super.createHolder(ctx, parent)

        holder.agreementCb.setVisible(
            agreementSet.agreement.isRequired
        )

        holder.agreementCb.setChecked(
            agreementSet.agreement.isGranted
        )

        holder.policyCb.setVisible(
            agreementSet.policy.isRequired
        )

        holder.policyCb.setChecked(
            agreementSet.policy.isGranted
        )

        return holder
    }

    // --- привязка ---
    override fun onViewBound(
        v: AgreementViewHolder
    ) {

        super.onViewBound(v)

        v.agreementListener =
            ::onAgreementCheckChanged

        v.policyListener =
            ::onPolicyCheckChanged
    }

    // --- валидация ---
    fun validate(): Boolean {

        // When the hide-checkbox setting is on, nothing counts as pending and validation passes.
        // Otherwise an unchecked required agreement gives PendingIds(["agreement"]) and validate
        // returns false.
        val pendingIds =
            if (SettingsManager.current.isHideAuthFormCheckbox) {

                null

            } else {

                agreementSet.getPendingIds()
            }

        requireHolder()
            .setPendingIds(pendingIds)

        return pendingIds == null
    }
}
