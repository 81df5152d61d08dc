/*
 * Adapts two fixed tabs to a view pager and builds each page's component on demand. The init block
 * turns two string resources into AccessTab titles and hands them to setData, which replaces the
 * list and notifies the pager. instantiateItem gets a component from componentAt, whose query type
 * comes from accessTypeAt, then inflates that component's view, adds it and calls onViewReady. The
 * view itself is the page key, so destroyItem and isViewFromObject rely on instantiateItem
 * returning that view.
 */
package app.accesses

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.component.BaseComponent
import app.entity5.Query
import app.entity5.Query.Companion as QueryFactory
import app.res.StringResources
import app.widget.factory.CompositeComponentFactory

class AccessPagerAdapter(private val parentComponent: BaseComponent) : PagerAdapter() {
  private var tabs: List<AccessTab> = mutableListOf()

  init {
    val resources = parentComponent.currentActivity2.resources
    listOf(StringResources.course, StringResources.video)
      .map { resources.getString(it) }
      .map { AccessTab(it) }
      .also { setData(it) }
  }

  override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
    // The page object is the view returned by instantiateItem, so the cast holds for pages this
    // adapter created.
    container.removeView(view as View)
  }

  override fun getCount(): Int {
    return tabs.size
  }

  override fun getPageTitle(position: Int): CharSequence {
    return tabs[position].title
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    // No cache is kept, so each call builds a new component, including when the pager recreates a
    // page it destroyed.
    val component = componentAt(position)
    val context = container.context
    val view = component.createView(context, container)
    container.addView(view)
    component.onViewReady(view)
    return view
  }

  override fun isViewFromObject(view: View, obj: Any): Boolean {
    return view == obj
  }

  fun componentAt(position: Int): BaseComponent {
    return CompositeComponentFactory.create(accessTypeAt(position), parentComponent)
  }

  fun accessTypeAt(position: Int): Query {
    // Only position 0 maps to the course type; any other index, for example 1 or 5, yields
    // "accessVideo".
    val accessType = if (position == 0) "accessCourse" else "accessVideo"
    return QueryFactory.createForComponentType(accessType)
  }

  fun setData(data: List<AccessTab>) {
    this.tabs = data
    notifyDataSetChanged()
  }

  companion object
}
