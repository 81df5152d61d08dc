/*
 * Renders the SaaS menu header as either a downloaded header image or the current instance's name
 * with a two-letter initials bubble. The constructor loads the image entity named by the "image"
 * field. createView stores the binding and then chooses what to show. The header image is used
 * when there is no current server or when a MENU_HEADER image is already cached; otherwise the
 * instance text is shown. openMenu switches to the events menu.
 */
package app.instance.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.colors.ThemeManager
import app.component.BaseComponent
import app.component.EntityComponent
import app.databinding.ComponentSaasMenuImageBinding
import app.entity5.EntryObject
import app.instance.Instance
import app.json.ShareHelper
import app.json.StandardImage
import app.json.loadUncachedDrawable
import app.res.LayoutIds
import app.session.ImageCache
import accessfilter.EntityStore
import com.bumptech.glide.Glide
import data.events.ZalveroInstanceProvider as EventsRepository
import data.events.EventsRepositoryImpl
import events2.EventFactory

class SaasMenuImageComponent(obj: EntryObject<*,*>, host: BaseComponent?) : EntityComponent(obj, host) {
    /**
     * Assigned in createView before bindItem runs; both show methods need it set, so they must not
     * be called earlier.
     */
    private lateinit var binding: ComponentSaasMenuImageBinding

    init {
        // The entity is looked up by the int id stored under "image" and passed to updateEntity
        // during construction.
        val entityId = obj.getInt("image")
        val entity = EntityStore.findEntity("image", entityId)
        updateEntity(entity)
    }

    val menuButtonColor by lazy {
        ThemeManager.instance
                .getColor2(ThemeManager.ColorType.SAAS_MENU_BUTTON_COLOR)
    }

    private fun bindItem(stateImpl: EventsRepository) {
        val current = stateImpl.getServerInfo()
        if (current == null) {
            showHeaderImage()
        }
        else if(ImageCache.instance.hasImage(StandardImage.MENU_HEADER)) {
            showHeaderImage()
        }
        else {
            showInstanceText(current)
        }
    }

    private fun showHeaderImage() {
        binding.image.visibility = View.VISIBLE
        listOf(binding.title, binding.initials).forEach {
            it.visibility = View.GONE
        }

        // Uncached image fetch
        val requestManager = Glide.with(currentActivity2)
        requestManager.loadUncachedDrawable(StandardImage.MENU_HEADER)
                .into(binding.image)
    }

    private fun showInstanceText(current: Instance) {
        binding.image.visibility = View.GONE
        listOf(binding.title, binding.initials).forEach {
            it.visibility = View.VISIBLE
        }
        binding.title.text = current.name
        val name = current.name
        // Example: a name of "alpha" gives "AL". A one-letter name gives that letter, and an empty
        // name leaves the bubble blank.
        val initials = name.take(2).uppercase()
        binding.initials.text = initials
        // SRC_ATOP tints the bubble background with a color picked per instance id, so each
        // instance keeps its own color.
        val bubbleColor = ShareHelper.getInstanceBubbleColor(current.id)
        binding.initials.background
                .setColorFilter(PorterDuffColorFilter(bubbleColor, PorterDuff.Mode.SRC_ATOP))
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val binding = DataBindingUtil.inflate<ComponentSaasMenuImageBinding>(LayoutInflater.from(ctx), LayoutIds.component_saas_menu_image, parent, false)
        this.binding = binding
        binding.component = this
        bindItem(EventsRepositoryImpl.instance)
        return binding.root
    }

    fun openMenu() {
        propagateEvent(EventFactory.saasEventsMenuMode())
    }
}
