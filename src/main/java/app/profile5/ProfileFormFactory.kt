/*
 * Builds the ordered list of profile form items for an edit-profile screen from the field
 * definitions held by the settings singleton. buildFields copies those definitions and adjusts
 * them for the screen's edit mode. It sorts them by the weight UserField gives each name, keeps
 * those marked as used for the API, and maps each name to an item prefilled from the user info.
 * Edits flow back through setters bound to the pending profile. Avatar pickers, the wrong-data
 * item and the education section are handed to the screen while the list is built.
 */
package app.profile5

import app.profile5.SimpleItem as ComponentContainer
import model.FormField
import app.res.StringResources
import app.settings.SettingsManager
import app.user2.UserInfoResponse
import user.model.UserField

class ProfileFormFactory {

    /**
     * Shared settings singleton; it supplies both the field definitions and the per-name field
     * types used for titles.
     */
    private val session = SettingsManager.getInstance()

    private val allowedFieldIds = listOf(
        session.authorizedUserRole,
        session.anonymousUserRole,
        20002
    )

    /**
     * Returns a new list on each call, and also calls the screen's setters with the newly created
     * items, so a second call passes them fresh instances.
     */
    fun buildFields(
        screen: EditProfileScreen,
        userInfo: UserInfoResponse.UserInfo,
        pending: PendingUserProfile
    ): List<ComponentContainer<*>> {

        val activity = screen.currentActivity2

        val isRequiredMode = screen.mode == EditMode.EDIT_REQUIRED
        // Matched by identity (===) in nameOf, so only that one FormField object is renamed, even
        // if another entry also has the name "image".
        var smallImageField: FormField? = null
        // toMutableList copies the session's list, so adding the rolesList entry below never
        // changes the shared settings.
        val fieldSources = session.entityFunctions
            .toMutableList()
            .apply {
                // In required-edit mode the avatar is shown as a small image
                if (isRequiredMode)
                    // Only the first "image" entry is treated as "small_image"; if there is none, nothing changes.
                    smallImageField = firstOrNull { it.fieldName == "image" }
                // Outside required mode a synthetic rolesList entry joins the list, but the when
                // below maps "rolesList" to null, so it never yields an item.
                if (!isRequiredMode)
                    add(FormField("rolesList", "", null).apply {
                        settings.add(FormField.FieldSetting.createDefault())
                    })
            }
        // The field treated as "small_image" goes by that name, every other field by its own.
        fun nameOf(field: FormField) = if (field === smallImageField) "small_image" else field.fieldName

        return buildList<ComponentContainer<*>> {
            // Added before the loop, so in required mode the wrong-data item is always the first
            // element.
            if (isRequiredMode) {
                WrongDataItem().also { wrongDataItem ->
                    screen.setWrongDataItem(wrongDataItem)
                    add(wrongDataItem)
                }
            }

            // compareBy on a nullable weight puts names UserField cannot resolve (null weight)
            // before all known ones. sortedWith is stable, so equal weights keep the settings
            // order. For example, if email weighs 1 and name weighs 2, email comes first. Sorting
            // uses nameOf, so the renamed avatar is ranked by the weight for "small_image".
            for (fieldInfo in fieldSources
                .sortedWith(compareBy { UserField.fromJsonName(nameOf(it))?.weight })
                .filter {
                    it.isUsedForApi
                }
            ) {
                val isRequired = fieldInfo.isRequired
                val fieldName = nameOf(fieldInfo)
                val fieldType = session.getRelType(fieldName)
                // The fallback to the raw name only shows for the custom_text fields, since all
                // other labels come from string resources.
                val fieldTitle = fieldType?.title ?: fieldName
                // Names with no item (unknown, rolesList, userEducation) give null, and the elvis
                // continue skips them without adding anything.
                val component = when (fieldName) {
                    "image" -> BigAvatarItem(
                        userInfo.avatar,
                        itemTitle = activity.getString(StringResources.component_my_profile_field_avatar),
                        onAvatarClicked = {
                            screen.pickImageForField(UserField.AVATAR)
                        }
                    ).also { screen.setAvatarPicker(it) }

                    "small_image" -> MyProfileItem(
                        userInfo.avatar,
                        activity.getString(StringResources.component_my_profile_field_avatar),
                        onAvatarClicked = {
                            screen.pickImageForField(UserField.AVATAR)
                        }
                    ).also { screen.setAvatarPicker(it) }

                    "oldImage" -> MyProfileItem(
                        userInfo.oldAvatar,
                        activity.getString(StringResources.component_my_profile_field_old_avatar),
                        onAvatarClicked = {
                            screen.pickImageForField(UserField.OLD_AVATAR)
                        }
                    ).also { screen.setFieldPicker(it) }

                    "name" -> createTextField(
                        activity.getString(StringResources.component_my_profile_field_first_name),
                        userInfo.name,
                        pending::name::set
                    )

                    "surName" -> createTextField(
                        activity.getString(StringResources.component_my_profile_field_last_name),
                        userInfo.surName,
                        pending::surName::set
                    )

                    "info" -> createTextField(
                        activity.getString(StringResources.component_my_profile_field_info),
                        userInfo.info,
                        pending::info::set
                    )

                    "email" -> createTextField(
                        activity.getString(StringResources.component_my_profile_field_email),
                        userInfo.email,
                        pending::email::set
                    )

                    "city" -> createTextField(
                        activity.getString(StringResources.component_my_profile_field_city),
                        userInfo.city,
                        pending::city::set
                    )

                    "dateOfBirth" -> DatePickerItem(
                        activity.getString(StringResources.component_my_profile_field_birth_date),
                        userInfo.birthDate,
                        pending::dateOfBirth::set,
                        screen.currentActivity2
                    )

                    "phone" -> PhoneNumberItem(
                        activity.getString(StringResources.component_my_profile_field_phone),
                        userInfo.phone,
                        pending::phone::set
                    )

                    "profession" -> createTextField(
                        activity.getString(StringResources.component_my_profile_field_job),
                        userInfo.profession,
                        pending::profession::set
                    )

                    "company" -> createTextField(
                        activity.getString(StringResources.component_my_profile_field_company),
                        userInfo.company,
                        pending::company::set
                    )

                    "patronymic" -> createTextField(
                        activity.getString(StringResources.component_my_profile_field_patronymic),
                        userInfo.patronymic,
                        pending::patronymic::set
                    )

                    "fullName" -> createTextField(
                        activity.getString(StringResources.component_my_profile_field_full_name),
                        userInfo.fullName,
                        pending::fullName::set
                    )

                    "oldSurName" -> createTextField(
                        activity.getString(StringResources.component_my_profile_field_old_surname),
                        userInfo.oldSurName,
                        pending::oldSurName::set,
                        true
                    )

                    "custom_text_1" -> createTextField(
                        fieldTitle,
                        userInfo.customText1,
                        pending::customText1::set
                    )

                    "custom_text_2" -> createTextField(
                        fieldTitle,
                        userInfo.customText2,
                        pending::customText2::set,
                    )

                    "custom_text_3" -> createTextField(
                        fieldTitle,
                        userInfo.customText3,
                        pending::customText3::set
                    )

                    "rolesList" -> null

                    "userEducation" -> {
                        // Education is not a list item; the screen is only told to show it,
                        // passing whether the field is required.
                        screen.showEducation(isRequired)
                        null
                    }

                    else -> null
                } ?: continue

                // apply returns the same instance it just added, so the enabled flag lands on the
                // item already in the list. That flag equals isRequired, so a field not marked
                // required is added disabled.
                component.apply { add(this) }.isEnabled = isRequired
            }
        }
    }

    /**
     * A null value is shown as empty text, and the default onChange ignores edits. Only oldSurName
     * passes true for initialFocus.
     */
    private fun createTextField(
        title: String,
        value: String?,
        onChange: (String) -> Unit = {},
        initialFocus: Boolean = false
    ) = TextFieldItem(
        title = title,
        initialText = value.orEmpty(),
        onTextChanged = { onChange(it) },
        initialFocus = initialFocus
    )
}
