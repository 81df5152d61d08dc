/*
 * Shows a description text under a header whose icon turns when the section is expanded or
 * collapsed. The text is set through create, since the constructor is protected, and the whole
 * section is hidden when the text is null or empty. Each toggle flips the expanded flag, rotates
 * the icon and shows or hides the text view.
 */
package app.place

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ImageTitleBinding
import app.res.LayoutIds
import app.utils.StringUtils.isEmpty
import app.view.setText
import app.view.setVisible

class ExpandableDescriptionSection protected constructor(parentComponent: app.component.ViewComponent) : BaseSection(parentComponent) {
    private lateinit var binding: ImageTitleBinding
    /**
     * Starts collapsed and is kept across rebinds; only toggleExpanded changes it.
     */
    private var expanded = false
    private var description: String? = null

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.partial_description_expandable, parent, false)
        // Gives the layout's binding expressions access to this section.
        binding.viewModel = this
        setRoot(binding.root)
        return root
    }

    override fun hasContent(): Boolean {
        return !isEmpty(description)
    }

    override fun onBindView(v: View) {
        super.onBindView(v)
        setText(binding.titleView, description)
        // Hides the whole root, not just the text, when there is no description.
        setVisible(binding.root, !isEmpty(description))
    }

    fun toggle() {
        toggleExpanded()
    }

    /**
     * Rotates the icon to 180 degrees when expanded and back to 0 when collapsed, animating from
     * its current angle.
     */
    private fun updateExpanded(expanded: Boolean) {
        binding
            .expandIcon
            .animate()
            .rotation(if (expanded) 180f else 0f)
        setVisible(binding.titleView, expanded)
    }

    private fun toggleExpanded() {
        expanded = !expanded
        updateExpanded(this.expanded)
    }

    companion object {
        /** The section for the given text; a null or empty text hides it. */
        fun create(parent: app.component.ViewComponent, description: String?) =
            ExpandableDescriptionSection(parent).also { it.description = description }
    }
}

/** The indicator that turns when the description unfolds. */
private val ImageTitleBinding.expandIcon get() = imageView
