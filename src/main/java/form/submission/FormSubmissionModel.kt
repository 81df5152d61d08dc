/*
 * Turns a raw Submission into the flat set of values a form submission row displays.
 * fromSubmission formats the submit time, resolves the author and parses the JSON form values and
 * form description with Gson. It reads the permission checks once, so the model is a snapshot
 * taken at build time.
 */
package form.submission

import app.author.AnonymousAuthor
import app.author.UserVm
import app.booking.Submission
import app.component.BaseComponent
import app.form.FormDescription
import app.form.FormValues
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.item.Author
import org.threeten.bp.format.DateTimeFormatter

class FormSubmissionModel(
    val user: Author,
    val created: String,
    val formValues: List<FormValues>,
    val formDescription: FormDescription,
    val comments: Int,
    val canViewComments: Boolean,
    val isDisliked: Boolean,
    val dislikes: Int,
    val canSetDislike: Boolean,
    val canViewDislikes: Boolean,
    val isLiked: Boolean,
    val likes: Int,
    val canSetLike: Boolean,
    val canViewLikes: Boolean
) {

    companion object {

        /**
         * Hour and minute first, then day, full month name and four-digit year, formatted in the
         * default locale.
         */
        private val DATE_FORMATTER =
            DateTimeFormatter
                .ofPattern(
                    "HH:mm d MMMM yyyy"
                )

        fun fromSubmission(
            formSubmission: Submission,
            parent: BaseComponent?
        ): FormSubmissionModel {
            val submitted = formSubmission.submitted
            val formValuesType = FormValuesTypeToken().type
            val user =
                formSubmission.user?.run { UserVm(this) } ?: AnonymousAuthor
            val created = DATE_FORMATTER.format(submitted)
            val formValues =
                Gson().fromJson<List<FormValues>>(
                    formSubmission.values,
                    formValuesType
                )
            // If the form is missing, "{}" gives a description with no components.
            val desc =
                Gson().fromJson(
                    formSubmission.form?.form ?: "{}",
                    FormDescription::class.java
                )
            // Counters map from differently named fields: the comment count is submissionScore,
            // and the dislike state and count are isSelection and selectionCount.
            return FormSubmissionModel(
                user,
                created,
                formValues,
                desc,
                formSubmission.submissionScore,
                FormSubmissionPermissions.canViewComment(formSubmission.entity),
                formSubmission.isSelection,
                formSubmission.selectionCount,
                FormSubmissionPermissions.canEditDislike(),
                FormSubmissionPermissions.canViewDislike(),
                formSubmission.isLiked,
                formSubmission.likes,
                FormSubmissionPermissions.canEditLike(),
                FormSubmissionPermissions.canViewLike()
            )
        }

        /**
         * The subclass keeps the List<FormValues> element type for Gson, which a plain class
         * literal would lose to erasure.
         */
        private class FormValuesTypeToken : TypeToken<List<FormValues>>()

    }

}
