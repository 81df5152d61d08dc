/*
 * Shows banners as a horizontal, page-snapping list inside one row and keeps that list in step
 * with BannerInteractor.banners. The subscription lives only while the row's view is attached:
 * attaching subscribes, and detaching disposes the subscription and clears it, so reattaching
 * subscribes again.
 */
package ads.banner

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.component.BaseComponent
import app.data.BannerConfig.Banner
import app.databinding.RecyclerBinding2
import app.paging.getRootContext
import app.recycler.BindingHolder
import app.disposable.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter

class AdvertisingViewHolder(
    binding: RecyclerBinding2,
    private val interactor: BannerInteractor,
    private val component: BaseComponent,
    private val activity: AppCompatActivity
) : BindingHolder<Unit, RecyclerBinding2>(binding) {

    companion object {
        private var enabled = false

        fun setEnabled(enable: Boolean) {
            enabled = enable
        }
    }

    private val adapter = ItemAdapter<BannerItem>()
    private var items: List<Banner> = ArrayList()
    private var subscription: Disposable? = null

    init {
        // Kept out of RecyclerView's recycled pool, so this holder and its attach listener are not
        // reused for another row.
        setIsRecyclable(false)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        val fastAdapter = FastAdapter.with(adapter)
        binding.recyclerView.adapter = fastAdapter

        val clickListener = BannerClickListener(activity)
        fastAdapter.addEventHook(clickListener)

        // Scrolling settles with one banner centred, like pages.
        val snap = PagerSnapHelper()
        snap.attachToRecyclerView(binding.recyclerView)

        // While the row is attached, each page of banners the interactor loads replaces the list's banners.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                subscribeBanners()
            }

            override fun onViewDetachedFromWindow(v: View) {
                subscription?.dispose()
                subscription = null
            }
        })

    }

    private fun subscribeBanners() {
        // Guards against a second subscription if attach fires again before a detach.
        if (subscription != null) return
        // banners is a BehaviorSubject, so subscribing delivers its latest page at once, which is
        // the empty default before the first load completes.
        subscription = interactor.banners.observeOn(AndroidSchedulers.mainThread()).subscribe { page ->
            items = page.data?.banners ?: ArrayList()
            // A page without data or banners yields an empty list here, and set replaces all
            // current items with new BannerItems.
            adapter.set(items.map { BannerItem(it, activity) })
        }
    }
}
