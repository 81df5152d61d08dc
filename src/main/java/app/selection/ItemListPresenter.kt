/*
 * Shows the results of a user search as a list grouped under letter dividers, switching between a
 * progress bar, an empty-state text and the list. bind wires the view: search-started events show
 * the progress bar, and each result list goes to setData. setData builds the items on a
 * computation thread and applies them on the main thread through setItems. Subscriptions are added
 * through the Trackable delegated to rxTrackable. When isMutable is false, the ready button is
 * hidden and only users whose ids are already in the interactor's selection are listed.
 */
package app.selection

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alphabet.AlphabeticDividerItem
import app.colors.ThemeManager
import app.disposable.Trackable
import app.recycler.ModelItem
import app.res.ResourceIds
import app.userselection.UserSelectionItem
import app.userselection.UserSelectionItemVm
import app.view.setVisible
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import selection2.SelectionSearch
import timber.log.Timber

class ItemListPresenter(private val rxTrackable : Trackable,
                        private val interactor : SelectionSearch,
                        private val isMutable : Boolean,
                        private val onReadyClick : () -> Unit) : Trackable by rxTrackable {

    private val adapter = ItemAdapter<ModelItem<*,*>>()

    /**
     * Set in bind, and read by onSearchStarted and setItems, so bind must run before setData's
     * result arrives or the lateinit access throws.
     */
    private lateinit var v : View

    fun bind(v : View) {
        this.v = v
        val listView = v.findViewById<RecyclerView>(ResourceIds.list)
        listView.adapter = FastAdapter.with(adapter)
        interactor.observeSearchResults()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setData, Timber::e).addToComposite()
        interactor.searcher.observeSearchStarted()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSearchStarted()},Timber::e).addToComposite()
        val readyButton = v.findViewById<MaterialButton>(ResourceIds.ready)
        readyButton.setOnClickListener { onReadyClick() }
        // Hidden for read-only lists, where there is nothing to confirm.
        v.findViewById<MaterialButton>(ResourceIds.ready).setVisible(isMutable)
        v.findViewById<MaterialProgressBar>(ResourceIds.pg)
            .setSupportProgressTintList(ColorStateList.valueOf(ThemeManager.getInstance().getColor2(ThemeManager.ColorType.LOADER_COLOR)))
    }

    internal fun setData(data : List<UserSelectionItemVm>) {
        Single.just(data)
            .subscribeOn(Schedulers.computation())
            .map(::createItems)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setItems, Timber::e).addToComposite()
    }

    /**
     * Runs off the main thread. Sorting uses plain String order, so case matters: Bob, anna and
     * Ben sort to Ben, Bob, anna. That gives a B divider with Ben and Bob, then an a divider with
     * anna. Blank names are dropped before grouping, because first() would throw on an empty name.
     */
    private fun createItems(rawData : List<UserSelectionItemVm>) : List<ModelItem<*,*>> {
        val results = rawData
            .asSequence()
            .filter { !it.user.name.isBlank() }
            .filter { isMutable || interactor.selectedIds.contains(it.user.id) }
            .sortedBy { it.user.name }
        // A linked map keeps the letter groups in the sorted order in which each letter first
        // appears.
        val groupedData =  linkedMapOf<Char,MutableList<UserSelectionItemVm>>()
        for (data in results) {
            val firstLetter = data.user.name.first()
            groupedData.getOrPut(firstLetter){ mutableListOf() }.add(data)
        }
        val itemList = mutableListOf<ModelItem<*, *>>()
        for (groupedItem in groupedData.keys) {
            val groupValue = groupedData.getValue(groupedItem)
            itemList.add(AlphabeticDividerItem(groupedItem.toString()))
            itemList.addAll(groupValue.map { UserSelectionItem(it,interactor) })
        }
        return itemList
    }

    private fun onSearchStarted() {
        val pgView = v.findViewById<MaterialProgressBar>(ResourceIds.pg)
        pgView.setVisible(true)
        val noContacts = v.findViewById<TextView>(ResourceIds.gap)
        noContacts.setVisible(false)
        val listView = v.findViewById<RecyclerView>(ResourceIds.list)
        listView.setVisible(false)
    }

    private fun setItems(list : List<ModelItem<*,*>>) {
        val pgView = v.findViewById<MaterialProgressBar>(ResourceIds.pg)
        pgView.setVisible(false)
        val noContacts = v.findViewById<TextView>(ResourceIds.gap)
        // Exactly one of the empty text and the list is visible: the empty text for an empty
        // result, the list otherwise.
        noContacts.setVisible(list.isEmpty())
        val listView = v.findViewById<RecyclerView>(ResourceIds.list)
        listView.setVisible(list.isNotEmpty())
        // Diffs the new items against the adapter's current ones, so only changed rows are
        // updated.
        FastAdapterDiffUtil.set(adapter, list)
    }
}
