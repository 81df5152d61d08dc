package poster

/** The poster endpoints (Retrofit service). */
typealias CampuzPosterApi = app.poster2.PosterApi

/** The poster calls the app makes, each handed on to the Retrofit-made service. */
class CampuzPosterApiImpl(private val api: CampuzPosterApi) : CampuzPosterApi by api
