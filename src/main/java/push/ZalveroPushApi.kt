package push

/** The push (notification) endpoints of the push workshop (Retrofit service). */
typealias ZalveroPushApi = app.push3.PushApi

/** The push calls the app makes, each handed on to the Retrofit-made service. */
class ZalveroPushApiImpl(private val api: ZalveroPushApi) : ZalveroPushApi by api
