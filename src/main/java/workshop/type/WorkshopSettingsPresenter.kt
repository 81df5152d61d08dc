/*
 * Drives a workshop settings form. bind stores the view binding and wires an access switch, a
 * notification switch and a channel-type header, each seeded from the initial values. Every user
 * change becomes a WorkshopCommand lambda that mutates the workshop, and these lambdas are sent
 * through a private CommandDispatcher whose stream observeState exposes. The channel type comes
 * from ChannelTypePickerDialog, and the result is stored, dispatched and shown in the header
 * subtitle. bind must run first, since label updates reach the views only through the stored
 * binding.
 */
package workshop.type

import androidx.core.content.ContextCompat
import app.base2.ParentHolder
import app.channel.workshop.ChannelWorkshopModel
import app.databinding.SwitchBinding
import app.disposable.addToWithTag
import app.json.ShareHelper as ZalveroUtil
import app.post.Channel
import app.res.ColorIds
import app.res.StringResources
import io.reactivex.Observable
import command.CommandDispatcher
import command.CommandSource
import command.WorkshopCommand
import app.workshop.ChannelWorkshopComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class WorkshopSettingsPresenter(
    parent: ChannelWorkshopComponent,
    private val initialAccessType: String,
    private val initialChannelType: Channel.ChannelType?,
    private val initialSendNotificationOnPostCreation: Boolean
) : ParentHolder(parent), CommandSource {

    /**
     * Takes the access type, channel type and notification flag from the model.
     */
    constructor(p: ChannelWorkshopComponent, m: ChannelWorkshopModel) : this(
        p,
        m.accessType,
        m.type,
        m.sendNotificationOnPostCreation
    )

    private val commandDispatcher = CommandDispatcher()
    /**
     * Stays null until bind, and label updates use safe calls, so before bind they change nothing.
     */
    private var binding: SwitchBinding? = null

    /** Текущий выбранный тип — с ним диалог открывается повторно. */
    private var currentChannelType: Channel.ChannelType? = initialChannelType

    /** Заголовок и подпись типа secondary-канала; тап по заголовку открывает выбор типа. */
    private fun bindSecondaryChannelType(binding: SwitchBinding) {
        updateChannelTypeLabel(initialChannelType)
        binding.header.title.text = parent.getString(StringResources.channel_workshop_section_secondary_channel_type_title)
        binding.header.root.setOnClickListener { openChannelTypePicker() }
    }

    /** Название типа или placeholder, если названия нет; цвет зависит от того, есть ли название. */
    private fun updateChannelTypeLabel(channelType: Channel.ChannelType?) {
        val activityCtx = parent.getCurrentActivity()
        val name = ZalveroUtil.toDisplay(channelType, activityCtx)
            ?.takeIf { !it.isBlank() }
        binding?.header?.subtitleText?.text =
            name ?: activityCtx.getString(StringResources.not_selected)
        val colorStateId = if (name == null || name.isBlank()) {
            ColorIds.text_dark_secondary_selector
        } else {
            ColorIds.saas_blue_selector
        }
        binding?.header?.subtitleText?.setTextColor(
            ContextCompat.getColorStateList(
                activityCtx,
                colorStateId
            )
        )
    }

    /** Запоминает выбранный тип, отправляет его в модель и обновляет подпись. */
    private fun onChannelTypePicked(channelType: Channel.ChannelType) {
        currentChannelType = channelType
        // The command sets the picked type on the workshop it is applied to. Subscribers of
        // observeState decide when that happens.
        dispatch(WorkshopCommand { it.type = channelType })
        updateChannelTypeLabel(channelType)
    }

    override fun observeState(): Observable<WorkshopCommand> {
        return commandDispatcher.observe()
    }

    fun dispatch(command: WorkshopCommand) {
        commandDispatcher.send(command)
    }

    private fun dispatchNotifyChanged(value: Boolean) {
        // One command is sent per switch change, carrying the new checked state.
        dispatch(WorkshopCommand { mutableWorkshop ->
            mutableWorkshop.sendNotificationOnPostCreation = value
        })
    }

    private fun dispatchAccessChanged(isPublic: Boolean) {
        // Checked maps to "public" and unchecked to "private", and no other access value is
        // produced here.
        dispatch(WorkshopCommand { mutableWorkshop ->
            mutableWorkshop.accessType = if (isPublic) "public" else "private"
        })
    }

    /** Открытие диалоговой модалки со списком допустимых типов. Результат — функция
     * [onChannelTypePicked], которая сразу пишет значение в dispatcher и в [binding]-лейбл. */
    private fun openChannelTypePicker() {
        val disposable = ChannelTypePickerDialog.pickForWorkshop(
            parent.getCurrentActivity(),
            currentChannelType
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onChannelTypePicked, Timber::e)
        // The subscription is handed to parent under the "channelType" tag.
        disposable.addToWithTag("channelType", parent)
    }

    private fun bindNotifySwitch(binding: SwitchBinding) {
        // The initial value is set before the listener is attached, so seeding the switch
        // dispatches no command.
        binding.notifySwitch.isChecked = initialSendNotificationOnPostCreation
        binding.notifySwitch.setOnCheckedChangeListener { _, isChecked ->
            dispatchNotifyChanged(isChecked)
        }
    }
    private fun bindAccessSwitch(binding: SwitchBinding) {
        // A tap anywhere on the container is forwarded as a click on the switch, which toggles it
        // and fires the checked listener.
        binding.switchContainer.setOnClickListener { binding.switchOff.performClick() }
        // The switch starts checked only when the initial access type is exactly "public". This
        // happens before the listener exists, so no command is sent.
        binding.switchOff.isChecked = initialAccessType == "public"
        binding.switchOff.setOnCheckedChangeListener { _, isChecked ->
            dispatchAccessChanged(isChecked)
        }
    }
    fun bind(binding: SwitchBinding) {
        // The binding is stored before bindSecondaryChannelType runs, because the label update
        // called there writes through this field.
        this.binding = binding
        bindAccessSwitch(binding)
        bindNotifySwitch(binding)
        bindSecondaryChannelType(binding)
    }
}
