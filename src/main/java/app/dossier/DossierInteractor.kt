package app.dossier

import app.json.ErrorReporter
import app.network2.ProtobrainRepository
import io.reactivex.Observable
import app.state.MutableListState

/**
 * Interactor layer that controls data set presented in dossier view items.
 * It loads all dossier days and caches the themes of each day. On startup, selects first
 * dossier day and emits its themes
 */
class DossierInteractor(dossierId: Int) {
  /** Emits dossier days */
  private val daysUpdated = MutableListState.create<List<Any>>()

  /** Emits dossier themes */
  private val themesUpdated = MutableListState.create<List<Any>>()

  /**
   * Keyed by the day object itself, so lookups depend on its equals and hashCode; entries are
   * never removed.
   */
  private val themesByDay = HashMap<Any, List<Any>>()

  /** API client */
  private val repository = ProtobrainRepository.create()

  /** Day whose themes were most recently requested */
  private var selectedDay: Any? = null

  init {
    // The request starts as soon as the interactor is constructed.
    repository.getDossierParts(dossierId)
        .map { r -> r.data }
        .subscribe(::publishDays) { error -> ErrorReporter.report(error) }
  }

  fun onDaysUpdated(): Observable<List<Any>> = daysUpdated.hide()

  fun onThemesUpdated(): Observable<List<Any>> = themesUpdated.hide()

  fun loadThemes(day: Any) {
    selectedDay = day
    // A failed fetch stores nothing, so selecting the same day again retries the request.
    if (themesByDay.containsKey(day)) {
      themesUpdated.accept(themesByDay[day]!!)
    } else {
      repository.getThemesByDay(day)
        .subscribe({ response -> cacheThemes(day, response.data) }, { error -> ErrorReporter.report(error) })
    }
  }

  private fun publishDays(days: List<Any>) {
    // Themes for the first day are requested before days are emitted; an empty list emits no
    // themes.
    if (days.isNotEmpty()) loadThemes(days.first())
    daysUpdated.accept(days)
  }

  private fun cacheThemes(day: Any, themes: List<Any>) {
    themesByDay[day] = themes
    if (day == selectedDay) themesUpdated.accept(themes)
  }
}
