/*
 * Shows the detail screen for one poster. createEntitySource loads the poster from the poster API,
 * and createView stacks image, title, description, info and tag sections in a vertical layout.
 * onViewReady gives the author edit and delete options. It then subscribes to entity updates: each
 * update replaces the poster field and calls bindTo on the main thread to refill every section.
 * The delete path asks for confirmation, covers the screen with a progress bar and navigates back
 * on success. Every subscription is added to the composite.
 */
package posters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.R
import app.action2.ActionFactory
import app.component.BaseComponent
import app.dialog.Dialogs
import app.entity5.EntityObject
import app.entity5.EntryObject
import app.image.ImagePresenter
import app.json.BadgeUtils as ViewUtil
import app.fentalix.MediasListSection
import app.fentalix.MediasPartModule
import app.navigation.actionBack
import app.network2.ApiManager
import app.options.menu.OptionItem
import app.parse.RealmEntityRepository
import app.poll.vote.EntityVotePart
import app.poster.workshop.PosterWorkshopFragment
import app.session.UserManager
import app.social.link.UrlLink
import app.textfield.TextItem
import app.view.dp
import app.util2.throwErrorsIfExists
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import model.Poster
import timber.log.Timber
import ui.text.BoldTextStyle
import ui.text.DarkTextStyle

class PosterDetailFragment(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityVotePart(obj, parent) {

    private lateinit var table: LinearLayout

    /**
     * Starts from the entity this part was built with. subscribeToUpdates replaces it on each
     * update, so later reloads and the edit and delete actions use the newest data.
     */
    private var poster = Poster(entity)

    private val imageSection = ImagePresenter.create(currentActivity2)

    private val titleSection = TextItem()

    private val descriptionSection = TextItem()

    private val infoSection = TextItem()

    private val tagSection = MediasPartModule(currentActivity2)

    override fun createEntitySource(): Single<EntityObject> {
        // Fetches by the current poster id, fails the Single on errors in the response, and parses
        // the response data as a "poster" entity before wrapping it.
        return ApiManager.current().posterApi.getPoster(poster.id)
                .throwErrorsIfExists()
                .map { it.data }
                .map { RealmEntityRepository.current().parseEntityOutside("poster", it) }
                .map(::EntityObject)
    }

    /**
     * The layout is also kept in table so each section can be created against it. Sections are
     * added top to bottom in the order image, title, description, info, tags, and 96dp of bottom
     * padding is left below them.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        return LinearLayout(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
            setPadding(0, 0, 0, dp(96))

            table = this

            addView(imageSection.createView(ctx, table).view)
            addView(titleSection.setHolder(titleSection.createWithStylers(ctx, table, BoldTextStyle())).view)
            addView(descriptionSection.setHolder(descriptionSection.createWithStylers(ctx, table, SecondaryTextStyle(ctx))).view)
            addView(infoSection.createView(ctx, table).view)
            addView((tagSection.getOrCreateViewHolder(ctx, table) as MediasListSection).view)
        }
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)

        val authorId = poster.author
        // Options appear only when the author id is positive and equals the signed-in user's id.
        // An author id of 0 or another user's id yields an empty list, so the top bar gets no edit
        // or delete entries.
        val options = if (authorId > 0 && authorId == UserManager.current().userId) listOf(
            OptionItem(R.id.edit, R.drawable.ic_edit, getString(R.string.edit), ::onEditClick),
            OptionItem(R.id.delete, R.drawable.ic_delete, getString(R.string.delete), ::onDeleteClick)
        ) else emptyList()
        rootComponent.findTopBar()?.showMoreIcon(options)
        subscribeToUpdates()
    }

    private fun onEditClick() {
        dispatchAction(ActionFactory.screenActionFor(PosterWorkshopFragment.newPosterFromEntity(poster.entity)))
    }

    private fun onDeleteClick() {
        Dialogs.material(currentActivity2)
                .setMessage(R.string.confirm_deletion)
                .setPositiveButton(R.string.yes) { _, _ -> deletePoster() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * doFinally hides the progress bar on both success and error. Only success dispatches the back
     * action, and errors go to error().
     */
    private fun deletePoster() {
        ViewUtil.showProgressBarAboveWholeScreen()
        ApiManager.current().posterApi.deletePoster(poster.id)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { ViewUtil.hideProgressBarAboveWholeScreen() }
                .subscribe({ dispatchAction(actionBack()) }, ::error)
                .also { addToComposite(it) }
    }

    private fun subscribeToUpdates() {
        // doOnNext stores the new Poster before map hands that same field to bindTo. The stored
        // value is therefore already current when the edit or delete handlers read poster.entity
        // or poster.id.
        onEntityUpdated()
                .doOnNext { poster = Poster(it) }
                .map { poster }
                .doOnComplete { Timber.e("") }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::bindTo, Timber::e)
                .also { addToComposite(it) }
    }

    fun bindTo(poster: Poster) {
        // Picks the imageUrl of the first relationship typed "assetImage", even if that url is
        // blank. Only when no such relationship exists does it fall back to the first non-blank
        // imageUrl among all relationships. For example, relationships ["", "b.png"] with no
        // assetImage give "b.png", and if none qualify posterImage is null.
        val posterImage = poster.advancedRelationships
                .find { it.type == "assetImage" }
                ?.imageUrl
                ?: poster.advancedRelationships.mapNotNull { it.imageUrl.takeUnless { url -> url.isBlank() } }.firstOrNull()

        imageSection.updateSource(UrlLink(posterImage))
        titleSection.setText(poster.name)
        descriptionSection.setText(poster.authors)
        infoSection.setText(poster.info)

        // Every relationship, not just the image one, is converted to an entity and shown in the
        // tag section.
        val medias = poster.advancedRelationships.map { it.toEntity() }
        tagSection.setMedias(medias)
    }

    /**
     * Dark text style narrowed to 12sp with the secondary dark color; the description section uses
     * it.
     */
    class SecondaryTextStyle(private val context: Context) : DarkTextStyle() {

        override fun apply(tv: TextView) {
            super.apply(tv)
            tv.setTextSize(12f)
            tv.setTextColor(ContextCompat.getColor(context, R.color.text_dark_secondary))
        }
    }
}
