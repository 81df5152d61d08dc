/*
 * Builds the information page of a place: a fixed list of section components, covering address,
 * opening hours, phone, links, images, media, an info text, contacts and comments, attached into
 * one vertical container. The companion produces the Query typed "PLACE_INFORMATION" that
 * PlaceTabsAdapter turns into the information tab's fragment. On each onViewReady the container is
 * emptied and refilled, and a gap view is shown when no section reported content.
 */
package app.place.entity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.component.BaseComponent
import app.component.EntityComponent
import app.entity5.EntryObject
import app.entity5.Query
import app.imageslider.AssetImagesItem
import app.fentalix.MediaAssetsSection
import app.place.AddressSection
import app.place.BaseSection
import app.place.DividedSectionComponent
import app.place.LinkListComponent
import app.place.OpeningHoursSection
import app.place.PhoneSection
import app.place2.Venue
import app.res.AppResources
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringResources
import app.speakers.UserSection
import app.view.ViewVisibility
import richtext.IconTextPart
import richtext.ResourceTextPart

class PlaceInformationSection(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityComponent(obj, parent) {
    /**
     * Pairs an icon heading labelled with the comment string and a ResourceTextPart given the key
     * "comment".
     */
    private fun createCommentsRow(): BaseSection {
        return DividedSectionComponent(this,
                IconTextPart(this, AppResources.ic_comments_make_comment, this.string2(StringResources.comment)),
                ResourceTextPart(this, "comment"))
    }

    /**
     * Follows the same pattern as the comments row, with the contact icon as heading and a
     * UserSection as body.
     */
    private fun createContactsRow(): BaseSection {
        return DividedSectionComponent(this,
                IconTextPart(this, AppResources.ic_contact, this.string2(StringResources.contacts)),
                UserSection(this))
    }

    /**
     * Equality depends only on the exact class, so any two instances are equal whatever entity
     * they hold; hashCode matches this by hashing the class.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj == null || javaClass != obj.javaClass) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return PlaceInformationSection::class.java.hashCode()
    }

    companion object PlaceInformationFactory {
        /**
         * Wraps the venue in a Query tagged "PLACE_INFORMATION"; PlaceTabsAdapter hands it to
         * ScreenFragment's factory for the information tab.
         */
        fun createSection(place: Venue): Query {
            val result = Query(place)
            result.setType("PLACE_INFORMATION");
            return result
        }
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(ctx)

        //inflate main stub
        return inflater.inflate(LayoutIds.component_place_entity_section_information, parent, false)
    }
    override fun onViewReady(v: View) {
        super.onViewReady(v)

        // Clearing first keeps a repeated onViewReady from stacking a second copy of every row.
        v.findViewById<LinearLayout>(ResourceIds.inner_content).removeAllViews()
        val sections = listOf<BaseSection>(
                AddressSection(this),
                OpeningHoursSection(this),
                PhoneSection(this),
                LinkListComponent(this),
                AssetImagesItem(this),
                MediaAssetsSection(this),
                ResourceTextPart(this, "info"),
                createContactsRow(),
                createCommentsRow()

        )




        // every section is attached; the gap shows only when none of them had content
        val hasContent = sections.map {
            // Mapping into a list before calling any() is needed, because any() over the calls
            // themselves would stop at the first true and leave the later sections unattached.
            it.attachTo(v.findViewById<LinearLayout>(ResourceIds.inner_content))
        }.any { it }
        ViewVisibility.setVisible(v.findViewById<TextView>(ResourceIds.gap), !hasContent)
    }
}
