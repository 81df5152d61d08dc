/*
 * Wraps the inflated website-link layout. It shows or hides the whole root from the view model and
 * forwards clicks on the website text to a replaceable callback. The nested factory inflates the
 * layout and finds the text view the holder needs.
 */
package app.websitelink

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.ui.binding.BaseViewController
import app.ui.binding.ViewBinder
import app.view.ViewVisibility

class WebsiteLinkViewHolder(
    root: View,
    private val link: TextView
) : BaseViewController(root) {

    /**
     * Defaults to a no-op, so clicks before the presenter binds do nothing. The listener below
     * reads this field at click time, so reassigning it takes effect immediately.
     */
    var linkClickListener: () -> Unit = {}

    fun render(vm: WebsiteLinkVm) {
        ViewVisibility.setVisible(requireRootView(), vm.isVisible)
    }

    init {
        link.setOnClickListener {
            linkClickListener()
        }
    }

    class WebsiteLinkViewHolderFactory : ViewBinder<WebsiteLinkViewHolder>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx)
                .inflate(
                    R.layout.partial_website_link,
                    parent,
                    false
                )
        }

        override fun bind(v: View): WebsiteLinkViewHolder {
            return WebsiteLinkViewHolder(
                v,
                v.findViewById<TextView>(R.id.website)
            )
        }

    }

    companion object {
        val FACTORY = WebsiteLinkViewHolderFactory()
    }
}
