/*
 * Shows groups for picking as a list split into letter sections, fed by the interactor's item
 * stream. bind connects the RecyclerView to a FastAdapter over the shared ItemAdapter and
 * subscribes to item updates and search starts on the main thread. setData builds rows off the
 * main thread. setItems then switches which of the progress bar, the empty text and the list is
 * visible, and applies the rows by diff.
 */
package app.itemlist

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alphabet.AlphabeticDividerItem
import app.colors.ThemeManager
import app.disposable.Trackable
import app.groups2.GroupPickerVm
import app.groupselect.GroupPickerItem
import app.groupselect.GroupSelectionItemVm
import app.recycler.ModelItem
import app.res.ResourceIds
import app.view.setVisible
import io.reactivex.Single
import com.google.android.material.button.MaterialButton
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

/**
 * Trackable behaviour is delegated to rxTrackable, and every subscription made here is passed to
 * addToComposite. isMutable shows the ready button, and it also lets groups that are not selected
 * into the list.
 */
class ItemListPresenter(private val rxTrackable: Trackable,
                        private val interactor: GroupPickerVm,
                        private val isMutable:Boolean,
                        private val onReadyClick:()->Unit): Trackable by rxTrackable{
    private val adapter = com.mikepenz.fastadapter.adapters.ItemAdapter<ModelItem<*, *>>()
    /**
     * Set only by bind, so showLoading and setItems throw UninitializedPropertyAccessException if
     * they run before bind.
     */
    private lateinit var view: View
    fun bind(v:View){
        this.view = v
        val recycler: RecyclerView = v.findViewById(ResourceIds.list)
        recycler.adapter = com.mikepenz.fastadapter.FastAdapter.with(adapter)
        interactor.observeItems().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(::setData, timber.log.Timber::e).addToComposite()
        interactor.searcher.observeSearchStarted().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(::onSearchStarted, timber.log.Timber::e).addToComposite()
        val readyBtn = v.findViewById<MaterialButton>(ResourceIds.ready)
        readyBtn.setOnClickListener(::onReadyClicked)
        readyBtn.setVisible(isMutable)
        v.findViewById<MaterialProgressBar>(ResourceIds.pg).progressTintList =
            ColorStateList.valueOf(ThemeManager.instance.getColor2(ThemeManager.ColorType.LOADER_COLOR))
    }
    /**
     * Each call starts its own pipeline, so building rows never blocks the main thread. An error
     * in createItems is only logged, and the shown list stays as it was.
     */
    fun setData(data:List<GroupSelectionItemVm>){
        Single.just(data).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).map(::createItems).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(::setItems, timber.log.Timber::e).addToComposite()
    }
    private fun onSearchStarted(unit: Unit){
        showLoading()
    }
    private fun onReadyClicked(view: View){
        onReadyClick()
    }
    // Sorted items grouped by first letter, each group headed by a divider
    private fun createItems(rawData: List<GroupSelectionItemVm>):List<ModelItem<*,*>>{
        // When not mutable, only groups whose ids are in selectedIds are kept. groupBy keeps keys
        // in first-seen order, so sections follow the sorted order. For example, Bob, alice and
        // Bill sort to Bill, Bob, alice, which gives section B with Bill and Bob, then section a
        // with alice. An empty name makes first() throw.
        val groups = rawData.asSequence().filter { isMutable || interactor.selectedIds.contains(it.group.id) }.sortedWith(ItemNameComparator()).groupBy {
            it.group.name.first()
        }
        val result  = ArrayList<ModelItem<*,*>>()

        groups.keys.forEach {
            result.add(AlphabeticDividerItem(it.toString()))
            result.addAll(groups.getValue(it).map { data ->  GroupPickerItem(data, interactor)})
        }
        return result
    }
    private fun showLoading(){
        view.findViewById<MaterialProgressBar>(ResourceIds.pg).setVisible(true)
        view.findViewById<TextView>(ResourceIds.gap).setVisible(false)
        view.findViewById<RecyclerView>(ResourceIds.list).setVisible(false)
    }
    private fun setItems(list: List<ModelItem<*, *>>){
        view.findViewById<MaterialProgressBar>(ResourceIds.pg).setVisible(false)
        view.findViewById<TextView>(ResourceIds.gap).setVisible(list.isEmpty())
        view.findViewById<RecyclerView>(ResourceIds.list).setVisible(list.isNotEmpty())
        // Diffs the new rows against the adapter's current rows and applies only the changes.
        com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.set(adapter, list)
    }
    class ItemNameComparator: Comparator<GroupSelectionItemVm> {
        override fun compare(o1: GroupSelectionItemVm, o2: GroupSelectionItemVm): Int {
            // compareValues compares strings case-sensitively by character value, so uppercase
            // Latin letters sort before lowercase ones.
            return compareValues(o1.group.name, o2.group.name)
        }
    }
}
