/*
 * Supplies the list row that hosts the banner strip: it owns one BannerInteractor, passes it to
 * every holder it creates, and refresh asks it to reload, with results reaching the holder through
 * the interactor's banners subject.
 */
package ads.banner

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.component.BaseComponent
import app.databinding.RecyclerBinding2
import app.recycler.ModelItem
import app.res.R

class AdvertisingItem(private val activity: AppCompatActivity, private val component: BaseComponent) :
    ModelItem<Unit, AdvertisingViewHolder>(Unit) {
    private val interactor = BannerInteractor(component)
    override val layoutRes = R.layout.item_advertizing

    init {
        AdvertisingViewHolder.setEnabled(false)
    }

    override val type: Int get() = layoutRes

    override fun bindView(holder: AdvertisingViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.bind(this, payloads)
    }

    /**
     * Throws if the view has no binding or if that binding is not a RecyclerBinding2.
     */
    override fun createViewHolder(v: View): AdvertisingViewHolder {
        return AdvertisingViewHolder(
            DataBindingUtil.bind<ViewDataBinding>(v)!! as RecyclerBinding2,
            interactor,
            component,
            activity
        )
    }

    fun refresh() {
        interactor.loadBanners2()
    }

    /**
     * Every AdvertisingItem equals every other, whatever its activity or interactor.
     */
    override fun equals(other: Any?): Boolean {
        return other is AdvertisingItem
    }
}
