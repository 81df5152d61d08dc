/*
 * Renders one poll choice as an image with an optional caption and a check box, keeping the box
 * and the shared selection state in step. Taps on the box report through select to the parent
 * list, while setSelected pushes state set from outside back into the box. createView must run
 * first, because every other member uses the binding it fills.
 */
package poll2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import app.databinding.ImagePollBinding
import imageviewer.ImageViewerDialog
import app.json.StandardImage
import app.json.loadStandardImage
import app.paging.inflater
import app.res.LayoutIds
import app.view.setTextOrGone
import com.bumptech.glide.Glide
import poll.PollInfo
import brabetix.ChoiceListPart

class ImagePollChoice(parent: ChoiceListPart, choice: PollInfo.ChoiceInfo, poll: PollInfo) :
    PollChoiceItem(parent, choice, poll) {
    lateinit var binding: ImagePollBinding

    private fun onCheckedChanged(v: CompoundButton) = select(v.isChecked)

    fun click() {
        binding.checkBox.performClick()
    }

    override fun setSelected(value: Boolean) {
        super.setSelected(value)
        binding.checkBox.isChecked = value
    }

    override fun createView(ctx: Context, parent: ViewGroup): View {
        binding = DataBindingUtil.inflate(ctx.inflater, LayoutIds.partial_poll_image, parent, false)
        binding.viewModel = this

        binding.checkBox.setButtonDrawable(super.iconRes)

        Glide.with(ctx)
            .load(choice.image)
            .loadStandardImage(ctx, StandardImage.COMPANY_LOGO)
            .into(binding.image)

        binding.text.setTextOrGone(choice.choice)

        binding.checkBox.setOnClickListener { onCheckedChanged(it as CompoundButton) }

        return binding.root
    }

    fun showPicker() {
        // Blank image entries are dropped, so the index passed to the viewer counts only the
        // choices that have an image.
        val images = poll.visibleChoices.mapNotNull { it.image.takeIf { image -> !image.isBlank() } }
        val selectedIndex = images.indexOf(choice.image)
        ImageViewerDialog.ofUrls(images, selectedIndex).show(parent.parent.parent.currentActivity)
    }
}
