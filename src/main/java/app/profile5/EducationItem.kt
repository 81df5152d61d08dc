package app.profile5

import android.app.Activity
import androidx.databinding.ObservableInt
import app.databinding.ListHeaderBinding
import app.dialog.Dialogs
import app.res.LayoutIds
import app.res.StringResources
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import org.threeten.bp.LocalDate

class EducationItem(
    val oOverallItemsCount: ObservableInt,
    val currentItemIndex: Int,
    val pendingEducation: UserEducation,
    val onRemoveClick: (EducationItem) -> Unit,
    private val activity: ScreenActivity?
) : SimpleItem<ListHeaderBinding>(), EducationStateListener {

    override val layoutId: Int = LayoutIds.item_my_profile_user_education
    /**
     * Derived from the education's uuid, so the id stays the same while that entry is edited.
     */
    override var identifier: Long = pendingEducation.uuid.hashCode().toLong()
    val oRequired = ObservableBooleanDelegate()
    var required by oRequired

    @set:JvmName("setEnabledValue") var enabled: Boolean = false
    override var wrong: Boolean = false
    val userEducation: UserEducation get() = pendingEducation
    val oInstitutionWrong = ObservableBooleanDelegate()
    var institutionWrong by oInstitutionWrong
    val oCurrentInstitutionTitle = ObservableStringDelegate()
    var currentInstitutionTitle by oCurrentInstitutionTitle
    val oYearOfAdmission = ObservableStringDelegate()
    var yearOfAdmission by oYearOfAdmission
    val oYearOfGraduation = ObservableStringDelegate()
    var yearOfGraduation by oYearOfGraduation
    val oYearOfAdmissionWrong = ObservableBooleanDelegate()
    var yearOfAdmissionWrong by oYearOfAdmissionWrong
    val oYearOfGraduationWrong = ObservableBooleanDelegate()
    var yearOfGraduationWrong by oYearOfGraduationWrong

    init {
        // Fills the observable fields from the pending entry before the first bind.
        loadFromPending()
    }

    private fun loadFromPending() {
        currentInstitutionTitle = pendingEducation.education.orEmpty()
        yearOfAdmission = pendingEducation.admissionYear?.toString().orEmpty()
        yearOfGraduation = pendingEducation.graduationYear?.toString().orEmpty()
    }

    /**
     * @param defaultYear year to display as default (selected) one
     * @param maxYear maximum year available in year picker dialog
     * @param titleRes title res ID of dialog
     * @param yearPicked called if user selects year
     */
    private fun showYearPicker(
        defaultYear: Int?,
        maxYear: Int?,
        titleRes: Int,
        yearPicked: (Int) -> Unit
    ) {
        // The list always starts at 1950; when maxYear is null it ends ten above LocalDate.now().d0().
        // For example, if d0() is N, the choices are 1950..N+10.
        val years = (1950..(maxYear ?: (LocalDate.now().getYear() + 10))).toList()
        val items = Array(years.size) {
            years[it].toString()
        }

        // -1 when defaultYear is null or outside the range, so no year starts checked.
        val checked = years.indexOf(defaultYear)
        // Throws if the item was created without an activity.
        val ctx: Activity = activity!!
        val title = ctx.getString(titleRes)
        Dialogs.singleChoice(ctx, title, items, checked, { di, i ->
            yearPicked(years[i])
            di.dismiss()
        }).show()
    }

    fun setInstitutionTitle(text: CharSequence) {
        // Only the pending entry changes here; the observable title is not updated.
        pendingEducation.education = text.toString()
    }

    fun pickAdmissionYear() {
        showYearPicker(
            defaultYear = pendingEducation.admissionYear,
            maxYear = LocalDate.now().getYear(),
            titleRes = StringResources.component_my_profile_pick_admission_year
        ) {
            pendingEducation.admissionYear = it

            // auto-adjustment: graduation year has to be equal or greater than admission year
            pendingEducation.graduationYear?.let { graduation ->
                if (graduation < it)
                    pendingEducation.graduationYear = it
            }

            // Reloads both years because the adjustment may have changed the other one too.
            loadFromPending()
        }
    }

    fun pickGraduationYear() {
        showYearPicker(
            defaultYear = pendingEducation.graduationYear,
            maxYear = null,
            titleRes = StringResources.component_my_profile_pick_graduation_year
        ) {
            pendingEducation.graduationYear = it
            // auto-adjustment: graduation year has to be equal or greater than admission year
            pendingEducation.admissionYear?.let { admission ->
                if (admission > it)
                    pendingEducation.admissionYear = it
            }

            loadFromPending()
        }
    }

    override fun allItemsValid(): Boolean {
        // Every flag is recomputed on each call, so error markers also clear once values are set.
        // An empty institution string counts as missing.
        yearOfAdmissionWrong = pendingEducation.admissionYear == null
        yearOfGraduationWrong = pendingEducation.graduationYear == null
        institutionWrong = pendingEducation.education.isNullOrEmpty()

        val check = listOf(
            yearOfAdmissionWrong,
            yearOfGraduationWrong,
            institutionWrong
        )
        return !check.any { it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EducationItem) return false
        // Equality also requires super's equality, and hashCode combines the same two parts.
        if (!super.equals(other)) return false
        if (pendingEducation != other.pendingEducation) return false
        return true
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31 + pendingEducation.hashCode()
    }
}
