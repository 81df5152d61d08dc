/*
 * Shows a list of entities as a two-column staggered grid inside a section. createView inflates
 * the layout and stores its binding, which onBindView needs, so createView must run first.
 * onBindView then fills the grid's RecyclerView, turning each entity into a component through
 * rowMapper and wrapping it in a ModelItemAdapter. hasContent reports whether the list has any
 * entities.
 */
package app.gridspan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.R
import app.component.factory.ComponentFactory
import app.databinding.PartialGridSpan2Binding
import app.entity5.Entity
import app.event.list.BaseListItem
import app.adapter.ModelItemAdapter
import app.component.ViewComponent
import app.place.BaseSection
import app.view.ViewUtils
import com.mikepenz.fastadapter.FastAdapter
import itemadapter.IdentityItemAdapter

class GridSpanSection(parentComponent: ViewComponent, private val rowMapper: ComponentFactory, private val speakers: List<Entity>) : BaseSection(parentComponent) {

  /**
   * lateinit: reading it before createView throws UninitializedPropertyAccessException.
   */
  private lateinit var binding: PartialGridSpan2Binding

  override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.partial_grid_span_2, parent, false)
    binding.view = this
    root = binding.root
    return root
  }

  override fun hasContent(): Boolean = speakers.isNotEmpty()

  override fun onBindView(v: View) {
    super.onBindView(v)

    ViewUtils.setNestedScrollingEnabled(binding.recyclerView, false)

    val content = IdentityItemAdapter<ModelItemAdapter>()
    binding.recyclerView.adapter = FastAdapter.with(content)

    // Two vertical spans: items fill two columns whose heights may differ.
    binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    binding.recyclerView.itemAnimator = null

    // This shadows the constructor list. An empty list leaves the grid with no items.
    val speakers = speakers
        .map { rowMapper.create(it, parentComponent) }
        .map { ModelItemAdapter(it) }

    content.add(speakers)
  }
}
