/*
 * Runs a request built against one of two API clients, LabelApi or FireApi. It passes the result
 * through the shared error handler, which first assigns the default error handling and then
 * prepares the stream.
 */
package app.network

import api.fire.FireApi
import api.fire.FireApiService
import api.fire.LabelApi
import api.fire.LabelApiService
import io.reactivex.Single
import app.network.errors.ErrorTransformer
import errors.NetworkErrorHandler
import error.mapping.ErrorMapper
import app.api.ErrorResponse

open class NetworkRunner {

    private val fireApi: FireApi = FireApiService()
    private val defaultApi: LabelApi = LabelApiService()
    private val networkErrorHandlerDelegate: NetworkErrorHandler = ErrorTransformer(ErrorMapper())

    fun <T: ErrorResponse> runWithDefaultApi(consumer: (LabelApi) -> Single<T>): Single<T> {
        return run(defaultApi, consumer)
    }

    fun <T: ErrorResponse> runWithFireApi(consumer: (FireApi) -> Single<T>): Single<T> {
        return run(fireApi, consumer)
    }

    /**
     * The Single is turned into an Observable so the Observable transformers can be applied.
     * singleOrError then converts it back and fails if the result stream emits no item or more
     * than one.
     */
    fun <T: ErrorResponse, Api> run(api: Api, consumer: (Api) -> Single<T>): Single<T> {
        return consumer(api)
            .toObservable()
            .compose(networkErrorHandlerDelegate.assignDefaultErrorHandler())
            .compose(networkErrorHandlerDelegate.prepareObservable<T>())
            .singleOrError()
    }
}
