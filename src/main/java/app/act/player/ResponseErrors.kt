package app.act.player

import app.network.errors.Response
import app.ui.base2.MessageView
import app.ui.base2.ViewPresenter
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * Unwraps the responses: data goes on, a failed one ends the stream with its error, which is
 * also shown on [view].
 */
fun <T> showResponseErrors(view: MessageView): ObservableTransformer<Response<T>, T> =
    ObservableTransformer { upstream ->
        upstream
            .flatMap { if (it.success) Observable.just(it.data!!) else Observable.error(it.error!!) }
            .doOnError(ViewPresenter.handleError(view))
    }
