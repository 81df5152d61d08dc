/*
 * Shows the info screen for a translation: a scrolling vertical column that is filled once the
 * view is ready. In order, it holds the header, options, an optional banner carousel, the entity's
 * info text in a web view and a grouped user list. The carousel is chosen during construction and
 * registered as a child, but its view is built and added by hand in onViewReady. FACTORY builds
 * the Query that opens this screen type.
 */
package app.translation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.booking.Broadcast
import app.carousel.CarouselComponent
import app.component.BaseComponent
import app.component.EntityComponent
import app.database.repository.EntityCache
import app.entity5.EntryObject
import app.entity5.Query
import app.place.EntityListSection
import app.settings.SettingsManager
import app.user.AskQuestionHelper
import biz.i20.campuzcore.ng.engine.component.parts.options.OptionsPart
import richtext.WebViewPart
import ui.text.BoldTextStyle

class TranslationInfoScreen(obj: EntryObject<*, *>, parent: BaseComponent?) :
    EntityComponent(obj, parent) {

    /**
     * Must be declared before carousel, because property initializers run in order and
     * createCarousel reads it.
     */
    val translation = Broadcast(entity)
    private val carousel = createCarousel()
    /**
     * Set in createView. onViewReady reads it, so calling it before createView throws.
     */
    private lateinit var table: LinearLayout

    init {
        carousel?.let { addChild(it) }
    }

    /**
     * Used only when the showAdvertising flag is set. Banners from the landing blocks come first,
     * with the last block's countdown as the scroll delay. Otherwise the banner ids from settings
     * are used with a delay of 30. If neither yields any banners, there is no carousel.
     */
    private fun createCarousel(): CarouselComponent? {
        if (translation.hasFlag("showAdvertising")) {
            val banners = EntityCache().getAllByTypeAndIds("banner", SettingsManager.instance.bannerIds)

            val blcBanners = ArrayList<Int>()
            // Flattens the banner ids of every landing block into one list, keeping block order.
            translation.landingBlocks.map { it.banners.map { it.id } }.forEach {
                    blcBanners.addAll(it)
                }

            val blcBannersRaw = EntityCache().getAllByTypeAndIds("banner", blcBanners)

            if (blcBannersRaw.isNotEmpty()) {
                blcBanners.forEach { }
                val query = Query()
                query.setType("carousel")
                query.entitiesRaw.addAll(blcBannersRaw)
                query.putValue("autoScroll", true)
                query.putValue(
                    "scrollDelay",
                    translation.landingBlocks.last().countdown
                )
                return CarouselComponent(query, this)
            } else if (banners.isNotEmpty()) {
                val query = Query()
                query.setType("carousel")
                query.entitiesRaw.addAll(banners)
                query.putValue("autoScroll", true)
                query.putValue("scrollDelay", 30)
                return CarouselComponent(query, this)
            }
        }
        return null
    }

    /**
     * Passes the raw entity to AskQuestionHelper, with this component as the caller.
     */
    fun navigateToInfo() {
        AskQuestionHelper.ask(currentActivity, this, translation.entity)
    }

    /** The name the options menu (QuestionMenuProvider) calls it by. */
    fun invokeAskQuestion() = navigateToInfo()

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val linearLayout = LinearLayout(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
        }

        table = linearLayout

        return NestedScrollView(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            addView(linearLayout)
        }
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)

        TranslationHeaderView(this).attachTo(table)
        OptionsPart(this).attachTo(table)

        // The carousel's view is created with table as its parent, marked ready and then added,
        // which places it between the options and the info text.
        carousel?.let {
            val carouselV = it.getOrCreateView(v.context, table)
            it.onViewReady(carouselV)
            table.addView(carouselV)
        }


        WebViewPart(this, entity.getString(
            "info",
            "")).attachTo(table)
        EntityListSection.createGrouped(this, "user", BoldTextStyle()).attachTo(table)
    }

    /**
     * Builds a Query for the given broadcast, typed TRANSLATION_INFO.
     */
    class TranslationInfoScreenFactory {
        fun create(t: Broadcast): Query {
            val f = Query(t)
            f.setType("TRANSLATION_INFO")

            return f
        }
    }

    companion object {
        val FACTORY = TranslationInfoScreenFactory()
    }
}
