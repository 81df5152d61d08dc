/*
 * Renders one banner slide in a pager as a card with a cropped image and a logo, and a tap on the
 * card opens the banner's web link. BannerViewModel supplies the link and both image URLs from the
 * slide's entity. onViewReady wires up the card. A tap runs openLink, which records the click
 * against the nearest TranslationInfoScreen ancestor, if there is one, before opening the link.
 */
package app.carousel

import analytics.PageTracker
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.booking.BannerViewModel
import app.entity5.EntryObject
import app.json.ShareHelper
import app.json.StandardImage
import app.json.loadStandardImage
import app.res.R
import app.slide.BaseSlide
import app.slider.PagerComponent
import app.translation.TranslationInfoScreen
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView

class BannerItem(obj: EntryObject<*, *>, parent: PagerComponent) : BaseSlide(obj, parent) {

    private val viewModel = BannerViewModel(entity)

    private fun openLink() {
        // Returns at once when there is no link, so nothing is tracked or opened for banners
        // without one.
        val popupWebLink = viewModel.link ?: return
        // Only clicks inside a TranslationInfoScreen are tracked, using that screen's entity id;
        // the first such ancestor returned by getAncestors is used.
        val parentToTrackInfo = getAncestors()
            .firstOrNull { it is TranslationInfoScreen }
        parentToTrackInfo?.let {
            val entityId = it.componentObject.entity.id
            PageTracker.tracker?.trackBannerClick(entityId)
        }
        ShareHelper.openWebLink(currentActivity, popupWebLink)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(ctx).inflate(R.layout.item_banner_carousel, parent, false)
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        val ctx = context

        v.findViewById<MaterialCardView>(R.id.card).setOnClickListener { onCardClick(it) }

        val link = viewModel.link
        v.findViewById<MaterialCardView>(R.id.card).isClickable = (link != null)
        // The ripple is transparent for a null or blank link, so a card with no target shows no
        // touch feedback.
        val rippleColor = if (link.isNullOrBlank()) Color.TRANSPARENT else getColor(R.color.black_1_16)
        v.findViewById<MaterialCardView>(R.id.card).rippleColor = ColorStateList.valueOf(rippleColor)

        // The main image also goes through loadStandardImage with COMPANY_LOGO; the logo request
        // below does not.
        Glide.with(ctx)
            .load(viewModel.imageUrl)
            .loadStandardImage(ctx, StandardImage.COMPANY_LOGO)
            .apply(RequestOptions().centerCrop())
            .into(requireView().findViewById<ImageView>(R.id.image))

        Glide.with(ctx)
            .load(viewModel.logoUrl)
            .apply(RequestOptions().centerCrop())
            .into(requireView().findViewById<ImageView>(R.id.logo))
    }

    private fun onCardClick(it: View?) {
        openLink()
    }
}
