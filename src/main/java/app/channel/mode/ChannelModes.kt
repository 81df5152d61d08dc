package app.channel.mode

import app.channel.workshop.ChannelWorkshopModel
import app.component.BaseComponent
import app.workshop.ChannelWorkshopComponent

/** The component a workshop button acts for: its subscriptions and screen. */
interface ActionParent {
    val component: BaseComponent
}

/** The workshop creating a new channel. */
class ChannelCreateMode(private val workshop: ChannelWorkshopComponent) : ActionParent {
    override val component: BaseComponent get() = workshop

    val currentModel: ChannelWorkshopModel get() = workshop.currentModel

    /** The component the created channel is opened from. */
    val createdEntity: BaseComponent get() = workshop
}

/** The workshop editing a saved channel; the original model moves on with each save. */
class ChannelUpdateMode(private val workshop: ChannelWorkshopComponent) : ActionParent {
    override val component: BaseComponent get() = workshop

    val currentModel: ChannelWorkshopModel get() = workshop.currentModel

    private var savedModel: ChannelWorkshopModel = workshop.originalModel

    val originalModel: ChannelWorkshopModel get() = savedModel

    fun setOriginalModel(model: ChannelWorkshopModel) {
        savedModel = model
    }
}
