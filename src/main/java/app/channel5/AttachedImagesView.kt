/*
 * Shows a post's pictures in a grid of up to five image views. The grid's arrangement is switched
 * with ConstraintSets, keyed by image count, that are built once per instance from five partial
 * layouts. bind takes either the post's single imageUrl or its asset list, loads images with
 * Glide, and sets tap handlers that open the viewer dialog in single or gallery mode. shownCount
 * remembers the last applied layout, so constraints are reapplied only when the count changes.
 */
package app.channel5

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import app.databinding.ImageGridBinding
import app.media4.ImageAttachment
import app.post.Post
import app.res.LayoutIds
import app.ui.widget.RefreshSpinner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import imageviewer.ImageViewerDialog
import app.view.ViewVisibility

class AttachedImagesView(
    private val binding: ImageGridBinding,
    val activity: AppCompatActivity
) {

    private val image1: ImageView = binding.image1
    private val image2: ImageView = binding.image2
    private val image3: ImageView = binding.image3
    private val image4: ImageView = binding.image4
    private val image5: ImageView = binding.image5
    private val constraintSets: Map<Int, ConstraintSet> = buildLayoutSets(activity)
    /**
     * -1 matches no real count, so the first bind always applies a layout. The single-image path
     * stores 1, so a later post with one asset reuses the same set-1 layout without reapplying it.
     */
    private var shownCount = -1

    fun bind(post: Post) {
        val imageUrl = post.imageUrl
        val assets = post.assets
        // A non-blank imageUrl is used only when there are no assets; if both are present, the
        // assets win. A blank URL with no assets goes to bindAssets with size 0, which hides the
        // grid.
        if (!imageUrl.isBlank() && assets.isEmpty()) {
            bindSingleImage(post)
        } else {
            bindAssets(post)
        }
    }

    private fun bindSingleImage(post: Post) {
        if (shownCount != 1) {
            applySingleLayout()
        }
        val imageUrl = post.imageUrl
        Glide.with(activity)
                .load(imageUrl)
                .apply(RequestOptions().placeholder(RefreshSpinner(activity)))
                .into(image1)
        // The listener captures this bind's URL, and each rebind replaces it.
        image1.setOnClickListener {
            val asset: ImageAttachment = ImageAttachment.Factory.create(imageUrl)
            openSingleAsset(asset)
        }
        shownCount = 1
    }

    private fun openSingleAsset(asset: ImageAttachment) {
        ImageViewerDialog.builder.single(asset).showErrorDialog(activity)
    }

    private fun bindAssets(post: Post) {
        val assets: List<ImageAttachment> = post.assets
        val newCount = assets.size
        // With 7 assets, shownCount becomes 7 and set 5 is applied. A following 8-asset post
        // reapplies set 5 because 7 differs from 8.
        if (shownCount != newCount) {
            shownCount = newCount
            when (newCount) {
                // Counts above five have no entry in constraintSets, so they use the
                // five-image constraints.
                0 -> hideGrid()
                else -> applyLayoutSet(minOf(newCount, 5))
            }
        }
        // Only the first five assets are loaded into views. The gallery still receives the whole
        // list.
        val count = minOf(assets.size, 5)

        for (i in 0 until count) {
            val asset = assets[i]
            val imageView: ImageView = when (i) {
                0 -> image1
                1 -> image2
                2 -> image3
                3 -> image4
                else -> image5
            }
            Glide.with(activity)
                .load(asset.imageUrl)
                .apply(RequestOptions().placeholder(RefreshSpinner(activity)))
                .into(imageView)
        }
        // Listeners go on all five views whatever the count. With two assets, tapping image4 asks
        // for index 3, getOrNull returns null, and nothing opens.
        image1.setOnClickListener { openAttachment(assets, 0) }
        image2.setOnClickListener { openAttachment(assets, 1) }
        image3.setOnClickListener { openAttachment(assets, 2) }
        image4.setOnClickListener { openAttachment(assets, 3) }
        image5.setOnClickListener { openAttachment(assets, 4) }
    }

    private fun openAttachment(list: List<ImageAttachment>, i: Int) {
        val attachment = list.getOrNull(i)
        if (attachment != null) {
            openGallery(list, attachment)
        }
    }

    private fun openGallery(assets: List<ImageAttachment>, selected: ImageAttachment) {
        val builder = ImageViewerDialog.builder
        // The viewer gets the full list plus the tapped element, so it can page through every
        // asset.
        val builder2 = builder.gallery(assets, selected)
        builder2.showErrorDialog(activity)
    }

    private fun applyLayoutSet(size: Int) {
        ViewVisibility.setVisible(binding.square, true)
        // A size with no entry returns null, so the grid is shown but keeps its current
        // constraints.
        val constraintSet = constraintSets[size]
        constraintSet?.applyTo(binding.square)
    }

    private fun applySingleLayout() {
        applyLayoutSet(1)
    }

    private fun hideGrid() {
        ViewVisibility.setVisible(binding.square, false)
    }

    companion object {

        /**
         * Runs once per instance through the constraintSets initializer, cloning each set from its
         * layout resource.
         */
        private fun buildLayoutSets(ctx: Context): Map<Int, ConstraintSet> {
            val set1 = ConstraintSet().apply {
                clone(ctx, LayoutIds.partial_attached_images_1)
            }
            val set2 = ConstraintSet().apply {
                clone(ctx, LayoutIds.partial_attached_images_2)
            }
            val set3 = ConstraintSet().apply {
                clone(ctx, LayoutIds.partial_attached_images_3)
            }
            val set4 = ConstraintSet().apply {
                clone(ctx, LayoutIds.partial_attached_images_4)
            }
            val set5 = ConstraintSet().apply {
                clone(ctx, LayoutIds.partial_attached_images_5)
            }
            return mapOf(
                1 to set1, 2 to set2, 3 to set3,
                4 to set4, 5 to set5
            )
        }
    }
}
