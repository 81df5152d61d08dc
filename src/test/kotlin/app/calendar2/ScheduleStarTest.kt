package app.calendar2

import app.entity5.Entity
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.StubServerRule
import testutil.idleUntil
import testutil.storeField

/** Job 50: a guest's star keeps the event in My schedule on the device, and removes it. */
@RunWith(RobolectricTestRunner::class)
class ScheduleStarTest {
    @get:Rule val server = StubServerRule()

    private fun event(id: Int) = Entity().apply { type = "event"; this.id = id; putValue("name", "Keynote") }

    /** What the stand-in server keeps as the user's schedule ("event:2", ...). */
    @Suppress("UNCHECKED_CAST")
    private fun serverSchedule(userId: Int): Set<String> {
        // Schedules are keyed by user id, and a user with no entry reads as an empty set, so
        // emptiness checks pass whether or not that id was ever stored.
        return (storeField("schedules") as Map<Int, Set<String>>)[userId].orEmpty()
    }

    private fun <T> await(single: io.reactivex.Single<T>): T {
        var out: T? = null
        single.subscribe({ out = it }, { throw it })
        // The result is read only once idleUntil, running the main looper, sees it set.
        idleUntil { out != null }
        return out!!
    }

    @Test
    fun aGuestsStarIsKeptOnTheDevice() {
        val star = CompositeSyncController.create(null)
        val local = AnonymousScheduleController(ZalveroServerInfoStorage.serverInfoModel)

        assertTrue(await(star.registerEvent(event(3))))
        assertEquals(listOf(3), local.getAnonymousEvents().map { it.id })
        // Neither user 1 nor user 0 has any server entries, so the star stayed on the device.
        assertTrue(serverSchedule(1).isEmpty() && serverSchedule(0).isEmpty())

        await(star.unregisterEvent(event(3)))
        assertFalse(local.getAnonymousEvents().any { it.id == 3 })
    }

    @Test
    fun unstarringAnEventKeepsAnotherGuestsStar() {
        val star = CompositeSyncController.create(null)
        val local = AnonymousScheduleController(ZalveroServerInfoStorage.serverInfoModel)

        await(star.registerEvent(event(13)))
        // Event 3 was never starred here, so unstarring it must leave the star on event 13
        // untouched.
        await(star.unregisterEvent(event(3)))
        assertEquals(listOf(13), local.getAnonymousEvents().map { it.id })
    }
}
