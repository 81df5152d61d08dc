/*
 * Shows HTML built from the profile's logistics value inside a scrollable web view. createView
 * wraps the adapter's view in a full-size NestedScrollView. Once the view is ready, onViewReady
 * fills it from "template.html". It leaves the view empty when there is no logistics value.
 */
package app.content.screens

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import app.component.BaseComponent
import app.component.EntityComponent
import app.component.HtmlContentHelper
import app.entity5.EntryObject
import app.entity5.Query
import app.profile3.Profile
import webview.WebViewAdapter

class TemplatePage(obj: EntryObject<*,*>, parent: BaseComponent?):EntityComponent(obj, parent) {
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val scrollView = NestedScrollView(ctx)

        scrollView.isNestedScrollingEnabled = true
        scrollView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The adapter's view is created here, so the setHtml call in onViewReady targets a view
        // that already exists.
        scrollView.addView(contentView.createView(ctx, parent).view)

        return scrollView
    }
    override fun onViewReady(v: View) {
        super.onViewReady(v)

        user.logistics.value?.let { temp->
            contentView.setHtml(
                HtmlContentHelper.buildHtml(context,
                    temp,
                    "template.html"))
        }
    }

    private val user = Profile(componentObject.entity)

    companion object LogisticsSectionFactory {

        // Builds a Query for the given profile with type "USER_LOGISTICS_SECTION" and nothing else
        // set.
        fun createSection(user: Profile):Query{
            return Query(user).apply {
                type = "USER_LOGISTICS_SECTION"

            }
        }

    }
    private val contentView = WebViewAdapter()

}
