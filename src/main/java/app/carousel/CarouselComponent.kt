/*
 * Shows a pager of banner slides that ItemFactory builds from the given entities, with left and
 * right arrows. Each arrow is visible only when there is a slide in its direction. When the
 * entities yield no slides, a single CompanyItem made from an empty Entity is shown instead. Arrow
 * visibility is recomputed after the adapter is set and after each slide is selected.
 */
package app.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import app.component.BaseComponent
import app.databinding.PagerImagesBinding
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.res.R
import app.slide.BaseSlide
import app.slider.PagerComponent
import app.view.setVisible
import app.widget.factory.ItemFactory

class CarouselComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : PagerComponent(obj, parent) {

    companion object {}

    /**
     * Set by createBinding, and updateArrows reads it, so the binding must be created before any
     * arrow update.
     */
    private lateinit var binding: PagerImagesBinding

    private var onDataBound = {}

    override fun createBinding(context: Context, parent: ViewGroup?): ViewDataBinding {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_carousel, parent, false)

        return binding
    }

    override fun getData(entities: List<Entity>): List<BaseSlide> {
        return entities.map { ItemFactory.createBannerItem(Query(it), this) }
    }

    override fun createViewPager(binding: ViewDataBinding): ViewPager {
        return (binding as PagerImagesBinding).pager
    }

    override fun onDataAdapterReady(entities: List<Entity>, data: Collection<BaseSlide>) {
        // An empty carousel still shows a single placeholder item
        if (data.isEmpty()) super.onDataAdapterReady(entities, listOf(CompanyItem(Query(Entity()), this)))
        else super.onDataAdapterReady(entities, data)
        updateArrows()
    }

    /**
     * With 3 items at position 0, only the right arrow shows; at position 2, only the left. With
     * no adapter the count is 0, so 0 < -1 hides the right arrow.
     */
    private fun updateArrows() {
        val itemsCount = binding.pager.adapter?.count ?: 0
        val currentItem = binding.pager.currentItem
        binding.arrowLeft.setVisible(currentItem > 0)
        binding.arrowRight.setVisible(currentItem < itemsCount - 1)
    }

    override fun onSlideSelected(component: BaseSlide, position: Int) {
        super.onSlideSelected(component, position)
        updateArrows()
    }
}
