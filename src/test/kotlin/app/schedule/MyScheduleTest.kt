package app.schedule

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import accessfilter.EntityStore
import app.calendar2.CompositeSyncController
import android.provider.CalendarContract
import app.network2.ApiManager
import app.settings.LocalSettings
import app.session.UserManager
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.StubServerRule
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openScreen
import testutil.storeCall
import testutil.texts

/** The device's calendar provider, as a test may stand in for it: rows by table ("calendars", "events"). */
class DeviceCalendar : ContentProvider() {
    val rows = mutableMapOf<String, MutableMap<Long, ContentValues>>()
    private var next = 1L
    private fun table(uri: Uri) = rows.getOrPut(uri.pathSegments[0]) { mutableMapOf() }
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = next++
        table(uri)[id] = ContentValues(values)
        return ContentUris.withAppendedId(uri, id)
    }
    override fun query(uri: Uri, projection: Array<String>?, sel: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(projection).apply { table(uri).forEach { (id, v) -> addRow(projection!!.map { if (it == "_id") id else v.get(it) }) } }
    override fun update(uri: Uri, values: ContentValues?, sel: String?, args: Array<String>?) =
        table(uri)[ContentUris.parseId(uri)]?.apply { putAll(values) }?.let { 1 } ?: 0
    override fun delete(uri: Uri, sel: String?, args: Array<String>?) = if (table(uri).remove(ContentUris.parseId(uri)) != null) 1 else 0
}

/** The user's schedule: its screens and its copy in the device calendar. */
@RunWith(RobolectricTestRunner::class)
class MyScheduleTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() {
        UserManager.getCurrent().logoutUser()
        loadProject()
        login("anna@example.org", "secret1")
        var added = false
        ApiManager.getInstance().addEventToMySchedule(2).subscribe { _ -> added = true }
        idleUntil { added }
    }

    /** Job 51: both my-schedule screens list the event the user put into the schedule. */
    @Test
    fun bothScreensShowTheScheduledEvent() {
        for (id in listOf(2051, 2076)) {
            val a = openScreen(id)
            idleUntil { "Keynote: Testing stand-ins" in texts(a) }
            a.finish()
        }
    }

    /** Job 54: with the permission and the setting on, the loaded schedule goes into the device calendar, once, and a changed event updates its row; taking it out of the schedule deletes it there. */
    @Test
    fun theScheduleIsSyncedToTheDeviceCalendar() {
        val calendar = Robolectric.buildContentProvider(DeviceCalendar::class.java).create(CalendarContract.AUTHORITY).get()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        LocalSettings(RuntimeEnvironment.getApplication()).eventToCalendarEnabled = true
        val a = openScreen(2076)
        idleUntil { calendar.rows["events"].orEmpty().isNotEmpty() }
        assertEquals(listOf("Keynote: Testing stand-ins"), calendar.rows["events"]!!.values.map { it.getAsString(CalendarContract.Events.TITLE) })
        // renamed on the server and loaded again, the event's one calendar row (its stored event id) is updated
        (storeCall("get", "event", 2) as JsonObject).addProperty("name", "Keynote moved")
        val again = openScreen(2076)
        idleUntil { "Keynote moved" in texts(again) }
        idleUntil { calendar.rows["events"]!!.values.map { it.getAsString(CalendarContract.Events.TITLE) } == listOf("Keynote moved") }
        // taken out of the schedule, as the event's screen does
        CompositeSyncController.create(a).unregisterEvent(EntityStore.findEntity("event", 2)!!).subscribe()
        idleUntil { calendar.rows["events"]!!.isEmpty() }
    }
}
