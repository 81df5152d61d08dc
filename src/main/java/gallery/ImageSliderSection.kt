/*
 * Shows a horizontally paged slider of images, with a tab indicator, for the entities passed in.
 * Each entity becomes an ImageAttachment when the section is constructed. createView inflates the
 * layout and binds this section as the view model, and onBindView then connects the FastAdapter to
 * the pager, attaches the indicator and fills the adapter. onBindView depends on the binding that
 * createView sets, so it must run after createView.
 */
package gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.component.ViewComponent
import app.databinding.TabPagerBinding2
import app.entity5.Entity
import app.media4.ImageAttachment
import app.place.BaseSection
import app.res.LayoutIds
import app.view.ViewVisibility
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import feed.post.FeedImageItem
import feed.post.FeedMediaModel as FeedImageModel
import feed.post.PagerUtils

class ImageSliderSection(parentComponent: ViewComponent, imageEntities: List<Entity>) : BaseSection(parentComponent) {

    private lateinit var binding: TabPagerBinding2

    private val itemSubject = ItemAdapter<FeedImageItem>()
    /**
     * FastAdapter wraps itemSubject, so items added to itemSubject are what the pager shows.
     */
    private val itemStream = FastAdapter.with(itemSubject)

    /**
     * Mapped eagerly in the constructor, so hasContent can answer before any view exists.
     */
    private val imageItems: List<ImageAttachment> = imageEntities.map { ImageAttachment(it) }

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        // attachToParent is false, so the returned root is left for the caller to attach.
        binding = DataBindingUtil.inflate<TabPagerBinding2>(inflater, LayoutIds.partial_image_slider, parent, false)
        binding.viewModel = this
        root = binding.root
        return root
    }

    override fun hasContent(): Boolean {
        // An empty entity list makes the section report no content.
        return imageItems.isNotEmpty()
    }

    override fun onBindView(v: View) {
        super.onBindView(v)

        binding.pager.adapter = itemStream
        PagerUtils.configure(PagerUtils.recyclerOf(binding.pager))

        // The indicator only appears when there are at least two pages: one image hides it, three
        // images show it.
        ViewVisibility.setVisible(binding.indicator, imageItems.size > 1)

        TabLayoutMediator(binding.indicator, binding.pager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        // Each attachment goes through two steps, first into a FeedImageModel and then into the
        // FeedImageItem that the adapter holds.
        val list = imageItems
            .map(::FeedImageModel)
            .map(::FeedImageItem)

        itemSubject.add(list)

        onPageCountChanged(1, imageItems.size)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
    }

    private fun onPageCountChanged(page: Int, count: Int) {
    }

}
