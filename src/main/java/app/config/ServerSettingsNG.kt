package app.config

import model.FieldAccess
import model.FormField
import model.NounForms
import model.RatingLabels
import model.UpdateInfo
import app.settings.Banner
import app.settings.FeedbackSettings
import app.user2.Role
import ez.c_2
import poll.Stage

data class ServerSettingsNG(
    @c_2(value = "startingComponentId")
    val startingComponentId: Int = 0,
    @c_2(value = "mapScreenId")
    val mapScreenId: Int? = null,
    @c_2(value = "indoorScreenId")
    val indoorScreenId: Int? = null,
    @c_2(value = "favoriteScreenId")
    val favoriteScreenId: Int? = null,
    @c_2(value = "menu")
    val menu: SettingsMenu = SettingsMenu(),
    @c_2(value = "assetsPathPrefix")
    val assetsPathPrefix: String? = null,
    @c_2(value = "dataUpdateType")
    val dataUpdateType: String? = null,
    @c_2(value = "isNoteEnabled")
    val isNoteEnabled: Boolean = false,
    @c_2(value = "timeZone")
    val timeZone: String? = null,
    @c_2(value = "isRatingEnabled")
    val isRatingEnabled: Boolean = false,
    @c_2(value = "isSetRatingOnlyAfterEventStartEnabled")
    val isSetRatingOnlyAfterEventStartEnabled: Boolean = false,
    @c_2(value = "isShowDocumentOnEventOnlyAfterStart")
    val isShowDocumentOnEventOnlyAfterStart: Boolean = false,
    @c_2(value = "isHideDocumentOnEventAfterEnd")
    val isHideDocumentOnEventAfterEnd: Boolean = false,
    @c_2(value = "isPushNotificationEnabled")
    val isPushNotificationEnabled: Boolean = false,
    @c_2(value = "isCurrentTimeOnEventEnabled")
    val isCurrentTimeOnEventEnabled: Boolean = false,
    @c_2(value = "isFireModuleEnabled")
    val isFireModuleEnabled: Boolean = false,
    @c_2(value = "isFireOnlyForAuthorized")
    val isFireOnlyForAuthorized: Boolean = false,
    @c_2(value = "shouldShowPromoOnStart")
    val shouldShowPromoOnStart: Boolean = false,
    @c_2(value = "timeLineStartValue")
    val timeLineStartValue: Int? = null,
    @c_2(value = "timeLineEndValue")
    val timeLineEndValue: Int? = null,
    @c_2(value = "currentTimeFilterTimeStep")
    val currentTimeFilterTimeStep: Int? = null,
    @c_2(value = "ratingLabels")
    val ratingLabels: RatingLabels? = null,
    @c_2(value = "authScreenId")
    val authScreenId: Int? = null,
    @c_2(value = "fireScreenId")
    val fireScreenId: Int? = null,
    @c_2(value = "update")
    var update: UpdateInfo? = null,
    @c_2(value = "isTimeLineEnabled")
    val isTimeLineEnabled: Boolean? = null,
    @c_2(value = "protobrainUrl")
    val protobrainUrl: String? = null,
    @c_2(value = "fireUrl")
    val fireUrl: String? = null,
    @c_2(value = "fireWorkspaceID")
    val fireWorkspaceId: String? = null,
    @c_2(value = "fireScreenNeedAuthorizationThanComment")
    val fireScreenNeedAuthorizationThanComment: Boolean = false,
    @c_2(value = "isStartSearchEnabled")
    val isStartSearchEnabled: Boolean = false,
    @c_2(value = "feedbackEmail")
    val feedbackEmail: String? = null,
    @c_2(value = "privacyPolicyUrl")
    val privacyPolicyUrl: String? = null,
    @c_2(value = "applicationState")
    val applicationState: Stage? = null,
    @c_2(value = "dates")
    val dates: List<Long>? = null,
    @c_2(value = "applicationName")
    val applicationName: String? = null,
    @c_2(value = "applicationLogo")
    val applicationLogo: String? = null,
    @c_2("fireStateDisabled")
    val fireStateDisabled: Boolean = false,
    @c_2("currentEventDay")
    val currentEventDay: Int = 0,
    @c_2("eventCode")
    val eventCode: String? = null,
    @c_2("isShowGuide")
    val isShowGuide: Boolean = false,
    @c_2("isProcessTimeEnabled")
    val isProcessTimeEnabled: Boolean = false,
    @c_2("isPollOnEventEnabled")
    val isPollOnEventEnabled: Boolean = false,
    @c_2("isPollOnUserEnabled")
    val isPollOnUserEnabled: Boolean = false,
    @c_2("isShowPollOnContestOnlyForRegistered")
    val isShowPollOnContestOnlyForRegistered: Boolean = false,
    @c_2("isShowShareOnEventScreenEnabled")
    val isShowShareOnEventScreenEnabled: Boolean = false,
    @c_2("isShowShareOnPlaceScreenEnabled")
    val isShowShareOnPlaceScreenEnabled: Boolean = false,
    @c_2("isShowRouteOnPlaceScreen")
    val isShowRouteOnPlaceScreen: Boolean = false,
    @c_2("eventLink")
    val eventLink: String? = null,
    @c_2("pollsRepeatTime")
    val pollsRepeatTime: Int? = null,
    @c_2("isMessageOnlyForAuthorized")
    val isMessageOnlyForAuthorized: Boolean = false,
    @c_2("authorizationAvailableOnlyToExistingUsers")
    val authorizationAvailableOnlyToExistingUsers: Boolean = false,
    @c_2("verificationIsRequiredForNewAccount")
    val verificationIsRequiredForNewAccount: Boolean = false,
    @c_2("isUserProfileRequiredSetData")
    val isUserProfileRequiredSetData: Boolean? = null,
    @c_2("isMultipleProgram")
    val isMultipleProgram: Boolean? = null,
    @c_2("showInHallScreenOnBroadcast")
    val showInHallScreenOnBroadcast: Boolean = false,
    @c_2("anonymousUserRole")
    val anonymousUserRole: Int = 0,
    @c_2("verifiedUserRole")
    val verifiedUserRole: Int = 0,
    @c_2("authorizedUserRole")
    val authorizedUserRole: Int = 0,
    @c_2("enableAddEventToSystemCalendar")
    val enableAddEventToSystemCalendar: Boolean = false,
    @c_2("scrollToCurrentEvent")
    val scrollToCurrentEvent: Boolean = false,
    @c_2("useQRForUserProfile")
    val useQRForUserProfile: Boolean = false,
    @c_2("verifyAccessRoles")
    val verifyAccessRoles: List<Int>? = null,
    @c_2("isNeedAuthOnStart")
    val isNeedAuthOnStart: Boolean = false,
    @c_2("firePurchaseUrl")
    val firePurchaseUrl: String? = null,
    @c_2("isAddToMyScheduleEnabled")
    val isAddToMyScheduleEnabled: Boolean = false,
    @c_2("isNotificationOnAddToSchedule")
    val isNotificationOnAddToSchedule: Boolean = false,
    @c_2("applicationContentLabels")
    val applicationContentLabels: List<NounForms>? = null,
    @c_2("isPollEnabled")
    val isPollEnabled: Boolean = false,
    @c_2("isPollEnabledForAuthorized")
    val isPollEnabledForAuthorized: Boolean = false,
    @c_2("isQuestionToUserEnabled")
    val isQuestionToUserEnabled: Boolean = false,
    @c_2("isQuestionToUserEnabledForAuthorized")
    val isQuestionToUserEnabledForAuthorized: Boolean = false,
    @c_2(value = "isValidateUserPassword")
    val isValidateUserPassword: Boolean = false,
    @c_2("qrPrefix")
    val qrPrefix: String? = null,
    @c_2("useFirebaseForSms")
    val useFirebaseForSms: Boolean = false,
    @c_2("userFieldsSettings")
    val userFieldsSettings: List<FormField> = arrayListOf(),
    @c_2("function_access")
    val zalveroFunctions: List<FieldAccess> = arrayListOf(),
    @c_2("userRoles")
    val roles: List<Role> = arrayListOf(),
    @c_2("defaultPostChannel")
    val defaultPostChannel: PostChannel? = null,
    @c_2("enableLogicForBackgroundUpdate")
    val enableLogicForBackgroundUpdate: Boolean = false,
    @c_2(value = "promoBannerUrl")
    var promoBannerUrl: String = "",
    @c_2("workflowForNewsEnabled")
    val workflowForNewsEnabled: Boolean = false,
    @c_2("forceToContentOnIndoor")
    val forceToContentOnIndoor: Boolean = false,
    @c_2("disableMenuHeaderScroll")
    val disableMenuHeaderScroll: Boolean = false,
    @c_2("allowEmailLoginWithoutPassword")
    val allowEmailLoginWithoutPassword: Boolean = false,
    @c_2("allowEmailRegisterWithoutPassword")
    val allowEmailRegisterWithoutPassword: Boolean = false,
    @c_2("allowUsernameLoginWithoutPassword")
    val allowUsernameLoginWithoutPassword: Boolean = false,
    @c_2("allowCodeLoginWithoutPassword")
    val allowCodeLoginWithoutPassword: Boolean = false,
    @c_2("forceToContentOnMap")
    val forceToContentOnMap: Boolean = false,
    @c_2("forceToSessionOnPlace")
    val forceToSessionOnPlace: Boolean = false,
    @c_2("forceToExhibitOnPlace")
    val forceToExhibitOnPlace: Boolean = false,
    @c_2("forceToPartnerOnPlace")
    val forceToPartnerOnPlace: Boolean = false,
    @c_2("enableTechSupportChannel")
    val enableTechSupportChannel: Boolean = false,
    @c_2("allDatesOfMeeting")
    val allDatesOfMeeting: Boolean = false,
    // Key spelled with a Cyrillic "с"; accepted alongside the Latin spelling below
    @c_2("for\u0441eToScreenOnSection")
    val forсeToScreenOnSection: Boolean = false,
    @c_2("forceToScreenOnSection")
    val forceToScreenOnSection: Boolean = false,
    @c_2("userRelTypes")
    val userRelTypes: List<RelationEntry> = arrayListOf(),
    @c_2("eventSettings")
    val eventSettings: EventSettings = EventSettings(),
    @c_2("userPoints")
    val userPoints: UserPointsSettings = UserPointsSettings(),
    @c_2("entitiesSettings")
    val entitiesSettings: EntitiesSettings = EntitiesSettings(),
    @c_2("hideAuthFormCheckbox")
    val hideAuthFormCheckbox: Boolean = false,
    @c_2("authFormText")
    val authFormText: String = "",
    @c_2("displayPolicyPrivacy")
    val displayPolicyPrivacy: Boolean = false,
    @c_2("privacyPolicyDocUrl")
    val privacyPolicyDocUrl: String = "",
    @c_2("authHelpText")
    val authHelpText: String = "",
    @c_2("authErrorMessage")
    val authErrorMessage: String = "",
    @c_2("helpAsset")
    val helpAsset: Int = 0,
    @c_2("about")
    val about: Int = 0,
    @c_2("feedback")
    val feedback: List<FeedbackSettings> = arrayListOf(),
    @c_2("matomo")
    val matomo: MatomoSettings? = null,
    @c_2("banners")
    val banners: List<Banner> = arrayListOf(),
    @c_2(value = "availableLanguages")
    val availableLanguages: AvailableLanguages = AvailableLanguages(),
    @c_2(value = "sockets")
    val socketSettings: HttpEndpoint? = null,
    @c_2(value = "jwtSettings")
    val jwtSettings: JwtSettings? = null,
    @c_2("displayGeneralCalendar")
    var displayGeneralCalendar: Boolean = false
) {
    // Both fields have defaults, so SettingsMenu() needs no arguments, which is what lets the
    // outer menu property default to an instance rather than null.
    data class SettingsMenu(
        @c_2(value = "id")
        val id: Int = 0,
        @c_2(value = "type")
        val type: String = ""
    )
}
