/*
 * A text-component row whose extra display is a speaker presenter for the row's entity.
 */
package app.contact

import app.component.BaseComponent
import app.entity5.Entity
import app.entity5.Query
import app.speakers.SpeakerPresenter
import app.ui.list.BaseItemAdapter
import textcomponents.TextComponent

class ChatRowItem(obj: Query, parent: BaseComponent?) : TextComponent(obj, parent)
{
    override fun createExtraDisplay(model: Entity?): BaseItemAdapter<*>
    {
        val presenter = SpeakerPresenter.create(currentActivity)
        // With a null model the presenter is still created and returned, but nothing is loaded
        // into it.
        model?.let { presenter.loadEntity(it) }

        return presenter
    }

    companion object Companion
}
