/*
 * Builds a screen with two lists: dossier days and the themes of the selected day. The interactor
 * is created with the dossier ID read from the host. It pushes each list through its own stream,
 * and both streams are observed on the main thread. Clicking a day asks the interactor for that
 * day's themes, and the themes list fills when the interactor emits them.
 */
package app.dossier

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.component.ComponentContainer
import app.component.ComponentHost
import app.component.ViewComponent
import app.databinding.DualListBinding
import app.disposable.addTo
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import app.function.Function4
import app.json.ErrorReporter
import app.text.ItemModel
import app.recycler.ModelItem
import app.res.LayoutIds
import app.hashtag2.HashTagItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import itemadapter.IdentityItemAdapter

class DossierView(obj: ComponentHost<*, *>, parent: ComponentContainer?) :
  ViewComponent(obj, parent) {
  private val daysAdapter = IdentityItemAdapter<ModelItem<*, *>>()
  private val themesAdapter = IdentityItemAdapter<ModelItem<*, *>>()

  private lateinit var binding: DualListBinding
  val viewTypes = ItemModel()

  /** Business logic controller for the dossier whose ID is passed by the host */
  private val interactor = DossierInteractor(obj.getInt("EXTRA_DOSSIER_ID"))

  /**
   * Properties are initialized in declaration order, so both adapters and the interactor exist
   * before this block subscribes. Emissions that arrive before createView still fill the adapters.
   */
  init {
    // Subscriptions to the interactor layer
    observeDays().addTo(this)
    observeThemes().addTo(this)
  }

  companion object

  /** Click handler for theme list items */
  private class DossierItemListener : (View?, IAdapter<ModelItem<*, *>>, ModelItem<*, *>, Int) -> Boolean {
    override fun invoke(v: View?, adapter: IAdapter<ModelItem<*, *>>, item: ModelItem<*, *>, position: Int): Boolean {
      return false
    }
  }

  /**
   * Called after the subscriptions are in place, so the lists attach to adapters that may already
   * hold data.
   */
  override fun createView(ctx: Context, parent: ViewGroup?): View {
    binding = DataBindingUtil.inflate(
      LayoutInflater.from(ctx), LayoutIds.component_dossier, parent, false)
    // Passes this component to the layout as its view model.
    binding.setViewModel(this)

    binding.listView.run {
      // Set up days list
      adapter = FastAdapter.with(daysAdapter).apply {
        // Returning true consumes the click. selectItem makes the interactor either re-emit cached
        // themes or fetch them.
        onClickListener = { _, _, item, _ ->
          selectItem(item)
          true
        }
      }
    }

    binding.secondListView.run {
      // Set up themes list
      adapter = FastAdapter.with(themesAdapter).apply {
        // The theme click handler returns false for every click.
        onClickListener = DossierItemListener()
      }
    }

    return binding.root
  }

  /**
   * Both streams send errors to ErrorReporter; the success handlers show the emitted list.
   */
  private fun observeDays(): Disposable =
    interactor.onDaysUpdated().observeOn(AndroidSchedulers.mainThread()).subscribe({ onDaysChanged(it) }, { error -> ErrorReporter.report(error) })

  private fun observeThemes(): Disposable =
    interactor.onThemesUpdated().observeOn(AndroidSchedulers.mainThread()).subscribe({ onThemesChanged(it) }, { error -> ErrorReporter.report(error) })

  private fun onDaysChanged(days: List<Any>) {
    // Replaces the whole list. Each entry becomes a HashTagItem built from toString, so the
    // displayed text depends on how the day objects print.
    daysAdapter.set(days.map { HashTagItem(it.toString()) })
  }

  private fun onThemesChanged(themes: List<Any>) {
    themesAdapter.set(themes.map { HashTagItem(it.toString()) })
  }

  /** Propagates item click event to interactor */
  private fun selectItem(item: Any) = interactor.loadThemes(item)
}
