package app.workshop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.access.picker.AccessPickerComponent
import app.archive.ArchivePresenter
import app.channel.mode.ChannelCreateMode
import app.channel.mode.ChannelUpdateMode
import app.channel.workshop.ChannelWorkshopModel
import app.channel2.ActionButton
import app.channel2.CreateChannelButton
import app.channel2.UpdateChannelButton
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.WorkshopBinding
import app.disposable.addTo
import app.entity5.Query
import app.res.LayoutIds
import app.res.ResourceIds
import com.google.android.material.button.MaterialButton
import profile2.WorkshopForm
import workshop.type.WorkshopSettingsPresenter

/**
 * The channel workshop ("CHANNEL_WORKSHOP_COMPONENT"): the form to create a channel, or to edit
 * the channel the component is opened for. Each section (title, description and avatar; access,
 * notifications and type; accesses; archive) sends every edit as a command, which is applied to
 * [currentModel]; the button below the sections creates or updates the channel from it.
 */
class ChannelWorkshopComponent(obj: Query, parent: BaseComponent?) : ViewComponent(obj, parent) {

    /** The channel as it is saved; for a new channel, the empty model. */
    val originalModel: ChannelWorkshopModel =
        ChannelWorkshopModel.fromChannel(obj.entity) ?: ChannelWorkshopModel.createEmpty()

    /** The channel with the user's edits; it starts as a copy of [originalModel]. */
    val currentModel: ChannelWorkshopModel = originalModel.copy()

    /** True when the workshop creates a channel rather than editing one. */
    val isNewChannel: Boolean get() = originalModel.id <= 0

    private val form = WorkshopForm(this, currentModel)
    private val settings = WorkshopSettingsPresenter(this, currentModel)
    private val accesses = AccessPickerComponent(this, currentModel.accesses)
    private val archive = ArchivePresenter(this, currentModel.archived)

    private val saveButton: ActionButton =
        if (isNewChannel) CreateChannelButton(ChannelCreateMode(this))
        else UpdateChannelButton(ChannelUpdateMode(this))

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val binding: WorkshopBinding =
            DataBindingUtil.inflate(android.view.LayoutInflater.from(ctx), LayoutIds.component_channel_workshop, parent, false)
        binding.setViewModel(this)
        // The button is bound first: binding the sections sends their initial values as edits,
        // which refresh it.
        val button = MaterialButton(ctx)
        binding.root.findViewById<FrameLayout>(ResourceIds.buttons).addView(button)
        saveButton.bind(button)
        form.bind(binding.primarySection)
        settings.bind(binding.secondarySection)
        accesses.bind(binding.accessSection)
        // Only a saved channel can be archived.
        if (isNewChannel) binding.archiveSection.root.visibility = View.GONE
        else archive.bind(binding.archiveSection)
        return binding.root
    }

    init {
        form.observe().subscribe { applyEdit { it.execute(currentModel) } }.addTo(this)
        settings.observeState().subscribe { applyEdit { it.execute(currentModel) } }.addTo(this)
        accesses.commands().subscribe { applyEdit { it.execute(currentModel) } }.addTo(this)
        archive.observe().subscribe { applyEdit { it.execute(currentModel) } }.addTo(this)
    }

    /**
     * Applies one edit to the current model; the save button then shows whether there is
     * something to save.
     */
    private fun applyEdit(edit: () -> Unit) {
        edit()
        saveButton.refreshEnabled()
    }
}
