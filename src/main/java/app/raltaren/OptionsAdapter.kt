/*
 * Shows an options menu for a component's entity. loadOptions picks a provider by the component's
 * runtime type, asks it for options, puts any poll option first and binds the list. bind passes
 * the list to OptionsPartView. A tapped option is sent to onOptionClick, which runs that option's
 * action.
 */
package app.raltaren

import android.content.Context
import android.view.ViewGroup
import app.component.BaseComponent
import contest.ContestDetailView
import app.entity5.Entity
import app.event.EventScreen
import group.ui.GroupEntityFragment
import group.ui.GroupTabsFactory
import app.list2.BaseListItem
import app.meeting3.MeetingDetailsScreen
import app.news.section.SectionEntityItem
import app.options.menu.OptionFactory
import app.options.menu.OptionItem
import app.place.entity.PlaceEntityScreen
import app.profile.ProfileFragment
import app.translation.TranslationInfoScreen
import app.user.menu.BaseOptionsProvider
import app.user.menu.ContestOptionsProvider
import app.user.menu.EventOptionsProvider
import app.user.menu.PlaceOptionsProvider
import app.user.menu.QuestionMenuProvider
import app.user.menu.SingleOptionProvider
import app.user.menu.UserMenuProvider
import app.user.menu.UserOptionsProvider
import biz.i20.campuzcore.ng.engine.component.parts.options.OptionsPartView

class OptionsAdapter(
  private val component: BaseComponent
) : BaseListItem<
    List<OptionItem>,
    OptionsPartView
    >() {

  private fun onOptionClick(option: OptionItem) {
    option.action()
  }

  override fun createViewHolder(
    ctx: Context,
    parent: ViewGroup?
  ): OptionsPartView {
    // The view gets onOptionClick as its callback, so every tapped option runs through it.
    return OptionsPartView.create(ctx, parent, this::onOptionClick)
  }

  override fun bind(data: List<OptionItem>) {
    super.bind(data)
    // The safe call skips the update when no view holder exists yet.
    viewHolder?.setOptions(data)
  }

  /** Reloads the options for the entity. */
  fun update(entity: Entity) = loadOptions(entity)

  fun requireView(): OptionsPartView = requireViewHolder()

  fun loadOptions(entity: Entity) {
    // The local val lets each when branch smart-cast the component to the matched screen type.
    val component = component
    // Each screen type has its own set of extra options
    val provider: BaseOptionsProvider<*>? = when (component) {
      is EventScreen -> EventOptionsProvider(component)
      is PlaceEntityScreen -> PlaceOptionsProvider(component)
      is ProfileFragment -> UserOptionsProvider(component)
      is SectionEntityItem -> UserMenuProvider(component)
      is ContestDetailView -> ContestOptionsProvider(component)
      is GroupEntityFragment -> GroupTabsFactory(component)
      is TranslationInfoScreen -> QuestionMenuProvider(component)
      is MeetingDetailsScreen -> SingleOptionProvider(component)
      else -> null
    }
    // A component matching none of the types gets no provider and so no provider options.
    val options = provider?.getOptions(component, entity) ?: emptyList()
    val pollOption = OptionFactory.createPollOption(component, entity)
    // listOfNotNull drops a missing poll option. A poll option plus three provider options gives
    // four items, with the poll option first.
    bind(listOfNotNull(pollOption) + options)
  }
}
