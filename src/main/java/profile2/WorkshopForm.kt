/*
 * Builds a workshop form's title and description inputs and its avatar picker, and publishes edits
 * as commands. Each text change wraps the trimmed text in a WorkshopCommand pushed into one
 * CommandDispatcher. observe returns that dispatcher's stream, so subscribers can run each command
 * against a ChannelWorkshopModel. bind creates the input sections, attaches them to the binding's
 * wrappers and hands the avatar view to AvatarController.
 */
package profile2

import app.base2.ParentHolder
import app.channel.workshop.ChannelWorkshopModel
import app.databinding.ImageFrameBinding
import app.input.InputLayoutModule
import app.place.BaseSection
import app.res.StringResources
import io.reactivex.Observable
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import command.CommandDispatcher
import app.workshop.ChannelWorkshopComponent
import form.FormStore
import command.WorkshopCommand as ModelCommand
import textinput.DefaultInputHandler

class WorkshopForm(parent: ChannelWorkshopComponent,
                   private val initialTitle: String?,
                   private val initialDescription: String?) : ParentHolder(parent), FormStore {

    private val dispatcher = CommandDispatcher()

    /**
     * Receives this form so it can reach parent.parent for its activity and subscriptions.
     */
    private val avatarController: AvatarController = AvatarController(this)

    /**
     * Seeds the initial texts from an existing model's title and description.
     */
    constructor(parent: ChannelWorkshopComponent, m: ChannelWorkshopModel)
            : this(parent, m.title, m.description)

    private fun descriptionField(): BaseSection {
        return InputLayoutModule(
                parentComponent = parent,
                initialText = initialDescription,
                hint = parent.getString(StringResources.component_channel_workshop_description_hint),
                textChangeListener = { text ->
                    dispatch(object : ModelCommand {
                        override fun execute(m: ChannelWorkshopModel) {
                            // The model gets trimmed text, e.g. "  Art " becomes "Art", while the
                            // field keeps what was typed.
                            m.description = text.toString().trim()
                        }
                    })
                }
        )
    }

    private fun titleField(): BaseSection {
        return InputLayoutModule(
                parentComponent = parent,
                initialText = initialTitle,
                hint = parent.getString(StringResources.component_channel_workshop_title_hint),
                textChangeListener = { text -> dispatch(object : ModelCommand {
                    override fun execute(m: ChannelWorkshopModel) {
                        m.title = text.toString().trim()
                    }
                })
                },
                styler = object : DefaultInputHandler() {
                    override fun bindInput(layout: TextInputLayout, input: TextInputEditText) {
                        super.bindInput(layout, input)

                        // Only the title gets this styler, so only the title is held to one line.
                        input.setMaxLines(1)
                    }
                }
        )
    }

    /**
     * Each call builds new sections with new listeners from the initial texts.
     */
    fun bind(v: ImageFrameBinding) {
        titleField().attachTo(v.titleWrapper)
        descriptionField().attachTo(v.descriptionWrapper)
        avatarController.bindAvatar(v.avatar)
    }

    override fun observe(): Observable<ModelCommand> {
        return dispatcher.observe()
    }

    fun dispatch(c: ModelCommand) {
        return dispatcher.accept(c)
    }

}
