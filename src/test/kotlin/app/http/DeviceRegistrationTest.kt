package app.http

import app.json.ShareHelper
import app.network2.ApiManager
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import testutil.StubServerRule
import testutil.idleUntil
import java.net.HttpURLConnection
import java.net.URL

/** Job 12: the device is registered with its push token, and again when the server forgot it. */
@RunWith(RobolectricTestRunner::class)
class DeviceRegistrationTest {
    @get:Rule val server = StubServerRule()

    /** What the server holds for this device (an error 40499 when it knows none). */
    private fun storedDevice(): String {
        val c = URL("${StubServer.baseUrl()}/api/v2/device").openConnection() as HttpURLConnection
        c.requestMethod = "PUT"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("X-API-Fingerprint", ShareHelper.getFingerprint())
        c.outputStream.use { it.write("{}".toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    @Test
    fun pushTokenRegistersTheDevice() {
        ApiManager.getInstance().registerPushToken("fcm-token-1")
        idleUntil { storedDevice().contains("\"firebase_token\":\"fcm-token-1\"") }
        assertTrue(storedDevice().contains("\"push_service_provider\":\"gcm\""))
    }

    @Test
    fun deviceUnknownToTheServerIsRegisteredAgain() {
        val api = ApiManager.getInstance()
        // registered earlier, but this server has never seen the device: it answers 40499
        api.setDeviceRegistered(true)
        val answer = api.getContentByPath("project/status").blockingGet()
        assertTrue(answer.toString().contains("status"))
        assertTrue(storedDevice().contains("\"fingerprint\""))
    }
}
