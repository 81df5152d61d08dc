/*
 * Stacks a list of child sections in a vertical layout and hides the whole stack when there are
 * none. The child list is built once, on first use, so createView, hasContent and onBindView all
 * work with the same instances. Binding refreshes each child after the base binding.
 */
package app.place

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.component.ViewComponent
import app.view.setVisible

abstract class CompositeComponent(parent: ViewComponent) : BaseSection(parent) {

    abstract fun buildChildren(): List<TitledListSection>

    private val children by lazy { buildChildren() }



    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        val b = LinearLayout(ctx)

        b.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        b.orientation = LinearLayout.VERTICAL

        this.root = b

        for (c in children) {
            b.addView(c.createView(ctx, inflater, b))
        }

        // Visibility only checks whether children exist, not whether any has content; hasContent
        // does that check.
        b.setVisible(children.isNotEmpty())

        return b
    }

    override fun hasContent(): Boolean {
        val nonEmpty = children.isNotEmpty()
        if (!nonEmpty) return false

        val granChildHasContent = children.any { it.hasContent() }

        if (granChildHasContent) {
            return true
        }

        return false
    }

    override fun onBindView(v: View) {
        super.onBindView(v)
        children.forEach { it.refresh() }
    }

}
