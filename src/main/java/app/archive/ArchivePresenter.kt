/*
 * Holds an archived flag for a channel workshop footer and flips it each time the bound section
 * title is tapped. Each flip is sent as a Command through this presenter's own CommandBus, and
 * observers receive it through observe(). When the command executes, it copies the flag into the
 * ChannelWorkshopModel. The title stays hidden and ignores taps until bind is called.
 */
package app.archive

import android.view.View
import app.base2.ParentHolder
import app.channel.workshop.ChannelWorkshopModel
import app.command.Command
import app.command.CommandBus
import app.command.CommandSource
import app.workshop.ChannelWorkshopComponent
import app.databinding.FooterModel
import app.res.R
import app.view.setVisible
import io.reactivex.Observable

class ArchivePresenter(parent: ChannelWorkshopComponent, private val initialArchived: Boolean) : ParentHolder(parent), CommandSource {

    private val commandBus = CommandBus()
    private var archived = initialArchived
    private var binding: FooterModel? = null

    override fun dispatch(command: Command) {
        commandBus.dispatch(command)
    }

    override fun observe(): Observable<Command> {
        return commandBus.observe()
    }

    private fun onArchiveClick(v: View) {
        toggleArchived()
    }

    private fun toggleArchived() {
        archived = !archived
        // The command reads the presenter's flag when it executes, not when it is sent, so it
        // writes whatever value the flag holds at that moment.
        dispatch(object : Command {
            override fun execute(model: ChannelWorkshopModel) {
                model.archived = this@ArchivePresenter.archived
            }
        })
        setSectionTitle(archived)
    }

    /**
     * Does nothing until bind has stored a binding, so a toggle before binding only changes the
     * flag.
     */
    private fun setSectionTitle(archived: Boolean) {
        binding?.sectionTitle?.setText(
            if (archived) R.string.channel_workshop_archive_section_to_archive
            else R.string.channel_workshop_archive_section_from_archive
        )
    }

    fun bind(newBinding: FooterModel) {
        binding = newBinding
        newBinding.root.setVisible(true)
        // The title shown comes from the current archived state.
        setSectionTitle(archived)
        newBinding.sectionTitle.setOnClickListener { onArchiveClick(it) }
    }

}
