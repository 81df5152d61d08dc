/*
 * Renders one entity as a vertical stack of views inside inner_content: an optional image, a video
 * at the top, HTML from the entity's info field, media asset sections, a subclass-supplied extra
 * display and a video at the bottom. proceedDataFlowChain picks the entity, falling back to the
 * cached screen entity. It renders that entity or shows the no-data text, then continues the
 * parent chain. Each render rebuilds the video controller and keeps it in a field that onStop
 * reads.
 */
package textcomponents

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.LinearLayout
import android.widget.TextView
import app.booking.BaseMessageBinding
import app.booking.VideoAsset
import app.component.BaseComponent
import app.component.ViewComponent
import app.database.repository.EntityCache
import app.entity5.Entity
import app.entity5.Query
import app.image.ImagePresenter
import app.media.MediaEntity
import app.fentalix.MediaAssetsSection
import app.res.LayoutIds
import app.res.ResourceIds
import app.social.link.ImageLink
import app.ui.list.BaseItemAdapter
import app.ui.list.ItemViewHolder
import app.video.VideoController
import app.video.VideoView2
import entitylist.EntityListComponent
import imagemargin.ZeroMarginApplier
import io.reactivex.Completable
import app.view.dp
import app.view.setVisible
import webview.WebViewAdapter

abstract class TextComponent(obj: Query, parent: BaseComponent?) :
    EntityListComponent(obj, parent) {
    /**
     * Set by renderContent from the latest binding; null when that binding has no usable source.
     */
    private var controller: VideoController? = null
    protected open fun isAssetEnabled(): Boolean = true
    abstract fun createExtraDisplay(model: Entity?): BaseItemAdapter<*>?

    private fun createContent(binding: BaseMessageBinding): VideoController? {
        val type: VideoAsset.SourceType = binding.mediaType()

        // FILE sources play a local path; every other source type plays the URL.
        val content: String = when (type) {
            VideoAsset.SourceType.FILE -> binding.filePath()
            else -> binding.url()
        }

        // An empty or whitespace-only source means no video, so neither addSection call adds
        // anything.
        if (content.isBlank()) {
            return null
        }

        return VideoController(content, type)
    }

    private fun renderEntity(entity: Entity) {
        // Views are cleared here and again in renderContent, so a new render never stacks onto the
        // previous content.
        val inner = requireView().findViewById<View>(ResourceIds.inner_content) as LinearLayout
        inner.removeAllViews()
        renderContent(entity)
        setNoDataVisible(false)
    }

    private fun showNoData() {
        setNoDataVisible(true)
    }

    private fun addSection(
        binding: BaseMessageBinding,
        position: BaseMessageBinding.Position?,
        parent: ViewGroup,
        videoController: VideoController?,
    ) {
        // Only the call whose position matches the binding adds a view, so the video appears at
        // most once per render.
        if (videoController != null && binding.position() == position) {
            val vc = videoController.createHolder(context, parent) as VideoView2
            vc.setPadding(dp(16), dp(8), dp(16), dp(8))
            parent.addView(vc.requireRootView())
        }
    }

    override fun proceedDataFlowChain(entities: List<Entity>): Completable {
        val entity = pickEntity(entities)
        if (entity == null) {
            showNoData()
        } else {
            renderEntity(entity)
        }
        return super.proceedDataFlowChain(entities)
    }

    protected open fun pickEntity(entities: List<Entity>): Entity? {
        // An empty list falls back to a cache lookup by the screen entity's type and id, and that
        // lookup may also give null.
        return entities.firstOrNull() ?: EntityCache().getByTypeAndId(
            rootComponent.getScreenComponent().entity.type, rootComponent.getScreenComponent().entity.id
        )
    }

    protected fun getEntityInfo(entity: Entity?): String? {
        // The entity's info string wins. Otherwise, or when the entity is null, the component's
        // own text field is used.
        return entity?.getStringOrNull("info") ?: componentObject.getStringOrNull("text")
    }

    protected fun setNoDataVisible(visible: Boolean) {
        // Returns quietly when the view is not yet created or the layout has no no-data text.
        val root = view ?: return
        val noDataView = root.findViewById<TextView>(ResourceIds.component_list_no_data_text)
            ?: return
        setVisible(noDataView, visible)
    }

    override fun onStop() {
        super.onStop()
        if (controller != null) {
            controller!!.onResume()
        }
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(ctx).inflate(LayoutIds.component_text, parent, false)
    }

    fun usesListLayout(): Boolean = false

    protected open fun renderContent(entity: Entity) {
        val innerContent = requireView().findViewById<LinearLayout>(ResourceIds.inner_content)
        innerContent.removeAllViews()
        val binding = BaseMessageBinding(entity)
        controller = createContent(binding)

        val component = ViewComponent(Query(entity), this)
        // The image holder is built only when isAssetEnabled returns true, so a subclass can drop
        // the image by returning false.
        val ip: ImagePresenter? = if (!isAssetEnabled()) null else ImagePresenter.create(context, ImageLink(entity.getByKey()?.let { MediaEntity(it) }))
        // Each render's web view skips the cache and asks for high render priority.
        val webViewAdapter = WebViewAdapter {
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        }
        val mediaSection = MediaAssetsSection(
            component,
            listOf(
                "assetGallery",
                "document",
                "audio",
                "assetAudio",
                "video",
                "assetVideo"
            )
        )
        val extraDisplay = createExtraDisplay(entity)

        if (ip != null) {
            val ivh = ip.createHolder(context, innerContent)
            ivh.applyStylers(ZeroMarginApplier())
            innerContent.addView(ivh.requireRootView())
        }
        addSection(binding, BaseMessageBinding.Position.TOP, innerContent, controller)

        // Add html content
        val wvh = webViewAdapter.createHolder(context, innerContent)
        // When both info and text are null, an empty HTML string is loaded instead.
        wvh.loadHtml(getEntityInfo(entity).orEmpty())
        innerContent.addView(wvh.requireRootView())
        mediaSection.attachTo(innerContent)
        if (extraDisplay != null) {
            // The extra display's holder is cast to ItemViewHolder to reach its root view.
            innerContent.addView((extraDisplay.createHolder(context, innerContent) as ItemViewHolder).requireRootView())
        }
        addSection(binding, BaseMessageBinding.Position.BOTTOM, innerContent, controller)
    }
}
