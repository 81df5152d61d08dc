/*
 * Describes the settings object the app reads from the server as JSON, mapped into one data class
 * through Gson's @SerializedName keys, with a nested menu type and a second name for the class.
 * Every constructor parameter has a default, so a key missing from the JSON keeps the Kotlin
 * value. Flags default to false, ids and role numbers to 0, optional values to null, and lists and
 * strings to empty ones. The menu, eventSettings, userPoints, entitiesSettings and
 * availableLanguages properties default to new objects. Most properties are read-only, but update,
 * promoBannerUrl, displayGeneralCalendar and etag are var, so they can be changed after parsing.
 */
package app.config

import model.FieldAccess
import model.FormField
import model.NounForms
import model.RatingLabels
import model.UpdateInfo
import app.settings.Banner
import app.settings.FeedbackSettings
import app.user2.Role
import com.google.gson.annotations.SerializedName
import poll.Stage

/**
 * Gson matches JSON keys to the annotation values, not to the property names, so the JSON must use
 * the annotated spelling where the two differ: fireWorkspaceID fills fireWorkspaceId,
 * function_access fills zalveroFunctions, userRoles fills roles, and sockets fills socketSettings.
 * Because every parameter has a default, Kotlin gives the class a no-argument constructor that
 * Gson can call. The two section flags, one per spelling of the key, are separate properties, and
 * this class does not merge them. A caller deciding that behaviour has to read both.
 */
data class ServerSettingsNG(
    @SerializedName(value = "startingComponentId")
    val startingComponentId: Int = 0,
    @SerializedName(value = "mapScreenId")
    val mapScreenId: Int? = null,
    @SerializedName(value = "indoorScreenId")
    val indoorScreenId: Int? = null,
    @SerializedName(value = "favoriteScreenId")
    val favoriteScreenId: Int? = null,
    @SerializedName(value = "menu")
    val menu: SettingsMenu = SettingsMenu(),
    @SerializedName(value = "assetsPathPrefix")
    val assetsPathPrefix: String? = null,
    @SerializedName(value = "dataUpdateType")
    val dataUpdateType: String? = null,
    @SerializedName(value = "isNoteEnabled")
    val isNoteEnabled: Boolean = false,
    @SerializedName(value = "timeZone")
    val timeZone: String? = null,
    @SerializedName(value = "isRatingEnabled")
    val isRatingEnabled: Boolean = false,
    @SerializedName(value = "isSetRatingOnlyAfterEventStartEnabled")
    val isSetRatingOnlyAfterEventStartEnabled: Boolean = false,
    @SerializedName(value = "isShowDocumentOnEventOnlyAfterStart")
    val isShowDocumentOnEventOnlyAfterStart: Boolean = false,
    @SerializedName(value = "isHideDocumentOnEventAfterEnd")
    val isHideDocumentOnEventAfterEnd: Boolean = false,
    @SerializedName(value = "isPushNotificationEnabled")
    val isPushNotificationEnabled: Boolean = false,
    @SerializedName(value = "isCurrentTimeOnEventEnabled")
    val isCurrentTimeOnEventEnabled: Boolean = false,
    @SerializedName(value = "isFireModuleEnabled")
    val isFireModuleEnabled: Boolean = false,
    @SerializedName(value = "isFireOnlyForAuthorized")
    val isFireOnlyForAuthorized: Boolean = false,
    @SerializedName(value = "shouldShowPromoOnStart")
    val shouldShowPromoOnStart: Boolean = false,
    @SerializedName(value = "timeLineStartValue")
    val timeLineStartValue: Int? = null,
    @SerializedName(value = "timeLineEndValue")
    val timeLineEndValue: Int? = null,
    @SerializedName(value = "currentTimeFilterTimeStep")
    val currentTimeFilterTimeStep: Int? = null,
    @SerializedName(value = "ratingLabels")
    val ratingLabels: RatingLabels? = null,
    @SerializedName(value = "authScreenId")
    val authScreenId: Int? = null,
    @SerializedName(value = "fireScreenId")
    val fireScreenId: Int? = null,
    @SerializedName(value = "update")
    var update: UpdateInfo? = null,
    @SerializedName(value = "isTimeLineEnabled")
    val isTimeLineEnabled: Boolean? = null,
    @SerializedName(value = "protobrainUrl")
    val protobrainUrl: String? = null,
    @SerializedName(value = "fireUrl")
    val fireUrl: String? = null,
    @SerializedName(value = "fireWorkspaceID")
    val fireWorkspaceId: String? = null,
    @SerializedName(value = "fireScreenNeedAuthorizationThanComment")
    val fireScreenNeedAuthorizationThanComment: Boolean = false,
    @SerializedName(value = "isStartSearchEnabled")
    val isStartSearchEnabled: Boolean = false,
    @SerializedName(value = "feedbackEmail")
    val feedbackEmail: String? = null,
    @SerializedName(value = "privacyPolicyUrl")
    val privacyPolicyUrl: String? = null,
    @SerializedName(value = "applicationState")
    val applicationState: Stage? = null,
    @SerializedName(value = "dates")
    val dates: List<Long>? = null,
    @SerializedName(value = "applicationName")
    val applicationName: String? = null,
    @SerializedName(value = "applicationLogo")
    val applicationLogo: String? = null,
    @SerializedName("fireStateDisabled")
    val fireStateDisabled: Boolean = false,
    @SerializedName("currentEventDay")
    val currentEventDay: Int = 0,
    @SerializedName("eventCode")
    val eventCode: String? = null,
    @SerializedName("isShowGuide")
    val isShowGuide: Boolean = false,
    @SerializedName("isProcessTimeEnabled")
    val isProcessTimeEnabled: Boolean = false,
    @SerializedName("isPollOnEventEnabled")
    val isPollOnEventEnabled: Boolean = false,
    @SerializedName("isPollOnUserEnabled")
    val isPollOnUserEnabled: Boolean = false,
    @SerializedName("isShowPollOnContestOnlyForRegistered")
    val isShowPollOnContestOnlyForRegistered: Boolean = false,
    @SerializedName("isShowShareOnEventScreenEnabled")
    val isShowShareOnEventScreenEnabled: Boolean = false,
    @SerializedName("isShowShareOnPlaceScreenEnabled")
    val isShowShareOnPlaceScreenEnabled: Boolean = false,
    @SerializedName("isShowRouteOnPlaceScreen")
    val isShowRouteOnPlaceScreen: Boolean = false,
    @SerializedName("eventLink")
    val eventLink: String? = null,
    @SerializedName("pollsRepeatTime")
    val pollsRepeatTime: Int? = null,
    @SerializedName("isMessageOnlyForAuthorized")
    val isMessageOnlyForAuthorized: Boolean = false,
    @SerializedName("authorizationAvailableOnlyToExistingUsers")
    val authorizationAvailableOnlyToExistingUsers: Boolean = false,
    @SerializedName("verificationIsRequiredForNewAccount")
    val verificationIsRequiredForNewAccount: Boolean = false,
    @SerializedName("isUserProfileRequiredSetData")
    val isUserProfileRequiredSetData: Boolean? = null,
    @SerializedName("isMultipleProgram")
    val isMultipleProgram: Boolean? = null,
    @SerializedName("showInHallScreenOnBroadcast")
    val showInHallScreenOnBroadcast: Boolean = false,
    @SerializedName("anonymousUserRole")
    val anonymousUserRole: Int = 0,
    @SerializedName("verifiedUserRole")
    val verifiedUserRole: Int = 0,
    @SerializedName("authorizedUserRole")
    val authorizedUserRole: Int = 0,
    @SerializedName("enableAddEventToSystemCalendar")
    val enableAddEventToSystemCalendar: Boolean = false,
    @SerializedName("scrollToCurrentEvent")
    val scrollToCurrentEvent: Boolean = false,
    @SerializedName("useQRForUserProfile")
    val useQRForUserProfile: Boolean = false,
    @SerializedName("verifyAccessRoles")
    val verifyAccessRoles: List<Int>? = null,
    @SerializedName("isNeedAuthOnStart")
    val isNeedAuthOnStart: Boolean = false,
    @SerializedName("firePurchaseUrl")
    val firePurchaseUrl: String? = null,
    @SerializedName("isAddToMyScheduleEnabled")
    val isAddToMyScheduleEnabled: Boolean = false,
    @SerializedName("isNotificationOnAddToSchedule")
    val isNotificationOnAddToSchedule: Boolean = false,
    @SerializedName("applicationContentLabels")
    val applicationContentLabels: List<NounForms>? = null,
    @SerializedName("isPollEnabled")
    val isPollEnabled: Boolean = false,
    @SerializedName("isPollEnabledForAuthorized")
    val isPollEnabledForAuthorized: Boolean = false,
    @SerializedName("isQuestionToUserEnabled")
    val isQuestionToUserEnabled: Boolean = false,
    @SerializedName("isQuestionToUserEnabledForAuthorized")
    val isQuestionToUserEnabledForAuthorized: Boolean = false,
    @SerializedName(value = "isValidateUserPassword")
    val isValidateUserPassword: Boolean = false,
    @SerializedName("qrPrefix")
    val qrPrefix: String? = null,
    @SerializedName("useFirebaseForSms")
    val useFirebaseForSms: Boolean = false,
    @SerializedName("userFieldsSettings")
    val userFieldsSettings: List<FormField> = arrayListOf(),
    @SerializedName("function_access")
    val zalveroFunctions: List<FieldAccess> = arrayListOf(),
    @SerializedName("userRoles")
    val roles: List<Role> = arrayListOf(),
    @SerializedName("defaultPostChannel")
    val defaultPostChannel: PostChannel? = null,
    @SerializedName("enableLogicForBackgroundUpdate")
    val enableLogicForBackgroundUpdate: Boolean = false,
    @SerializedName(value = "promoBannerUrl")
    var promoBannerUrl: String = "",
    @SerializedName("workflowForNewsEnabled")
    val workflowForNewsEnabled: Boolean = false,
    @SerializedName("forceToContentOnIndoor")
    val forceToContentOnIndoor: Boolean = false,
    @SerializedName("disableMenuHeaderScroll")
    val disableMenuHeaderScroll: Boolean = false,
    @SerializedName("allowEmailLoginWithoutPassword")
    val allowEmailLoginWithoutPassword: Boolean = false,
    @SerializedName("allowEmailRegisterWithoutPassword")
    val allowEmailRegisterWithoutPassword: Boolean = false,
    @SerializedName("allowUsernameLoginWithoutPassword")
    val allowUsernameLoginWithoutPassword: Boolean = false,
    @SerializedName("allowCodeLoginWithoutPassword")
    val allowCodeLoginWithoutPassword: Boolean = false,
    @SerializedName("forceToContentOnMap")
    val forceToContentOnMap: Boolean = false,
    @SerializedName("forceToSessionOnPlace")
    val forceToSessionOnPlace: Boolean = false,
    @SerializedName("forceToExhibitOnPlace")
    val forceToExhibitOnPlace: Boolean = false,
    @SerializedName("forceToPartnerOnPlace")
    val forceToPartnerOnPlace: Boolean = false,
    @SerializedName("enableTechSupportChannel")
    val enableTechSupportChannel: Boolean = false,
    @SerializedName("allDatesOfMeeting")
    val allDatesOfMeeting: Boolean = false,
    // Key spelled with a Cyrillic "с"; accepted alongside the Latin spelling below
    @SerializedName("for\u0441eToScreenOnSection")
    val forсeToScreenOnSection: Boolean = false,
    @SerializedName("forceToScreenOnSection")
    val forceToScreenOnSection: Boolean = false,
    @SerializedName("userRelTypes")
    val userRelTypes: List<RelationEntry> = arrayListOf(),
    @SerializedName("eventSettings")
    val eventSettings: EventSettings = EventSettings(),
    @SerializedName("userPoints")
    val userPoints: UserPointsSettings = UserPointsSettings(),
    @SerializedName("entitiesSettings")
    val entitiesSettings: EntitiesSettings = EntitiesSettings(),
    @SerializedName("hideAuthFormCheckbox")
    val hideAuthFormCheckbox: Boolean = false,
    @SerializedName("authFormText")
    val authFormText: String = "",
    @SerializedName("displayPolicyPrivacy")
    val displayPolicyPrivacy: Boolean = false,
    @SerializedName("privacyPolicyDocUrl")
    val privacyPolicyDocUrl: String = "",
    @SerializedName("authHelpText")
    val authHelpText: String = "",
    @SerializedName("authErrorMessage")
    val authErrorMessage: String = "",
    @SerializedName("helpAsset")
    val helpAsset: Int = 0,
    @SerializedName("about")
    val about: Int = 0,
    @SerializedName("feedback")
    val feedback: List<FeedbackSettings> = arrayListOf(),
    @SerializedName("matomo")
    val matomo: MatomoSettings? = null,
    @SerializedName("banners")
    val banners: List<Banner> = arrayListOf(),
    @SerializedName(value = "availableLanguages")
    val availableLanguages: AvailableLanguages = AvailableLanguages(),
    @SerializedName(value = "sockets")
    val socketSettings: HttpEndpoint? = null,
    @SerializedName(value = "jwtSettings")
    val jwtSettings: JwtSettings? = null,
    @SerializedName("displayGeneralCalendar")
    var displayGeneralCalendar: Boolean = false
) {
    // Both fields have defaults, so SettingsMenu() needs no arguments, which is what lets the
    // outer menu property default to an instance rather than null.
    // ETag of the project info this settings object came with; cleared when the local copy is stale.
    @SerializedName("etag")
    var etag: String? = null

    // Id of the document entity that serves as the help document.
    @SerializedName("instanceId")
    val instanceId: Int? = null

    // Id of the static page that serves as the about page.
    @SerializedName("localId")
    val localId: Int? = null

    // Noun forms (nominative, plural) of the entity types, as the entity labels read them.
    val nouns: List<NounForms>? get() = applicationContentLabels

    // Holds the menu as a numeric id plus a type string, and compares by value on both. When the
    // menu key is absent, the outer property is SettingsMenu() with id 0 and an empty type. A
    // reader therefore cannot tell a missing menu from one sent with exactly those values. Outside
    // this class the type is named ServerSettingsNG.SettingsMenu.
    data class SettingsMenu(
        @SerializedName(value = "id")
        val id: Int = 0,
        @SerializedName(value = "type")
        val type: String = ""
    )
}

/**
 * Makes ServerSettings another name for the same class rather than a new type. Both names share
 * the constructor, defaults and JSON keys, and a value declared under one name can be used where
 * the other is expected without conversion. The body properties etag, instanceId, localId and
 * nouns sit outside the primary constructor, so equals, hashCode, toString and copy ignore them. A
 * copy comes back with etag, instanceId and localId all null. Because nouns is only a getter with
 * no backing field, Gson neither reads it from JSON nor writes it out.
 */
typealias ServerSettings = ServerSettingsNG
