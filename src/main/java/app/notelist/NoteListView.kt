/*
 * Holds the note list screen's views and turns row view models into adapter items grouped under
 * section headers. showNotes is the single entry for data: it builds the items, shows the empty
 * text when there are none, and diff-sets the adapter. Row and add-button clicks go to callbacks
 * that the presenter assigns. The Creator companion inflates the layout and binds its views.
 */
package app.notelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.eventlist.NoteEventItem
import app.eventlist.NoteEventListVm
import app.list.section.ContainerViewModel
import header.SectionHeader
import app.noteuser.NoteUserItem
import app.noteuser.NoteUserListVm
import app.recycler.ModelItem
import app.res.R
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import app.view.ViewVisibility
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import note.date.NoteListItemI
import note.date.PhotosCountProvider
import notes2.NoteOtherListItem
import notes2.NoteOtherListVm
import org.threeten.bp.format.DateTimeFormatter

class NoteListView(
    root: View,
    private val list: RecyclerView,
    val addBtn: FloatingActionButton,
    private val emptyText: TextView
) : ItemViewHolder(root) {

    private val adapter = ItemAdapter<ModelItem<*, *>>()
    var onNoteClick: (NoteListItemI) -> Unit = {}
    var onAddClick: () -> Unit = {}

    /**
     * Both listeners call the callback properties when a click happens, so reassigning onNoteClick
     * or onAddClick later still takes effect.
     */
    init {
        val fastAdapter = FastAdapter.with(adapter)
        // Section headers are not NoteListItemI, so only note rows reach onNoteClick. Returning
        // false reports the click as not consumed.
        fastAdapter.onClickListener = { _, _, item, _ ->
            if (item is NoteListItemI) {
                onNoteClick(item)
            }
            false
        }
        list.adapter = fastAdapter
        addBtn.setOnClickListener { onAddClick() }
    }

    /**
     * Groups are always ordered users, events, others, keeping input order within each group;
     * providers of other types are dropped. For example, [other, user, event] becomes [Users
     * header, user, Events header, event, Others header, other].
     */
    private fun buildListItems(notes: List<PhotosCountProvider>): List<ModelItem<*, *>> {
        val userNotes = notes
            .filterIsInstance<NoteUserListVm>()
            .map(::NoteUserItem)

        val eventNotes = notes
            .filterIsInstance<NoteEventListVm>()
            .map(::NoteEventItem)

        val otherNotes = notes
            .filterIsInstance<NoteOtherListVm>()
            .map(::NoteOtherListItem)

        return ArrayList<ModelItem<*, *>>().apply {
            // A header is added only when its group has rows, so an empty section never shows a
            // header.
            if (userNotes.isNotEmpty()) {
                add(ContainerViewModel(SectionHeader(getString(R.string.note_list_users))))
                addAll(userNotes)
            }

            if (eventNotes.isNotEmpty()) {
                add(ContainerViewModel(SectionHeader(getString(R.string.note_list_events))))
                addAll(eventNotes)
            }

            if (otherNotes.isNotEmpty()) {
                add(ContainerViewModel(SectionHeader(getString(R.string.note_list_others))))
                addAll(otherNotes)
            }
        }
    }

    fun showNotes(notes: List<PhotosCountProvider>) {
        val items = buildListItems(notes)
        // Because headers come only with rows, the empty text shows exactly when no note was
        // recognized.
        ViewVisibility.setVisible(emptyText, items.isEmpty())
        // Diffing against the current items updates only the rows that changed instead of
        // resetting the whole list.
        FastAdapterDiffUtil.set(adapter, items)
    }

    companion object Creator : ViewBinder<NoteListView>() {
        /**
         * Shared with the presenter for row dates; MMMM gives the full month name in the default
         * locale.
         */
        val DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM HH:mm")

        override fun inflateView(ctx: Context, parent: ViewGroup?): View =
            LayoutInflater.from(ctx).inflate(R.layout.view_note_list, parent, false)

        /**
         * The layout must contain the list, add_new and empty_text ids, or binding fails.
         */
        override fun bind(v: View): NoteListView =
            NoteListView(
                v,
                v.findViewById(R.id.list),
                v.findViewById(R.id.add_new),
                v.findViewById(R.id.empty_text)
            )
    }
}
