/*
 * Builds and fills the header of an entity section. It inflates the layout and tints the date,
 * title and favorite checkbox with the theme tint color, then binds a bookmark toggle to the
 * checkbox. On each bind it fills the tags, date range, title, a logo or program badge, and the
 * header image. createView must run before onBindView, because every view lookup goes through the
 * root set in createView. The bookmark helper and the event summary are built once from
 * currentEntity when the section is constructed.
 */
package app.event.header

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import app.booking.EventSummary
import app.colors.ThemeManager
import app.component.ViewComponent
import app.event.EventTagBuilder
import app.json.StandardImage
import app.json.ThemeColors
import app.json.loadStandardImage
import app.permissions.PermissionChecker
import app.place.BaseSection
import app.program2.ProgramBadges
import app.res.ColorIds
import app.res.LayoutIds
import app.res.ResourceIds
import bookmark.BookmarkToggle
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import app.view.ViewVisibility

internal class SectionEntityHeader(
    parentComponent: ViewComponent,
) : BaseSection(parentComponent) {
    /**
     * Built when the section is constructed, so it is tied to the entity that was current at that
     * moment.
     */
    private val favoriteHelper = BookmarkToggle(parentComponent, currentEntity)
    private val section = EventSummary(currentEntity)

    override fun createView(
        ctx: Context,
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): View {
        // setRoot has to happen first, since the tinting, the button lookup and bindHeader all
        // read views through root.
        inflater.inflate(LayoutIds.partial_section_entity_header, parent, false).also(::setRoot)
        applyFavoriteTint(root)
        val favoriteBtn = root.findViewById<CheckBox>(ResourceIds.favorite_btn)
        favoriteHelper.bind(favoriteBtn)
        // The wrapper's visibility comes from isBookmarked() at creation time only; onBindView
        // does not re-check it.
        ViewVisibility.setVisible(
            root.findViewById<FrameLayout>(ResourceIds.favorite_btn_wrapper),
            favoriteHelper.isBookmarked()
        )
        // The dummy keeps its space only while the favorite button is shown
        root.findViewById<FrameLayout>(ResourceIds.favorite_btn_dummy).visibility =
            if (favoriteHelper.isBookmarked()) View.INVISIBLE else View.GONE
        return root
    }

    override fun onBindView(v: View) {
        super.onBindView(v)
        bindHeader(v.context)
        favoriteHelper.restoreListener()
    }

    private fun applyFavoriteTint(view: View) {
        val tintColor = ThemeColors.getThemeColorWithAlpha(ThemeManager.ColorType.TINT_COLOR)

        val tintViews = listOf(
            view.findViewById<TextView>(ResourceIds.date),
            view.findViewById<TextView>(ResourceIds.title)
        )

        tintViews.forEach {
            it.setTextColor(tintColor)
        }

        // The tint color is passed first and the yellow favorites color fills both remaining
        // arguments of the state list, so two states share the yellow.
        val unselectedColor = ContextCompat.getColor(view.context, ColorIds.favorites_yellow_color)
        val selectableColor =
            ThemeColors.createStateColorList(tintColor, unselectedColor, unselectedColor)

        val favBtn = view.findViewById<CheckBox>(ResourceIds.favorite_btn)

        CompoundButtonCompat.setButtonTintList(favBtn, selectableColor)
    }

    fun bindHeader(ctx: Context) {
        val tagBuilder = EventTagBuilder(parentComponent.currentActivity, section.entity)

        // The !! throws at once if the inflated layout has no tags view, instead of failing later
        // inside populateTags.
        val tags = root.findViewById<FlexboxLayout>(ResourceIds.tags)!!

        tagBuilder.populateTags(ctx, section, tags)
        root.findViewById<TextView>(ResourceIds.date).text = tagBuilder.formatDateRange()
        ViewVisibility.setVisible(
            root.findViewById(ResourceIds.date),
            // if the permission "hideTimeOnSection" is allowed we want to hide the time
            !PermissionChecker.allowsEntityFunction(section.entity, "hideTimeOnSection")
        )
        val title = section.name

        ViewVisibility.setVisibleText(root.findViewById<TextView>(ResourceIds.title), title)
        val imageUrl = section.logoImageUrl

        // A null or blank logo URL falls back to the program badge, which also gets a click
        // binding; otherwise Glide loads the logo into the same badge view and no click binding is
        // set here.
        if (imageUrl == null || imageUrl.isBlank()) {
            val programId = currentEntity.programId

            ProgramBadges.loadBadge(
                programId,
                root.findViewById<ImageView>(ResourceIds.badge)
            )
            ProgramBadges.bindBadgeClickFromComponent(
                parentComponent,
                programId,
                root.findViewById<ImageView>(ResourceIds.badge)
            )
        } else {
            Glide.with(ctx)
                .load(imageUrl)
                .into(root.findViewById<ImageView>(ResourceIds.badge))
        }

        // The header image request runs on every bind, whether or not headerImageUrl holds a
        // value.
        Glide.with(ctx)
            .load(section.headerImageUrl)
            .loadStandardImage(ctx, StandardImage.EVENT_HEADER)
            .into(root.findViewById<ImageView>(ResourceIds.header_image))
    }
}
