/*
 * Builds a user's profile info panel from separate parts: field sections (common, contacts,
 * personal), tags, assistants, points, media and education. createView must run first, because
 * every part writes into the binding. bindFields then builds the field cards and calls each show
 * method; each one fills its own wrapper, sets that wrapper's visibility and returns whether it is
 * shown. If no part is shown, the sections group is hidden and the gap view appears instead. Most
 * parts are gated by PermissionChecker functions or SettingsManager feature access, and these are
 * checked again on every bindFields call.
 */
package app.profile2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import tc.UserSectionProvider
import app.base.MapHolder
import app.component.ViewComponent
import app.databinding.ComponentProfileNewInfoBinding
import app.databinding.TextPairBinding2
import form.factory.FieldRenderer
import app.speakers.SectionList
import app.paging.getRootContext
import app.paging.inflater
import app.permissions.PermissionChecker
import app.profile.FeatureFlags
import app.profile3.Profile
import app.res.R
import app.schedule.ui.UserTagsSection
import app.settings.SettingsManager
import app.ui.extensions.replaceViews
import app.ui.extensions.replaceViewsArray
import app.ui.label.ModelView
import app.fentalix.MediaAssetsSection
import app.loyalty.LoyaltyPointsAdapter
import app.loyalty.LoyaltyPointsPagerViewHolder
import app.view.ViewVisibility
import form.field.NamedItem

class ProfileNewInfoComponent(
    private val parentScreen: ViewComponent,
    private val user: Profile,
    map: FieldRenderer<NamedItem>
) : MapHolder(map) {

    private lateinit var binding: ComponentProfileNewInfoBinding


    /**
     * Assistants are allowed by the global function. On the user's own profile, a separate
     * self-profile function can also allow them. The part shows only if it is allowed and the
     * section has content, and only then is the section attached.
     */
    private fun showAssistants(): Boolean {
        var showAssistants =
            PermissionChecker.allowsGlobalFunction("canSeeAssistantOnProfile")

        if (user.isCurrentUser) {
            showAssistants =
                showAssistants || PermissionChecker.allowsGlobalFunction("canSeeAssistantOnSelfProfile")
        }

        // The section is built and checked for content even when permission is denied; the && only
        // keeps it hidden.
        val section = SectionList(parentScreen, UserSectionProvider(parentScreen.currentActivity, user))
        var partVisible = section.hasContent() && showAssistants

        if (partVisible) {
            section.reattachTo(binding.assistantsWrapper)
        }


        ViewVisibility.setVisible(binding.assistantsWrapper, partVisible)

        return partVisible
    }

    /**
     * userPointsWrapper is shared with showPointsWidget, and showPointsSection picks which of the
     * two fills it.
     */
    private fun showUserPoints(): Boolean {
        val c = PointsSectionPart(parentScreen, user)

        val partVisible: Boolean = c.hasContent()

        if (partVisible) {
            c.reattachTo(binding.userPointsWrapper)
        }

        ViewVisibility.setVisible(binding.userPointsWrapper, partVisible)

        return partVisible
    }

    /**
     * Visible only when at least one relationship is complete and the "userEducation" feature is
     * accessible. The card is still built, filled and placed in fieldList2 when hidden.
     */
    private fun showEducation(): Boolean {
        val view = binding.fieldList2
        val isPartVisible: Boolean =
            user.relationships.any { it.isComplete() } && profileFeature.hasFunctionAccess("userEducation")

        //Create view
        val inflater = LayoutInflater.from(binding.getRootContext())
        // The cast requires the group layout's root to be a ViewGroup, or a ClassCastException is
        // thrown.
        val sectionCard = createGroupView(inflater, binding.fieldList2) as ViewGroup
        val b = DataBindingUtil.inflate<TextPairBinding2>(
            inflater,
            R.layout.component_profile_new_info_item,
            sectionCard,
            false
        )

        sectionCard.addView(b.root)

        ViewVisibility.setVisible(view, isPartVisible)
        b.valueText.text = user.renderRelationships()


        // Removes any card left by an earlier bind before the new one is placed.
        view.removeAllViews()
        view.replaceViewsArray(sectionCard)


        return isPartVisible
    }

    /**
     * Lazy, so the SettingsManager instance is looked up on first use by showEducation or
     * createSectionIfVisible.
     */
    private val profileFeature: SettingsManager by lazy {
        SettingsManager.getInstance()
    }

    /**
     * Unlike the other parts, the holder's view is always placed in the wrapper, after the
     * wrapper's old children are removed. Visibility comes from isDisplayable, read after
     * refreshPoints.
     */
    private fun showPointsWidget(user: Profile): Boolean {
        val pointsAdapter =
            LoyaltyPointsAdapter(user, parentScreen)
        val partVisible: Boolean

        val ctx = parentScreen.currentActivity

        val pointsHolder =
            pointsAdapter.getOrCreateViewHolder(ctx, binding.userPointsWrapper) as LoyaltyPointsPagerViewHolder

        pointsAdapter.refreshPoints()

        binding.userPointsWrapper.removeAllViews()

        binding.userPointsWrapper.addView(pointsHolder.view)

        partVisible = pointsAdapter.isDisplayable()

        ViewVisibility.setVisible(binding.userPointsWrapper, partVisible)

        return partVisible
    }

    private fun showMedia(): Boolean {
        val section = MediaAssetsSection(parentScreen, getDocumentFields())

        // The result of reattachTo is itself the visibility flag; showTags and showAssistants
        // check hasContent first instead.
        val partVisible = section.reattachTo(binding.mediaSection)

        ViewVisibility.setVisible(binding.mediaSection, partVisible)

        return partVisible
    }


    private fun showPointsSection(): Boolean {
        // This flag selects the loyalty points widget; otherwise PointsSectionPart is used. Both
        // write to userPointsWrapper.
        return if (FeatureFlags.isVinOnQrEnabled) {
            showPointsWidget(user)
        } else {
            showUserPoints()
        }
    }

    private fun showTags(): Boolean {
        val section = UserTagsSection(parentScreen, user)
        val partVisible: Boolean = section.hasContent()

        if (partVisible) {
            section.reattachTo(binding.userTagsWrapper)
        }

        ViewVisibility.setVisible(binding.userTagsWrapper, partVisible)

        return partVisible
    }

    private fun getDocumentFields(): List<String> {
        // When documents aren't allowed, minus returns a new list without "document", leaving
        // typeOrder itself unchanged.
        return if (canShowDocuments()) {
            MediaAssetsSection.typeOrder
        } else {
            MediaAssetsSection.typeOrder - "document"
        }
    }

    private fun createGroupView(inflater: LayoutInflater, parent: ViewGroup): View {
        // Every group card spans the parent's width, wraps its content height and gets a 16dp
        // margin, converted to pixels, on the left and right.
        val containerMargin = ViewVisibility.dpToPx(16)

        val containerView =
            inflater.inflate(R.layout.component_profile_new_info_group, parent, false)
        val params =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        params.leftMargin = containerMargin
        params.rightMargin = containerMargin
        containerView.layoutParams = params

        return containerView
    }

    private fun createSection(
        title: String,
        fields: List<ModelView<out NamedItem>>,
        ctx: Context,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): View {
        val containerView = createGroupView(inflater, parent)
        val tv = containerView.findViewById<TextView>(R.id.title)
        ViewVisibility.applyText(tv, title)

        val items = containerView.findViewById<LinearLayout>(R.id.items)
        // Each field's model view creates its item view, binds it and appends it to the card's
        // items layout, in the order the fields are given.
        fields.forEach {
            val itemView = it.createView(ctx, inflater, parent)
            it.bindView(itemView)
            items.addView(itemView)
        }

        return containerView
    }

    /**
     * Must run before bindFields and every show method, since they all read the lateinit binding.
     */
    fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            ctx.inflater,
            R.layout.component_profile_new_info,
            parent,
            false
        )

        return binding.root
    }

    /**
     * Naplní sekce profilu poli uživatele.
     */
    fun bindFields(fields: List<NamedItem>) {
        val ctx = parentScreen.currentActivity
        val inflater = LayoutInflater.from(ctx)

        val view = binding.fieldList1

        // A section with no visible fields yields null and is dropped, so there are zero to three
        // cards. For example, a user with only "city" and "email" allowed gets the common and
        // contacts cards.
        val sections = listOfNotNull(
            createSectionIfVisible(
                ctx.getString(R.string.component_profile_new_info_common_section_title),
                fields,
                commonFieldKeys,
                ctx,
                inflater,
                view
            ),
            createSectionIfVisible(
                ctx.getString(R.string.component_profile_new_info_contacts),
                fields,
                getContactKeys(user),
                ctx,
                inflater,
                view
            ),

            createSectionIfVisible(
                ctx.getString(R.string.component_profile_new_info_personal_info),
                fields,
                personalFieldKeys,
                ctx,
                inflater,
                view
            )
        )


        view.replaceViews(sections)
        val fieldsPartVisible = sections.isNotEmpty()

        // Every show method runs before the flags are combined, so each wrapper's visibility is
        // updated even when an earlier part is already visible.
        val tagsPartVisible: Boolean = showTags()
        val assistantsPartVisible = showAssistants()
        val pointsPartVisible = showPointsSection()
        val mediaPartVisible = showMedia()
        val educationPartVisible = showEducation()

        val partsArePresent =
            fieldsPartVisible or assistantsPartVisible or
                pointsPartVisible or mediaPartVisible or educationPartVisible or tagsPartVisible

        //Show parts
        val groups = binding.sections
        // sections and gap are toggled oppositely, so exactly one of them is visible.
        ViewVisibility.setVisible(groups, partsArePresent)

        //Show empty hint when no part is visible
        val emptyHint = binding.gap
        ViewVisibility.setVisible(emptyHint, !partsArePresent)
    }

    /**
     * On the user's own profile, only showDocumentsOnSelfProfile decides. For other users, a
     * defined but denied showDocumentsOnProfile hides documents. Otherwise a defined
     * rolesOnWhoWeCanViewDocuments is checked against the user's entity, and with neither function
     * defined documents are shown.
     */
    private fun canShowDocuments(): Boolean {
        return when {
            user.isCurrentUser -> {
                PermissionChecker.allowsGlobalFunction("showDocumentsOnSelfProfile")
            }
            PermissionChecker.isFunctionDefined("showDocumentsOnProfile") && PermissionChecker.allowsGlobalFunction(
                "showDocumentsOnProfile"
            ).not() -> {
                false
            }

            else -> {

                if (PermissionChecker.isFunctionDefined("rolesOnWhoWeCanViewDocuments")) {
                    PermissionChecker.allowsEntityFunction(
                        user.entity,
                        "rolesOnWhoWeCanViewDocuments"
                    )

                } else true
            }
        }
    }

    private fun createSectionIfVisible(
        title: String,
        fields: List<NamedItem>,
        requiredFields: List<String>,
        ctx: Context,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): View? {
        // A field is kept only if its name has feature access and appears in requiredFields; items
        // that map.create returns null for are dropped. Card order follows fields, not
        // requiredFields, and an empty result gives null instead of an empty card.
        return fields
            .filter { profileFeature.hasFunctionAccess(it.name) }
            .filter { requiredFields.contains(it.name) }
            .mapNotNull {
                map.create(it)
            }
            .takeIf {
                it.isNotEmpty()
            }?.let {
                createSection(title, it, ctx, inflater, parent)
            }
    }

    companion object {
        private val commonFieldKeys =
            listOf("info", "city", "custom_text_1", "custom_text_2", "custom_text_3")

        private val personalFieldKeys = listOf("dateOfBirth")

        /**
         * Permission to view private contacts grants both email and phone; otherwise each one
         * needs its own function. For example, allowing only canViewPhoneOnUserScreen gives
         * ["phone"], and allowing nothing gives an empty list, so the contacts card is skipped.
         */
        private fun getContactKeys(user: Profile): List<String> {
            val canSeePrivateContacts =
                PermissionChecker.allowsEntityFunction(user.entity, "canViewPrivateContact")


            val canSeeMail =
                PermissionChecker.allowsEntityFunction(
                    user.entity,
                    "canViewMailOnUserScreen"
                ) || canSeePrivateContacts

            val canSeePhone =
                PermissionChecker.allowsEntityFunction(
                    user.entity,
                    "canViewPhoneOnUserScreen"
                ) || canSeePrivateContacts

            return listOfNotNull(if (canSeeMail) "email" else null, if (canSeePhone) "phone" else null)
        }
    }
}
