package app.command

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** One edit of a workshop section, applied to the workshop's model. */
typealias Command = command.WorkshopCommand

/** A workshop section that sends its edits as commands. */
interface CommandSource {
    fun dispatch(command: Command)

    fun observe(): Observable<Command>
}

/** Passes the commands dispatched to whoever observes; commands sent while nobody observes are dropped. */
class CommandBus {
    private val commands = PublishSubject.create<Command>()

    fun dispatch(command: Command) = commands.onNext(command)

    fun observe(): Observable<Command> = commands.hide()
}
