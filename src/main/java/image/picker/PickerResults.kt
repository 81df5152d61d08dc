package image.picker

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData
import com.miguelbcr.ui.rx_paparazzo2.entities.Response
import android.app.Activity
import io.reactivex.Maybe
import com.miguelbcr.ui.rx_paparazzo2.entities.PermissionDeniedException
import java.io.File

object PickerResults {

    /**
     * Only RESULT_OK calls the mapper, so it reads the result only after a success.
     */
    fun resultToFile(result: Response<*, FileData>): Maybe<File> = mapResult(result) {
        it.data().getFile()
    }

    /**
     * RESULT_CANCELED gives Maybe.empty(). Codes 2, 3 and any other unlisted code become Maybe.error with an
     * exception.
     */
    private fun <T, R> mapResult(result: Response<*, T>, mapper: (Response<*, T>) -> R): Maybe<R> =
        when(result.resultCode()) {
            Activity.RESULT_OK -> Maybe.just(mapper(result))
            Activity.RESULT_CANCELED -> Maybe.empty()
            // permission denied
            2 -> Maybe.error(PermissionDeniedException(result.resultCode()))
            // permission denied with "never ask again"
            3 -> Maybe.error(NeverAskException())
            else -> Maybe.error(UnknownError())
        }

    class NeverAskException: Throwable()
}
