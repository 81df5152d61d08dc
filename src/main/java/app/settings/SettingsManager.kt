/*
 * Keeps the app's server-driven settings in one preferences store per app instance and exposes
 * them as typed properties. Flags, ids and strings are delegated properties bound to fixed key
 * strings, while structured settings are kept as JSON text and parsed again on every read through
 * the shared Gson instance. applyRemoteSettings takes a server settings object and writes its
 * fields, mostly with fallbacks for missing values, so the getters reflect the last response
 * applied. applyTimeZone is a separate call, so the stored zone only changes the JVM default once
 * it runs. Many members only re-expose another property under a second name for callers that read
 * it that way.
 */
package app.settings

import app.config.EntitiesSettings
import app.config.HttpEndpoint
import app.config.JwtSettings
import app.config.MatomoSettings
import app.config.RelationEntry
import app.config.ServerSettingsNG as ServerSettings
import app.config.UserPointsSettings
import app.instances.AppInstanceCache
import app.json.ShareHelper.getSharedPreferences2 as getSharedPreferences
import app.json.ShareHelper.isCurrentProject
import app.json.JsonParser
import app.nullsafety.isNotNullOrBlank
import app.user2.SettingsRole
import zalvero.instance.ZalveroInstance as AppInstance
import model.ZalveroFunction
import model.FormField
import model.NounForms
import model.RatingLabels
import model.UpdateInfo
import poll.Stage
import preferences.SharedPreferencesWrapper
import java.util.TimeZone

/**
 * The backing preferences are the ones getSharedPreferences returns for the name "SettingsManager"
 * and this instance, so managers built for different instances read and write apart from each
 * other.
 */
class SettingsManager(private val appInstance: AppInstance) :
        SharedPreferencesWrapper(getSharedPreferences("SettingsManager", appInstance)) {
    /**
     * The companion hands AppInstanceCache a factory that builds a manager for a given instance;
     * callers reach the manager through it rather than calling the constructor.
     */
    companion object : AppInstanceCache<SettingsManager>({ SettingsManager(it) })

    /**
     * Receives the default starting component and menu from applyRemoteSettings through
     * setDefaults; cacheTtl and cacheEntry read their values back from it.
     */
    var settingsHolder = ScreenSettings(appInstance)

    /**
     * Written only at the end of applyRemoteSettings as a comma-joined list, and split back apart
     * by languages.
     */
    private var languagesRaw by stringPref(key = "languages")
    /**
     * Empty unless the server sent rating labels; applyRemoteSettings stores "" when they are
     * missing, which makes ratingLabels null.
     */
    var ratingLabelsRaw by defaultEmptyStringPref(key = "ratingLabels")

    /**
     * Several keys here are also written by putValue with the same literal string in
     * applyRemoteSettings, so renaming a key means changing both places.
     */
    var assetPath by stringPref(key = "assetPath")
    var isNoteModeEnabled by booleanPref(key = "note_mode_enabled")
    var timeZone by defaultEmptyStringPref(key = "timeZone")
    /**
     * Falls back to "default" until a server value has been written under data_update_type.
     */
    var dataUpdateType by stringPref("data_update_type", "default")
    var isRatingEnabled by booleanPref(key = "isRatingEnabled")
    var isSetRatingOnlyAfterEventStart by booleanPref(key = "isSetRatingOnlyAfterEventStartEnabled")
    var isShowDocumentOnEventOnlyAfterStart by booleanPref(key = "isShowDocumentOnEventOnlyAfterStart")
    var isHideDocumentOnEventAfterEnd by booleanPref(key = "isHideDocumentOnEventAfterEnd")
    var isPushNotificationEnabled by booleanPref(key = "isPushNotificationEnabled")
    var isCurrentTimeOnEventEnabled by booleanPref(key = "isCurrentTimeOnEventEnabled")
    var isNeedAuthOnStart by booleanPref("IS_NEED_AUTH_ON_START")
    var isAddToMyScheduleEnabled by booleanPref(key = "isAddToMyScheduleEnabled")
    var isNotificationOnAddToSchedule by booleanPref(key = "isNotificationOnAddToSchedule")
    var purchaseUrl by defaultEmptyStringPref("FIRE_PURCHASE_URL")
    /**
     * The timeline bounds default to 9 and 21, and applyRemoteSettings uses the same numbers when
     * the server omits them, so an unset store and a partial response behave the same.
     */
    var timeLineStartValue by intPref(key = "timeLineStartValue", defaultValue = 9)
    var timeLineEndValue by intPref(key = "timeLineEndValue", defaultValue = 21)
    var currentTimeFilterTimeStep by intPref(key = "currentTimeFilterTimeStep", defaultValue = 3)
    /**
     * The declared default only applies while nothing is stored; applyRemoteSettings overwrites it
     * with the server value through putValue.
     */
    var protobrainUrl by stringPref(key = "PROTOBRAIN_URL", defaultValue = "http://localhost/")

    /**
     * applyRemoteSettings writes fireUrl with orEmpty, so after any server response without a URL
     * this holds an empty string, not the default shown here.
     */
    var fireUrl by stringPref(key = "FIRE_URL", defaultValue = "https://discussion.example/")
    var fireWorkspaceId by stringPref("FIRE_WORKSPACE_ID")
    /**
     * Defaults to true before the first response, but applyRemoteSettings stores false when the
     * server leaves the flag out.
     */
    var fireNeedAuthToComment by booleanPref("FIRE_NEED_AUTH_TO_COMMENT", defaultValue = true)

    /**
     * The screen ids read 0 when unset, and applyRemoteSettings also writes 0 for each one the
     * server omits.
     */
    var authScreenId by intPref(key = "authScreenId")
    var fireScreenId by intPref(key = "fireScreenId")
    var googleMapScreenId by intPref(key = "mapScreenId")
    var indoorScreenId by intPref(key = "indoorScreenId")
    var favoriteScreenId by intPref(key = "favoriteScreenId")

    var applicationName by stringPref("APPLICATION_NAME")
    var applicationLogo by stringPref("APPLICATION_LOGO")
    var isFireStateDisabled by booleanPref("FIRE_STATE_DISABLED")
    var isStartSearchEnabled by booleanPref("IS_START_SEARCH_ENABLED")

    /**
     * Filled through putValue with the server's current event day; the read uses the same key
     * string.
     */
    var currentEventDay by intPref("CURRENT_EVENT_DAY")
    var isShowGuide by booleanPref(key = "isShowGuide")

    var eventCode by stringPref("EVENT_CODE")
    var isProcessTimeEnabled by booleanPref("IS_PROCESS_TIME_ENABLED")
    var isPollOnEventEnabled by booleanPref(key = "isPollOnEventEnabled")
    var isPollOnUserEnabled by booleanPref(key = "isPollOnUserEnabled")
    var isShowPollOnContestOnlyForRegistered by booleanPref(key = "IS_SHOW_POLL_ON_CONTEST_ONLY_FOR_REGISTERED")

    var feedbackEmail by stringPref("feedBackEmail")
    var privacyPolicyUrl by stringPref("privacyPolicyUrl")
    var shouldShowPromoOnStart by booleanPref("SHOULD_SHOW_PROMO_ON_START")

    /**
     * Written by putValue with the server's date list at key "dates".
     */
    var dates by longListPref(key = "dates")

    /**
     * Holds one JSON string per content label; getRelType parses them back into NounForms objects.
     */
    private var applicationContentLabelsJson by stringSetPref(key = "applicationContentLabels")
    private var userFieldsSettingsJson by stringSetPref(key = "userFieldsSettings")

    var isShowShareOnEventScreenEnabled by booleanPref(key = "IS_SHOW_SHARE_ON_EVENT_SCREEN_ENABLED")
    var isShowShareOnPlaceScreenEnabled by booleanPref(key = "IS_SHOW_SHARE_ON_PLACE_SCREEN_ENABLED")
    var isShowRouteOnPlaceScreen by booleanPref(key = "IS_SHOW_ROUTE_ON_PLACE_SCREEN", defaultValue = false)

    var eventLink by defaultEmptyStringPref(key = "EVENT_LINK")

    var isPollEnabledForAuthorized by booleanPref(key = "isPollEnabledForAuthorized")
    /**
     * Defaults to 30 both here and in applyRemoteSettings; getPollsRepeatTime2 hands the same
     * number out as a Long.
     */
    var pollsRepeatTime by intPref(key = "POLLS_REPEAT_TIME", defaultValue = 30)

    var isQuestionToUserEnabled by booleanPref("isQuestionToUserEnabled")
    var isQuestionToUserEnabledForAuthorized by booleanPref("isQuestionToUserEnabledForAuthorized")
    var isValidateUserPassword by booleanPref(key = "isValidateUserPassword")
    var qrPrefix by stringPref(key = "qrPrefix", defaultValue = "zalvero")

    var isFireModuleEnabled by booleanPref("IS_FIRE_MODULE_ENABLED")
    var isFireOnlyForAuthorized by booleanPref("IS_FIRE_ONLY_FOR_AUTHORIZED", defaultValue = false)
    /**
     * The default comes from a project-name check made when the delegate is created, but
     * applyRemoteSettings writes false when the server omits the flag, so the check only matters
     * before the first response.
     */
    var isMessageOnlyForAuthorized by booleanPref("IS_MESSAGE_ONLY_FOR_AUTHORIZED", defaultValue = isCurrentProject(
            "pmuf"))
    var authorizationAvailableOnlyToExistingUsers by booleanPref("AUTHORIZATION_AVAILABLE_ONLY_TO_EXISTING_USERS")
    var verificationIsRequiredForNewAccount by booleanPref("verificationIsRequiredForNewAccount")

    /**
     * Second name for the flag below it, for callers that read it with an is- prefix.
     */
    val isVerificationIsRequiredForNewAccount: Boolean get() = verificationIsRequiredForNewAccount

    val isValidateUserPassword2: Boolean get() = isValidateUserPassword

    init {
        // The project checks run here, their result is not used
        val isUseProxy = isCurrentProject("gazprom") || isCurrentProject("fmsh")
    }

    var isUserProfileRequiredSetData by booleanPref("IS_USER_PROFILE_REQUIRED_SET_DATA", defaultValue = false)

    /**
     * Unlike most flags, a missing server value falls back to this same project check in
     * applyRemoteSettings instead of to false.
     */
    var isMultipleProgram by booleanPref("IS_MULTIPLE_PROGRAM", defaultValue = isCurrentProject("gazprom"))

    var showInHallScreenOnBroadcast by booleanPref("showInHallScreenOnBroadcast")
    fun isShowInHallScreenOnBroadcast() = showInHallScreenOnBroadcast

    /**
     * Written through putValue from the server's anonymousUserRole; reads 0 when nothing is
     * stored, as with the other int preferences.
     */
    var anonymousUserRole by intPref("anonymousUserRole")

    /** [anonymousUserRole] under the name access rules call it. */
    fun getAnonymousRoleId(): Int = anonymousUserRole

    var verifiedUserRole by intPref("verifiedUserRole")
    var authorizedUserRole by intPref("authorizedUserRole")

    /**
     * Filled by putValue from the server's role list at key "verifyAccessRoles".
     */
    var verifyAccessRoles by intListPref("verifyAccessRoles")

    var useFirebaseForSms by booleanPref("USE_FIREBASE_FOR_SMS")

    var enableAddEventToSystemCalendar by booleanPref("enableAddEventToSystemCalendar")
    fun isCalendarSyncEnabled() = enableAddEventToSystemCalendar
    var scrollToCurrentEvent by booleanPref("scrollToCurrentEvent")
    var useQRForUserProfile by booleanPref("useQRForUserProfile")

    var enableLogicForBackgroundUpdate by booleanPref("enableLogicForBackgroundUpdate")

    /**
     * applyRemoteSettings stores an empty string when the server sends no banner URL.
     */
    var promoBannerUrl by stringPref("promoBannerUrl")
    /** The link the start-up promo banner opens. */
    val bannerLinkUrl: String get() = promoBannerUrl

    /** The stored banner ids, under the name the translation screen reads. */
    val bannerIds: List<Int> get() = banners

    /** The signed-in user's id, read from the current instance's user manager. */
    val currentUserId: Int get() = app.session.UserManager.getInstance().userId
    
    var workflowForNewsEnabled by booleanPref("workflowForNewsEnabled")

    var forceToContentOnIndoor by booleanPref("forceToContentOnIndoor")
    var disableMenuHeaderScroll by booleanPref("disableMenuHeaderScroll")
    var forceToContentOnMap by booleanPref("forceToContentOnMap")
    var forceToSessionOnPlace by booleanPref("forceToSessionOnPlace")
    var forceToExhibitOnPlace by booleanPref("forceToExhibitOnPlace")
    var forceToPartnerOnPlace by booleanPref("forceToPartnerOnPlace")
    /**
     * isForceToScreenOnSection reads a property declared further down; that works because the
     * getter runs only when called, after construction has finished.
     */
    val isForceToContentOnIndoor get() = forceToContentOnIndoor
    val isForceToContentOnMap get() = forceToContentOnMap
    val isDisableMenuHeaderScroll get() = disableMenuHeaderScroll
    val isForceToScreenOnSection get() = forceToScreenOnSection
    var allDatesOfMeeting by booleanPref("allDatesOfMeeting")

    var allowEmailLoginWithoutPassword by booleanPref("allowEmailLoginWithoutPassword")
    var allowEmailRegisterWithoutPassword by booleanPref("allowEmailRegisterWithoutPassword")
    var allowUsernameLoginWithoutPassword by booleanPref("allowUsernameLoginWithoutPassword")
    var allowCodeLoginWithoutPassword by booleanPref("allowCodeLoginWithoutPassword")
    // The login flags under the names the login strategies read them by.
    val isAllowEmailLoginWithoutPassword get() = allowEmailLoginWithoutPassword
    val isAllowEmailRegisterWithoutPassword get() = allowEmailRegisterWithoutPassword
    val isAllowUsernameLoginWithoutPassword get() = allowUsernameLoginWithoutPassword
    val isAllowCodeLoginWithoutPassword get() = allowCodeLoginWithoutPassword
    val isAuthorizationAvailableOnlyToExistingUsers get() = authorizationAvailableOnlyToExistingUsers
    val isNotificationOnAddToSchedule2 get() = isNotificationOnAddToSchedule

    // The flags under the names the menus, screens and interceptors read them by.
    val isNeedAuthOnStart2 get() = isNeedAuthOnStart
    /**
     * The getNeedAuthOnStart2 name stands as a property, so from Java it is reached as
     * getGetNeedAuthOnStart2.
     */
    val getNeedAuthOnStart2 get() = isNeedAuthOnStart
    val getAuthScreenId2 get() = authScreenId
    val isNoteModeEnabled2 get() = isNoteModeEnabled
    val setRatingOnlyAfterEventStart2 get() = isSetRatingOnlyAfterEventStart
    val favoriteScreenId2 get() = favoriteScreenId
    val privacyPolicyUrl2 get() = privacyPolicyUrl
    val privacyPolicyDocUrl2 get() = privacyPolicyDocUrl
    val timeZone2 get() = timeZone
    /**
     * The JvmName renames this getter because its default JVM name, getPollsRepeatTime2, would
     * clash with the function of that name on the next line.
     */
    val pollsRepeatTime2 @JvmName("pollsRepeatTimeValue2") get() = pollsRepeatTime
    fun getPollsRepeatTime2(): Long = pollsRepeatTime.toLong()
    val isShowPollOnContestOnlyForRegistered2 get() = isShowPollOnContestOnlyForRegistered
    val isShowShareOnEventScreenEnabled2 get() = isShowShareOnEventScreenEnabled
    val isShowShareOnPlaceScreenEnabled2 get() = isShowShareOnPlaceScreenEnabled
    val isShowRouteOnPlaceScreen2 get() = isShowRouteOnPlaceScreen
    val isPollOnEventEnabled2 get() = isPollOnEventEnabled
    val isPollOnUserEnabled2 get() = isPollOnUserEnabled
    val isPollEnabledForAuthorized2 get() = isPollEnabledForAuthorized
    val isShowDocumentOnEventOnlyAfterStart2 get() = isShowDocumentOnEventOnlyAfterStart
    val isHideDocumentOnEventAfterEnd2 get() = isHideDocumentOnEventAfterEnd
    val isAddToMyScheduleEnabled2 get() = isAddToMyScheduleEnabled
    val isUseQRForUserProfile get() = useQRForUserProfile
    /**
     * The JvmName keeps this getter's JVM name from clashing with the isFireModuleEnabled2()
     * function declared next.
     */
    val isFireModuleEnabled2 @JvmName("fireModuleEnabledValue2") get() = isFireModuleEnabled
    fun isFireModuleEnabled2(): Boolean = isFireModuleEnabled
    fun isFireStateDisabled2(): Boolean = isFireStateDisabled
    fun isUserProfileRequiredSetData2(): Boolean = isUserProfileRequiredSetData
    fun getEventCode2(): String = eventCode
    /**
     * Stored as true when either of the two server flags read in applyRemoteSettings is true.
     */
    var forceToScreenOnSection by booleanPref("forceToScreenOnSection")
    var displayPolicyPrivacy by booleanPref("displayPolicyPrivacy")
    var hideAuthFormCheckbox by booleanPref("hideAuthFormCheckbox")
    var enableTechSupportChannel by booleanPref("enableTechSupportChannel")
    var privacyPolicyDocUrl by stringPref("privacyPolicyDocUrl")
    var authFormText by stringPref("authFormText")
    var authHelpText by stringPref("authHelpText")
    // The auth form flags under the names the agreement views read them by.
    val isHideAuthFormCheckbox get() = hideAuthFormCheckbox
    val isDisplayPolicyPrivacy get() = displayPolicyPrivacy
    val authFormText2: String get() = authFormText
    var authErrorMessage by stringPref("authErrorMessage")
    var helpAsset by intPref("helpAsset")
    var about by intPref("about")
    /**
     * Falls back to "{}" so entitiesSettings can still parse something before any server response.
     */
    private var entitiesSettingsRaw by stringPref("entitiesSettings", "{}")

    var banners by intListPref("banners")
    var displayGeneralCalendar by booleanPref("displayGeneralCalendar")
    /**
     * Read-only here; applyRemoteSettings fills it by putValue under "ROLES" with the serialized
     * role list.
     */
    val rolesRaw by stringPref(key = "ROLES", defaultValue = "[]")
    var defaultPostChannel by nullableIntPref("defaultPostChannel")

    /**
     * Filled by putValue under "FUNCTION_ACCESS" with the serialized function list; parsed by
     * functionAccessList.
     */
    val functionAccess by stringPref("FUNCTION_ACCESS", "[]")

    /**
     * Narrows the holder's default menu component id to Int; toInt on a Long keeps only its low 32
     * bits if the id is larger.
     */
    val cacheTtl get() = settingsHolder.defaultMenuComponentId.toInt()

    val cacheEntry get() = settingsHolder.getDefaultMenuType()

    /**
     * The JvmName is needed because the settingsHolder property already has a JVM getter named
     * getSettingsHolder.
     */
    @JvmName("settingsHolderValue") fun getSettingsHolder() = settingsHolder

    /** Drops the stored settings (as on logout); they are loaded again from the server. */
    fun refresh() = clear()

    /**
     * Parses the stored text on each read; an empty string, which applyRemoteSettings stores when
     * no labels came, parses to null.
     */
    val ratingLabels: RatingLabels?
        get() = ratingLabelsRaw?.let { JsonParser.gson.fromJson(it, RatingLabels::class.java) }

    /**
     * For a stored "en,de" this yields ["en", "de"]; a blank value yields an empty list rather
     * than a list holding one empty string.
     */
    val languages: List<String>
        get() = languagesRaw.takeIf { it.isNotBlank() }?.split(",") ?: emptyList()

    /**
     * An unset key parses "{}", giving an object whose fields keep the values Gson gives them when
     * they are missing from the JSON.
     */
    val userPoints: UserPointsSettings
        get() = JsonParser.gson.fromJson(getStringOrDefault("userPoints", "{}"))

    val userRelTypes: List<RelationEntry>
        get() = JsonParser.gson.fromJson(getStringOrDefault("userRelTypes", "[]"))

    val feedback: List<FeedbackSettings>
        get() = JsonParser.gson.fromJson(getStringOrDefault("feedback", "[]"))

    /**
     * Serializes the whole list to one JSON array string, which the feedback getter parses back on
     * each read.
     */
    fun setFeedbackValues(value: List<FeedbackSettings>) {
        putValue("feedback", JsonParser.gson.toJson(value))
    }

    /**
     * The getter returns null when nothing is stored under "update"; the setter passes null on to
     * putValue for a null value.
     */
    var update: UpdateInfo?
        get() = getStringIfPresent("update")?.let { JsonParser.gson.fromJson(it, UpdateInfo::class.java) }
        set(value) {
            putValue("update", value?.let { JsonParser.gson.toJson(it) })
        }

    var socketSettings: HttpEndpoint?
        get() = getStringIfPresent("SOCKET_SETTINGS")?.let { JsonParser.gson.fromJson(it, HttpEndpoint::class.java) }
        set(value) {
            putValue("SOCKET_SETTINGS", value?.let { JsonParser.gson.toJson(it) })
        }

    var jwtSettings: JwtSettings?
        get() = getStringIfPresent("JWT_SETTINGS")?.let { JsonParser.gson.fromJson(it, JwtSettings::class.java) }
        set(value) {
            putValue("JWT_SETTINGS", value?.let { JsonParser.gson.toJson(it) })
        }

    var matomoSettings: MatomoSettings?
        get() = getStringIfPresent("matomo")?.let { JsonParser.gson.fromJson(it, MatomoSettings::class.java) }
        set(value) {
            putValue("matomo", value?.let { JsonParser.gson.toJson(it) })
        }

    /**
     * Each read parses entitiesSettingsRaw again, and so do entityFunctions, parts and
     * hasFunctionAccess, which read through it.
     */
    val entitiesSettings: EntitiesSettings
        get() = JsonParser.gson.fromJson(entitiesSettingsRaw)

    val entityFunctions: List<FormField> get() = entitiesSettings.userSettings.fieldSettings

    /** The profile parts (fields) the user settings list. */
    val parts: List<FormField> get() = entityFunctions

    /**
     * Every call parses all stored labels and indexes them by key; if two labels share a key, the
     * one iterated last wins, and a relType matching no key gives null.
     */
    fun getRelType(relType: String?): NounForms? {
        return applicationContentLabels
                .map { JsonParser.gson.fromJson(it, NounForms::class.java) }
                .associateBy { it.key }[relType]
    }

    val roles: List<SettingsRole>
        get() = JsonParser.gson.fromJson(rolesRaw)

    /**
     * Parsed from the stored JSON on each read; functionAccessMap then indexes the result by
     * machineName, with later duplicates replacing earlier ones.
     */
    val functionAccessList: List<ZalveroFunction> get() = JsonParser.gson.fromJson(functionAccess)
    val functionAccessMap get() = functionAccessList.associateBy { it.machineName }

    val applicationContentLabels: Set<String> get() = applicationContentLabelsJson.orEmpty()
    /**
     * applyRemoteSettings stores the server's state through toString, so the string form and
     * Stage.fromString have to stay matched for this to read it back.
     */
    val applicationState: Stage get() = Stage.fromString(getStringIfPresent("APPLICATION_STATE"))

    /**
     * Looks for the name among the user field settings inside entitiesSettings, not among
     * functionAccessList; true as soon as any field's fieldName equals param.
     */
    fun hasFunctionAccess(param: String): Boolean = entityFunctions.firstOrNull { it.fieldName == param } != null

    /**
     * A stored "+3" becomes the ID "GMT+3", which is set as the JVM default; a null or blank zone
     * leaves the default unchanged. Java's TimeZone gives plain GMT for an ID it cannot parse.
     */
    fun applyTimeZone() {
        val timeZone = timeZone
        if (timeZone.isNotNullOrBlank()) {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT$timeZone"))
        }
    }
    // region Apply remote

    fun isApplySettingsAllowed(settings: ServerSettings) = applyRemoteSettings(settings)

    /**
     * Most nullable server flags are written as false when missing, and ids as 0; fields assigned
     * with no fallback are stored exactly as received. The method has no path that returns false.
     */
    fun applyRemoteSettings(settings: ServerSettings): Boolean {
        putValue("assetPath", settings.assetsPathPrefix)
        putValue("data_update_type", settings.dataUpdateType)
        this.isNoteModeEnabled = settings.isNoteEnabled ?: false
        this.isRatingEnabled = settings.isRatingEnabled ?: false
        this.isSetRatingOnlyAfterEventStart = settings.isSetRatingOnlyAfterEventStartEnabled ?: false
        this.isShowDocumentOnEventOnlyAfterStart = settings.isShowDocumentOnEventOnlyAfterStart ?: false
        this.isHideDocumentOnEventAfterEnd = settings.isHideDocumentOnEventAfterEnd ?: false
        this.isPushNotificationEnabled = settings.isPushNotificationEnabled ?: false
        this.isCurrentTimeOnEventEnabled = settings.isCurrentTimeOnEventEnabled ?: false

        this.isFireModuleEnabled = settings.isFireModuleEnabled ?: false
        this.isFireOnlyForAuthorized = settings.isFireOnlyForAuthorized ?: false
        this.isNeedAuthOnStart = settings.isNeedAuthOnStart ?: false

        // Missing text values such as this URL are written as empty strings through orEmpty, which
        // replaces any declared default.
        this.purchaseUrl = settings.firePurchaseUrl.orEmpty()
        this.shouldShowPromoOnStart = settings.shouldShowPromoOnStart
        // Only stores the zone; it reaches the JVM default when applyTimeZone is called
        // afterwards.
        putValue("timeZone", settings.timeZone)
        putValue("IS_TIMELINE_ENABLED", settings.isTimeLineEnabled)

        this.isAddToMyScheduleEnabled = settings.isAddToMyScheduleEnabled ?: false
        this.isNotificationOnAddToSchedule = settings.isNotificationOnAddToSchedule ?: false

        this.putValue("PROTOBRAIN_URL", settings.protobrainUrl)

        this.fireUrl = settings.fireUrl.orEmpty()
        this.fireWorkspaceId = settings.fireWorkspaceId.orEmpty()
        this.fireNeedAuthToComment = settings.fireScreenNeedAuthorizationThanComment ?: false

        // Stored through toString so that applicationState can turn it back into a Stage with
        // fromString.
        putValue("APPLICATION_STATE", settings.applicationState?.toString())
        putValue("APPLICATION_NAME", settings.applicationName)
        putValue("APPLICATION_LOGO", settings.applicationLogo)
        this.isFireStateDisabled = settings.fireStateDisabled ?: false
        putValue("CURRENT_EVENT_DAY", settings.currentEventDay)
        this.eventCode = settings.eventCode.orEmpty()
        this.isStartSearchEnabled = settings.isStartSearchEnabled ?: false

        putValue("feedBackEmail", settings.feedbackEmail)
        putValue("privacyPolicyUrl", settings.privacyPolicyUrl)
        this.isShowGuide = settings.isShowGuide ?: false
        this.isProcessTimeEnabled = settings.isProcessTimeEnabled ?: false
        this.isPollOnEventEnabled = settings.isPollOnEventEnabled ?: false
        this.isPollOnUserEnabled = settings.isPollOnUserEnabled ?: false
        this.isShowPollOnContestOnlyForRegistered = settings.isShowPollOnContestOnlyForRegistered ?: false
        putValue("dates", settings.dates)

        putValue("USE_FIREBASE_FOR_SMS", settings.useFirebaseForSms)

        this.isPollEnabledForAuthorized = settings.isPollEnabledForAuthorized ?: false

        this.isQuestionToUserEnabled = settings.isQuestionToUserEnabled ?: false
        this.isQuestionToUserEnabledForAuthorized = settings.isQuestionToUserEnabledForAuthorized ?: false

        this.isValidateUserPassword = settings.isValidateUserPassword ?: false
        putValue("qrPrefix", settings.qrPrefix)

        isShowShareOnEventScreenEnabled = settings.isShowShareOnEventScreenEnabled ?: false
        isShowShareOnPlaceScreenEnabled = settings.isShowShareOnPlaceScreenEnabled ?: false

        putValue("IS_SHOW_ROUTE_ON_PLACE_SCREEN", settings.isShowRouteOnPlaceScreen)

        eventLink = settings.eventLink.orEmpty()
        // Uses the same 30 as the declared default when the server sends no interval.
        pollsRepeatTime = settings.pollsRepeatTime ?: 30

        this.isMessageOnlyForAuthorized = settings.isMessageOnlyForAuthorized ?: false
        authorizationAvailableOnlyToExistingUsers = settings.authorizationAvailableOnlyToExistingUsers ?: false
        // Assigned without a fallback, so the stored value is whatever the server object holds.
        verificationIsRequiredForNewAccount = settings.verificationIsRequiredForNewAccount

        putValue("IS_USER_PROFILE_REQUIRED_SET_DATA", settings.isUserProfileRequiredSetData)
        // Falls back to the project check used as this property's declared default, rather than to
        // false.
        isMultipleProgram = settings.isMultipleProgram ?: isCurrentProject("gazprom")
        showInHallScreenOnBroadcast = settings.showInHallScreenOnBroadcast

        putValue("anonymousUserRole", settings.anonymousUserRole)
        verifiedUserRole = settings.verifiedUserRole ?: 0
        putValue("authorizedUserRole", settings.authorizedUserRole)
        enableAddEventToSystemCalendar = settings.enableAddEventToSystemCalendar
        scrollToCurrentEvent = settings.scrollToCurrentEvent
        putValue("useQRForUserProfile", settings.useQRForUserProfile)

        putValue("verifyAccessRoles", settings.verifyAccessRoles)

        // The starting component id is widened to Long here; cacheTtl later narrows the holder's
        // value back to Int.
        settingsHolder.setDefaults(settings.startingComponentId.toLong(), settings.menu.type, settings.menu.id)

        // Stores "" when the server sent no labels, which makes ratingLabels return null.
        ratingLabelsRaw = settings.ratingLabels?.let { JsonParser.gson.toJson(it) }.orEmpty()

        // Each label is turned into its own JSON string, the form getRelType expects.
        putValue("applicationContentLabels", settings.applicationContentLabels?.map { JsonParser.gson.toJson(it) })

        putValue("userFieldsSettings", settings.userFieldsSettings.map { JsonParser.gson.toJson(it) })

        putValue("currentTimeFilterTimeStep", currentTimeFilterTimeStep)

        // Lists and objects are stored as JSON text here and parsed back by the matching getters
        // on every read.
        putValue("FUNCTION_ACCESS", JsonParser.gson.toJson(settings.zalveroFunctions))
        putValue("ROLES", JsonParser.gson.toJson(settings.roles))
        putValue("eventSettings", JsonParser.gson.toJson(settings.eventSettings))
        putValue("userPoints", JsonParser.gson.toJson(settings.userPoints))
        putValue("userRelTypes", JsonParser.gson.toJson(settings.userRelTypes))

        timeLineStartValue = settings.timeLineStartValue ?: 9
        timeLineEndValue = settings.timeLineEndValue ?: 21
        indoorScreenId = settings.indoorScreenId ?: 0
        favoriteScreenId = settings.favoriteScreenId ?: 0
        fireScreenId = settings.fireScreenId ?: 0
        googleMapScreenId = settings.mapScreenId ?: 0
        authScreenId = settings.authScreenId ?: 0
        // Keeps only the channel's id; null when the server sends no default channel.
        defaultPostChannel = settings.defaultPostChannel?.id
        enableLogicForBackgroundUpdate = settings.enableLogicForBackgroundUpdate ?: false
        promoBannerUrl = settings.promoBannerUrl.orEmpty()

        workflowForNewsEnabled = settings.workflowForNewsEnabled ?: false

        forceToContentOnIndoor = settings.forceToContentOnIndoor ?: false
        disableMenuHeaderScroll = settings.disableMenuHeaderScroll ?: false
        forceToContentOnMap = settings.forceToContentOnMap ?: false
        forceToSessionOnPlace = settings.forceToSessionOnPlace ?: false
        forceToExhibitOnPlace = settings.forceToExhibitOnPlace ?: false
        forceToPartnerOnPlace = settings.forceToPartnerOnPlace ?: false
        allDatesOfMeeting = settings.allDatesOfMeeting ?: false
        // These nullable objects go through their custom setters, which serialize them or pass
        // null on to putValue.
        update = settings.update
        allowEmailLoginWithoutPassword = settings.allowEmailLoginWithoutPassword ?: false
        allowEmailRegisterWithoutPassword = settings.allowEmailRegisterWithoutPassword ?: false
        allowUsernameLoginWithoutPassword = settings.allowUsernameLoginWithoutPassword ?: false
        allowCodeLoginWithoutPassword = settings.allowCodeLoginWithoutPassword ?: false
        // True when either of the two server flags with this name is set.
        forceToScreenOnSection = settings.forceToScreenOnSection || settings.forсeToScreenOnSection
        displayPolicyPrivacy = settings.displayPolicyPrivacy ?: false
        hideAuthFormCheckbox = settings.hideAuthFormCheckbox ?: false
        enableTechSupportChannel = settings.enableTechSupportChannel ?: false
        privacyPolicyDocUrl = settings.privacyPolicyDocUrl.orEmpty()
        authFormText = settings.authFormText.orEmpty()
        authHelpText = settings.authHelpText.orEmpty()
        authErrorMessage = settings.authErrorMessage.orEmpty()
        helpAsset = settings.helpAsset ?: 0
        about = settings.about ?: 0
        setFeedbackValues(settings.feedback)
        matomoSettings = settings.matomo
        socketSettings = settings.socketSettings
        jwtSettings = settings.jwtSettings
        entitiesSettingsRaw = JsonParser.gson.toJson(settings.entitiesSettings)
        // Only the banner ids are kept; bannerIds exposes the same list.
        banners = settings.banners.map { it.id }
        // ["en", "de"] is stored as "en,de", which languages splits back on commas.
        languagesRaw = settings.availableLanguages.languages.joinToString(",")
        displayGeneralCalendar = settings.displayGeneralCalendar

        return true
    }
}
