/*
 * Menu for the meeting details screen, holding at most one item: the online translations option
 * from OptionFactory, built with the MeetingDetailsScreen's current activity.
 */
package app.user.menu

import app.booking.Event
import app.component.BaseComponent
import app.entity5.Entity
import app.meeting3.MeetingDetailsScreen
import app.options.menu.OptionFactory
import app.options.menu.OptionItem

class SingleOptionProvider(private val component: MeetingDetailsScreen) :
    BaseOptionsProvider<Event>() {

    override fun getOptions(baseComponent: BaseComponent, entity: Entity): List<OptionItem> {
        return buildOptions(baseComponent, Event(entity))
    }

    fun buildOptions(baseComponent: BaseComponent, entityWrapper: Event): List<OptionItem> {
        // If OptionFactory returns null, listOfNotNull drops it and the menu is empty.
        return listOfNotNull<OptionItem>(
            OptionFactory.createOnlineTranslationsOption(
                this.component.currentActivity2,
                entityWrapper.entity
            )
        )
    }
}
