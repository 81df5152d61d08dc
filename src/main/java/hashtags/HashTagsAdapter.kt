/*
 * Binds a HashTagsModel to a HashTagsView and turns tag taps into launched actions. The view
 * holder reports clicks back through its onHashTagClick callback, and the handler reads the parent
 * type from the model last stored by bindData.
 */
package hashtags

import app.action2.ActionFactory
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.entity5.EntityObject
import app.ui.base.BindableItem
import app.launcher.ActivityLauncher

class HashTagsAdapter(private val activity: Activity) : BindableItem<HashTagsModel, HashTagsView>() {

    override fun createViewHolder(ctx: Context, parent: ViewGroup?): HashTagsView =
        HashTagsView.create(ctx, parent).apply {
            onHashTagClick = this@HashTagsAdapter::onHashTagClick
        }

    /**
     * Tested on the raw list, before any names are formatted or dropped.
     */
    override fun isDisplayable(data: HashTagsModel): Boolean = data.getTags().isNotEmpty()
    override fun bindData(data: HashTagsModel) {
        super.setData(data)
        // If no view holder exists yet, the model is stored but no tags are pushed to a view here.
        getViewHolder()?.setTags(data.getTags())
    }

    fun setHashTags(parentType: String, data: List<EntityObject>) = bindData(HashTagsModel(parentType, data))

    private fun onHashTagClick(entity: EntityObject, hashTagName: String) {
        // With no bound model the type is null and falls to else, so nothing launches; "user" is
        // handled here but not in FlexboxHashTagsItem.
        when (getData()?.getParentType()) {
            "exhibit" -> entity.getRelatedByType("exhibit").let {
                ActionFactory.entitiesContentAction("list", hashTagName, it)
            }
            "product" -> entity.getRelatedByType("product").let {
                ActionFactory.entitiesContentAction("list", hashTagName, it)
            }
            "user" -> entity.getRelatedByType("user").let {
                ActionFactory.entitiesContentAction("list", hashTagName, it)
            }
            "event" -> entity.getRelatedByType("event").let {
                ActionFactory.eventsListAction(hashTagName, it)
            }
            "organization" -> entity.getRelatedByType("organization").let {
                ActionFactory.entitiesContentAction("list", hashTagName, it)
            }
            else -> null
        }?.let { action -> ActivityLauncher.launch(action, activity) }
    }
}
