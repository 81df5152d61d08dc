/*
 * Opens a BannerDialogFragment for a tapped banner after logging the click with the banner's
 * button URL.
 */
package ads.banner

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvents
import app.data.BannerConfig.Banner
import banners.BannerDialogFragment
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

internal class BannerClickListener(private val activity: AppCompatActivity) : ClickEventHook<BannerItem>() {
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        // Hooks the whole banner root view, while holders of other types return null and get no
        // click handling.
        return (viewHolder as? BannerViewHolder)?.binding?.root
    }

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<BannerItem>, item: BannerItem) {
        val banner: Banner = item.model
        AnalyticsEvents.logBannerClick(banner.buttonUrl)

        // The dialog is shown with no tag.
        BannerDialogFragment.newInstance(banner).show(activity.supportFragmentManager, null)
    }
}
