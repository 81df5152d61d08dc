package command

import app.channel.workshop.ChannelWorkshopModel

/**
 * One edit the user made in a workshop section, applied to the workshop's model.
 */
fun interface WorkshopCommand {
    fun execute(model: ChannelWorkshopModel)
}

/**
 * A workshop section that sends its edits as commands, in the order they were made.
 */
interface CommandSource {
    fun observeState(): io.reactivex.Observable<WorkshopCommand>
}
