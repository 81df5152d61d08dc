/*
 * Builds display text for a push's targets, date and channel. If the push has no targets, format
 * returns a single fixed label. Otherwise every non-null label for addressees, roles, emails and
 * tokens becomes one line, in that order. The count labels share createCountSpan, which returns
 * null for a zero count, so listOfNotNull drops that line. Strings are resolved through
 * screenOrAppContext.
 */
package app.caldarix

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import app.author.ChannelVm
import app.paging.screenOrAppContext
import app.post.Channel
import push3.PushDetailed
import app.res.R
import app.settings.SettingsManager
import app.user2.Role
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

object PushFormatter {

    /**
     * Used for dates in a year other than the current one; DATE_FORMAT omits the year.
     */
    private val DATE_FORMAT_WITH_YEAR: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy H:mm")
    private val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM H:mm")

    fun format(push: PushDetailed): CharSequence {
        val context = screenOrAppContext()
        if (push.hasNoTargets)
            return context.getString(R.string.all_users)

        // Joins the lines with a newline before every line except the first, so three non-null
        // labels give two line breaks.
        return listOfNotNull(
                addresseesLabel(push),
                rolesLabel(push),
                emailsLabel(push),
                tokensLabel(push))
                .foldIndexed(SpannableStringBuilder()) { i, sb, line ->
                    if (i > 0) sb.append("\n")
                    sb.append(line)
                }
    }


    fun createCountSpan(@StringRes labelRes: Int, count: Int): CharSequence? {
        return if (count > 0) {
            val counttxt = count.toString()

            // The non-breaking space keeps the label and the number together on one line.
            val sourceString: String = screenOrAppContext().getString(labelRes) + "\u00A0"
            val str = sourceString + counttxt
            val span = SpannableString(str)

            // The span starts at sourceString.lastIndex, which is the space, and ends after the
            // last digit. For a 5-character label and count 12, str is 8 characters long and
            // indexes 5 through 7 become bold.
            span.setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD),
                    sourceString.lastIndex,
                    str.lastIndex + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE)

            span
        } else null
    }

    /**
     * A null channel shows the not-selected text; otherwise the channel title is shown, or an
     * empty string if it has none.
     */
    fun channelLabel(ctx: Context, channel: Channel?): CharSequence {
        return if (channel == null) {
            screenOrAppContext().getString(R.string.not_selected)
        } else {
            ChannelVm(ctx, channel).titleText.orEmpty()
        }
    }


    fun dateLabel(push: PushDetailed): CharSequence? = formatDateTime(push.fixedDateTime)

    fun formatDateTime(date: LocalDateTime?): CharSequence {
        val now = LocalDateTime.now()
        // The year is compared with the device's local current date; a null date selects the year
        // format, but that format is never used.
        val df = when {
            date != null && now.getYear() == date.getYear() -> DATE_FORMAT
            else -> DATE_FORMAT_WITH_YEAR
        }

        return if (date != null) {
            df.format(date)
        } else {
            screenOrAppContext().getString(R.string.not_selected)
        }
    }

    fun emailsSummary(emails: List<String>) =
            createCountSpan(R.string.email_selected, emails.size)

    fun emailsLabel(push: PushDetailed): CharSequence? = emailsSummary(push.emailList)


    fun joinRoles(roles: List<Role>): CharSequence? {
        val notEmptyRoles = roles.takeIf { it.isNotEmpty() }
        // Returns null rather than an empty string when there are no roles, so format leaves out
        // the roles line; each name comes from the Role's toString.
        return notEmptyRoles?.joinToString(", ")
    }

    fun rolesLabel(push: PushDetailed): CharSequence? {
        val roleNames = push.rids
        // Keeps only the roles from settings whose id appears in push.rids, in settings order; ids
        // with no matching role are dropped.
        val matchingRoles = (SettingsManager.getInstance() as SettingsManager).roles.filter {
            roleNames.contains(it.id)
        }
        val roleList = matchingRoles
        return joinRoles(roleList)
    }

    fun tokensSummary(tokens: List<String>) =
            createCountSpan(R.string.tokens_selected, tokens.size)

    fun tokensLabel(push: PushDetailed): CharSequence? = tokensSummary(push.tokenList)


    fun addresseesSummary(uids: List<Int>) =
            createCountSpan(R.string.addressees_selected, uids.size)

    fun addresseesLabel(push: PushDetailed): CharSequence? {
        return addresseesSummary(push.uids)
    }
}
