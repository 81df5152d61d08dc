package app.instances

import app.session.UserManager
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import java.util.Collections
import java.util.IdentityHashMap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppInstanceCacheTest {
    /** The session of an instance is one UserManager, whichever threads ask for it at once (login runs on io threads). */
    @Test
    fun threadsAskingAtOnceGetTheOneManagerOfAnInstance() {
        val instance = ZalveroServerInfoStorage.serverInfoModel
        val seen = Collections.synchronizedSet(Collections.newSetFromMap(IdentityHashMap<UserManager, Boolean>()))
        val threads = (1..8).map { Thread { repeat(20_000) { seen += UserManager.FACTORY.getOrCreate(instance) } } }
        threads.forEach { it.start() }
        threads.forEach { it.join() }
        assertEquals(1, seen.size)
    }
}
