/*
 * Drives the create/edit form for a news item. createView inflates the layout and makes this
 * component the binding's view model. onViewReady then reads PARAM_NEWS_ID and either binds an
 * empty form or fetches the news from the server first. bindNews builds the NewsWorkshopVm and
 * NewsActionPair, shows warnings, attaches the schedule picker and two photo pickers, and wires
 * the negative and positive buttons. After that, setTitleText, setMessageText, the schedule picker
 * and the photo pickers all write into the positive action through modifyPositive, so they depend
 * on bindNews having run.
 */
package app.newsphoto

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import accessfilter.EntityStore
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.TextInputFormBinding
import app.dialog.Dialogs
import app.entity5.ComponentHost
import app.entity5.Entity
import app.network2.ApiManager
import news.News
import app.paging.createDefaultComponent
import app.paging.getLayoutInflater
import app.paging.getRootContext
import app.parse.RealmEntityRepository
import app.policy.NewsPolicy
import app.res.R
import app.schedule2.DateSchedulePicker
import app.schedule2.Dated as DatedSchedule
import app.schedule2.NowSchedule
import app.schedule2.ScheduleOption
import app.booking.TextFormat
import app.view.visibleIf
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger
import news.workshop.NewsActionPair
import richtext.PlainTextPart
import richtext.TextPart
import ui.text.RedCenteredTextStyle

/**
 * Screen for creating or editing a news item.
 */
class NewsWorkshopComponent(
    obj: ComponentHost<*, *>,
    parent: BaseComponent?
) : ViewComponent(obj, parent) {

    /**
     * Set once the user confirms leaving in the cancel dialog, so later back presses skip the
     * confirmation.
     */
    var exitConfirmed = false
    lateinit var binding: TextInputFormBinding
    /**
     * Both this and buttons are assigned only in bindNews; reading either before that, for example
     * through setTitleText or showCancelConfirmation, throws UninitializedPropertyAccessException.
     */
    private lateinit var newsWorkshopVm: NewsWorkshopVm
    private lateinit var buttons: NewsActionPair


    /**
     * Copies the loaded title and message into the inputs and picks the top bar title by whether
     * the vm has a positive id.
     */
    private fun bindViewModel(vm: NewsWorkshopVm) {
        binding.emailInput.setText(vm.title)
        binding.nameInput.setText(vm.message)

        rootComponent.topBar?.setTitleRes(if (vm.isExisting) {
            R.string.news_workshop_title_edit
        } else {
            R.string.news_workshop_title_create
        })
    }

    /**
     * Receives null for a new news item. The vm and actions are stored before any section is
     * attached, because the schedule picker's callback reaches them through buttons.
     */
    private fun bindNews(news: News?) {
        val activity = currentActivity2

        val vm = NewsWorkshopVm.fromNewsOrEmpty(news)
        val actions = NewsActionPair.create(this, news)
        newsWorkshopVm = vm
        buttons = actions
        // The container is shown only when a format warning exists and reattaching it into the
        // container returns true; otherwise it stays hidden.
        binding.htmlPreventStatusContainer.visibleIf(
            createFormatWarning(news)?.reattachTo(binding.htmlPreventStatusContainer as android.view.ViewGroup) ?: false
        )
        // A new item (null news) is fully editable; the title layout stays enabled even when the
        // message is locked.
        val messageEditable = news?.isEditable() ?: true
        binding.titleLayout.isEnabled = true
        binding.messageLayout.isEnabled = messageEditable
        createLockedWarning(activity, news)?.attachTo(binding.innerContent)
        createScheduleSection(news)?.attachTo(binding.innerContent)
        // Each picker starts from the stored URL, if any, and writes the picked URI into the
        // positive action's vm: the first for the preview image, the second for the photo.
        NewsPhotoAttachComponent(
            activity.getString(R.string.news_attach_photo_preview),
            news?.attachPreviewUrl()?.let { Uri.parse(it) },
            { uri -> actions.modifyPositive { it.attachPreview = uri } },
            this
        ).attachTo(binding.innerContent)
        NewsPhotoAttachComponent(
            activity.getString(R.string.news_attach_photo),
            news?.attachPhotoUrl()?.let { Uri.parse(it) },
            { uri -> actions.modifyPositive { it.attachPhoto = uri } },
            this
        ).attachTo(binding.innerContent)

        val negativeButton = binding.buttons.findViewById<MaterialButton>(R.id.negative_button)
        val positiveButton = binding.buttons.findViewById<MaterialButton>(R.id.positive_button)
        actions.bindButtons(negativeButton, positiveButton)

        bindViewModel(vm)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val layoutInflater = ctx.getLayoutInflater()
        // The cast assumes component_create_news inflates to a TextInputFormBinding; any other
        // binding class makes it throw ClassCastException.
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater, R.layout.component_create_news, parent, false
        ) as TextInputFormBinding
        binding.viewModel = this
        return binding.root
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)

        binding.viewModel = this

        // A null entity means create mode.
        val initialEntity = loadInitialEntity()
        if (initialEntity == null) {
            bindNews(null)
        } else {
            val entityType = initialEntity.type
            // An existing item is refreshed from the server, passed through the Realm repository,
            // wrapped as Entity and then News, and bound on the main thread.
            val sub = ApiManager.current()
                .getEntityFromServer(entityType, initialEntity.id.toLong())
                .map { RealmEntityRepository.appInstance.fetchEntity(entityType, it) }
                .map { entity: app.model2.Entity -> Entity(entity) }
                .map { entity: Entity -> News(entity) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ news: News -> bindNews(news) }, { e ->
                    onFetchError(e)
                    // If the fetch fails, the form still opens, built from the locally stored
                    // entity that loadInitialEntity returned.
                    bindNews(News(initialEntity))
                })
            addToComposite(sub)
        }
    }

    /**
     * Warns only when the policy locks the format and the format is not plain text; for null news
     * isPlainText is false, so the policy alone decides.
     */
    private fun createFormatWarning(news: News?): TextPart? {
        val isPlainText = news?.format() == TextFormat.PLAIN_TEXT
        val isFormatLocked = NewsPolicy.isFormatLocked(news)
        val text = getString2(R.string.news_not_editable_format_warning)
        return if (isFormatLocked && !isPlainText) {
            PlainTextPart(this, RedCenteredTextStyle(), text)
        } else {
            null
        }
    }

    /**
     * Returns null when the policy says the item has no publish time. immediateByDefault is passed
     * as true for a new item or one whose publishTime is null.
     */
    private fun createScheduleSection(news: News?): DateSchedulePicker? {
        if (!NewsPolicy.hasPublishTime(news)) {
            return null
        }
        val context = binding.getRootContext()
        val scheduleType = context.getString(R.string.publish_time)
        val nowText = context.getString(R.string.publish_now)
        val dateTime = news?.publishTime()
        val immediateByDefault = news == null || news.publishTime() == null
        return DateSchedulePicker(
            this,
            scheduleType,
            nowText,
            { schedule: ScheduleOption -> applySchedule(schedule) },
            immediateByDefault,
            dateTime
        )
    }

    /**
     * Shown only for an existing item with a locked format; the message text depends on its
     * status.
     */
    private fun createLockedWarning(ctx: Context, news: News?): TextPart? {
        if (news != null && NewsPolicy.isFormatLocked(news)) {
            val text = NewsPolicy.lockedMessage(ctx, news.status())
            return PlainTextPart(this, RedCenteredTextStyle(), text)
        }
        return null
    }

    /**
     * An id of 0 means create mode. A non-zero id with no matching entity in the local store
     * throws, so this screen can only be opened for news already stored locally.
     */
    private fun loadInitialEntity(): Entity? {
        val newsId = componentObject.getInt("PARAM_NEWS_ID")
        return if (newsId == 0) {
            null
        } else {
            EntityStore.findEntity("news", newsId)
                ?: throw IllegalStateException("News workshop was invoked with PARAM_NEWS_ID=$newsId, but there is no news with same id in the Realm.")
        }
    }

    private fun onFetchError(e: Throwable) {
        Logger.logThrowable(e)
        Logger.logError(this, e)
    }

    companion object

    fun setMessageText(text: CharSequence) {
        buttons.modifyPositive { it.message = text.toString() }
    }

    fun setTitleText(text: CharSequence) {
        buttons.modifyPositive { it.title = text.toString() }
    }

    /**
     * NowSchedule gives publishNow true, no date and status PUBLISHED. A DatedSchedule gives
     * publishNow false, its epochMillis as the date and status UNKNOWN. Any other option clears
     * the date and sets UNKNOWN.
     */
    private fun applySchedule(schedule: ScheduleOption) {
        buttons.modifyPositive { vm ->
            vm.publishNow = schedule is NowSchedule
            val datedSchedule = schedule as? DatedSchedule
            vm.publishDateTime = datedSchedule?.epochMillis
            vm.status = if (schedule is NowSchedule) News.Status.PUBLISHED else News.Status.UNKNOWN
        }
    }

    /**
     * The message depends on whether an existing item is being edited. OK marks the exit confirmed
     * and dispatches the default component, while Back only closes the dialog.
     */
    private fun showCancelConfirmation() {
        val message = if (newsWorkshopVm.isExisting) {
            R.string.news_workshop_cancellation_confirmation_edit
        } else {
            R.string.news_workshop_cancellation_confirmation_create
        }
        Dialogs.material(currentActivity2)
            .setMessage(message)
            .setPositiveButton(
                android.R.string.ok
            ) { _, _ ->
                exitConfirmed = true
                dispatchAction(createDefaultComponent())
            }
            .setNegativeButton(R.string.back, null).show()
    }

    // Unsaved changes are not tracked, so leaving never asks for confirmation.
    private fun hasUnsavedChanges(): Boolean {
        return false
    }

    /**
     * Returns true only when the confirmation dialog was shown; since hasUnsavedChanges returns
     * false, shouldConfirm is always false here.
     */
    override fun onBackPressed(): Boolean {
        val shouldConfirm = hasUnsavedChanges() && !exitConfirmed
        if (shouldConfirm) {
            showCancelConfirmation()
        }
        return shouldConfirm
    }
}
