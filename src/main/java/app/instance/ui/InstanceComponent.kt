/*
 * Renders the detail card for one instance from the entity this component was built with. The
 * companion's toEntity does the reverse: it packs an Instance into an Entity under the same keys,
 * wrapped in an "INSTANCE" query inside a fullscreen screen. createView converts the entity and
 * inflates the layout. onViewReady then fills in dates, title, location, description, image and
 * button tint. selectInstance either opens the menu or restarts the app state with this instance.
 * The keys used by toEntity and entityToInstance must stay identical, or fields are lost on the
 * round trip.
 */
package app.instance.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.colors.ThemeManager
import app.component.BaseComponent
import app.component.EntityComponent
import app.databinding.DetailBinding2
import app.databinding.ImageTextRowBinding
import app.entity5.ComponentGroup
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.entity5.Screen
import app.entity5.getBoolean
import app.instance.Instance
import app.paging.getRootContext
import app.res.AppResources
import app.res.LayoutIds
import app.res.StringResources
import app.session.ActivityNavigator
import app.session.AppStateManager
import app.util2.secondsToLocalDateTime
import zalvero.instance.SaasInstance
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import data.events.ZalveroInstanceProvider as EventsRepository
import data.events.EventsRepositoryImpl
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import app.view.setTextOrGone
import app.view.setTextOrHide
import app.view.setVisibleOrGone

class InstanceComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityComponent(obj, parent) {

    /**
     * Read only by selectInstance, to find which server is currently active.
     */
    private val storage: EventsRepository = EventsRepositoryImpl.getInstance()

    /**
     * Set in createView and then read by onViewReady and selectInstance, so createView must run
     * before either of them.
     */
    private lateinit var instance: Instance

    private lateinit var binding: DetailBinding2
    /**
     * If the stored server info has the same id as this instance, the user is already in it and is
     * only sent to the menu screen. If the info is null or the ids differ, the app state restarts
     * with this instance.
     */
    fun selectInstance() {
        val info = storage.getServerInfo()
        if (info != null && info.id == instance.id) {
            ActivityNavigator.showMenuScreen(currentActivity2)
            return
        }
        AppStateManager.getInstance().restartWithInstance(instance)
    }

    private fun bindDateRange(binding: DetailBinding2, instance: Instance) {
        // Values of zero or less count as absent. For example, a start of 0 gives null, which
        // hides the start row. Positive values are converted with secondsToLocalDateTime.
        val start = instance.timeStartMillis?.takeIf { it > 0 }?.secondsToLocalDateTime()
        val end = instance.timeEndMillis?.takeIf { it > 0 }?.secondsToLocalDateTime()

        binding.dateWrapper.dateStart.root.setVisibleOrGone(start != null)
        binding.dateWrapper.dateEnd.root.setVisibleOrGone(end != null)

        // The divider appears only when both dates exist. The whole wrapper is hidden when
        // isHideDate is true, and otherwise appears if at least one date exists. For example,
        // start only gives a visible start row, no end row, no divider and a visible wrapper.
        binding.dateWrapper.timeDivider.setVisibleOrGone(start != null && end != null)
        binding.dateWrapper.dateWrapper.setVisibleOrGone(if (instance.isHideDate) false else start != null || end != null)

        // The subtitles are set even on rows that were just hidden, so they are already correct if
        // a row becomes visible.
        binding.dateWrapper.dateStart.subtitleView.setText(StringResources.component_instance_time_start)
        binding.dateWrapper.dateEnd.subtitleView.setText(StringResources.component_instance_time_end)

        if (start != null) {
            bindDate(binding.dateWrapper.dateStart, start)
        }
        if (end != null) {
            bindDate(binding.dateWrapper.dateEnd, end)
        }
    }

    /**
     * Builds two formatters from string resources on each call. The date pattern fills the title
     * view and the time pattern fills the value view of the same row.
     */
    private fun bindDate(dateRow: ImageTextRowBinding, date: LocalDateTime) {
        val resources = dateRow.getRootContext().resources
        val formatter = DateTimeFormatter.ofPattern(
            resources.getString(
                StringResources.zalvero_instance_date_format
            )
        )

        val formatterTime = DateTimeFormatter.ofPattern(
            resources.getString(
                StringResources.normal_time_format
            )
        )

        dateRow.titleView.text = formatter.format(date)
        dateRow.valueView.text = formatterTime.format(date)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        // Converted before inflation so that instance is ready for the binding and for
        // onViewReady.
        instance = entity.entityToInstance()
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(ctx),
            LayoutIds.component_instance,
            parent,
            false
        )
        // Gives the layout's bindings access to this component's public members, such as
        // selectInstance.
        binding.viewModel = this
        return binding.root
    }

    /**
     * Reads the keys written by toEntity. The entity's revision becomes the Instance's first
     * constructor argument, and toEntity stores instance.id there, so the id survives the round
     * trip through revision.
     */
    private fun Entity.entityToInstance(): Instance {
        return Instance(
            revision,
            getString("PARAM_SERVER_URL"),
            getString("PARAM_SERVER_API_KEY"),
            getString("PARAM_NAME"),
            getString("PARAM_DESCRIPTION"),
            getLong("PARAM_TIME_START"),
            getLong("PARAM_TIME_END"),
            getString("PARAM_PLACE"),
            getString("PARAM_IMAGE"),
            getString("PARAM_LOGO"),
            hideTitle = getBoolean("hideTitle"),
            titleAlignment = getString("titleAlignment"),
            hideDate = getBoolean("hideDate")
        )
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        bindDateRange(binding, instance)

        // When isHideTitle is true, neither text nor alignment is applied and the title keeps its
        // layout defaults.
        if (!instance.isHideTitle) {
            binding.title.setTextOrHide(instance.name)
            applyTitleAlignment(instance.titleAlignment)
        }

        val place = instance.place
        // The label is shown only for a non-null, non-blank place. A place of "  " hides the
        // label, while the text itself is still passed to setTextOrHide.
        binding.labelLocation.setVisibleOrGone(place != null && !place.isBlank())
        binding.location.setTextOrHide(place)
        binding.description.setTextOrGone(instance.description)
        // Glide shows the placeholder until the image from imageUrl loads.
        val requestBuilder = Glide.with(v.context)
            .load(instance.imageUrl)
            .apply(RequestOptions().placeholder(AppResources.zalvero_saas_bg))
        requestBuilder.into(binding.imageView)

        val themeManager = SaasInstance.current().themeManager
        val actionButton = ThemeManager.ColorType.BUTTON_EVENT_COLOR
        // Uses the theme's button event color when the theme defines one, and otherwise falls back
        // to the theme's default tint.
        if (themeManager.hasColor(actionButton)) {
            themeManager.applyTintByColorType(binding.acceptBtn, actionButton)
        } else {
            themeManager.applyDefaultTint(binding.acceptBtn)
        }
    }

    private fun applyTitleAlignment(value: String?) {
        // Maps the alignment string to Gravity flags. Null or unknown values give CENTER, the same
        // as "center". LEFT and RIGHT are absolute sides, so they do not flip in right-to-left
        // layouts.
        val alignment = when (value) {
            "top_right" -> Gravity.TOP or Gravity.RIGHT
            "top_left" -> Gravity.TOP or Gravity.LEFT
            "center_right" -> Gravity.CENTER_VERTICAL or Gravity.RIGHT
            "center_left" -> Gravity.CENTER_VERTICAL or Gravity.LEFT
            "bottom_right" -> Gravity.BOTTOM or Gravity.RIGHT
            "bottom_left" -> Gravity.BOTTOM or Gravity.LEFT
            "top" -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            "bottom" -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            "center" -> Gravity.CENTER
            else -> Gravity.CENTER
        }
        binding.title.gravity = alignment
    }

    companion object {
        /**
         * Stores instance.id as the revision and writes the time keys only when they are non-null.
         * The entity is then placed in a Query of type "INSTANCE", inside the "content" group of a
         * "content_fullscreen" screen.
         */
        fun toEntity(instance: Instance): Screen {
            val entity = Entity()
            entity.revision = instance.id
            entity.putValue("PARAM_SERVER_URL", instance.serverUrl)
            entity.putValue("PARAM_SERVER_API_KEY", instance.apiKey)
            entity.putValue("PARAM_NAME", instance.name)
            entity.putValue("PARAM_DESCRIPTION", instance.description)
            val timeStart = instance.timeStart
            if (timeStart != null) {
                entity.putValue("PARAM_TIME_START", timeStart)
            }
            val timeEnd = instance.timeEnd
            if (timeEnd != null) {
                entity.putValue("PARAM_TIME_END", timeEnd)
            }
            entity.putValue("PARAM_PLACE", instance.place)
            entity.putValue("PARAM_IMAGE", instance.imageUrl)
            entity.putValue("PARAM_LOGO", instance.logoUrl)
            entity.putValue("titleAlignment", instance.titleAlignment)
            entity.putValue("hideTitle", instance.isHideTitle)
            entity.putValue("hideDate", instance.isHideDate)

            val q = Query(entity)
            q.type = "INSTANCE"
            val screen = Screen("content_fullscreen")
            val group = ComponentGroup("content")
            group.addComponent(q)
            screen.addRegion(group)
            return screen
        }
    }
}
