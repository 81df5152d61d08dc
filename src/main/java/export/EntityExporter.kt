package export

import app.component.BaseComponent
import app.entity5.Entity
import app.event.PollLoader
import io.reactivex.disposables.Disposable

/** Loads the polls and quizzes of an entity and opens them (as the other entity screens do). */
object EntityExporter {
    fun export(component: BaseComponent, entity: Entity, onFinally: () -> Unit): Disposable =
        PollLoader.loadPolls(component, entity, onFinally)
}
