/*
 * Drives a website link view. The view shows only while the stored link is non-blank, and a click
 * opens the link through ShareHelper. Changing the link updates the interactor and re-renders
 * visibility at once.
 */
package app.websitelink

import android.app.Activity
import app.json.ShareHelper
import app.ui.binding.BindingController

class WebsiteLinkPresenter(
    private val activity: Activity,
    private val interactor: WebsiteLinkInteractor
) : BindingController<WebsiteLinkViewHolder>(WebsiteLinkViewHolder.FACTORY) {

    private fun updateVisibility() {
        // holder may be missing before bind. A link set earlier is still stored, and bind applies
        // it through this call.
        holder?.render(WebsiteLinkVm(!interactor.link.isNullOrBlank()))
    }

    fun onLinkClick() {
        ShareHelper.openWebLink(activity, interactor.link)
    }

    override fun bind(v: WebsiteLinkViewHolder) {
        super.bind(v)
        v.linkClickListener = this::onLinkClick
        updateVisibility()
    }

    fun onLinkChanged(link: String?) {
        interactor.link = link
        updateVisibility()
    }

    class WebsiteLinkPresenterFactory {
        fun create(activity: Activity, initialLink: String? = null) = WebsiteLinkPresenter(
            activity,
            WebsiteLinkInteractor(initialLink)
        )
    }

    companion object {
        val FACTORY = WebsiteLinkPresenterFactory()
    }
}
