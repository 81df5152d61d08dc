/*
 * Shows an indoor map. The entities handed to proceedDataFlowChain become an IndoorModel through
 * IndoorModelInitializer, and the initial room is selected. That room's background image is
 * fetched with Glide and shown in the zoomable image view. When the view reports the image ready,
 * the room's places become PlacePolygon overlays, which the search query can filter, and the
 * configured start place is selected once. The binding is created in createView, and every other
 * method touches it, so createView must run first.
 */
package app.map2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import accessfilter.EntityStore
import app.component.BaseComponent
import app.databinding.ComponentIndoorBinding
import app.dialog2.RoomSelectDialogFragment
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.ParamHolder
import entitylist.EntityListComponent
import app.json.BadgeUtils
import app.json.ThemeColors
import app.json.loadImageReference
import app.media.MediaEntity
import app.place2.Venue
import app.polygon.ImageReadyListener
import app.polygon.PolygonableEntity
import search.ExpandingSearchPresenter
import app.ui.FabAnimations
import app.view.visibleOrGone
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import geometry.Polygon
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class IndoorComponent(obj: EntryObject<*,*>, parent: BaseComponent?) : EntityListComponent(obj, parent) {

    /**
     * The presenter exists only when the "enableSearch" parameter is true; with null, onViewReady
     * never shows or binds the search view.
     */
    private val searchHelper = if (ParamHolder.getBoolean(obj, "enableSearch", false)) ExpandingSearchPresenter(false) else null
    /**
     * This is an empty placeholder until onRoomsLoaded replaces it, so opening the room picker
     * before loading passes an empty list.
     */
    private var model = IndoorModel(emptyList(), RoomPlaces(), null)
    private var currentRoom: RoomPlaces = model.initialRoom
    /**
     * The place is looked up once from "startPlaceId" and cleared after its first selection, so
     * later refreshes and searches do not zoom to it again.
     */
    private var startPlace: Venue? = EntityStore.createWrapper().findEntity("place", componentObject.getInt("startPlaceId"))?.let { Venue(it) }

    private lateinit var binding: ComponentIndoorBinding

    private fun findTopBar() = rootComponent.findTopBar()

    private fun changeRoom(room: RoomPlaces) {
        // This is a reference check, so picking the room already shown skips the title, image and
        // snippet work.
        if (currentRoom === room) return
        currentRoom = room

        findTopBar()?.setTitle(room.roomPlace?.name ?: "")

        // A room without an image keeps the previous bitmap and polygons, because polygons are
        // only refreshed by the image-ready listener or by a search.
        room.roomPlace?.image?.let {
            loadBackgroundImage(it)
        }

        binding.snippet.entityInfoSubstrate.visibility = View.GONE
    }

    private fun updateEntities(query: String) {
        var places = currentRoom.places
        // A blank query keeps every place; anything else keeps only matches from matchesQuery.
        if (!query.isBlank()) {
            places = places.filter { matchesQuery(it, query) }
        }
        val polys = places.map { PlacePolygon(it) }
        binding.image.setEntities(polys)

        // When exactly one polygon remains, for example after a search narrows to one shop, it is
        // selected and zoomed to, unless it is already the visible polygon.
        if (polys.size == 1) {
            val first = polys.first()
            if (binding.image.mVisiblePolygon != first.polygon) {
                binding.image.setCurrentEntity(first)
                binding.image.zoomToSelectedPolygon()
            }
        }

        // This hides the progress bar shown by createView or loadBackgroundImage.
        BadgeUtils.hideProgressBarDeferred(binding.root)

        val findWhat = startPlace
        // If the start place is filtered out or lives in another room, startPlace stays set and is
        // tried again on the next refresh.
        if (findWhat != null && places.any { it.generatedId == findWhat.generatedId }) {
            polys.find { it.place.id == findWhat.id }?.let { poly ->
                binding.image.setCurrentEntity(poly)
                binding.image.zoomToSelectedPolygon()
                showEntityInfo(poly)
                startPlace = null
            }
        }
    }

    private fun matchesQuery(entity: Venue, searchQuery: String): Boolean {
        // Matching is case-insensitive, first on the place itself, then on its organization,
        // exhibit and section entities.
        if (entity.name.contains(searchQuery, true)
                || entity.info.contains(searchQuery, true)) {
            return true
        }
        val entities = entity.getEntitiesOfTypes("organization", "exhibit", "section")
        return entities.any {
            it.getString("name").contains(searchQuery, true)
                    || it.getString("info").contains(searchQuery, true)
        }
    }

    private fun showRoomPicker(view: View) {
        // changeRoom is passed as the dialog's callback, along with the current room.
        RoomSelectDialogFragment.newInstance(this::changeRoom, model.rooms, currentRoom)
                .show(currentActivity.supportFragmentManager, "selectRoom")
    }

    private fun onImageClick(currentlyVisible: Boolean, clickedOnItself: Boolean) {
        binding.snippet.entityInfoSubstrate.visibleOrGone(currentlyVisible)
        // The room button is shown again only when both flags are false and there is more than one
        // room to switch to.
        if (!currentlyVisible && !clickedOnItself && model.rooms.size > 1) {
            FabAnimations.show(binding.componentIndoorChangeRoom)
        }
    }

    @Override
    override fun isInteractive(): Boolean {
        return false
    }

    private fun onPolygonClick(polygon: Polygon, currentlyVisible: Boolean, entity: PolygonableEntity): Boolean {
        showEntityInfo(entity as PlacePolygon)
        // This returns true only when currentlyVisible was false.
        return !currentlyVisible
    }

    private fun onSearchQueryChanged(query: String) {
        updateEntities(query)
    }

    private fun onRoomsLoaded(list: List<Entity>) {
        // The whole model is replaced. changeRoom then shows the new initial room unless it is the
        // same instance as the current one.
        model = IndoorModelInitializer(viewObj).init(list)
        binding.componentIndoorChangeRoom.visibleOrGone(model.rooms.size > 1)
        changeRoom(model.initialRoom)
    }

    private fun loadImage(source: ImageSource?) {
        source ?: return
        // The listener is set before setImage, so each new image triggers a refresh. That refresh
        // always uses an empty query, which drops any typed search filter.
        binding.image.setOnImageReadyListener(object : ImageReadyListener {
            override fun onImageReady() {
                updateEntities("")
            }
        })
        binding.image.setImage(source)
    }

    private fun showEntityInfo(polygon: PlacePolygon) {
        IndoorSnippetPresenter(this, binding.snippet).bind(polygon)
    }

    override fun proceedDataFlowChain(entities: List<Entity>): Completable {
        // Switching to the main thread is needed because onRoomsLoaded touches views;
        // ignoreElement turns success into plain completion.
        return Single.just(entities)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(this::onRoomsLoaded)
            .ignoreElement()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.snippet.entityInfoSubstrate.isEnabled = true
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)

        searchHelper?.let { searchPresenter ->
            binding.search.visibility = View.VISIBLE
            searchPresenter.bind(binding.search)
            searchPresenter.queryListener = this::onSearchQueryChanged
        }
        binding.componentIndoorChangeRoom.setOnClickListener(this::showRoomPicker)
        binding.image.setSelectionListener(this::onPolygonClick)
        binding.image.setOnImageClickListener(this::onImageClick)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.component_indoor, parent, false)
        // This caps zoom at four times the image scale.
        binding.image.setMaxScale(4f)
        BadgeUtils.showProgressBar(binding.root)
        ThemeColors.applyTheme(binding.componentIndoorChangeRoom)
        return binding.root
    }
    
    /**
     * Loads the room's background image as a bitmap
     */
    fun loadBackgroundImage(image: MediaEntity) {
        BadgeUtils.showProgressBar(requireView())

        // The request is tied to the current activity. The bitmap is wrapped as a cached-bitmap
        // source and handed to loadImage, which installs it and waits for the ready callback.
        Glide.with(currentActivity).asBitmap()
            .loadImageReference(image)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap,
                                             transition: Transition<in Bitmap>?) {
                    loadImage(ImageSource.cachedBitmap(resource))
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // not used
                }
            })
    }

    companion object
}
