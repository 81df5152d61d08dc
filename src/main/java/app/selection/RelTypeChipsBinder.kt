/*
 * Renders one removable chip per relation type into a flexbox and reports the remaining types each
 * time a chip is closed. currentRelTypes starts as a copy of the initial set. Closing a chip
 * removes its view, drops its type from that set and emits the set as a list. renderChips and its
 * alias bindOn clear the flexbox first, so calling them again does not duplicate chips.
 */
package app.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.paging.getLayoutInflater
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.extensions.removeFromParent
import app.user2.SettingsRole
import com.google.android.flexbox.FlexboxLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RelTypeChipsBinder(private val initialRelTypes : Set<SettingsRole>) {

    private val currentRelTypes = HashSet(initialRelTypes)
    /**
     * A PublishSubject sends nothing on subscribe, so subscribers see only removals made after
     * they subscribe.
     */
    private val curRelTypesObs = PublishSubject.create<List<SettingsRole>>()

    private fun createChipView(inflater: LayoutInflater,parent : ViewGroup,relType : SettingsRole) : View {
        val chipRoot = inflater.inflate(LayoutIds.view_transparent_chip_light,parent,false)
        val titleView = chipRoot.findViewById<TextView>(ResourceIds.title)
        titleView.text = relType.name
        chipRoot.findViewById<ImageView>(ResourceIds.close).setOnClickListener {
            removeRelType(chipRoot, relType)
        }
        return chipRoot
    }

    private fun removeRelType(view : View,relType : SettingsRole) {
        view.removeFromParent()
        currentRelTypes.remove(relType)
        // The emitted list is a copy of a HashSet, so its order is not defined.
        curRelTypesObs.onNext(currentRelTypes.toList())
    }

    fun bindOn(v : View) : Observable<List<SettingsRole>> = renderChips(v)

    fun renderChips(v : View) : Observable<List<SettingsRole>> {
        val ctx = v.context
        val inflater = ctx.getLayoutInflater()
        val flexBoxRelTypes = v.findViewById<FlexboxLayout>(ResourceIds.rel_types)
        flexBoxRelTypes.removeAllViews()
        initialRelTypes
            .asSequence()
            .map { createChipView(inflater, flexBoxRelTypes, it) }
            .forEach { flexBoxRelTypes.addView(it) }
        // hide() stops callers from pushing values into the subject.
        return curRelTypesObs.hide()
    }
}
