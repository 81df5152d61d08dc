/*
 * Base section that shows an optional title, an optional icon and a vertical list of item views
 * supplied by subclasses. createView inflates the layout and keeps its title and list views;
 * onBindView needs those views, so it must come after createView. During binding, the subclass's
 * title, icon and items are requested, and the whole section is hidden when createItems returns no
 * views.
 */
package app.place

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.component.ViewComponent
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.extensions.addViews
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.utils.StringUtils
import app.view.setVisible

/**
 * With hideTitle set, the title stays hidden even when getTitle returns text.
 */
open class TitledListSection(
    parentComponent: ViewComponent,
    private val hideTitle: Boolean = false) : BaseSection(parentComponent) {

    private lateinit var titleView: TextView
    private lateinit var listView: LinearLayout

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        inflater.inflate(LayoutIds.partial_titled_list, parent, false)
            .apply {
                setRoot(this)
                titleView = root.findViewById<TextView>(ResourceIds.title)
                listView = root.findViewById<LinearLayout>(ResourceIds.list)
            }

        return root

    }

    override fun onBindView(v: View) {
        super.onBindView(v)
        val context = v.context
        val title = getTitle(context)
        titleView.text = getTitle(context)
        // The title is hidden when its text is empty or hideTitle is set.
        setVisible(titleView, !StringUtils.isEmpty(title) && !hideTitle)

        // A non-null request builder is loaded into a target that places the drawable at the start
        // of the title.
        getIcon(context)
            ?.apply {
                val target = object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        titleView.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // nothing to release
                    }
                }

                into(target)

            }

        // The items are added to the list view, and the root is shown only when at least one item
        // was created.
        createItems(context, listView)
            .also {
                listView.addViews(it)
                setVisible(root, it.isNotEmpty())
            }
    }

    /**
     * Returns an empty list by default, so a subclass that does not override this stays hidden.
     */
    open fun createItems(ctx: Context, parent: ViewGroup): List<View> {
        return listOf()
    }

    open fun getTitle(ctx: Context): String {
        return ""
    }

    open fun getIcon(ctx: Context): RequestBuilder<Drawable>? {
        return null
    }
}
