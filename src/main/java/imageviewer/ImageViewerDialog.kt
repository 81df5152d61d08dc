/*
 * Shows a dialog that pages through full-size images and can share the one on screen. The builder
 * turns URLs, attachments or a user id into data holders and stores them in the arguments as JSON
 * strings plus a start index. setupView hands those strings to an ImagePagerAdapter, and
 * currentHolder follows the selected page. saveImage fetches that holder's cached file through
 * Glide, copies it to a .jpg name and shares it.
 */
package imageviewer

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.viewpager.widget.ViewPager
import app.R
import app.avatar.ImageDataHolder
import app.avatar.ImageSourceParser
import app.avatar.PortraitSource
import app.avatar.UrlSource
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import databinding.ViewFullSizeImageViewerBinding
import logging.Logger
import app.media4.ImageAttachment
import app.paging.ListPagerAdapter
import app.json.ShareHelper
import app.ui.base2.BindingDialogFragment
import java.io.File

@Suppress("unused", "MemberVisibilityCanBePrivate")
class ImageViewerDialog : BindingDialogFragment<ViewFullSizeImageViewerBinding>() {

    companion object Builder {

        fun ofUrl(url: String) = ofUrls(listOf(url))

        fun ofUrls(urls: List<String>, initialPage: Int = 0) = ofHolders(
            urls.map { UrlSource(it) },
            initialPage)

        fun ofHolders(holders: List<ImageDataHolder>, initialPage: Int = 0) = ImageViewerDialog().apply {
            arguments = Bundle().apply {
                // Each holder is kept as its JSON text, in an ArrayList because the Bundle API
                // takes that type.
                putStringArrayList("EXTRA_IMAGE_DATA_HOLDERS", ArrayList(holders.map { it.toJson() }))
                putInt("EXTRA_INITIAL_PAGE", initialPage)
            }
        }

        fun ofAsset(asset: ImageAttachment) =
            ofUrls(listOf(asset.imageUrl))

        fun ofAssets(assetImages: List<ImageAttachment>, initialPage: Int) =
            ofUrls(assetImages.map { it.imageUrl }, initialPage)

        /**
         * If initialImage is not in the list, indexOf gives -1, so the first page is used.
         */
        fun ofAssetsAt(assetImages: List<ImageAttachment>, initialImage: ImageAttachment) =
            ofAssets(assetImages, assetImages.indexOf(initialImage).coerceAtLeast(0))

        fun ofUserId(userId: Int) =
            ofHolders(listOf(PortraitSource(userId)))

        // The names other callers use.
        fun url(url: String) = ofUrl(url)
        fun forUrl(url: String) = ofUrl(url)
        fun forId(userId: Int) = ofUserId(userId)
        /**
         * Returns the companion itself, so calls can be chained through it.
         */
        val builder get() = this
        fun single(asset: ImageAttachment) = ofAsset(asset)
        fun gallery(assets: List<ImageAttachment>, selected: ImageAttachment) = ofAssetsAt(assets, selected)
    }

    fun showErrorDialog(activity: androidx.fragment.app.FragmentActivity) = show(activity)

    override val layoutId = R.layout.view_full_size_image_viewer

    private val holders: List<String>
            by lazy { arguments?.getStringArrayList("EXTRA_IMAGE_DATA_HOLDERS") ?: emptyList() }

    /**
     * Bundle.getInt gives 0 when the key is absent, and a missing arguments bundle also falls back
     * to 0.
     */
    private val initialPage: Int
            by lazy { arguments?.getInt("EXTRA_INITIAL_PAGE") ?: 0 }

    private var currentHolder: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because the page listener is added after the initial page is chosen, so it
        // never reports that page; an out-of-range index leaves this null.
        currentHolder = holders.elementAtOrNull(initialPage)
    }

    override fun setupView(savedInstanceState: Bundle?) {

        binding.lifecycleOwner = this

        val adapter: ListPagerAdapter<String> = ImagePagerAdapter(childFragmentManager)
        binding.viewPager.adapter = adapter
        Logger.of("====").log("serializedHolders = $holders")
        adapter.setItems(holders)

        // Set after setItems so the adapter already holds the pages when the start page is chosen.
        binding.viewPager.currentItem = initialPage

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Keeps currentHolder matched to the page that saveImage will share.
                currentHolder = holders.elementAtOrNull(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

        })
    }

    fun saveImage() {
        Glide.with(requireActivity())
            .asFile()
            .load(currentHolder?.let { ImageSourceParser.NULL_SOURCE.parse(it) }?.cacheKey(requireContext()))
            .into(object : CustomTarget<File>() {
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    val nameNoExt = resource.nameWithoutExtension
                    // Copies the cached file under its base name with a new extension, e.g. "abc.0"
                    // to "abc.jpg", so share targets see an image file.
                    val jpg = File(resource.parentFile?.path, "$nameNoExt.${"jpg"}")
                    // No copy is made when the cached file already has the .jpg name; a failed
                    // copy is caught and sharing is skipped.
                    val copied = jpg == resource ||
                        runCatching { resource.copyTo(jpg, overwrite = true) }.isSuccess

                    if (copied) ShareHelper.shareImageFile(requireActivity(), jpg)
                }
            })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState).apply {
            // Applied after super creates the dialog: full width, with the height fitted to the
            // content.
            window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        }
}
