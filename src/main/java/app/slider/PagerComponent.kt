/*
 * Shows a list of entities as swipeable slides in a ViewPager, and can advance them on a timer
 * once a touch ends. proceedDataFlowChain turns entities into BaseSlide components on the main
 * thread and hands them to a ComponentPagerAdapter. It then jumps to the configured start
 * position. From there, page-change callbacks flow through onPageSelected and onSlideSelected,
 * which track the current slide. Subclasses supply the binding and the ViewPager, and createView
 * must run before data arrives because viewPager is only set there.
 */
package app.slider

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import app.attach.Event
import app.component.BaseComponent
import app.disposable.addToWithTag
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.entity5.getBoolean
import app.widget.factory.ItemFactory
import entitylist.EntityListComponent
import daltevo.ComponentPagerAdapter
import paging.sendTapEvent
import app.slide.BaseSlide
import java.util.concurrent.TimeUnit

abstract class PagerComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityListComponent(obj, parent) {

    /**
     * Comes from the entry object's "position" value and may be negative; the init block clamps it
     * for currentIndex, but proceedDataFlowChain passes it to setCurrentItem unchanged.
     */
    val initialPos by lazy { obj.getInt("position") }
    protected val adapter by lazy {
        ComponentPagerAdapter()
    }

    private val autoScroll = obj.getBoolean("autoScroll")
    private val scrollDelay = obj.getInt("scrollDelay").toLong()
    /**
     * Emits once every scrollDelay seconds, starting after one delay; errors end the stream
     * quietly instead of reaching the subscriber, and ticks arrive on the main thread so they can
     * move the ViewPager.
     */
    private val paging = io.reactivex.Observable.interval(scrollDelay, TimeUnit.SECONDS)
            .onErrorResumeNext(io.reactivex.Observable.empty())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    protected lateinit var viewPager: ViewPager
    var currentComponent: BaseSlide? = null
        private set
    private var currentIndex = 0

    init {
        currentIndex = if (initialPos >= 0) initialPos else 0
    }

    /**
     * Advances one page and wraps: with 3 slides and current item 2, (2 + 1) % 3 gives 0. The tick
     * value is ignored, and nothing happens without an adapter or with zero slides.
     */
    private fun slideActionsPager(l: Long) {
        viewPager.adapter?.let {
            val count = it.count
            if (count > 0) {
                val index = (viewPager.currentItem + 1) % count
                viewPager.setCurrentItem(index, true)
            }
        }
    }

    /**
     * Pressing down yields an empty stream, while lifting or cancelling yields the paging timer,
     * so only a touch that ends starts page turns.
     */
    private fun subscribeTouchPaging(me: MotionEvent) = when (me.action) {
        MotionEvent.ACTION_DOWN -> io.reactivex.Observable.empty()

        // touch up or cancel - send next page
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> paging
        else -> io.reactivex.Observable.empty()
    }
            .subscribe(::slideActionsPager, ::error)

    private fun registerTouchListener() {
        // Every touch event subscribes again under the "touchPager" tag; returning false leaves
        // the event unconsumed so the ViewPager still handles swipes.
        viewPager.setOnTouchListener { _, event ->
            subscribeTouchPaging(event).addToWithTag("touchPager", this)
            false
        }
        viewPager.sendTapEvent()
    }


    private fun enableAutoScrollIfNeed(list: List<Entity> = getModelFlow().currentEntities()) {
        // Registers only when autoScroll is set, there are at least two entities, and no
        // "touchPager" subscription exists yet.
        if (autoScroll && list.size > 1 && !hasSubscription("touchPager")) {
            registerTouchListener()
        }
    }

    /**
     * JvmName keeps this private extension from clashing on the JVM with the inherited
     * toComponents(List) it delegates to.
     */
    @JvmName("toComponentsOf") private fun List<Entity>.toComponents() = toComponents(this)

    /**
     * Components that are not BaseSlide instances are dropped, so the result can be shorter than
     * entities.
     */
    open fun getData(entities: List<Entity>): List<BaseSlide> {
        return entities
                .toComponents()
                .filterIsInstance(BaseSlide::class.java)
    }

    /**
     * Unlike onEvent, which passes the event to adapter.dispatchEvent, this targets only the slide
     * at currentIndex.
     */
    protected fun dispatchEvent(eventObject: Event) {
        adapter.dispatchEventAt(eventObject, currentIndex)
    }

    /**
     * Replaces the adapter's slides and refreshes the pager, then decides on auto scroll from this
     * entity list rather than the model's current one.
     */
    open fun onDataAdapterReady(entities: List<Entity>, data: Collection<BaseSlide>) {
        adapter.setComponents(data)
        adapter.notifyDataSetChanged()
        enableAutoScrollIfNeed(entities)

    }

    /**
     * Continues on the main thread because building slides and touching the adapter and ViewPager
     * are UI work, then moves to a new thread and discards the slides so callers only see
     * completion.
     */
    override fun proceedDataFlowChain(entities: List<Entity>) = super.proceedDataFlowChain(entities)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .toSingle { getData(entities) }
            .doOnSuccess { data ->
                onDataAdapterReady(entities, data)
                viewPager.setCurrentItem(initialPos, false)
                // For start position 0, the slide is selected explicitly here instead of through a
                // page-change callback.
                if (initialPos == 0) {
                    // Skipped if the adapter has no slide at initialPos, for example when the data
                    // is empty.
                    adapter.getItem(initialPos)?.let { selectedComponent ->
                        onSlideSelected(selectedComponent, initialPos)
                    }
                }

            }
            .observeOn(io.reactivex.schedulers.Schedulers.newThread())
            .ignoreElement()

    override fun onResume() {
        super.onResume()
        adapter.destroyAll()
    }

    override fun onEvent(eventObject: Event) {
        super.onEvent(eventObject)
        adapter.dispatchEvent(eventObject)
    }

    override fun createComponent(itemObj: Query): BaseSlide {
        return ItemFactory.createItem(itemObj, this)
    }

    fun releaseTouchPager() {

        unsubscribe("touchPager")
    }

    /**
     * Stops all slides and the touch paging timer so pages do not turn while stopped.
     */
    override fun onStop() {
        super.onStop()
        adapter.stopAll()
        releaseTouchPager()
    }

    override fun onDestroy() {
        super.onDestroy()
        currentComponent?.onDestroy()
        enableAutoScrollIfNeed()
    }

    /**
     * createBinding must run before createViewPager, which reads the pager out of that binding;
     * page-change callbacks are forwarded to the overridable hooks below.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {

        val binding = createBinding(ctx, parent)
        viewPager = createViewPager(binding)
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                this@PagerComponent.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                this@PagerComponent.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                this@PagerComponent.onPageScrollStateChanged(state)
            }

        })
        return binding.root
    }

    protected open fun onPageScrollStateChanged(state: Int) {

    }

    protected open fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Keeps currentIndex in step for dispatchEvent; the !! assumes the adapter has a slide at
     * every selected position.
     */
    protected open fun onPageSelected(position: Int) {
        currentIndex = position
        val c = adapter.getItem(position)!!
        onSlideSelected(c, position)
    }

    /**
     * Stops the previously current slide before recording the new one and applying its top bar.
     */
    protected open fun onSlideSelected(component: BaseSlide, position: Int) {
        currentComponent?.onStop()
        currentComponent = component
        component.applyTopBar()
        component.onDestroy()
    }

    abstract fun createViewPager(binding: ViewDataBinding): ViewPager

    abstract fun createBinding(context: Context, parent: ViewGroup?): ViewDataBinding

    companion object
}
