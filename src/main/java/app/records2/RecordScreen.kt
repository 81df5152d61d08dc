/*
 * Hosts the record create or edit form: the constructor wraps the entity from the screen
 * parameters in a Record and hands it to RecordCreatePresenter, along with the current user's
 * profile and onCreateOrEditSuccess. The presenter also builds the view, and toArguments builds
 * the Query that opens this screen.
 */
package app.records2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.booking.Reservation as Record
import app.component.BaseComponent
import app.component.ViewComponent
import app.entity.EntityObject
import app.entity5.EntryObject
import app.entity5.Query
import events2.EventFactory
import app.profile3.Profile
import app.session.UserManager

class RecordScreen : ViewComponent {

  private val presenter: RecordCreatePresenter

  constructor(obj: EntryObject<*, *>, parent: BaseComponent?) : super(obj, parent) {
    val record = Record(params.entity)
    val user = Profile(UserManager.getInstance().user!!)

    presenter = RecordCreatePresenter(
        record,
        user,
        currentActivity2,
        this,
        ::onCreateOrEditSuccess)
    // The form's fields report their first text while the view is built, so the data is there first.
    presenter.setData(RecordCreatePresenter.fromRecord(record))
  }

  fun onCreateOrEditSuccess() {
    // On success, the screen's own entity is sent to inputContext's events and announced as an
    // updated record before the screen closes.
    val entity = params.entity
    inputContext.events.onNext(mutableListOf(entity))
    propagateEvent(EventFactory.entityUpdated(entity.id, "record"))
    finish2()
  }

  override fun createView(ctx: Context, parent: ViewGroup?): View = presenter.createView(ctx, parent).getView()

  companion object {
    fun toArguments(record: Record? = null): Query {
      val q = Query()
      q.type = "record"
      // With no record, an empty EntityObject is passed.
      q.entity = record?.entity ?: EntityObject()
      return q
    }
  }
}
