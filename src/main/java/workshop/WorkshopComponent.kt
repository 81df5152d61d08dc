package workshop

import command.WorkshopCommand
import io.reactivex.Observable

/** A section of a workshop whose edits come out as commands, in the order they were made. */
interface WorkshopComponent {
    fun commands(): Observable<WorkshopCommand>
}
