/*
 * Keeps a list of MediaPresenter modules and their views inside the bound holder's flow in step,
 * and connects the holder's add button and file picker to caller callbacks. Modules come from
 * attachments, where setAssets replaces all of them, or from upload processes. For processes,
 * updateProcesses compares processId values to add new modules, drop missing ones and push each
 * process's state into its module. In single mode the add button is hidden once one module exists.
 * The add and picked callbacks only reach this presenter after onViewBound has run for a holder.
 */
package modules

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.media2.MediaPresenter
import app.media2.MediaView
import app.media4.Attachment
import app.ui.extensions.addViewsToFlow
import app.ui.extensions.removeFromFlow
import app.ui.list.BaseItemAdapter
import asset.upload.AssetProcess
import pririnor.AssetAttachHolder
import pririnor.AssetAttachHolderFactory
import media.picker.FilePicker

class ModulesPresenter(
    private val activity: AppCompatActivity,
    private val interactor: SelectionMode,
    viewBinder: AssetAttachHolderFactory?,
) : BaseItemAdapter<AssetAttachHolder>(viewBinder) {


    companion object {
        /**
         * Returns the companion object itself.
         */
        val FACTORY get() = this
        fun create(
            activity: AppCompatActivity,
            isSingle: Boolean = false,
            viewBinder: AssetAttachHolderFactory? = null,
        ): ModulesPresenter {
            return ModulesPresenter(
                activity,
                SelectionMode(isSingle),
                viewBinder
            )
        }

        /**
         * Unlike create, always builds a holder factory around the given picker instead of taking
         * an optional one.
         */
        fun createWithFilePicker(
            activity: AppCompatActivity,
            isSingle: Boolean,
            filePickerI: FilePicker,
        ): ModulesPresenter {
            return ModulesPresenter(
                activity,
                SelectionMode(isSingle),
                AssetAttachHolderFactory(filePickerI)
            )
        }
    }

    /**
     * Modules in the order they were added; removal matches entries by equality.
     */
    private val modules = ArrayList<MediaPresenter>()

    var onFilesPickedListener: (files: List<Uri>) -> Unit = {}
    var onModuleClick: (module: MediaPresenter) -> Unit = {}
    var onResetListener: () -> Unit = {}

    fun setOnFilesPicked(listener: (files: List<Uri>) -> Unit) {
        onFilesPickedListener = listener
    }

    /** The cancel button of a module passes the module itself to [listener]. */
    fun setOnCancelClick(listener: (module: MediaPresenter) -> Unit) {
        onModuleClick = listener
    }

    /**
     * Runs on every bind, so each new holder routes add clicks and picked files back to this
     * presenter.
     */
    override fun onViewBound(v: AssetAttachHolder) {
        super.onViewBound(v)

        v.onAddClick = ::onAddClick
        v.onFilesPicked = ::onFilesPicked
    }


    fun addModules(modulesToAdd: List<MediaPresenter>) {
        val views = modulesToAdd.map {
            // Each module's view is created with the holder's root as parent and then given a
            // freshly generated id.
            val mediaView = it.getOrCreateHolder(activity, holder?.rootView as ViewGroup) as MediaView
            mediaView.view.apply {
                id = View.generateViewId()
            }
        }

        //Add the views to the Flow
        holder?.assetFlow?.addViewsToFlow(views)
        //Add the new modules
        modules.addAll(modulesToAdd)
    }

    fun addProcesses(toAdd: List<AssetProcess>) {
        // Each process becomes a module keyed by its processId, and the module's cancel click
        // passes that module to onModuleClick.
        this.addModules(toAdd.map { process ->
            MediaPresenter(process.processId).apply {
                onCancelClick = {
                    this@ModulesPresenter.onModuleClick(this)
                }
            }
        })
    }

    /**
     * Processes with no matching module are skipped, and modules with no matching process keep
     * their state.
     */
    private fun bindProcesses(m: List<AssetProcess>) {
        m.forEach { process ->
            modules.find {
                it.processId == process.processId
            }?.showProcess(process)
        }
    }


    /**
     * An empty list marks every module for removal. That removal goes through the holder's
     * postAction and is skipped when no holder is bound, while the reset listener is called right
     * away.
     */
    fun resetModules() {
        this.updateProcesses(emptyList())
        this.onResetListener()
    }

    //Open file picker widget
    private fun onAddClick() {
        holder?.showPicker(activity, interactor.isSingle())
    }

    private fun onFilesPicked(files: List<Uri>) {
        onFilesPickedListener(files)
    }

    /**
     * With no holder, no view leaves the flow, but the modules are still dropped from the list
     * below.
     */
    fun removeModules(toRemove: List<MediaPresenter>) {
        toRemove.forEach { module ->
            val flow = holder?.assetFlow ?: return@forEach
            val view = (module.requireHolder() as MediaView).view
            flow.removeFromFlow(view)
        }

        //Remove the modules
        modules.removeAll(toRemove)
    }

    fun setAssets(assets: List<out Attachment<*>>) {
        // Drops every current module first, so the attachments replace the list rather than add to
        // it.
        this.removeModules(modules)
        this.addModules(assets.map {
            MediaPresenter(asset = it).apply {
                onCancelClick = {
                    this@ModulesPresenter.onModuleClick(this)
                }
            }
        })
        // In single mode with one asset the button hides; in multiple mode it stays visible at any
        // count.
        holder?.addBtn?.isVisible = !(interactor.isSingle() && modules.size >= 1)
    }

    /**
     * Example: modules with ids 1 and 2 and processes with ids 2 and 3 remove module 1, add module
     * 3, then bind processes 2 and 3.
     */
    fun updateProcesses(processes: List<AssetProcess>) {
        val processIds = processes.map(AssetProcess::processId)
        val moduleIds = modules.map(MediaPresenter::processId)

        val toBeAdded = processes.filter {
            it.processId !in moduleIds
        }

        val toBeRemoved = modules.filter {
            it.processId !in processIds
        }

        // The holder is read once so the posted block works on that same holder; if none is bound,
        // the whole update is dropped.
        val currentHolder = holder
        if (currentHolder != null) {
            currentHolder.postAction {
                this.removeModules(toBeRemoved)
                this.addProcesses(toBeAdded)
                // Runs after the add, so new modules also receive their process state.
                this.bindProcesses(processes)
                currentHolder.addBtn.isVisible = !(interactor.isSingle() && modules.size >= 1)
            }
        }
    }
}
