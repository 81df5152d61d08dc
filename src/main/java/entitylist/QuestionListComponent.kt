package entitylist

import app.agenda.ListComponent
import app.component.BaseComponent
import app.entity5.Query

/**
 * The list of general questions ("generalQuestions"): the question entities the component's query
 * names, shown as a plain entity list.
 */
class QuestionListComponent(obj: Query, parent: BaseComponent?) : ListComponent(obj, parent)
