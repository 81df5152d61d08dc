/*
 * Builds the menu for an event summary: getOptions wraps the entity, and buildOptions collects the
 * question and note options in that order, dropping whichever comes back null, so the result holds
 * zero to two items.
 */
package app.user.menu

import app.booking.EventSummary
import app.component.BaseComponent
import app.entity5.Entity
import app.news.section.SectionEntityItem
import app.options.menu.OptionItem

class UserMenuProvider(private val component: SectionEntityItem) : BaseOptionsProvider<EventSummary>() {
    override fun getOptions(baseComponent: BaseComponent, entity: Entity): List<OptionItem> {
        return buildOptions(baseComponent, EventSummary(entity))
    }

    fun buildOptions(baseComponent: BaseComponent, entityWrapper: EventSummary): List<OptionItem> {
        return listOfNotNull(
            questionOption(baseComponent, entityWrapper, component),
            noteOption(baseComponent, entityWrapper)
        )
    }
}
