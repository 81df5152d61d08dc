/*
 * Makes sure the device is registered before requests are sent. maybeRegister checks ApiManager's
 * stored flags and calls register when a registration is needed; register posts DeviceInfo
 * synchronously, sets the flags and then sends the original request. Otherwise checkDeviceNotFound
 * sends the request, and on JSON error 40499 it closes the response and forces one more
 * registration and send.
 */
package app.http

import app.json.ShareHelper as ZalveroUtil
import app.network2.ApiManager
import app.paging.getAppContext
import app.request2.DeviceInfo
import app.settings.SettingsManager
import retrofit2.HttpException
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class DeviceRegistrationInterceptor(
    private val api: ApiManager
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return maybeRegister(chain, false)
    }

    @Throws(IOException::class)
    private fun maybeRegister(chain: Interceptor.Chain, force: Boolean): Response {

        val isPushEnabled = SettingsManager.getInstance().isPushNotificationEnabled
        val hasToken = api.getPushToken().isNotBlank()
        val isRegistered = api.isDeviceRegistered()
        val isTokenSent = api.isPushTokenSent()

        // Examples: registered, push enabled, a token present but not yet sent gives true.
        // Registered with push disabled gives false.
        val needsNewRegistration = !isRegistered || (isPushEnabled && !isTokenSent && hasToken)

        return if (needsNewRegistration || force) {
            // hasToken is passed on so the sent flag is set only when a token went into
            // DeviceInfo.
            register(chain, hasToken)
        } else {
            checkDeviceNotFound(chain)
        }
    }

    @Throws(IOException::class)
    private fun checkDeviceNotFound(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val response = chain.proceed(request)
        val body = response.body()!!

        val contentType = body.contentType()
        val type = if (contentType != null) contentType.type() + "/" + contentType.subtype() else null

        // On error code 40499 the device is registered again and the request is sent once more.
        return if (type != null && type.contains("json") &&
                AccessTokenInterceptor.extractErrorCode(request, body) == 40499) {
            response.close()
            // force skips the flag check. The resend goes through register, which returns its
            // response unchecked, so a second 40499 is not retried.
            maybeRegister(chain, true) //force new registration

        } else {
            response
        }
    }

    @Throws(IOException::class)
    private fun register(
        chain: Interceptor.Chain,
        hasToken: Boolean
    ): Response {

        val appContext = getAppContext()
        val deviceId = ZalveroUtil.getFingerprint()

        val deviceInfo = DeviceInfo.create(appContext, deviceId, api.getPushToken())

        val response = api.registerDevice(deviceInfo).execute()

        // A failed registration fails the whole call with an IOException wrapping the
        // HttpException. The flags stay unchanged, so the next request tries again.
        if (!response.isSuccessful) {
            throw IOException(HttpException(response))
        }

        if (hasToken) {
            api.setPushTokenSent(true)
        }

        // Both flags are set only after a successful registration, before the original request is
        // sent.
        api.setDeviceRegistered(true)

        return chain.proceed(chain.request())
    }

    companion object
}
