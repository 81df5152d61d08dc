package form

import command.WorkshopCommand
import io.reactivex.Observable

/**
 * A workshop form that sends each edit of its fields as a command.
 */
interface FormStore {
    fun observe(): Observable<WorkshopCommand>
}
