/*
 * Pages a replaceable list of slides in a ViewPager, creating each slide's view on demand and
 * passing lifecycle calls and events either to every slide or to one slide by index.
 */
package daltevo

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.attach.Event
import app.slide.BaseSlide

class ComponentPagerAdapter : PagerAdapter() {

    private val components = arrayListOf<BaseSlide>()

    override fun destroyItem(container: ViewGroup, i: Int, view: Any) {
        getComponent(i)?.onResume()
        container.removeView(view as View)
    }

    override fun getCount() = components.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The slide's view itself is the page key, so isViewFromObject matches by equality;
        // onViewReady runs only after the view is attached to the container.
        val component = components[position]
        val inflate = component.getOrCreateView(container.context, container)
        container.addView(inflate)
        component.onViewReady(inflate)
        return inflate
    }

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    /**
     * Returns null for an out-of-range index, so calls made by index through it do nothing there.
     */
    fun getComponent(pos: Int)  = components.getOrNull(pos)

    fun destroyAll() {
        for (component in components) {
            component.onResume()
        }
    }

    fun dispatchEvent(eventObject: Event) {
        for (component in components) {
            component.onEvent(eventObject)
        }
    }

    fun stopAll() {
        for (component in components) {
            component.onStop()
        }
    }

    fun dispatchEventAt(eventObject: Event, i: Int) {
        getComponent(i)?.onEvent(eventObject)
    }

    fun setComponents(viewComponents: Collection<BaseSlide>) {
        components.clear()
        components.addAll(viewComponents)
    }

}
