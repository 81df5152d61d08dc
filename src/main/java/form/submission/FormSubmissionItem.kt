/*
 * Renders one form submission as a list row: author avatar and name, submission time, comment,
 * like and dislike counters, and the submitted form values below them. The view model is built
 * once from the entity when the item is created, and bindData copies it into a PostViewHolder
 * before rebuilding the inner content. Each form value is matched by formKey to a component of the
 * form description. The component's type decides whether the value becomes a text row, an image
 * slider, or audio, video or document views. Click hooks for likes, dislikes and comments are
 * appended to the base ones.
 */
package form.submission

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.adapter.ModelItemAdapter
import app.booking.Submission
import app.channel5.DefaultAvatarLoader
import app.component.BaseComponent
import app.entity5.Entity
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.form.FormDescription
import app.form.FormValues
import app.media3.MediaViewFactory
import app.media4.Attachment
import app.media4.AudioAttachment
import app.media4.DocumentAttachment
import app.media4.VideoAttachment
import app.paging.inflater
import app.res.R
import app.textfield.TextItem
import app.ui.holder2.BaseViewHolder
import app.ui.holder2.PostViewHolder
import app.ui.list.BaseItemAdapter
import app.ui.list.ItemViewHolder
import app.list.component.ListViewComponent
import gallery.ImageSliderSection
import com.mikepenz.fastadapter.listeners.ClickEventHook
import app.view.ViewVisibility

class FormSubmissionItem(
    obj: EntryObject<*, *>,
    parent: BaseComponent?
) : BaseListItem(obj, parent) {

    /**
     * Built once per item from the entity, so rebinding this same item always shows the values
     * read at construction.
     */
    val submission = FormSubmissionModel.fromSubmission(
        Submission(entity),
        parent
    )

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return context.inflater
            .inflate(
                R.layout.component_form_submission_list_item,
                parent,
                false
            )
            .apply {
                // The row root is created disabled; the counters get their own clickable and
                // enabled state in bindData.
                isEnabled = false
            }
    }

    /**
     * Overrides the base binding with nothing, so no listener is bound on the row here; taps are
     * handled by the hooks added in createFlowItems.
     */
    override fun bindClickListener(parentHolder: BaseViewHolder) {
        // DO NOTHING
    }

    override fun bindData(
        context: Context,
        parentHolder: BaseViewHolder,
        data: Bundle?,
        fullSize: Boolean
    ) {
        super.bindData(context, parentHolder, data, fullSize)
        // Any holder other than PostViewHolder makes this cast throw ClassCastException.
        val holder = parentHolder as PostViewHolder
        val imageUrl = submission.user.avatarKey
        DefaultAvatarLoader.loadImage(holder.avatar, imageUrl, null)
        holder.name.text = submission.user.fullName
        holder.created.text = submission.created
        // определяем отображение кнопки комментарии
        holder.comments.isClickable = submission.canViewComments
        ViewVisibility.setVisible(holder.comments, submission.canViewComments)
        // выведение количества комментариев
        holder.comments.text =
            if (submission.comments > 0) submission.comments.toString() else "0"
        // A counter can be tapped only when the user may both set and view it, while its
        // visibility depends on viewing alone; with view but no set permission it shows as a
        // disabled, non-clickable count. As with comments, counts of zero or below are written as
        // "0".
        holder.dislikes.isClickable = submission.canSetDislike && submission.canViewDislikes
        holder.dislikes.isEnabled = submission.canSetDislike && submission.canViewDislikes
        ViewVisibility.setVisible(holder.dislikes, submission.canViewDislikes)
        // выведение количества дизлайков
        holder.dislikes.text =
            if (submission.dislikes > 0) submission.dislikes.toString() else "0"
        // определяем отмечен ли дизлайк у текущего объекта
        holder.dislikes.isChecked = submission.isDisliked
        // Likes follow the same rule as dislikes, using the like permissions and the isLiked flag.
        holder.likes.isClickable = submission.canSetLike && submission.canViewLikes
        holder.likes.isEnabled = submission.canSetLike && submission.canViewLikes
        ViewVisibility.setVisible(holder.likes, submission.canViewLikes)
        // выведение количества лайков
        holder.likes.text =
            if (submission.likes > 0) submission.likes.toString() else "0"
        // определяем отмечен ли лайк у текущего объекта
        holder.likes.isChecked = submission.isLiked
        // построение дополнительного контента
        addValueViewsFor(context, holder.innerContent)
    }

    /**
     * Добавление внутреннего содержимого (значения формы)
     */
    private fun addValueViewsFor(context: Context, container: ViewGroup) {
        // Cleared first because bindData can run again on the same view; without this, views added
        // by an earlier bind would pile up in the container.
        container.removeAllViews()
        submission.formValues.forEach {
            // A value whose formKey matches no component yields a null type here, falls to the
            // else branch and adds nothing.
            val component =
                findComponent(it.formKey)
            // Text-like and select types return an adapter item to be added below; image and file
            // types add their views to the container directly and return null.
            val item: BaseItemAdapter<*>? = when (component?.type) {
                FormDescription.Component.ComponentType.TEXT_FIELD,
                FormDescription.Component.ComponentType.TEXT_AREA,
                FormDescription.Component.ComponentType.MARKUP -> {
                    buildMarkupItem(it, component)
                }
                FormDescription.Component.ComponentType.SELECT -> {
                    buildSelectItem(it, component)
                }
                // The slider attaches itself to the container, so nothing is returned for this
                // value.
                FormDescription.Component.ComponentType.IMAGE -> {
                    val imageItems = buildImageItems(it, component)
                    ImageSliderSection(this, imageItems)
                        .attachTo(container)
                    null
                }
                FormDescription.Component.ComponentType.FILE,
                FormDescription.Component.ComponentType.MULTIPLE_FILE -> {
                    // The media kind comes from the formKey, compared ignoring case, not from the
                    // component type: a key of "Audio" or "audio" gives audio players, "video"
                    // gives video views and any other key gives document views.
                    if (it.formKey.equals(
                            "audio",
                            true
                        )
                    ) {
                        val audioItems = buildAudioItems(it, component)
                        // Each audio view is given a list holding only its own item.
                        audioItems.forEach { item ->
                            container.addView(
                                MediaViewFactory.createAudioView(
                                    item,
                                    listOf(item),
                                    context.inflater,
                                    container
                                )
                            )
                        }
                    } else if (it.formKey.equals(
                            "video",
                            true
                        )
                    ) {
                        val videoItems = buildVideoItems(it, component)
                        videoItems.forEach { item ->
                            container.addView(
                                MediaViewFactory.createVideoView(
                                    item,
                                    context.inflater,
                                    container
                                )
                            )
                        }
                    } else {
                        val documentItems = buildDocumentItems(it, component)
                        documentItems.forEach { item ->
                            container.addView(
                                MediaViewFactory.createDocumentView(
                                    item,
                                    context.inflater,
                                    container
                                )
                            )
                        }
                    }
                    null
                }
                else -> null
            }
            val showItem = when (component?.type) {
                FormDescription.Component.ComponentType.FILE,
                FormDescription.Component.ComponentType.MULTIPLE_FILE,
                FormDescription.Component.ComponentType.IMAGE -> false
                else -> true
            }
            // Only text-like and select values reach this step with an item; its holder is created
            // against the container and its view appended in form-value order.
            if (showItem) {
                item?.run {
                    val holder = createHolder(
                        context,
                        container
                    ) as ItemViewHolder
                    container.addView(holder.itemView)
                }
            }
        }
    }

    /**
     * Получить описание текущего компонента в исходной форме
     */
    private fun findComponent(key: String): FormDescription.Component? =
        submission.formDescription
            .components
            .firstOrNull { it.formKey == key }

    /**
     * Each value becomes an audio attachment whose name is the last path segment of its URL, so a
     * value ending in /files/a.mp3 gets the name a.mp3. A URL with no path segments makes last()
     * throw NoSuchElementException.
     */
    private fun buildAudioItems(
        formValue: FormValues,
        formComponent: FormDescription.Component?
    ): List<AudioAttachment> =
        ArrayList<AudioAttachment>(10).apply {
            formValue.values.forEach {
                val entity = Entity()
                entity.setValue("audioUrl", it.toString())
                val pathSegments: List<String> =
                    Uri.parse(it.toString()).pathSegments
                entity.setValue(
                    "name",
                    pathSegments.last()
                )
                entity.setValue("type", "audio")
                add(AudioAttachment(entity))
            }
        }

    /**
     * Same name rule as the audio items; the URL is stored under externalUrl and the type as
     * document.
     */
    private fun buildDocumentItems(
        formValue: FormValues,
        formComponent: FormDescription.Component?
    ): List<DocumentAttachment> =
        ArrayList<DocumentAttachment>(10).apply {
            formValue.values.forEach {
                val entity = Entity()
                entity.setValue(
                    "externalUrl",
                    it.toString()
                )
                val pathSegments: List<String> =
                    Uri.parse(it.toString()).pathSegments
                entity.setValue(
                    "name",
                    pathSegments.last()
                )
                entity.setValue(
                    "type",
                    "document"
                )
                add(DocumentAttachment(entity))
            }
        }

    /**
     * Videos are stored under videoUrl and marked with the internal source type before the shared
     * name rule is applied.
     */
    private fun buildVideoItems(
        formValue: FormValues,
        formComponent: FormDescription.Component?
    ): List<VideoAttachment> =
        ArrayList<VideoAttachment>(10).apply {
            formValue.values.forEach {
                val entity = Entity()
                entity.setValue("videoUrl", it.toString())
                entity.setValue(
                    "sourceType",
                    Attachment.SourceType.INTERNAL.type
                )
                val pathSegments: List<String> =
                    Uri.parse(it.toString()).pathSegments
                entity.setValue(
                    "name",
                    pathSegments.last()
                )
                entity.setValue("type", "video")
                add(VideoAttachment(entity))
            }
        }

    /**
     * Image values stay plain entities with imageUrl, name and type, since ImageSliderSection is
     * given this list directly.
     */
    private fun buildImageItems(
        formValue: FormValues,
        formComponent: FormDescription.Component?
    ): List<Entity> =
        ArrayList<Entity>(10).apply {
            formValue.values.forEach {
                val entity = Entity()
                entity.setValue(
                    "imageUrl",
                    it.toString()
                )
                val pathSegments: List<String> =
                    Uri.parse(it.toString()).pathSegments
                entity.setValue(
                    "name",
                    pathSegments.last()
                )
                entity.setValue(
                    "type",
                    "image"
                )
                add(entity)
            }
        }

    /**
     * Several values are joined with single spaces, so values a and b display as "a b".
     */
    private fun buildMarkupItem(
        formValue: FormValues,
        formComponent: FormDescription.Component?
    ): BaseItemAdapter<*> =
        TextItem(formValue.values.joinToString(separator = " "))

    /**
     * Each value is looked up among the component's items by key and replaced by its text; a key
     * with no match, or no component, adds null, which joinToString writes as the text "null".
     */
    private fun buildSelectItem(
        formValue: FormValues,
        formComponent: FormDescription.Component?
    ): BaseItemAdapter<*> {
        val list = ArrayList<String?>(10)
        formValue.values.forEach {
            list.add(
                formComponent?.items?.firstOrNull { item ->
                    item.key == it.toString()
                }?.text
            )
        }
        return TextItem(list.joinToString(separator = " "))
    }

    /**
     * Создание обработчиков нажатий для элемента списка
     */
    override fun createFlowItems(
        flow: ListViewComponent
    ): List<com.mikepenz.fastadapter.listeners.EventHook<ModelItemAdapter>> =
        super.createFlowItems(flow) + listOf(
            FormSubmissionLikeItem(flow),
            FormSubmissionDislikeItem(flow),
            FormSubmissionProfileItem(flow)
        )

    /**
     * Two items are equal only if they hold the same model object, since FormSubmissionModel is a
     * plain class without its own equals; two items built from the same entity therefore compare
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        return other is FormSubmissionItem && other.submission == submission
    }
}
