/*
 * Turns a WorkshopAccessModel into display data for one row. The operation picks the title text
 * and the icon, and the counts of users, groups and roles become a subtitle with bold numbers.
 * Equality and hashing cover all four fields, and AccessListItem.equals compares items through
 * this equality.
 */
package app.access.picker

import app.access2.AccessOperation
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import app.json.ShareHelper
import access.picker.WorkshopAccessModel
import res.R

class AccessItemVm(
    val accessModel: WorkshopAccessModel,
    val title: String,
    val value: CharSequence?,
    val icon: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessItemVm) return false

        if (accessModel != other.accessModel) return false
        if (title != other.title) return false
        if (value != other.value) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accessModel.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + icon
        return result
    }

    override fun toString(): String {
        return "ChannelWorkshopAccessItemVm(accessModel=$accessModel, title=$title, value=$value, icon=$icon)"
    }

    companion object Factory {
        /**
         * AccessOperation.from converts the raw operation. The `when` below is an expression with
         * no else branch, so it compiles only while it covers every AccessOperation value, and any
         * new operation needs its own icon branch here.
         */
        fun create(ctx: Context, am: WorkshopAccessModel): AccessItemVm {
            val access = AccessOperation.from(am.operation)
            val title = ShareHelper.getOperatorName(access, ctx)
            val value = buildSubtitle(ctx, am)
            val icon = when (access) {
                AccessOperation.VIEW -> R.drawable.ic_access_operator_view
                AccessOperation.READ -> R.drawable.ic_access_operator_read
                AccessOperation.WRITE -> R.drawable.ic_access_operator_write
                AccessOperation.MODERATE -> R.drawable.ic_access_operator_moderate
                AccessOperation.EDIT -> R.drawable.ic_access_operator_edit
                AccessOperation.HIDE -> R.drawable.ic_access_operator_hide
            }
            return AccessItemVm(am, title, value, icon)
        }

        /**
         * Each non-empty section becomes a label, a non-breaking space and a bold count, and
         * sections are separated by two ordinary spaces. For example, 3 users, no groups and 2
         * roles (allRoles false) produce "<users label> 3  <roles label> 2". When nothing applies,
         * the result is empty.
         */
        private fun buildSubtitle(ctx: Context, am: WorkshopAccessModel): CharSequence {
            // takeIf turns a zero count into null, so the section is left out instead of showing
            // 0.
            val user = am.users.size.takeIf { it > 0 }?.toString()
            val group = am.groups.size.takeIf { it > 0 }?.toString()
            val roles = am.roles

            val builder = SpannableStringBuilder()
            if (user != null) {
                builder.append(ctx.getString(R.string.access_item_users))
                // The non-breaking space keeps each label on the same line as its count; line
                // breaks can only fall at the double spaces between sections.
                builder.append("\u00A0")
                builder.append(SpannableString(user).apply {
                    // The span covers exactly the digits, so only the count is bold and the label
                    // is not.
                    setSpan(StyleSpan(Typeface.BOLD), 0, user.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
                builder.append("  ")
            }
            if (group != null) {
                builder.append(ctx.getString(R.string.access_item_groups))
                builder.append("\u00A0")
                builder.append(SpannableString(group).apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, group.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
                builder.append("  ")
            }
            // allRoles takes precedence over the list. The "all roles" text is shown without a
            // count, even when roles.roles is not empty.
            if (roles.allRoles) {
                builder.append(ctx.getString(R.string.all_roles))
            } else if (roles.roles.isNotEmpty()) {
                val roleCount = roles.roles.size.toString()
                builder.append(ctx.getString(R.string.access_item_roles))
                builder.append("\u00A0")
                builder.append(SpannableString(roleCount).apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, roleCount.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            }
            return builder
        }
    }

}
