/*
 * Chooses the slide class for one entry inside a pager. The kind of pager is checked first, and
 * the entry's type string second. Photo sliders and carousels each have their own helper, with its
 * own fallback for unknown types. Every path returns a BaseSlide, so an unknown type never fails
 * here.
 */
package app.widget.factory

import app.carousel.BannerItem
import app.carousel.CarouselComponent
import app.carousel.CompanyItem
import app.entity5.EntryObject
import app.evberex.PhotoSlide
import app.evberex.PhotoSliderComponent
import app.evberex.VideoSlide
import app.poll2.PollSlide
import app.slide.BaseSlide
import app.slide.ExhibitSlide
import app.slider.PagerComponent

object ItemFactory {

    /**
     * The parent's class decides first, then the item's type: for any other pager a poll gives
     * PollSlide, and every other type, "exhibit" or not, gives ExhibitSlide.
     */
    fun createItem(obj: EntryObject<*, *>, parent: PagerComponent): BaseSlide {
        return when (parent) {
            is PhotoSliderComponent -> createAssetItem(obj, parent)
            is CarouselComponent -> createBannerItem(obj, parent)
            else -> when (obj.type) {
                "exhibit" -> ExhibitSlide(obj, parent)
                "poll" -> PollSlide(obj, parent)
                else -> ExhibitSlide(obj, parent)
            }
        }
    }

    /**
     * For carousels, only "banner" gives BannerItem. "organization" and every other type give
     * CompanyItem, so a misspelt banner type shows as a company.
     */
    fun createBannerItem(obj: EntryObject<*, *>, parent: CarouselComponent): BaseSlide {
        return when (obj.type) {
            "organization" -> CompanyItem(obj, parent)
            "banner" -> BannerItem(obj, parent)
            else -> CompanyItem(obj, parent)
        }
    }

    /**
     * Both the short and the asset-prefixed names are accepted, so "video" and "assetVideo" both
     * give VideoSlide. Any type that is not a video, images included, gives PhotoSlide.
     */
    fun createAssetItem(obj: EntryObject<*, *>, parent: PhotoSliderComponent): BaseSlide {
        return when (obj.type) {
            "image", "assetImage" -> PhotoSlide(obj, parent)
            "video", "assetVideo" -> VideoSlide(obj, parent)
            else -> PhotoSlide(obj, parent)
        }
    }
}
