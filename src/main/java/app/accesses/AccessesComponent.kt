/*
 * Shows the accesses screen as a tab bar over a pager. createView inflates the layout, binds this
 * component as the view model, links the tabs to the pager and sets an AccessPagerAdapter with
 * this component as the parent of every page. Constructing the component starts a user info
 * request. The companion builds the screen definition.
 */
package app.accesses

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.builder.ScreenDefinitionBuilder
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.TabPagerBinding
import app.entity5.EntryObject
import app.entity5.Screen
import app.res.LayoutIds
import app.res.StringResources

class AccessesComponent(obj: EntryObject<*, *>, parent: BaseComponent?) :
  ViewComponent(obj, parent) {

  init {
    // Each new instance fires a fresh request, and results reach subscribers of
    // UserInfoStore.userInfoUpdates.
    UserInfoStore.observeUserInfo()
  }

  private lateinit var binding: TabPagerBinding

  override fun createView(ctx: Context, parent: ViewGroup?): View {
    val inflater = LayoutInflater.from(ctx)
    val inflated = DataBindingUtil.inflate<ViewDataBinding>(
      inflater,
      LayoutIds.component_accesses,
      parent,
      false
    )
    // The cast assumes this layout generates TabPagerBinding; any other binding class throws
    // ClassCastException here.
    binding = inflated as TabPagerBinding
    binding.viewModel = this
    binding.tabs.setupWithViewPager(binding.pager)
    binding.pager.adapter = AccessPagerAdapter(this)
    return binding.root
  }

  companion object {
    fun buildAccessScreen(): Screen {
      val query = ScreenDefinitionBuilder()
        .queryName("accessList")
        .buildQuery()
      return ScreenDefinitionBuilder()
        .name("content")
        .title(StringResources.accesses)
        .query(query, "content")
        .build()
    }
  }
}
