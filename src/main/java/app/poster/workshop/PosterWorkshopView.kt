/*
 * Holds the poster form's views: it inflates the layout and binds the three text inputs, three
 * attachment holders and the button row by resource id. It then sets their hints, titles and
 * button labels. Each attachment holder gets its own picker: photos for the preview, PDF documents
 * for the poster, and a content picker with no type arguments for audio. The presenter attaches
 * its modules to these fields in onViewBound.
 */
package app.poster.workshop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.input.InputLayoutView
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringResources
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import app.workshop.WorkshopButtonsHolder
import pririnor.AssetAttachHolder
import image.picker.MediaType
import media.picker.GetContentPicker
import media.picker.MediaPicker
import media.picker.OpenDocumentPicker

class PosterWorkshopView(
    root: View,
    val titleInputView: InputLayoutView,
    val descriptionInputView: InputLayoutView,
    val authorsInputView: InputLayoutView,
    val previewAttachView: AssetAttachHolder,
    val posterAttachView: AssetAttachHolder,
    val audioAttachView: AssetAttachHolder,
    val buttons: WorkshopButtonsHolder,
) : ItemViewHolder(root) {
    /**
     * Labels are set once at construction, so every holder shows the same text whatever the model
     * state is.
     */
    init {
        titleInputView.setHintRes(StringResources.poster_workshop_title)
        descriptionInputView.setHintRes(StringResources.poster_workshop_description)
        authorsInputView.setHintRes(StringResources.poster_workshop_authors)
        previewAttachView.title.setText(StringResources.poster_workshop_preview_title)
        posterAttachView.title.setText(StringResources.poster_workshop_poster_title)
        audioAttachView.title.setText(StringResources.poster_workshop_audio_title)
        previewAttachView.addBtn.setText(StringResources.poster_workshop_preview_add_btn)
        posterAttachView.addBtn.setText(StringResources.poster_workshop_poster_add_btn)
        audioAttachView.addBtn.setText(StringResources.poster_workshop_audio_add_btn)
    }

    /**
     * Serves as the factory the presenter passes to its base class. inflateView creates the layout
     * without attaching it to the parent, and bind finds the child views by id.
     */
    companion object FACTORY : ViewBinder<PosterWorkshopView>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(
                LayoutIds.view_poster_workshop, parent, false
            )
        }

        /**
         * The poster picker accepts only the application/pdf MIME type, while GetContentPicker is
         * built with no type arguments here.
         */
        override fun bind(v: View): PosterWorkshopView {
            return PosterWorkshopView(
                v,
                InputLayoutView.FACTORY.bind(v.findViewById(ResourceIds.title)),
                InputLayoutView.FACTORY.bind(v.findViewById(ResourceIds.description)),
                InputLayoutView.FACTORY.bind(v.findViewById(ResourceIds.authors)),
                AssetAttachHolder.Factory.create(v.findViewById(ResourceIds.preview), filePicker = MediaPicker(
                    MediaType.PHOTO)),
                AssetAttachHolder.Factory.create(v.findViewById(ResourceIds.poster), filePicker = OpenDocumentPicker(
                    listOf("application/pdf"),
                )),
                AssetAttachHolder.Factory.create(v.findViewById(ResourceIds.audio), filePicker = GetContentPicker()),
                WorkshopButtonsHolder.FACTORY.bind(v.findViewById(ResourceIds.buttons)),
            )
        }
    }
}
