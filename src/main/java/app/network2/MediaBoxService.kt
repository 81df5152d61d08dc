/*
 * Talks to the media box endpoints of one instance's server, listing boxes and starting or
 * stopping a stream on a box by id. Each call is moved to the RxJava io scheduler. The Retrofit
 * API behind the calls is built lazily on first use, from the client setup inherited from
 * RetrofitClient.
 */
package app.network2

import api.response.RequestIdInterceptor
import app.api2.MediaBoxApi
import app.instances.ZalveroInstanceCache
import app.http.CommonHeaderInterceptor
import app.paging.getAppContext
import app.streaming.CreateStreamRequest
import zalvero.instance.ZalveroInstance
import com.readystatesoftware.chuck.ChuckInterceptor
import io.reactivex.schedulers.Schedulers

class MediaBoxService(
    private val zalveroInstance: ZalveroInstance
) : RetrofitClient(
    context = getAppContext(),
    baseUrl = zalveroInstance.info.serverUrl
) {
    /**
     * Application interceptors run in the order they are added, so the request id interceptor and
     * the body logger see the headers set by CommonHeaderInterceptor.
     */
    private val api by lazy {
        val settingsManager = zalveroInstance.pbSettingsManager
        createOkHttpClientBuilder()
            .addInterceptor(CommonHeaderInterceptor(settingsManager))
            .addInterceptor(ChuckInterceptor(getAppContext()).showNotification(false))
            .addInterceptor(RequestIdInterceptor())
            .addInterceptor(createLoggingInterceptor2())
            .build()
            .let { client ->
                buildRetrofit(client)
            }
            .create(MediaBoxApi::class.java)
    }

    fun fetchMediaBoxes() = api.listBoxes().subscribeOn(Schedulers.io())

    fun getMediaBoxes() = fetchMediaBoxes()

    fun startStream(boxId: Int, request: CreateStreamRequest) =
        api.startStream(boxId, request).subscribeOn(Schedulers.io())

    fun stopStream(boxId: Int) =
        api.stopStream(boxId).subscribeOn(Schedulers.io())

    companion object : ZalveroInstanceCache<MediaBoxService>(::MediaBoxService) {
    }
}
