/*
 * Shows a grid of buttons for the "menu" entities whose numeric id matches the current entity's
 * details id. Binding reloads the menus from the entity store and rebuilds the grid; each button
 * gets its name, an optional tinted icon loaded with Glide, and a click handler. A click adjusts
 * the item's navigation flags on its location target and launches it through ActivityLauncher. The
 * binding is set in createView, so refreshMenu and createMenuViews need createView to have run
 * first.
 */
package app.place

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout
import app.component.ViewComponent
import app.databinding.ButtonBinding
import app.databinding.PartialGridMenuBinding
import app.entity5.Entity
import app.json.loadDrawableEntity
import app.paging.getRootContext
import app.res.ColorIds
import app.res.DimenRes
import app.res.LayoutIds
import accessfilter.EntityStore
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import entitydetails.EntityDetails
import ui.transform.DynamicSizeTransform
import app.launcher.ActivityLauncher

class MenuGridSection(parentComponent: ViewComponent) : BaseSection(parentComponent) {

    private lateinit var binding: PartialGridMenuBinding
    /**
     * Captures the current entity once at construction; later changes to the current entity do not
     * change which menus are found.
     */
    private val menuFilter = EntityDetails(currentEntity)

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.partial_grid_menu, parent, false)
        binding.viewModel = this
        setRoot(binding.root)
        return root
    }

    /**
     * Queries the store on each call, separately from the query made during binding.
     */
    override fun hasContent(): Boolean {
        return loadMenus()
            .isNotEmpty()
    }

    override fun onBindView(v: View) {
        super.onBindView(v)
        refreshMenu()
    }

    /**
     * Clears and rebuilds the grid only when menus exist; an empty result leaves the existing
     * buttons in place.
     */
    fun refreshMenu() {
        val menus = loadMenus()
        if (menus.isNotEmpty()) {
            binding.options.removeAllViews()
            createMenuViews(menus).forEach {
                binding.options.addView(it)
            }
        }
    }

    /**
     * Inflated with the grid as parent but not attached, so the root receives GridLayout layout
     * params that applyGridParams can later change.
     */
    private fun createMenuItem(menuItem: Entity, context: Context, inflater: LayoutInflater, parent: GridLayout): ButtonBinding {
        val binding = DataBindingUtil.inflate<ButtonBinding>(
            inflater, LayoutIds.component_program_entity_menu_item,
            parent,
            false
        )
        binding
            .apply {
                clickListener = View.OnClickListener {
                    onMenuItemClick(menuItem, it)
                }
            }
        binding.text = menuItem.getString("name")

        menuItem
            .getByKey("image")
            ?.also { imgEntity ->
                val iconSize: Int = context
                    .resources
                    .getDimensionPixelSize(DimenRes.option_item_icon_size)
                // Loads the image at the icon size given by the dimension resource, fitted to the
                // center and without animation.
                Glide.with(context)
                    .loadDrawableEntity(imgEntity)
                    .apply(RequestOptions()
                        .fitCenter()
                        .dontAnimate()
                        .transform(DynamicSizeTransform(iconSize))
                    )
                    .into( object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            // SRC_IN keeps the icon's shape but paints it entirely in the
                            // secondary text colour.
                            val color = ContextCompat.getColor(context, ColorIds.text_dark_secondary)
                            val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                            resource.setColorFilter(filter)
                            // Places the icon at the start of the button, at its intrinsic size.
                            binding.button.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // nothing to release
                        }
                    })
            }

        return binding
    }

    private fun onMenuItemClick(menuItem: Entity, view: View) {
        openMenuItem(menuItem)
    }

    /**
     * A width of 0 with weight 1 in the column spec makes each button take an equal share of the
     * row's width; for example, three columns on a 300 px row give 100 px each.
     */
    private fun applyGridParams(binding: ButtonBinding) {
        (binding.root.layoutParams as GridLayout.LayoutParams).apply {
            height = GridLayout.LayoutParams.WRAP_CONTENT
            width = 0
            columnSpec = GridLayout.spec(
                GridLayout.UNDEFINED,
                1, 1f)
            rowSpec = GridLayout.spec(
                GridLayout.UNDEFINED,
                1, 1f)
            setGravity(Gravity.FILL_HORIZONTAL)
        }

        // Reassigning the params makes the view request a new layout so the changed specs take
        // effect.
        binding.root.layoutParams = binding.root.layoutParams
    }

    private fun createMenuViews(menus: List<Entity>): List<View> {
        // Uses the inflated binding's context, so this only works after createView.
        val context = binding.getRootContext()
        val inflater = LayoutInflater.from(context)

        return menus
            .map {
                createMenuItem(it, context, inflater, binding.options)
            }
            .onEach {
                applyGridParams(it)
            }
            .map {
                it.root
            }
    }

    private fun loadMenus(): List<Entity> {
        return filterMenus(menuFilter)
    }

    /**
     * Reads every "menu" entity from a fresh store wrapper and keeps those whose numericId equals
     * the program's id.
     */
    private fun filterMenus(program: EntityDetails): List<Entity> {
        return EntityStore
            .createWrapper()
            .findByType("menu")
            .filter { it.numericId == program.id }
    }

    /**
     * The flags ask for a back button only, with no close or menu button; an item without a
     * location does nothing.
     */
    private fun openMenuItem(entity: Entity) {
        val action = entity.location
        if (action != null) {
            val params = action.target
            if (params != null) {
                params.putValue("addBackButton", true)
                params.putValue("addCloseButton", false)
                params.putValue("addMenuButton", false)
            }
        }

        action?.also {
            ActivityLauncher.launch(it, parentComponent)
        }
    }
}
