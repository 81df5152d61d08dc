/*
 * Builds the editable education section of the profile screen from the loaded user info. It keeps
 * three things in step: the educationList backing list, the displayed educationItems adapter, and
 * the PendingEducation entries in pendingUserProfile.education. createEducationItem registers each
 * entry and removeEducationItem unregisters it. educationList reaches the screen only when it is
 * diffed into educationItems.
 */
package app.profile5

import app.dialog.Dialogs
import app.res.StringResources
import app.user2.UserInfoResponse
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil

internal class UserEducationPresenter(
    val component: EditProfileScreen,
    private val userInfo: Function0<UserInfoResponse.UserInfo>,
    private val pendingUserProfile: PendingUserProfile
) {

    /**
     * Counter handed to every EducationItem; overallItemCount reads and writes it by delegation.
     */
    private val itemCounter = IntObservable()
    private var overallItemCount by itemCounter
    val educationItems = ItemAdapter<EducationItem>()
    val sectionItems = ItemAdapter<IItem<*>>()

    val educationList = mutableListOf<EducationItem>()
    var isEnabled = false
    var isAddAllowed = false

    init {
        // isEnabled is still false here, so this returns at once; content appears only after a
        // caller sets isEnabled and calls reload again.
        reload()
    }

    fun reload() {
        if (!isEnabled) return
        overallItemCount = 0
        sectionItems.clear()
        educationList.clear()
        educationItems.clear()

        // Pending entries are rebuilt below, so entries from an earlier load must not survive.
        pendingUserProfile.education.clear()
        sectionItems.add(
            AddNewEducationItem(::addNewEducation)
        )
        // A user with no saved education gets one blank entry, numbered 1 because the adapter was
        // just cleared.
        if (isAddAllowed && userInfo().education.isEmpty()) {
            addNewEducation()
        }
        for ((i, education) in userInfo().education.withIndex()) {
            val pendingEducation = PendingEducation.from(education)
            val item = createEducationItem(i, pendingEducation)
            educationList.add(item)
            overallItemCount++
        }

        FastAdapterDiffUtil.set(educationItems, educationList, ItemDiffCallback(), false)
    }

    fun hasPendingChanges(): Boolean {
        val userEducation = userInfo().education
        // The same entries in a different order also count as a change.
        val currentEducation = educationItems.adapterItems.map { it.userEducation.toUserEducation() }
        return userEducation != currentEducation
    }

    fun allItemsValid(): Boolean {
        // Checks every item without stopping at the first invalid one
        var valid = true
        for (item in educationItems.adapterItems) {
            if (!item.allItemsValid()) valid = false
        }
        return valid
    }

    fun addNewEducation() {
        // Numbering follows the displayed count, so with two items shown the new one is number 3.
        educationList.add(createEducationItem(educationItems.adapterItemCount, PendingEducation()))
        overallItemCount++
        refreshEducations()
    }

    private fun removeEducation(item: EducationItem) {
        // An entry with no education, admission or graduation year is removed without asking; any
        // filled field needs confirmation.
        if (item.userEducation.let {
                it.education == null && it.admissionYear == null && it.graduationYear == null
            }
        ) {
            removeEducationItem(item)
        } else {
            Dialogs.message(component.currentActivity, StringResources.component_my_profile_user_education_are_you_sure_to_remove_education)
                .setPositiveButton(android.R.string.ok) { _, _ -> removeEducationItem(item) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    private fun refreshEducations() {
        FastAdapterDiffUtil.set(educationItems, educationList, ItemDiffCallback(), false)
    }

    private fun removeEducationItem(item: EducationItem) {
        educationList.remove(item)
        pendingUserProfile.education.remove(item.userEducation)
        overallItemCount--
        refreshEducations()
    }

    private fun createEducationItem(i: Int, pendingEducation: PendingEducation): EducationItem {
        pendingUserProfile.education.add(pendingEducation)
        return EducationItem(itemCounter, i + 1, pendingEducation, ::removeEducation, component.currentActivity).apply {
            isEnabled = isAddAllowed
        }
    }

}
