package command

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Passes a section's commands on to whoever observes it; commands sent while nobody observes are
 * dropped.
 */
class CommandDispatcher {

    private val commands = PublishSubject.create<WorkshopCommand>()

    fun send(command: WorkshopCommand) = commands.onNext(command)

    fun accept(command: WorkshopCommand) = send(command)

    fun observe(): Observable<WorkshopCommand> = commands.hide()
}
