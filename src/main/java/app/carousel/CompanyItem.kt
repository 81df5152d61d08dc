/*
 * Renders a company slide as a card holding a cropped company image, and a tap opens the speaker's
 * link. The Speaker view model, built from the slide's entity, supplies the link and the image
 * entity. Whether the link is blank decides the card's clickability, its ripple and what a tap
 * does.
 */
package app.carousel

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.booking.Speaker
import app.entity5.EntryObject
import app.json.ShareHelper
import app.json.StandardImage
import app.json.loadDrawableReference
import app.json.loadStandardImage
import app.res.R
import app.slide.BaseSlide
import app.slider.PagerComponent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView

class CompanyItem(obj: EntryObject<*, *>, parent: PagerComponent) : BaseSlide(obj, parent) {

    private val viewModel = Speaker(entity)

    private fun openLink() {
        val link = viewModel.link
        // A blank link leaves the tap doing nothing.
        if (link.isNotBlank()) ShareHelper.openWebLink(currentActivity, link)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(ctx).inflate(R.layout.item_company_carousel, parent, false)
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        val ctx = context

        v.findViewById<MaterialCardView>(R.id.card).setOnClickListener { onCardClick(it) }
        // The same blank check drives clickability, the ripple and openLink, so a card without a
        // link is neither clickable nor shows feedback.
        v.findViewById<MaterialCardView>(R.id.card).isClickable = viewModel.link.isNotBlank()
        val rippleColor = if (viewModel.link.isNotBlank()) getColor(R.color.black_1_16) else Color.TRANSPARENT
        v.findViewById<MaterialCardView>(R.id.card).rippleColor = ColorStateList.valueOf(rippleColor)

        // The image is loaded from a drawable reference on the image entity and also goes through
        // loadStandardImage with COMPANY_LOGO.
        Glide.with(ctx)
            .loadDrawableReference(viewModel.imageEntity)
            .loadStandardImage(ctx, StandardImage.COMPANY_LOGO)
            .apply(RequestOptions().centerCrop())
            .into(requireView().findViewById<ImageView>(R.id.company_image))
    }

    private fun onCardClick(it: View?) {
        openLink()
    }
}
