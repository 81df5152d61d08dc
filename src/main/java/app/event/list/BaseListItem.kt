/*
 * Base for list rows that wrap an entry object and bind it into a shared view holder. bindData
 * runs the steps every row needs in a fixed order: highlight, staggered-grid span, then the click
 * listener. Subclasses call it first and then fill their own binding. A click dispatches whatever
 * createAction returns, so a subclass changes the click target by overriding that one method. The
 * companion holds helpers for ids and for comparing old and new values.
 */
package app.event.list

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.action2.ActionFactory
import app.adapter.ModelItemAdapter
import app.agenda.ListComponent
import app.component.BaseComponent
import app.component.EntityComponent
import app.entity5.ActionObject
import app.entity5.Entity
import app.entity5.EntryObject
import app.favorites.FavoriteManager
import app.list.component.ListViewComponent
import app.list3.FlexibleExtraItem
import com.mikepenz.fastadapter.listeners.EventHook
import app.listing.BookmarkClickHandler
import app.listing.RootViewProvider
import app.ui.holder2.BaseViewHolder

abstract class BaseListItem(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityComponent(obj, parent) {
  open fun hashKey() : Int {
    return componentObject.type.hashCode()
  }
  /**
   * Lazy, so computeIdentifier runs once per item and later calls return the same value, a random
   * one included.
   */
  @get:JvmName("identifierValue") private val identifier: Long by lazy(::computeIdentifier)

  open fun bindData(
    ctx: Context,
    parentHolder: BaseViewHolder,
    bundle: Bundle? = null,
    highlight: Boolean = false
  ) {
    bindHolder(ctx, parentHolder, highlight)
    applyStaggeredParams(parentHolder.root)
    bindClickListener(parentHolder)
  }

  open fun bindHolder(
    ctx: Context,
    vh: BaseViewHolder,
    highlight: Boolean
  ) {
    vh.applyHighlight(ctx, highlight)
  }

  open fun onHolderReady(parentHolder: BaseViewHolder) {
  }

  open fun createAction(): ActionObject? {
    return ActionFactory.contentAction(entity, null, "content")
  }

  /**
   * Falls back to a random value in [0, Long.MAX_VALUE) only when computeId finds neither a
   * positive id nor a positive generatedId; two items for the same such entity then get different
   * identifiers.
   */
  protected open fun computeIdentifier(): Long {
    return computeId(params.entity) ?: (Math.random() * Long.MAX_VALUE).toLong()
  }

  open fun createFlowItems(flow: ListViewComponent): List<EventHook<ModelItemAdapter>> {
    return listOfNotNull(
      if (FavoriteManager.isFavoriteVisible(this, entity.type)) {
        BookmarkClickHandler(flow)
      }
      else null,
    )
  }

  open fun createExtraFlowItems(flow: ListViewComponent): List<FlexibleExtraItem<ModelItemAdapter>> {
    return emptyList()
  }

  /**
   * Two rows are equal when their entities are equivalent, whatever the row subclass on either
   * side.
   */
  override fun equals(other: Any?): Boolean {
    return other is BaseListItem && other.entity.isEquivalent(entity)
  }

  fun getIdentifier(): Long {
    return identifier
  }

  open fun diffPayload(other: BaseListItem): Bundle? {
    return null
  }

  fun hasMenu(): Boolean {
    return entity.isType("menu") && entity.hasChildren()
  }

  open fun openDefaultAction() {
    val action = createAction()
    if (action != null) dispatchAction(action)
  }

  fun setCheckedState(vh: BaseViewHolder, checked: Boolean) {
    // Only a holder that provides a root view which is a CheckBox is changed; any other holder is
    // left as it is.
    val checkBox = (vh as? RootViewProvider)?.getRootView() as? CheckBox
    checkBox?.isChecked = checked
  }

  protected fun applyStaggeredParams(root: View) {
    val lp = root.layoutParams
    if (lp is StaggeredGridLayoutManager.LayoutParams) {
      applyLayoutParams(root, lp)
    }
  }

  protected open fun bindClickListener(parentHolder: BaseViewHolder) {
    // Rows whose parent is a ListComponent get no listener here.
    if (parentComponent !is ListComponent) {
      val listener = View.OnClickListener {
        openDefaultAction()
      }
      // The card receives the click when present, otherwise the root view does
      (parentHolder.card ?: {
        parentHolder.root
      }()).setOnClickListener(listener)
    }
  }

  protected open fun applyLayoutParams(root: View, slp: StaggeredGridLayoutManager.LayoutParams) {
    // By default the row spans every column of a staggered grid.
    slp.isFullSpan = true
    root.layoutParams = slp
  }

  override fun createView(ctx: Context, parent: ViewGroup?): View {
    return createItemView(ctx, parent)
  }

  abstract fun createItemView(context: Context, parent: ViewGroup?): View

  /** The entity this row shows, under the name subclasses read it by. */
  val entry: Entity get() = entity

  override fun toString(): String {
    return entity.toString()
  }

  companion object {
    /**
     * Returns the new value only when it differs from the old one: "A" then "A" gives null, and
     * "A" then "B" gives "B". A null result also appears when the new value is itself null.
     */
    fun <T, R> changedValue(newVm: T, oldVm: T, accessor: (T) -> R?): R? {
      val o = accessor(newVm)
      return if (o == accessor(oldVm)) null else o
    }

    /**
     * Prefers a positive id, then a positive generatedId. Id 0 with generatedId 17 gives 17, and
     * with both zero or missing the result is null.
     */
    fun computeId(e: Entity): Long? {
      val id = e.id
      val numericId = if (id > 0) id.toLong() else null
      return if (numericId != null) {
        numericId
      }
      else {
        val generatedId = e.generatedId?.takeIf { it > 0 }?.toLong()
        generatedId
      }
    }
  }
}
