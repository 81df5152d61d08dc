/*
 * Drives a push-notification editor whose behaviour depends on an integer mode read from the
 * component object: a new empty push, a duplicate of a passed push, or a copy of it for editing.
 * The push built once at construction is shared state. The message input, the three option items
 * and the footer presenter all read or write it. Option saves flow through onOptionSaveClick,
 * which writes into the push and re-binds every option and the footer. createView must run before
 * renderView, because binding is lateinit and first assigned there.
 */
package app.caldarix

import app.push.addressee.AddresseeOptionItem
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import biz.i20.campuzcore.ng.engine.component.pushworkshop.WorkshopIllegalStatePushException
import options.OptionsItem as PushWorkshopAdditionalOptionVm
import push.option.ChannelPushOption
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.FormBinding
import ralnelia.DatePushOption
import app.entity5.EntryObject
import app.entity5.Query
import app.paging.inflater
import app.paging.rootContext
import app.booking.PushMessage
import push3.PushDetailed
import app.json.JsonParser
import app.view.ifVisible

class PushWorkshopComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(obj, parent), PushWorkshopListener {

    private lateinit var binding: FormBinding

    val mode: Int by lazy {
        obj.getInt("EXTRA_MODE")
    }

    /**
     * Built during construction, so reading mode here triggers its lazy load; for modes 2 and 3
     * the component object must carry the PUSH JSON written by createArguments.
     */
    val push: PushDetailed = createPush(mode)

    /**
     * Each option gets this component as listener and onOptionSaveClick as its save callback.
     */
    private val optionAddressee: AddresseeOptionItem = AddresseeOptionItem(this, ::onOptionSaveClick)

    private val optionDate: DatePushOption = DatePushOption(this, ::onOptionSaveClick)

    private val optionChannel: ChannelPushOption = ChannelPushOption(this, ::onOptionSaveClick)

    /**
     * A new list is built on every access, always in the order addressee, date, channel.
     */
    val options: List<PushWorkshopAdditionalOptionVm>
        get() = listOf(optionAddressee, optionDate, optionChannel)

    val footer = PushEditorPresenter(this)

    companion object {

        // PUSH is stored only when a push is given, so callers must pass one for modes 2 and 3,
        // which read it in createPush.
        fun createArguments(push: PushDetailed?, mode: Int): Query {
            val query = Query()
            query.type = "PUSH_WORKSHOP"
            query.setValue("EXTRA_MODE", mode)
            if (push != null) {
                query.setValue("PUSH", JsonParser.toJson(push))
            }
            return query
        }

    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(ctx.inflater, R.layout.component_push_workshop, parent, false)
        binding.viewModel = this
        // Must follow the inflate above, because updateEditBlocker reads binding.
        updateEditBlocker()
        return binding.root
    }

    override fun renderView() {
        super.renderView()

        optionAddressee.bind(binding.optionAddressee)
        optionDate.bind(binding.optionDate)
        optionChannel.bindView(binding.optionChannel)
        footer.bind(binding)

        // Fills the message and options from the push before updateButtons, so the footer reflects
        // the loaded values.
        bindPush(push)
        footer.updateButtons()

        rootComponent.topBar?.setTitleRes(R.string.push_notifications)

        val isReadOnly = isReadOnly()
        binding.inputEdit.isEnabled = !isReadOnly
        binding.inputEdit.isClickable = !isReadOnly
    }


    override fun onBackPressed(): Boolean {
        // The back press is consumed when the addressee option reports applying a pending change;
        // otherwise the parent decides.
        return if (optionAddressee.applyIfChanged()) true else super.onBackPressed()
    }

    // Mode 1 creates an empty push, 2 duplicates the passed push, 3 edits it
    fun createPush(mode: Int = this.mode): PushDetailed {
        if (mode == 1) {
            return PushDetailed()
        }
        val initialPush = JsonParser.fromJson(componentObject.getString("PUSH"), PushDetailed::class.java)
        // Any mode other than 1, 2 or 3 throws WorkshopIllegalStatePushException.
        return when (mode) {
            2 -> {
                // Duplicating clears id and status, so the copy carries neither from the source
                // push.
                initialPush.copy(id = 0, status = null)
            }
            3 -> {
                initialPush.copy()
            }
            else -> throw WorkshopIllegalStatePushException(this)
        }
    }

    private fun updateEditBlocker() {
        // A reason is chosen only in edit mode, and a sent push takes precedence over a
        // non-editable one; all other cases pass an empty text.
        val reasonRes = when (mode) {
            3 -> {
                when {
                    isSent() -> R.string.push_edit_blocked_reason_sent
                    !isEditable() -> R.string.push_edit_blocked_reason_not_editable
                    else -> null
                }
            }
            else -> null
        }
        val errorReason = if (reasonRes != null) {
            binding.rootContext.getString(reasonRes)
        } else {
            ""
        }.orEmpty()
        binding.editBlocker.ifVisible(errorReason)
    }

    fun isReadOnly(): Boolean {
        // For example, a sent push is read-only even when isEmptyPush returns true.
        return !isEditable() || isSent()
    }


    override fun bindPush(push: PushDetailed) {
        binding.inputEdit.setText(push.message)
        options.forEach {
            it.bindPush(push)
        }
    }

    override fun toString(): String {
        // Unknown modes print as undefined rather than throwing as createPush does.
        val operation = when(mode) {
            1 -> "create"
            3 -> "edit"
            2 -> "duplicate"
            else -> "undefined"
        }
        return "workshop mode=$operation"
    }

    /**
     * Re-binds every option to the shared push and refreshes the footer, so all of them show the
     * latest saved values.
     */
    private fun notifyOptions() {
        options.forEach {
            it.bindPush(push)
        }
        footer.updateButtons()
    }

    private fun isEditable(): Boolean {
        // Editability is taken from push.isEmptyPush.
        return push.isEmptyPush()
    }

    private fun isSent(): Boolean {
        return push.status == PushMessage.PushStatus.SENT
    }

    /**
     * Save callback for every option: the option writes its edits into the shared push, then
     * notifyOptions re-binds all options and the footer.
     */
    private fun onOptionSaveClick(option: PushWorkshopAdditionalOptionVm) {
        option.saveChanges(push)
        notifyOptions()
    }

    fun setTitle2(text: CharSequence) {
        // Trims the text, so "  Hi " is stored as "Hi", then refreshes the footer buttons.
        push.message = text.toString().trim()
        footer.updateButtons()
    }


}
