package image.picker

import a10.b_2
import a10.e_2
import android.app.Activity
import io.reactivex.Maybe
import com.miguelbcr.ui.rx_paparazzo2.entities.PermissionDeniedException
import java.io.File

object PickerResults {

    /**
     * Only RESULT_OK calls the mapper, so it reads the result only after a success.
     */
    fun resultToFile(result: e_2<*, b_2>): Maybe<File> = mapResult(result) {
        it.a().c()
    }

    /**
     * RESULT_CANCELED gives Maybe.empty(). Codes 2, 3 and any other unlisted code become Maybe.error with an
     * exception.
     */
    private fun <T, R> mapResult(result: e_2<*, T>, mapper: (e_2<*, T>) -> R): Maybe<R> =
        when(result.b()) {
            Activity.RESULT_OK -> Maybe.just(mapper(result))
            Activity.RESULT_CANCELED -> Maybe.empty()
            // permission denied
            2 -> Maybe.error(PermissionDeniedException(result.b()))
            // permission denied with "never ask again"
            3 -> Maybe.error(NeverAskException())
            else -> Maybe.error(UnknownError())
        }

    class NeverAskException: Throwable()
}
