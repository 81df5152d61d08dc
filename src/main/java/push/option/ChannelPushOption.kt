/*
 * Option row in the push workshop for attaching a channel and a message to a push. bindView must
 * run before bindPush, since binding is lateinit. bindPush loads state from the push only on its
 * first call, looking the channel up in EntityStore, and in mode 1 it falls back to the default
 * post channel from settings. Switch toggles, picker results and title edits update the current
 * and saved fields and call onOptionSave. saveChanges then writes them back to the push.
 */
package push.option

import accessfilter.EntityStore
import android.view.View
import app.action2.ActionFactory
import app.databinding.ChannelOptionBinding
import app.entity5.Entity
import app.list.ChannelPickerComponent
import app.post.Channel
import app.caldarix.PushFormatter
import app.caldarix.PushWorkshopComponent
import app.res.AppResources
import app.res.StringResources
import app.settings.SettingsManager
import app.disposable.addTo
import app.launcher.ActivityLauncher
import options.OptionsItem
import push3.PushDetailed
import timber.log.Timber
import app.view.setVisible

class ChannelPushOption(
    parent: PushWorkshopComponent,
    onOptionSave: (OptionsItem) -> Unit
) : OptionsItem(parent, onOptionSave){
    /**
     * curChannelEntity is what saveChanges writes and is null while the switch is off;
     * savedChannelEntity keeps the last chosen channel so switching back on restores it.
     */
    private var curChannelEntity : Channel? = null
    private var savedChannelEntity : Channel? = null
    private var title = ""
    private var savedTitle = ""
    private var channelSelected = false
    private lateinit var binding : ChannelOptionBinding
    /**
     * Ensures later bindPush calls only refresh the value label and do not overwrite the user's
     * edits with the push's data.
     */
    private var firstTime = true

    private val titleRes = StringResources.channel_option_title
    private val iconRes = AppResources.ic_push_workshop_option_date
    private val prefs = SettingsManager.getInstance()
    private val pickerConfig = EntityStore

    fun bindView(binding: ChannelOptionBinding) {
        this.binding = binding
        binding.setOption(this)
        binding.optionBody.root.setOnClickListener { onOptionClicked(it) }
        binding.optionBody.optionTitle.setText(StringResources.channel_option_title)
    }

    private fun onOptionClicked(view: View) {
        pickChannel()
    }

    override fun saveChanges(push: PushDetailed) {
        // The message is saved only while a channel is selected; otherwise it is cleared.
        push.postChannelText = if (channelSelected) title else ""
        // With no current channel the id is written as -1.
        push.postChannelId = curChannelEntity.let { if (it == null) -1 else it.id }
    }

    override fun bindPush(push: PushDetailed) {
        if (firstTime) {
            firstTime = false
            // Positive ids mark a channel as selected at first, and a resolved entity below also
            // forces selection on.
            channelSelected = push.postChannelId > 0
            val postChannelId = push.postChannelId
            val entity = if (parent.mode == 1) {
                // In mode 1 an unknown id falls back to the default post channel; when that
                // preference is null, 0 is stored in the push and looked up.
                pickerConfig.findEntity("channel", postChannelId) ?: kotlin.run {
                    // Fall back to the default post channel when none is assigned
                    val defaultPostId = prefs.defaultPostChannel ?: 0
                    // Store the default channel id in the push
                    push.postChannelId = defaultPostId
                    pickerConfig.findEntity("channel", defaultPostId)
                }
            } else pickerConfig.findEntity("channel", postChannelId)

            curChannelEntity = entity?.let { Channel(it) }
            savedChannelEntity = curChannelEntity
            // A resolved default channel turns the switch on even when the push had none.
            if (curChannelEntity != null) {
                channelSelected = true
                binding.channelSwitch.isChecked = true
            }
            setContentVisible()
            binding.channelMessage.setText(push.postChannelText)
            // Read-only disables the switch and the message; the option body stays clickable only
            // when a channel exists, so pickChannel can open it.
            if (parent.isReadOnly()) {
                binding.channelSwitch.isClickable = false
                binding.channelSwitch.isEnabled = false
                binding.channelMessageLayout.isEnabled = false
                binding.channelMessageLayout.isClickable = false
                binding.channelMessage.isEnabled = false
                binding.channelMessage.isClickable = false
                if (curChannelEntity == null) {
                    binding.optionBody.root.isClickable = false
                    binding.optionBody.root.isEnabled = false
                }
            }
        }
        // Runs on every bindPush, so the label tracks curChannelEntity after picks and toggles.
        binding.optionBody.optionValue.text =
            PushFormatter.channelLabel(parent.currentActivity2, curChannelEntity)
    }

    fun setTitle(title: CharSequence) {
        // Kept trimmed in both fields, so switching off and on restores the last typed message.
        this.title = title.toString().trim()
        savedTitle = this.title
        onOptionSave(this)
    }

    fun toggleChannel() {
        val checked = binding.channelSwitch.isChecked
        channelSelected = checked
        //Reset post channel if switch is off, reinstantiate it if on
        curChannelEntity = when {
            checked -> savedChannelEntity
            else -> null
        }
        // The message follows the switch in the same way the channel does, using savedTitle as the
        // restore value.
        title = if (checked) savedTitle else ""
        setContentVisible(checked)
        onOptionSave(this)
    }

    /**
     * Receives the picker result, and it also becomes the saved channel so later toggles restore
     * it.
     */
    private fun setChannelEntity(entity: Entity) {
        val channel = Channel(entity)
        savedChannelEntity = channel
        curChannelEntity = channel
        onOptionSave(this)
    }

    private fun pickChannel() {
        // In read-only mode a click opens the current channel, or does nothing when none is set.
        if (parent.isReadOnly()) curChannelEntity?.let {
            ActivityLauncher.launch(ActionFactory.channelAction(it.entity), parent)
        } else {
            // The picker starts with the current channel preselected. Results are handled on the
            // main thread, errors are logged, and the subscription is registered with parent
            // through addTo.
            parent.goPickSingle(ChannelPickerComponent.with(), curChannelEntity?.entity)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::setChannelEntity, Timber::e)
                .addTo(parent)
        }
    }

    /**
     * Defaults to the current selection, so bindPush shows or hides the body and message to match
     * the loaded state.
     */
    private fun setContentVisible(visible: Boolean = channelSelected) {
        setVisible(binding.optionBody.root, visible)
        setVisible(binding.channelMessageLayout, visible)
    }
}
