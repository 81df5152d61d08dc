package image.picker

import a10.b_2
import a10.e_2
import android.app.Activity
import b40.m_2
import com.miguelbcr.ui.rx_paparazzo2.entities.PermissionDeniedException
import java.io.File

object PickerResults {

    /**
     * Only RESULT_OK calls the mapper, so it reads the result only after a success.
     */
    fun resultToFile(result: e_2<*, b_2>): m_2<File> = mapResult(result) {
        it.a().c()
    }

    /**
     * RESULT_CANCELED gives m_2.k(). Codes 2, 3 and any other unlisted code become m_2.l with an
     * exception.
     */
    private fun <T, R> mapResult(result: e_2<*, T>, mapper: (e_2<*, T>) -> R): m_2<R> =
        when(result.b()) {
            Activity.RESULT_OK -> m_2.s(mapper(result))
            Activity.RESULT_CANCELED -> m_2.k()
            // permission denied
            2 -> m_2.l(PermissionDeniedException(result.b()))
            // permission denied with "never ask again"
            3 -> m_2.l(NeverAskException())
            else -> m_2.l(UnknownError())
        }

    class NeverAskException: Throwable()
}
