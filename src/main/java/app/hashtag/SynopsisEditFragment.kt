/*
 * Screen component for writing a synopsis description, either creating one for a stream or editing
 * an existing one. The companion builds the Screen requests that open it. createView reads those
 * entity values back, picks the mode from the entity revision, and wires a HashTagPresenter to the
 * description field, so a typed hashtag opens HashTagDialog and the chosen tag replaces the word
 * before the cursor. submit sends the trimmed text through SynopsisListContract and keeps
 * loadingState true while the request runs. On success it logs analytics, propagates an event and
 * finishes.
 */
package app.hashtag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.Editable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import analytics.AnalyticsEvents
import api.model.TagList
import app.component.BaseComponent
import app.component.EntityComponent
import app.databinding.EditTextsBinding
import app.dialog.Dialogs
import app.entity5.ComponentGroup
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.entity5.Screen
import logging.Logger
import app.state.ComposeState
import app.text.ItemModel
import app.paging.getScreenOrAppContext
import app.res.LayoutIds
import app.res.StringResources
import app.synopsis.SynopsisFragment
import app.synopsis3.SynopsisListContract
import app.ui.extensions.DefaultBackground
import app.view.showKeyboard
import events2.EventFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SynopsisEditFragment(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityComponent(obj, parent) {

    private var binding: EditTextsBinding? = null
    /**
     * Both are read from the entity in createView and are sent only with a create request.
     */
    private var synopsisLength: Long = 0
    private var synopsisStartTime: Long = 0

    enum class Mode {
        CREATE,
        EDIT
    }

    /**
     * Null until createView calls setMode; submit treats anything other than CREATE, null
     * included, as an edit.
     */
    private var mode: Mode? = null
    private var interactor: HashTagPresenter? = null

    fun getDescription(): ItemModel {
        return description
    }

    private val description = ItemModel()
    /**
     * When set, the next back press only clears it and is consumed instead of leaving the screen.
     */
    private val backHandler = ObservableBoolean()
    private val loadingState: ObservableBoolean = ComposeState()
    private var streamId: Int = 0

    companion object {

        /**
         * Sets no revision, unlike editSynopsisRequest, and createView picks the mode from the
         * revision; HINT becomes both the field hint and the text sent when the field is left
         * blank.
         */
        fun createSynopsisRequest(streamId: Int, startTime: Long, length: Long, synopsisDescription: String?): Screen {
            val entity = Entity()
            entity.putValue("STREAM_ID", streamId)
            entity.putValue("SYNOPSIS_START_TIME", startTime)
            entity.putValue("SYNOPSIS_LENGTH", length)
            entity.putValue("HINT", synopsisDescription)
            entity.type = "synopsis"

            val query = Query(entity)
            query.type = "synopsis_edit"

            val body = Screen("content")
            val group = ComponentGroup("content")
            group.addComponent(query)
            body.addRegion(group)
            body.putValue("name", getScreenOrAppContext().getString(StringResources.synopsis_create_title))

            return body
        }

        /**
         * synopsisId becomes the entity revision, so createView chooses EDIT when it is above
         * zero; the uuid addresses the synopsis in submitEdit and the description pre-fills the
         * field.
         */
        fun editSynopsisRequest(synopsisId: Int, synopsisUuid: String?, title: String?, description: String?, duration: Long?): Screen {
            val entity = Entity()
            entity.revision = synopsisId
            entity.type = "synopsis"
            entity.putValue("title", title)
            entity.putValue("description", description)
            entity.putValue("uuid", synopsisUuid)
            entity.putValue("SYNOPSIS_LENGTH", duration)

            val query = Query(entity)
            query.type = "synopsis_edit"

            val body = Screen("content")
            val group = ComponentGroup("content")
            group.addComponent(query)
            body.addRegion(group)
            body.putValue("name", getScreenOrAppContext().getString(StringResources.synopsis_edit_title))

            return body
        }
    }

    private val synopsisManager: SynopsisListContract = SynopsisListContract.factory.createMain()
    override fun onBackPressed(): Boolean {
        val result: Boolean
        if (backHandler.get()) {
            backHandler.set(false)
            result = true
        } else {
            if (mode == Mode.CREATE) {
                AnalyticsEvents.logCancelCreateFragment()
            }
            result = super.onBackPressed()
        }
        return result
    }

    fun setMode(mode: Mode?) {
        this.mode = mode

        // Builds a new presenter on every call: CREATE loads default tags by streamId, which must
        // already be read from the entity, and EDIT loads them by the entity revision.
        val interactor = if (mode == Mode.CREATE) HashTagPresenter.forStream(this, streamId.toLong()) else HashTagPresenter.forFragment(this, entity.revision.toLong())
        interactor.defaultTags = TagList()
        this.interactor = interactor
    }

    override fun onResume() {
        super.onResume()
        getCurrentActivity2().DefaultBackground()
    }

    fun submitCreate() {
        val desc = description.get()
        // A blank field falls back to the hint, so with an empty field and hint " Kickoff " the
        // request carries "Kickoff"; the dialog shows only when both are blank.
        val correctedDescription = if (desc.isNullOrBlank()) entity.getString("HINT") else desc
        if (correctedDescription.trim().isBlank()) {
            showDescriptionRequired()
            return
        }
        loadingState.set(true)
        val createRequest = synopsisManager.createSynopsis(streamId, synopsisStartTime, synopsisLength, correctedDescription.trim())
        // doOnSuccess clears loadingState before onSaveSuccess runs; on failure, onError clears it
        // instead.
        createRequest.observeOn(AndroidSchedulers.mainThread()).doOnSuccess { onSaveOrEditComplete() }.subscribe({ onSaveSuccess(correctedDescription.trim()) }, { onError(it) }).addToComposite()
    }

    fun submitEdit() {
        // Unlike create, edit has no hint fallback: an empty or all-space field is rejected.
        val description = description.get().orEmpty().trim()
        if (description.isBlank() == true) {
            showDescriptionRequired()
            return
        }
        loadingState.set(true)
        synopsisManager.editSynopsis(entity.getString("uuid"), description).observeOn(AndroidSchedulers.mainThread()).doOnSuccess { onSaveOrEditComplete() }.subscribe({ onEditSuccess(it) }, { onError(it) }).addToComposite()
    }

    fun getLoadingState(): ObservableBoolean {
        return loadingState
    }

    @Suppress("unused")
    fun addAtSymbol() {
        insertAtCursor("@")
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val binding = DataBindingUtil.inflate<EditTextsBinding>(LayoutInflater.from(ctx), LayoutIds.component_synopsis_edit, parent, false)
        this.binding = binding
        binding.setViewModel(this)
        // Order matters: streamId must be set before setMode builds a CREATE presenter, and
        // setMode must run before bindTextView and observeHashSymbol, which use the interactor it
        // creates.
        streamId = entity.getInt("STREAM_ID")
        setMode(if (entity.revision > 0) Mode.EDIT else Mode.CREATE)
        synopsisStartTime = entity.getLong3("SYNOPSIS_START_TIME")
        synopsisLength = entity.getLong3("SYNOPSIS_LENGTH")
        description.set(entity.getString("description"))
        binding.description.hint = entity.getString("HINT")
        interactor?.bindTextView(binding.description)
        observeHashSymbol().addToComposite()
        return binding.root
    }

    @Suppress("unused")
    fun addHashSymbol() {
        insertAtCursor("#")
    }

    fun submit() {
        getCurrentActivity2().DefaultBackground()
        if (mode == Mode.CREATE) submitCreate() else submitEdit()
    }

    // Replaces the word before the cursor with the chosen tag.
    private fun insertHashTag(tag: String) {
        val cursorPosition = binding!!.description.selectionEnd
        val text = binding!!.description.text as Editable
        val input = text.subSequence(0, cursorPosition).toString()
        val precedingWord = input.split(" ").lastOrNull()
        precedingWord?.let {
            val replacement = if (tag.isEmpty()) "" else "$tag "
            // With "hi #mu" and the cursor at 6, the preceding word "#mu" spans 3..6 and becomes
            // "#music ", giving "hi #music "; an empty tag deletes the word instead.
            text.replace(cursorPosition - it.length, cursorPosition, replacement)
            binding?.description?.requestFocus()
        }
    }

    private fun onSaveOrEditComplete() {
        loadingState.set(false)
    }

    private fun finishWithSuccess() {
        setTitleResId(StringResources.synopsis_successfully_saved)
        finish2()
    }

    private fun onSaveSuccess(description: String) {
        AnalyticsEvents.logCreateFragment(description)
        propagateEvent(EventFactory.newSynopsisReceived())
        finishWithSuccess()
    }

    private fun insertAtCursor(string: String) {
        val value = binding!!.description.text.toString()
        if (!binding!!.description.isFocused) {
            binding?.description?.showKeyboard()
        }
        val selStart = binding!!.description.selectionStart
        val selEnd = binding!!.description.selectionEnd
        // Replaces the selection, or inserts at the cursor when nothing is selected: "abcd" with
        // selection 1..3 and "#" becomes "a#d" with the cursor at 2.
        val firstPart = value.substring(0, selStart)
        val lastPart = value.substring(selEnd)
        binding?.description?.setText(firstPart + string + lastPart)
        (binding?.description as? android.widget.EditText)?.setSelection(selStart + string.length)
        binding?.description?.requestFocus()
    }

    private fun showDescriptionRequired() {
        Dialogs.message(getCurrentActivity2(), StringResources.description_must_be_filled).show()
    }

    private fun showHashTagDialog(prefix: String, tags: List<String>) {
        // Each detected hashtag opens a new dialog listing a copy of the tags; the picked tag goes
        // to insertHashTag.
        HashTagDialog.newInstance(prefix, ArrayList(tags)).apply {
            addListener(object : HashTagDialog.OnHashTagSelectedListener {
                override fun onTextSubmitted(hashTag: String) {
                    insertHashTag(hashTag)
                }
            })
        }.show(getCurrentActivity2().supportFragmentManager, null)
    }

    private fun observeHashSymbol(): Disposable {
        // Needs the interactor created by setMode; createView adds the returned Disposable to the
        // composite.
        return interactor!!.onHashSymbolAppeared().subscribe({ (prefix, tags) -> showHashTagDialog(prefix, tags) }, { error(it) })
    }

    private fun onEditSuccess(dto: SynopsisFragment) {
        val description = dto.description ?: ""
        // Logs the description as it was when the screen opened, next to the one the server
        // returned.
        AnalyticsEvents.logEditFragment(entity.getString("description"), description)
        propagateEvent(EventFactory.synopsisEdited(dto))
        finishWithSuccess()
    }

    private fun onError(throwable: Throwable) {
        loadingState.set(false)
        Logger.report(throwable)
        error(throwable)
    }
}
