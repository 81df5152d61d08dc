/*
 * Builds a toolbar component whose views come from a data-bound layout inflated in createView.
 * That step loads a cropped background bitmap, binds the navigation buttons and adds an icon for
 * each entity in the nav icon list to the left or right row. An entity becomes an image, avatar,
 * text or search view depending on which parameters it holds. Clicks dispatch the entity's
 * location, raise a note event, run a caller's lambda or open a popup of options. Later calls add,
 * retag, recolour, enable or remove icons by tag and change the title, while scroll events fade
 * the cover image. Because binding is assigned only in createView, the methods that touch views
 * must run after it.
 */
package app.topbar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.abs
import app.R
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.ToolbarImageBinding
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.getBoolean
import app.attach.Event
import events2.EventFactory
import app.json.BadgeUtils
import app.json.ImageLoader
import app.json.StandardImage
import app.json.ThresholdClickHelper
import helpers.loadImageReference
import icons.IconResolver
import app.media.MediaEntity
import app.options.menu.OptionItem
import app.profile3.Profile
import app.agenda.ScrollState as OnScrollChangedEvent
import search2.FilterManager
import accessfilter.EntityStore
import app.colors.ThemeManager
import ui.transform.CutTopOfImageTransform
import ui.transform.DynamicSizeTransform
import ui.transform.SizeTransform
import app.paging.getAppContext
import app.paging.getCurrentScreen
import app.paging.getLayoutInflater
import app.paging.loadBitmapResource
import app.ui.extensions.DefaultBackground
import app.ui.extensions.getAllDescendants
import app.view.ViewVisibility

/**
 * Several companion handlers take a view argument they never read, which is what this suppression
 * covers.
 */
@Suppress("UNUSED_PARAMETER")
class TopBarComponent(
    compObj: EntryObject<*, *>,
    parent: BaseComponent?
) : ViewComponent(compObj, parent) {

    /**
     * Assigned in createView; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ToolbarImageBinding
    private val theme = ThemeManager.getInstance()

    /**
     * Scroll distance in pixels at which the cover image becomes fully opaque; onEvent divides the
     * clamped offset by it.
     */
    private var scrollTransparencyLimit: Int = getCurrentActivity().resources
        .getDimensionPixelSize(R.dimen.y_scroll_transparency_limit)

    private val navController: NavigationButtonBinder = NavigationButtonBinder(rootComponent.activity, this)
    private val useDefaultImage = compObj.getBoolean("useDefaultImage")
    /**
     * True unless the entry sets dontChangeAlpha. It decides both the cover's starting alpha in
     * createView and whether scroll events change it.
     */
    private val changeAlpha = !compObj.getBoolean("dontChangeAlpha")

    /**
     * Applies the theme tint to the title, subtitle and nav button once after inflation;
     * setIconsColor can later override the title and the icons.
     */
    private fun applyTintColor(toolbarBinding: ToolbarImageBinding) {
        val color = theme.getColor2(ThemeManager.ColorType.TINT_COLOR)
        toolbarBinding.componentTopBarTitle.setTextColor(color)
        toolbarBinding.subtitleText.setTextColor(color)
        toolbarBinding.navBtn.setColorFilter(color)
    }

    /**
     * Collects all descendant views of the right and left icon layouts.
     */
    private fun collectIconViews(): List<View> {
        val layouts = arrayOf(binding.rightIcons, binding.leftIcons)
        return layouts.flatMap { it.getAllDescendants() }
    }

    /**
     * Starts from the hardcoded app background. The screen's backgroundImage replaces it only when
     * the id is nonzero, useDefaultImage is off and the store finds an entity, so an id with no
     * entity quietly keeps the default.
     */
    private fun createBackgroundAppearance(): MediaEntity {
        var image = ImageLoader.hardcodedAppearance(StandardImage.BACKGROUND_APP)

        val imageId: Int = rootComponent.getScreenComponent().getInt("backgroundImage")
        if (imageId != 0 && !useDefaultImage) {
            val imageObj = EntityStore.findImageEntity(imageId)
            if (imageObj != null) {
                image = imageObj
            }
        }
        return MediaEntity(image)
    }

    /**
     * The checks run in order, so an entity with both an image parameter and text becomes an image
     * icon. One with none of the recognised keys yields null, and addIconToBar then skips it.
     */
    private fun createIconView(ctx: Context, iconData: Entity): View? = when {
        iconData.hasParam("image")
                || iconData.hasParam("imageName")
                || iconData.hasParam("imageUrl") -> createImageIcon(ctx, iconData).apply {
            val tag = iconData.getStringOrNull("PARAM_ICON_TAG")
            if (tag != null && !tag.isBlank()) {
                this.tag = tag
            }
        }
        iconData.hasParam("text") -> createTextIcon(ctx, iconData)
        iconData.hasParam("SEARCH_VIEW_PARAM") -> createSearchView(ctx)
        else -> null
    }

    private fun wrapIconView(ctx: Context, iconData: Entity): View? {
        val view = createIconView(ctx, iconData)
        // The frame layout is built but not used; the icon view itself is returned.
        return view?.also {
            FrameLayout(ctx).apply {
                if (it is SearchView) {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    ).also { lp ->
                        lp.gravity = Gravity.CENTER_VERTICAL
                    }
                }
            }
        }
    }

    /**
     * The alignment only chooses the parent passed to inflate so the layout params suit that row;
     * attachToRoot is false, so the caller adds the view. An imageUrl entry becomes the avatar
     * with id icon_avatar, which bindUserAvatar looks up later. Otherwise a numeric image takes
     * precedence over imageName.
     */
    private fun createImageIcon(ctx: Context, iconData: Entity): ImageView {
        val inflater = ctx.getLayoutInflater()
        val container = if ("left" == iconData.getString("alignment")) {
            binding.leftIcons
        } else {
            binding.rightIcons
        }
        return (inflater.inflate(R.layout.action_button, container, false) as ImageView).apply {
            if (iconData.hasParam("imageUrl")) {
                this.id = R.id.icon_avatar
                loadAvatarImage(this, iconData)
            } else {
                val resId = when {
                    iconData.hasParam("image") -> IconResolver.getImageResourceId(iconData.getInt("image"), ctx)
                    else -> IconResolver.getNamedImageId(iconData.getString("imageName"), ctx)
                }
                // The tint is skipped only when ICON_DONT_TINT is set, so such images keep their
                // own colours.
                if (!iconData.getBoolean("ICON_DONT_TINT")) {
                    setColorFilter(theme.getColor2(ThemeManager.ColorType.TINT_COLOR))
                }
                setImageResource(resId)
            }
            iconData.getStringOrNull("PARAM_ICON_TAG")?.takeIf { !it.isBlank() }?.let { tag = it }

            // The same toolbar padding on all four sides gives every image icon an equal touch
            // area.
            val pad = ctx.resources.getDimensionPixelSize(R.dimen.material_toolbar_icon_container_padding)
            setPadding(pad, pad, pad, pad)
        }
    }

    private fun createSearchView(context: Context): SearchView {
        return SearchView(context).apply {
            val filterManager = outputContext.filterManager
            setOnQueryTextListener(SearchQueryListener(filterManager))
        }
    }

    /**
     * Each keystroke and each submit run the query through the filter manager and publish the
     * result. Returning true from submit tells SearchView the query has been handled.
     */
    class SearchQueryListener(private val filterManager: FilterManager) : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            filterManager.search(query)
            filterManager.publish()
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            filterManager.search(newText)
            filterManager.publish()
            return true
        }
    }

    private fun createTextIcon(ctx: Context, iconData: Entity): TextView =
        BadgeUtils.createTypefaceTextView(ctx).apply {
            if (iconData.hasParam("text")) {
                val color = theme.getColor2(ThemeManager.ColorType.TINT_COLOR)
                text = iconData.getString("text")
                gravity = Gravity.CENTER
                setTextColor(color)
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
            iconData.getStringOrNull("PARAM_ICON_TAG")?.takeIf { !it.isBlank() }?.let { tag = it }
        }

    /**
     * The bitmap is first scaled to the default background's size, then a top strip as tall as the
     * toolbar plus status bar is cut off, so the cover lines up under the bar.
     */
    private fun loadBackgroundImage(context: Context) {
        val toolBarPlusStatusBarHeight = context.resources
            .getDimensionPixelSize(R.dimen.tool_bar_plus_status_bar_height)
        loadImageReference(Glide.with(context).asBitmap(), createBackgroundAppearance())
            .apply(
                RequestOptions()
                    .transform(
                        DynamicSizeTransform(DefaultBackground.getHeight(context), DefaultBackground.getWidth(context)),
                        CutTopOfImageTransform(toolBarPlusStatusBarHeight)
                    )
            )
            .into(object : CustomTarget<Bitmap>() {
                // Glide calls this when it releases the bitmap, so the ImageView must stop drawing
                // it.
                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.coverImage.setImageDrawable(null)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.coverImage.setImageBitmap(resource)
                }
            })
    }

    /**
     * The URL is trimmed first, and an empty or whitespace-only URL falls back to the placeholder
     * drawable. The result is resized to avatar_topbar_size and shown without animation.
     */
    private fun loadAvatarImage(view: ImageView, iconData: Entity) {
        val context = view.context
        val size = context.resources.getDimensionPixelSize(R.dimen.avatar_topbar_size)
        val options = RequestOptions().transform(SizeTransform(size)).dontAnimate()
        val builder = Glide.with(context)
        val imageUrl = iconData.getString("imageUrl").trim()
        val imageBuilder: RequestBuilder<Drawable> = if (imageUrl.isBlank())
            builder.loadBitmapResource(R.drawable.ic_my_profile_ava_placeholder)
        else
            builder.load(imageUrl)
        imageBuilder.apply(options).into(view)
    }

    /**
     * The string is resolved as a named image resource for the note icon rather than shown as
     * text. If the right row has no noteIcon, one is built from NavigationIcons and added first;
     * the cast requires that the built view is an ImageView.
     */
    private fun updateIconTitle(title: String) {
        val leftIcons = binding.leftIcons
        var icon = binding.rightIcons.findViewWithTag<ImageView>("noteIcon")
        val context = leftIcons.context
        if (icon == null) {
            icon = wrapIconView(context, NavigationIcons.buildNoteIcon()) as ImageView
            addIconView(binding.rightIcons, icon)
        }
        icon.visibility = View.VISIBLE
        icon.setImageResource(IconResolver.getNamedImageId(title, context))
    }

    /**
     * Only the noteIcon tag gets special handling. Any view already carrying that tag in the same
     * layout is removed, so the row holds a single note icon, and its click is replaced to open
     * the note menu. All other views are simply appended.
     */
    private fun addIconView(layout: ViewGroup, view: View) = layout.apply {
        when (val tag = view.tag) {
            "noteIcon" -> {
                val virtualIcon: View? = findViewWithTag(tag)
                if (virtualIcon != null) {
                    removeView(virtualIcon)
                }
                view.setOnClickListener { openNoteMenu(this@TopBarComponent, it) }
            }
        }
        addView(view)
    }

    /**
     * A missing or unrecognised alignment goes to the right row, the same as "right".
     */
    private fun addIconToBar(ctx: Context, iconData: Entity) {
        val view = wrapIconView(ctx, iconData) ?: return // return if null
        view.setOnClickListener { handleIconClick(iconData, this, it) }
        when (iconData.getString("alignment")) {
            "left" -> binding.leftIcons
            "right" -> binding.rightIcons
            else -> binding.rightIcons
        }.also {
            addIconView(it, view)
        }
    }

    /**
     * If the tag matches a view anywhere in the bar, that view is reused. Otherwise an image icon
     * is built from the resource's entry name, given the tag and added to the right row. In both
     * cases the listener and image are reset, so repeated calls with one tag update a single icon,
     * while untagged calls each add a new one.
     */
    fun addIcon(iconRes: Int, action: () -> Unit, tag: String? = null) {
        val root = binding.root
        val context = root.context
        val icon: ImageView = tag?.let { root.findViewWithTag<ImageView>(it) } ?: let {
            val iconData = Entity().apply {
                setValue("imageName", context.resources.getResourceEntryName(iconRes))
            }
            (this.createImageIcon(context, iconData).apply { this.tag = tag }).also {
                addIconView(binding.rightIcons, it)
            }
        }
        icon.setOnClickListener { invokeAction(action, it) }
        icon.setImageResource(iconRes)
    }

    /**
     * This and the next two variants differ only in name; each adds an untagged icon to the right
     * row.
     */
    fun addActionButton(iconRes: Int, action: () -> Unit) = addIcon(iconRes, action)

    fun addLogoutIcon(iconRes: Int, action: () -> Unit) = addIcon(iconRes, action)

    fun addInfoMenu(iconRes: Int, action: () -> Unit) = addIcon(iconRes, action)

    fun addIconFromData(ctx: Context, iconData: Entity) = addIconToBar(ctx, iconData)

    /**
     * Event types other than these two are ignored.
     */
    override fun onEvent(eventObject: Event) {
        val eventType = eventObject.eventType
        when (eventType) {
            "onScrollEvent" -> if (changeAlpha) {
                val eventData = eventObject.eventData as OnScrollChangedEvent

                // The offset is made positive and clamped to the limit. For example, with a limit
                // of 200, y = -50 gives an alpha of 50 / 200 = 0.25, and y = 300 clamps to 200,
                // which gives an alpha of 1.0.
                val currentY = Math.min(abs(eventData.contentOffset.y), scrollTransparencyLimit)

                val alpha = currentY.toFloat() / scrollTransparencyLimit
                binding.coverImage.alpha = alpha
            }

            "updateIconTitle" -> {
                val eventData = eventObject.eventData as String
                updateIconTitle(eventData)
            }
        }
    }

    fun setIconsColor(color: Int) {
        val iconsViews = collectIconViews()
        iconsViews.forEach {
            when (it) {
                is ImageView -> it.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                is TextView -> it.setTextColor(color)
            }
        }
        binding.componentTopBarTitle.setTextColor(color)
    }

    /**
     * A null template gives a null name, which fails the comparison. Only the content_fullscreen
     * template turns the icons and title white.
     */
    fun updateFullscreenColor() {
        rootComponent.getScreenComponent().template?.name.let { templateName ->
            if  (templateName == "content_fullscreen") {
                setIconsColor(Color.WHITE)
            }
        }
    }

    /**
     * Searches the whole bar and removes the first view with that tag from whatever parent holds
     * it; an unknown tag does nothing.
     */
    fun removeIconByTag(tag: String) {
        binding.root.findViewWithTag<View>(tag)?.let { view ->
            val parent = view.parent as ViewGroup
            parent.removeView(view)
        }
    }

    /**
     * This also drops the more and note icons, since both are added to this row.
     */
    fun clearRightIcons() {
        binding.rightIcons.removeAllViews()
    }

    /**
     * Only descendants of the two icon rows are searched, so the title and nav button can't be
     * matched.
     */
    fun setIconEnabled(enabled: Boolean, iconTag: String) {
        val icon = collectIconViews().find { it.tag == iconTag }

        if (icon != null) {
            icon.isEnabled = enabled
            icon.isClickable = enabled
            // Dim the icon while it is disabled
            icon.alpha = if (enabled) 1.0f else 0.5f
        }
    }

    /** The options behind the top bar's "more" icon. */
    fun setOptions(options: List<OptionItem>) = showMoreIcon(options)

    /**
     * When a moreIcon exists, its visibility and listener are updated. That let returns Unit
     * rather than null, so the elvis branch runs only when no moreIcon is found, and then one is
     * inflated into the right row. An empty list hides the icon, and each call replaces the
     * options the listener captures.
     */
    fun showMoreIcon(options: List<OptionItem>) {
        val context = binding.root.context
        binding.root.findViewWithTag<View>("moreIcon")?.also {
            ViewVisibility.setVisible(it, !options.isEmpty())
        }?.let {
            (it as ImageView).setOnClickListener { view ->
                showOptionsMenu(context, it, options, view)
            }
        } ?: let {
            val moreIcon: ImageView = NavigationIcons.inflateMoreButton(context, binding.rightIcons)
            addIconView(binding.rightIcons, moreIcon)
            ViewVisibility.setVisible(moreIcon, !options.isEmpty())
            moreIcon.setOnClickListener { view ->
                showOptionsMenu(context, moreIcon, options, view)
            }
        }
    }

    /**
     * The binding is inflated before anything else because every later step reads it.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(ctx)
        binding = DataBindingUtil.inflate(inflater, R.layout.component_top_bar, parent, false)
        binding.setToolbarState(this)
        binding.componentTopBarTitle.text = componentObject.getString("name")
        loadBackgroundImage(ctx)
        // Starting transparent lets scroll events fade the cover in; with alpha changes off, it
        // stays fully opaque.
        binding.coverImage.alpha =  if (changeAlpha) {
            0.0f
        } else {
            1.0f
        }
        // Icons are added from a copy of the list.
        val navIcons: List<Entity> = ArrayList(params.getNavIcons())
        navController.bindNavigationButton(binding.navBtn)
        navController.bindLayout(binding.navStartBtn)
        for (iconData in navIcons) {
            addIconToBar(ctx, iconData)
        }
        // The toolbar becomes the activity's action bar with the built-in title hidden, because
        // the component shows its own title TextView.
        currentActivity.setSupportActionBar(binding.topBarRoot)
        currentActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        applyTintColor(binding)
        return binding.topBarRoot
    }

    fun setNavButtonVisible(visible: Boolean) {
        ViewVisibility.setVisible(binding.navBtn, visible)
    }

    fun setTitleRes(titleRes: Int) {
        setTitle(binding.root.context.getString(titleRes))
    }

    /**
     * The helper is attached to the title view, and its action writes the build version name into
     * the description.
     */
    override fun onViewReady(v: View) {
        super.onViewReady(v)
        ThresholdClickHelper(
            action = { setDescription("Build version = ${getCurrentScreen().versionInfo.versionName}") }
        ).apply {
            attachTo(binding.componentTopBarTitle)
        }
    }

    fun setTitle(title: String) {
        binding.componentTopBarTitle.text = title
    }

    /**
     * The JvmName annotations expose these accessors to Java as titleText.
     */
    var title: CharSequence?
        @JvmName("titleText") get() = binding.componentTopBarTitle.text
        @JvmName("titleText") set(value) {
            binding.componentTopBarTitle.text = value
        }

    /**
     * An existing avatar is reloaded with the profile's data and its click is rebound. Without
     * one, a full profile icon is added through the normal entity path.
     */
    fun bindUserAvatar(user: Profile) {
        var imageView: ImageView? = binding.root.findViewById<ImageView>(R.id.icon_avatar)
        val iconData = NavigationIcons.buildProfileIcon(user)
        if (imageView == null) {
            addIconToBar(getCurrentActivity(), iconData)
        } else {
            loadAvatarImage(imageView, iconData)
            imageView.setOnClickListener { handleAvatarClick(iconData, this, it) }
        }
    }

    fun setVisible(visible: Boolean) {
        ViewVisibility.setVisible(binding.root, visible)
    }

    companion object {

        /**
         * These names are resolved from the application context when the companion first
         * initialises, so that context must be available before the class is first used.
         */
        private val menuIconName: String = getAppContext().resources.getResourceEntryName(R.drawable.menu_icon)
        private val closeIconName: String = getAppContext().resources.getResourceEntryName(R.drawable.ic_close_white_24dp)
        private val doneIconName: String = getAppContext().resources.getResourceEntryName(R.drawable.ic_done)
        private val backIconName: String = getAppContext().resources.getResourceEntryName(R.drawable.ic_act_back)
        val noteMenuIconName = getAppContext().resources.getResourceEntryName(R.drawable.note_menu)
        val questionMenuIconName = getAppContext().resources.getResourceEntryName(R.drawable.question_menu)
        val noteViewIconName: String = getAppContext().resources.getResourceEntryName(R.drawable.note_view_icon)
        fun noteIconName(): String = noteMenuIconName
        fun questionIconName(): String = questionMenuIconName
        private val editIconName: String = getAppContext().resources.getResourceEntryName(R.drawable.ic_edit_new)
        private val noteRemoveIconName: String = getAppContext().resources.getResourceEntryName(R.drawable.note_remove_icon)
        private val newChatIconName: String = getAppContext().resources.getResourceEntryName(R.drawable.ic_new_chat)

        /**
         * An entity without a location makes the tap do nothing; with one, the component
         * dispatches it as an action.
         */
        private fun handleAvatarClick(iconData: Entity, component: TopBarComponent, view: View) {
            iconData.getLocation()?.run(component::dispatchAction)
        }

        private fun handleIconClick(iconData: Entity, component: TopBarComponent, view: View) {
            iconData.getLocation()?.run(component::dispatchAction)
        }

        private fun openNoteMenu(component: TopBarComponent, view: View) {
            component.dispatchEventToRoot(EventFactory.noteClick())
        }

        private fun invokeAction(action: () -> Unit, view: View) = action()

        /**
         * The popup is anchored to the more icon, and each option becomes a menu item with its
         * title and icon. Selecting an item runs the option's action and returns true so the click
         * counts as consumed.
         */
        private fun showOptionsMenu(context: Context, existingIcon: View, options: List<OptionItem>, view: View) {
            val popup = PopupMenu(context, existingIcon)
            val menu = popup.menu
            for (option in options) {
                menu.add(option.title).apply {
                    setIcon(option.icon)
                    setOnMenuItemClickListener { onOptionSelected(option, this) }
                }
            }
            popup.show()
        }

        private fun onOptionSelected(option: OptionItem, item: MenuItem): Boolean {
            option.action()
            return true
        }
    }

}
