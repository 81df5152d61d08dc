/*
 * Styles an inflated screen view according to its template. The constructor looks up the optional
 * screen regions once, and bind then picks one of two paths. The "hamburger_menu" template gets
 * theme gradients and a menu bar colour. Every other template gets a background image, with the
 * standard app background as a fallback. Create the object with the screen's root view before
 * calling bind.
 */
package app.screen

import accessfilter.EntityStore
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.colors.ThemeManager
import app.entity5.Screen
import app.entity5.Template
import app.json.ImageLoader
import app.json.StandardImage
import app.json.ThemeColors
import app.json.loadDrawableEntity
import app.media.MediaEntity
import app.res.ResourceIds
import app.view.ViewUtils
import com.bumptech.glide.Glide

class ScreenLayout(private val template: Template, view: View) {

    var isReady = false
        private set

    /**
     * Every region except content may be absent from the layout, so these are nullable and checked
     * before use; content is typed non-null and is written to without a check.
     */
    private val topBar: View?
    private val date: View?
    private val header: View?
    private val content: View
    private val hamburgerMenuLeftBar: View?
    val footer: View?
    private val background: ImageView?
    private val root: View


    /**
     * The lookups run once here, so later bind calls reuse these references instead of searching
     * the view tree again.
     */
    init {
        topBar = view.findViewById(ResourceIds.topbar)
        date = view.findViewById(ResourceIds.date)
        header = view.findViewById(ResourceIds.header)
        content = view.findViewById(ResourceIds.content)
        hamburgerMenuLeftBar = view.findViewById(ResourceIds.hamburger_menu_left_bar)
        footer = view.findViewById(ResourceIds.footer)
        background = view.findViewById(ResourceIds.background)
        this.root = view
    }

    /**
     * The choice depends only on the template name; the hamburger path never reads screenObject.
     */
    fun bind(screenObject: Screen) {

        if (template.name == "hamburger_menu")
            applyHamburgerStyle()
        else
            applyBackground(screenObject)
    }

    /**
     * Content and footer each get their own gradient instance rather than one shared Drawable, so
     * the two views do not share bounds or state.
     */
    private fun applyHamburgerStyle() {
        val startColor = ThemeManager.ColorType.GRADIENT_START_COLOR
        val endColor = ThemeManager.ColorType.GRADIENT_END_COLOR

        val screenBG = ThemeColors.createThemeGradient(GradientDrawable.Orientation.TOP_BOTTOM, startColor, endColor)
        val footerBG = ThemeColors.createThemeGradient(GradientDrawable.Orientation.TOP_BOTTOM, startColor, endColor)

        ViewUtils.setBackground(content, screenBG)

        if (footer != null) {
            ViewUtils.setBackground(footer, footerBG)
        }

        if (hamburgerMenuLeftBar != null) {
            val menuLeftBgrColor = ThemeManager.current().getColor2(ThemeManager.ColorType.MENU_ELEMENT_BACKGROUND_COLOR)
            hamburgerMenuLeftBar.setBackgroundColor(menuLeftBgrColor)
        }

        // The safe cast makes this false when the footer is missing or is not a ViewGroup, so the
        // shadow is hidden only for an existing footer container with zero children.
        if ((footer as? ViewGroup)?.getChildCount() == 0) {
            val shadow = this.root.findViewById<View>(ResourceIds.footer_shadow)
            if (shadow != null)
                shadow.visibility = View.GONE
        }
    }

    private fun applyBackground(screen: Screen) {

        // Without a background ImageView nothing is styled, and content and footer keep their own
        // backgrounds.
        if (background == null) return

        // A missing image entity gives a null mediaEntity, which is still handed to loadInto.
        val entity = EntityStore.findImageEntity(screen.getInt("backgroundImage"))
        val mediaEntity = entity?.let { MediaEntity(it) }

        // When loadInto returns false, the standard background is loaded into the same ImageView
        // through Glide.
        if (!ImageLoader.getInstance().loadInto(background, mediaEntity)) {// load standard app background
            val imageEntity = MediaEntity(ImageLoader.getInstance().standardImageReference(StandardImage.BACKGROUND_APP))
            val glide = Glide.with(root.context)
            val requestManager = glide.loadDrawableEntity(imageEntity.entity)

            requestManager.into(background)

            // The footer is dropped if it is absent, and each remaining view gets its own white
            // ColorDrawable.
            val numRow = listOf<View?>(content, footer).filterNotNull()

            for (v in numRow) {
                val transparentBG = ColorDrawable(Color.WHITE)
                ViewUtils.setBackground(v, transparentBG)
            }
        }
    }
}
