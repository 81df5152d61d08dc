/*
 * Concrete pager that inflates the component_slider layout, supplies its ViewPager and sets an
 * empty-content message. It keeps the binding so proceedDataFlowChain can switch between the pager
 * and that message. Events of type "notesIsUpdated" go only to the current slide, and all others
 * take the base class path.
 */
package app.slider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import app.attach.Event
import app.colors.ThemeManager
import app.component.BaseComponent
import app.databinding.PagerBinding
import app.entity5.Entity
import app.entity5.EntryObject
import app.json.ThemeColors
import paging.inflater
import res.R

class SliderComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : PagerComponent(obj, parent) {
    private var sliderBinding: PagerBinding? = null

    /**
     * Until createBinding runs, sliderBinding is null and no visibility changes; with no entities
     * the pager is hidden, otherwise the empty message is hidden and the adapter reattached.
     */
    override fun proceedDataFlowChain(entities: List<Entity>): io.reactivex.Completable {
        if (entities.isEmpty()) {
            sliderBinding?.componentSliderViewPager?.visibility = View.GONE
        } else {
            sliderBinding?.emptyMessage?.visibility = View.GONE
            sliderBinding?.componentSliderViewPager?.adapter = adapter
        }
        return super.proceedDataFlowChain(entities)

    }

    override fun onEvent(eventObject: Event) {
        if (eventObject.eventType == "notesIsUpdated")
            dispatchEvent(eventObject)
        else
            super.onEvent(eventObject)
    }

    override fun onDestroy() {
        super.onDestroy()
        currentComponent?.ensureEntity()
    }

    override fun createBinding(context: Context, parent: ViewGroup?): ViewDataBinding {
        val binding = DataBindingUtil.inflate<PagerBinding>(
                context.inflater,
                R.layout.component_slider,
                parent, false)
        sliderBinding = binding
        binding.componentSliderViewPager.pageMargin = context.resources.getDimensionPixelSize(R.dimen.slider_margin)
        // Keeps two pages on each side of the current one alive, alongside the margin set between
        // pages.
        binding.componentSliderViewPager.offscreenPageLimit = 2
        binding.emptyMessage.setTextColor(ThemeColors.getColor(ThemeManager.ColorType.GRADIENT_START_COLOR))
        // A blank emptyContentMessage falls back to the closed_data_message string resource.
        binding.emptyMessage.text = componentObject.getString("emptyContentMessage").let {
            if (it.isBlank())
                context.getString(R.string.closed_data_message)
            else
                it
        }
        return binding
    }

    override fun createViewPager(binding: ViewDataBinding): ViewPager {
        // The cast relies on the binding coming from createBinding, which inflates a PagerBinding.
        return (binding as PagerBinding).componentSliderViewPager
    }
}
