/*
 * Wraps each response body in ProgressResponseBody with a listener chosen by URL path. Paths
 * containing "/project/info" pass their values to LaunchProgressWatcher through reportProgress.
 * All other paths get a listener that does nothing.
 */
package app.http

import app.json.ProgressResponseBody
import app.json.SelectionListener
import app.launch.LaunchScreenProgressWatcher as LaunchProgressWatcher
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val progressListener: SelectionListener
        val req = chain.request()
        // This is a substring test on the encoded path, so "/api/project/info/5" also matches.
        val isProgressEnabled = req.url().encodedPath().contains("/project/info")
        if (isProgressEnabled) {
            progressListener = SelectionListener { bytesRead, contentLength, done ->
                reportProgress(
                    bytesRead,
                    contentLength,
                    done
                )
            }
        } else {
            progressListener = SelectionListener { bytesRead, contentLength, done ->
                ignoreProgress(
                    bytesRead,
                    contentLength,
                    done
                )
            }
        }
        val originalResponse = chain.proceed(req)
        return originalResponse.newBuilder()
            .body(
                originalResponse.body()?.let { ProgressResponseBody(it, progressListener) }
            )
            .build()
    }

    companion object {
        /**
         * This is the share of launch progress one matching response can report: a fully read body
         * gives 0.33.
         */
        private const val progressWeight = 0.33f

        private fun reportProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
            // Progress is scaled to a third: 500 of 1000 bytes gives 0.165. An unknown (-1) or
            // empty (0) length reports nothing.
            if (contentLength <= 0) return
            val progr: Float = (bytesRead * progressWeight / contentLength)
            LaunchProgressWatcher.updateProgress(progr)
        }

        /**
         * It has the same signature as reportProgress, so either fits the SelectionListener
         * lambda. Neither one uses done.
         */
        private fun ignoreProgress(bytesRead: Long, contentLength: Long, done: Boolean) {}
    }
}
