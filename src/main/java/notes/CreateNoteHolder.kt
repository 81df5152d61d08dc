/*
 * List item holder for the note-creation view. The companion inflates view_create_note, finds the
 * content layout, flow and attach button by id, and builds the holder. The holder passes
 * attach-button clicks on to the onAttach callback.
 */
package notes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.R
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import com.google.android.material.floatingactionbutton.FloatingActionButton

class CreateNoteHolder constructor(
	root: View,
	val content: ViewGroup,
	val contentFlow: Flow,
	val attachBtn: FloatingActionButton,
) : ItemViewHolder(root) {

	/**
	 * Defaults to a no-op. The listener reads this property on every click, so a later assignment
	 * takes effect on the next click.
	 */
	var onAttach: () -> Unit = {}

	init {
		attachBtn.setOnClickListener(::onAttachClicked)
	}

	private fun onAttachClicked(view: View) {
		onAttach()
	}

	companion object : ViewBinder<CreateNoteHolder>() {
		val FACTORY get() = this

		override fun inflateView(ctx: Context, parent: ViewGroup?): View {
			// Passes false so the list, not the inflater, attaches the view.
			return LayoutInflater.from(ctx).inflate(R.layout.view_create_note, parent, false)
		}

		override fun bind(v: View): CreateNoteHolder {
			val content = v.findViewById<ConstraintLayout>(R.id.content)
			val flow = v.findViewById<Flow>(R.id.content_flow)
			val attach = v.findViewById<FloatingActionButton>(R.id.attach)
			return CreateNoteHolder(v, content, flow, attach)
		}
	}

}
