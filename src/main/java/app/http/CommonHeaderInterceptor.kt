/*
 * Adds the shared headers to every request: API_KEY, the debug flag and the fingerprint always.
 * Authorization is added only while protobrainSettingsManager reports a login, and X-Api-Workspace
 * only when a workspace id is set.
 */
package app.http

import app.json.ShareHelper as ZalveroUtil
import app.session.ProtobrainSettingsManager
import app.settings.SettingsManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class CommonHeaderInterceptor(
        private val protobrainSettingsManager: ProtobrainSettingsManager
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        var newRequestBuilder = chain.request()
                .newBuilder()
                .addHeader("X-API-KEY", API_KEY)
                .addHeader("x-api-ignore-async", protobrainSettingsManager.isDebugRequests.toString())
                .addHeader("X-API-Fingerprint", ZalveroUtil.getFingerprint())

        if (protobrainSettingsManager.isLoggedIn()) {
            // The value is the token type, a space and the token: type "Bearer" with token "abc"
            // gives "Bearer abc".
            newRequestBuilder = newRequestBuilder.addHeader("Authorization",
                    "${protobrainSettingsManager.tokenType} ${protobrainSettingsManager.accessToken}")
        }
        val currentWorkspaceID = SettingsManager.getInstance().fireWorkspaceId

        // A blank id, whether empty or only spaces, sends no workspace header.
        if(currentWorkspaceID.isNotBlank()){
            // The builder is changed in place, so the result need not be reassigned before
            // build().
            newRequestBuilder.addHeader("X-Api-Workspace", currentWorkspaceID)
        }

        return chain.proceed(newRequestBuilder.build())
    }

    companion object {
        private const val API_KEY = "YOUR_API_KEY"
    }

}
