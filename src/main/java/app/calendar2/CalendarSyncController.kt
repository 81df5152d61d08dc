/*
 * Writes schedule entities into the device calendar through the CalendarContract provider and
 * removes them again. Each register or unregister call first checks calendar permissions and then
 * runs the same insert-or-update or delete routine. The Sync variants check directly; the Single
 * variants may prompt the user through RxPermissions. On every write a target calendar is chosen,
 * and a local calendar is created when none is owned. The chosen calendar id and account go into
 * mutable fields, which the visibility update and sync request then read. Calendar event ids are
 * kept per entity in CalendarEventIdsStorage so later calls can update or delete the same row.
 */
package app.calendar2

import accessfilter.Config
import android.Manifest
import android.accounts.Account
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.text.Html
import androidx.annotation.CheckResult
import androidx.appcompat.app.AppCompatActivity
import app.calendar.CalendarEventIdsStorage
import app.zalvero.ZalveroApplication
import app.nullsafety.isNotNullOrBlank
import app.paging.getAppContext
import app.paging.getScreenOrAppContext
import app.res.R
import app.settings.LocalSettings
import app.settings.SettingsManager
import io.reactivex.Single
import app.entity5.EntityObject
import app.entity5.getBoolean
import zalvero.instance.ZalveroInstance
import zalvero.instance.ZalveroServer
import timber.log.Timber
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import com.tbruyelle.rxpermissions2.RxPermissions
import java.util.TimeZone

/**
 * Instances come only from the companion factories, which return null when the instance's session
 * manager reports calendar sync as disabled.
 */
@SuppressLint("InlinedApi")
class CalendarSyncController private constructor(
    private val activity: AppCompatActivity?,
    private val appInstance: ZalveroInstance,
    private val userId: Int
) : ScheduleController {

    /**
     * Falls back to a screen or application context when there is no activity, so provider calls
     * still work without a screen; the activity itself is only needed for the permission prompt.
     */
    private val context = activity ?: getScreenOrAppContext()
    private val eventStore = CalendarEventIdsStorage(userId, appInstance)
    /**
     * Used as account name, owner and display name of a calendar created here, and as the account
     * name when writing through that calendar.
     */
    private val appLabel = context.getString(context.applicationInfo.labelRes)
    /**
     * calendarId, accountType and accountName are overwritten by getCalendarId on each write and
     * read afterwards by markCalendarVisible and requestCalendarSync, so those two must run after
     * getCalendarId; when no calendar can be chosen the fields keep their previous values,
     * initially the ones declared here.
     */
    private var calendarId = 3L
    private var accountType = ""
    private var accountName = ""

    /**
     * Blocking variant: never prompts, returns false at once when any calendar permission is
     * missing, otherwise the result of the write.
     */
    override fun registerEventSync(entity: EntityObject): Boolean {
        if (!hasCalendarPermissions()) {
            return false
        }
        return createOrUpdateInCalendar(entity)
    }

    override fun unregisterEventSync(entity: EntityObject): Boolean {
        if (!hasCalendarPermissions()) {
            return false
        }
        return deleteEventFromCalendar(entity)
    }

    /**
     * Asynchronous variant: can prompt for permission when an activity exists; the write runs
     * inside map, on the thread that delivers the permission result.
     */
    override fun registerEvent(entity: EntityObject): Single<Boolean> {
        return requestPermissionThen(entity, ::createOrUpdateInCalendar)
    }

    override fun unregisterEvent(entity: EntityObject): Single<Boolean> {
        return requestPermissionThen(entity, ::deleteEventFromCalendar)
    }

    private fun requestPermissionThen(
        entity: EntityObject,
        action: (entity: EntityObject) -> Boolean
    ): Single<Boolean> {
        // A denied or unavailable permission maps to false without running action.
        return requestPermission2().map { isGranted ->
            applyIfGranted(action, entity, isGranted)
        }
    }

    // region Simple functions

    private fun applyIfGranted(
        action: (entity: EntityObject) -> Boolean,
        entity: EntityObject,
        isGranted: Boolean
    ): Boolean = when (isGranted) {
        true -> action(entity)
        else -> false
    }

    /**
     * True only when both WRITE_CALENDAR and READ_CALENDAR are granted.
     */
    private fun hasCalendarPermissions(): Boolean {
        val appContext = getAppContext()
        return calendarPermissions.all {
            androidx.core.content.ContextCompat.checkSelfPermission(appContext, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Creates an owner-access calendar under a local account named after the app label; inserting
     * a calendar needs the sync-adapter query parameters with matching account name and type, and
     * the returned Uri ends in the new calendar id or is null when the insert fails.
     */
    @CheckResult
    private fun insertLocalCalendar(): Uri? {
        val values = ContentValues()
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, appLabel)
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
        values.put(CalendarContract.Calendars.NAME, appLabel)
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, appLabel)
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.RED)
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, appLabel)
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        values.put(CalendarContract.Calendars.VISIBLE, 1)

        val builder = CalendarContract.Calendars.CONTENT_URI.buildUpon()
        builder.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, appLabel)
        builder.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
        builder.appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")

        return context.contentResolver.insert(builder.build(), values)
    }

    /**
     * Adds the sync-adapter flag and the account chosen by getCalendarId, so it only gives the
     * right account after getCalendarId has run.
     */
    private fun appendAccountParams(uri: Uri) = uri
        .buildUpon()
        .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
        .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
        .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
        .build()

    // endregion

    // region Event exchange

    @CheckResult
    private fun createOrUpdateInCalendar(entity: EntityObject): Boolean {
        // timeZone2 is parsed as a fixed offset; ZoneOffset.of throws for text that is not an
        // offset id like "+03:00", and that exception leaves this method.
        val tz = ZoneOffset.of(SettingsManager.get().timeZone2)
        val counter = Config.Counter.counter
        // The entity value is shifted by the offset in seconds, turned into milliseconds and
        // reduced by the counter value; for example dateStart 1000, offset +03:00 (10800 s) and
        // counter 0 give (1000 + 10800) * 1000 = 11800000.
        val startTime = ((entity.getLong("dateStart") + tz.getTotalSeconds()) * 1000) - counter
        val endTime = ((entity.getLong("dateEnd") + tz.getTotalSeconds()) * 1000) - counter
        val title = entity.getString("name")
        // Html.fromHtml strips the markup from info, and the event link is appended after a blank
        // line.
        val description = Html.fromHtml(entity.getString("info")).toString() + "\n\n" +
            context.getString(R.string.events_link) + buildEventLink(entity)
        val isAllDay = entity.getBoolean("isAllDayEvent")

        val values = ContentValues()
        values.put(CalendarContract.Events.ALL_DAY, if (isAllDay) 1 else 0)
        values.put(CalendarContract.Events.DTSTART, startTime)
        // An end time of zero or less, such as dateEnd 0 with offset 0 and counter 0, is replaced
        // by the start time, giving a zero-length event.
        values.put(CalendarContract.Events.DTEND, if (endTime > 0) endTime else startTime)
        values.put(CalendarContract.Events.TITLE, title)
        values.put(CalendarContract.Events.DESCRIPTION, description)
        // getCalendarId runs here, before the insert or update, and sets the account fields that
        // markCalendarVisible and requestCalendarSync use below.
        values.put(CalendarContract.Events.CALENDAR_ID, getCalendarId())
        // The event time zone is the device's current zone, which can differ from the offset used
        // for the times above.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, ZonedDateTime.now().getZone().getId())

        val uri = CalendarContract.Events.CONTENT_URI
        // An entity with id 0 always gets a new row, without looking up a stored event id.
        if (entity.id == 0) {
            insertEvent(context, entity, uri, values)
        } else {
            // An entity that already has a stored event id gets its calendar row updated.
            val prevEventId = eventStore.getEventId(entity)
            // Only insert when no calendar event is stored for this entity yet.
            if (prevEventId == 0L) {
                insertEvent(context, entity, uri, values)
            } else {
                // The count of updated rows is not checked, so the result stays true even when no
                // row matches the stored id.
                context.contentResolver.update(ContentUris.withAppendedId(uri, prevEventId), values, null, null)
            }
        }
        // Both run on the insert and the update path, using the calendar and account chosen by
        // getCalendarId.
        markCalendarVisible()
        requestCalendarSync()
        return true
    }

    @CheckResult
    private fun deleteEventFromCalendar(entity: EntityObject): Boolean {
        // Returns false without touching the provider when no event id is stored for the entity
        // (stored id 0).
        val eventId = eventStore.getEventId(entity)
        if (eventId == 0L) {
            return false
        }
        val eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
        val rowsDeleted = context.contentResolver.delete(eventUri, null, null)
        // The stored id is removed even when no row was deleted, so a later register inserts a
        // fresh event; the result is true only for exactly one deleted row.
        eventStore.removeEventId(entity)
        return rowsDeleted == 1
    }

    @CheckResult
    private fun getCalendarId(): Long {
        val calendars = queryWritableCalendars()
        // No owned calendar creates a local one; exactly one is used as is; with several, the
        // first in ascending _ID order whose account type contains "google" wins, and without a
        // match the previous fields stay.
        when (calendars.size) {
            0 -> {
                // When the insert fails (null Uri) the fields stay unchanged and the earlier
                // calendarId is returned.
                val result = insertLocalCalendar()
                val appId = result?.let(ContentUris::parseId)
                if (appId != null) {
                    calendarId = appId
                    accountName = appLabel
                    accountType = CalendarContract.ACCOUNT_TYPE_LOCAL
                }
            }
            1 -> {
                calendarId = calendars.first().calendarId
                accountName = calendars.first().accountName
                accountType = calendars.first().accountType
            }
            else -> {
                calendars.firstOrNull { it.accountType.contains("google") }?.also {
                    calendarId = it.calendarId
                    accountName = it.accountName
                    accountType = it.accountType
                }
            }
        }
        Timber.i("calendarID = $calendarId")
        return calendarId
    }

    @CheckResult
    @SuppressLint("MissingPermission")
    private fun queryWritableCalendars(): ArrayList<CalendarInfo> {
        val info = ArrayList<CalendarInfo>()
        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.NAME,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.ACCOUNT_TYPE
        )
        // Only calendars with owner access level are listed, sorted by _ID so the choice in
        // getCalendarId does not depend on provider order.
        val selection = CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " = " +
            CalendarContract.Calendars.CAL_ACCESS_OWNER
        val sortOrder = CalendarContract.Calendars._ID + " ASC"
        // A null cursor yields an empty list, which makes getCalendarId create a local calendar.
        context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, selection, null, sortOrder)
            ?.use { it ->
                while (it.moveToNext()) {
                    val calendar = CalendarInfo()
                    calendar.calendarId = it.getLong(0)
                    // A null NAME becomes an empty display name, while the account columns are
                    // read with getString directly.
                    calendar.displayName = (if (it.isNull(1)) null else it.getString(1)) ?: ""
                    calendar.accountName = it.getString(2)
                    calendar.accountType = it.getString(3)
                    info.add(calendar)
                }
            }
        return info
    }

    private fun buildEventLink(entity: EntityObject): String {
        val serverInfo = ZalveroServer.factory.get().instanceInfo
        val domain = serverInfo.serverUrl.replace("https://", "").split(".").first()
        val eventCode = serverInfo.eventCode
        val builder = Uri.Builder()
        builder.scheme("https")
        val appDeepLinkDomain = ZalveroApplication.current().zalveroConfig.eventLinkScheme
        // Uses the configured deep-link authority when it is not blank, otherwise the package
        // name.
        builder.authority(when (appDeepLinkDomain.isNotBlank()) {
            true -> appDeepLinkDomain
            else -> context.packageName
        })
        builder.appendPath(entity.typeName)
        builder.appendQueryParameter("id", entity.id.toString())
        builder.appendQueryParameter("domain", domain)
        if (eventCode.isNotNullOrBlank()) {
            builder.appendQueryParameter("eventCode", eventCode)
        }

        return builder.build().toString()
    }

    private fun insertEvent(context: Context, entity: EntityObject, uri: Uri, values: ContentValues) {
        val uri1 = context.contentResolver.insert(uri, values)
        // The new row id is the last path segment of the returned Uri; a null Uri gives 0, and
        // then no id is stored for the entity.
        val id = uri1?.lastPathSegment?.toLong() ?: 0L
        if (id != 0L) {
            eventStore.setEventId(entity, id)
        } else {
            Timber.e("Скорее всего эта ошибка не произойдет никогда, не ясно, какой кейс может к этому привести. Если воспроизведется, то придется фиксить")
        }
    }

    // endregion

    // region Requesting permissions and reactive stuff

    private fun requestPermission2(): Single<Boolean> {
        return when {
            hasCalendarPermissions() -> Single.just(true)
            // Without an activity no prompt can be shown, so missing permissions give false.
            activity == null -> Single.just(false)
            else -> {
                // RxPermissions emits one combined result for all requested permissions;
                // take(1).first(true) turns it into a Single that yields true if the stream
                // completes empty.
                RxPermissions(activity)
                    .request(*calendarPermissions.toTypedArray())
                    .take(1)
                    .first(true)
            }
        }
    }

    /**
     * Sets the chosen calendar to synced and visible after each write, going through
     * appendAccountParams for the chosen account.
     */
    private fun markCalendarVisible() {
        val updateValues = ContentValues()
        updateValues.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        updateValues.put(CalendarContract.Calendars.VISIBLE, 1)

        val updateUri =
            ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, calendarId)
        val modifiedUri = appendAccountParams(updateUri)
        context.contentResolver.update(modifiedUri, updateValues, null, null)
    }

    private fun requestCalendarSync() {
        // Asks the sync framework for a manual sync of the calendar authority for the account
        // chosen by getCalendarId.
        val account = Account(accountName, accountType)
        val settingsBundle = Bundle()
        settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
        ContentResolver.requestSync(
            account,
            CalendarContract.Calendars.CONTENT_URI.authority,
            settingsBundle
        )
    }

    // endregion

    companion object CalendarControllerFactory {

        /**
         * Both permissions are requested and checked together.
         */
        private val calendarPermissions = listOf(
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR
        )

        @CheckResult
        fun createIfAvailable(
            activity: AppCompatActivity?,
            appInstance: ZalveroInstance,
            userId: Int
        ): CalendarSyncController? {
            val context = activity ?: getScreenOrAppContext()
            // The local setting is ignored for userId 0; otherwise it must be enabled as well as
            // the instance's calendar-sync flag.
            val enabledOrNoUser =
                LocalSettings(context).eventToCalendarEnabled || userId == 0
            val isEnabled = appInstance.createSessionManager().isCalendarSyncEnabled() && enabledOrNoUser
            return when {
                isEnabled -> CalendarSyncController(activity, appInstance, userId)
                else -> null
            }
        }

        @CheckResult
        fun createAlways(
            activity: AppCompatActivity?,
            appInstance: ZalveroInstance,
            userId: Int
        ): CalendarSyncController? {
            // Unlike createIfAvailable, ignores the local setting; only the instance's
            // calendar-sync flag decides.
            return when {
                appInstance.createSessionManager().isCalendarSyncEnabled() ->
                    CalendarSyncController(activity, appInstance, userId)

                else -> null
            }
        }
    }

    /**
     * Holder for one row of queryWritableCalendars; being inner, each instance keeps a reference
     * to its controller.
     */
    inner class CalendarInfo {
        var calendarId: Long = 0
        var displayName: String = ""
        var accountName: String = ""
        var accountType: String = ""
    }
}
