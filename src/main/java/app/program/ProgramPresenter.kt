/*
 * Drives a single program list item. It looks the entity up by id in EntityStore under the
 * "program" kind, wraps it in EntityDetails and pushes it to the bound holder. Clicks on the
 * holder launch the program details action for the stored entity.
 */
package app.program

import accessfilter.EntityStore
import android.app.Activity
import app.action2.ActionFactory
import app.entity5.Entity
import app.ui.list.BaseItemAdapter
import entitydetails.EntityDetails
import app.launcher.ActivityLauncher

class ProgramPresenter(private val activity: Activity) :
    BaseItemAdapter<ProgramViewHolder>(ProgramViewHolder.Factory) {

    private var program: EntityDetails? = null

    fun setProgram(v: EntityDetails?) {
        program = v
        holder?.bind(v)
    }

    fun loadProgram(programId: Int?) {
        setProgram(EntityStore.findEntity("program", programId)?.let {
            EntityDetails(it)
        })
    }
    fun bindProgram(program: Entity) {
        loadProgram(program.id)
    }

    /**
     * This relies on a program having been set first. If none is set, the non-null assertion
     * throws instead of launching.
     */
    fun onClick() {
        ActivityLauncher.launch(ActionFactory.programDetailsAction(program!!.entity), activity)
    }

    override fun onViewBound(holder: ProgramViewHolder) {
        super.onViewBound(holder)
        holder.onClick = this::onClick
    }
}
