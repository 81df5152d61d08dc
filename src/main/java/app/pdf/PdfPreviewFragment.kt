/*
 * Shows a PDF in a list component. When entities arrive, it picks one document, asks the
 * per-instance DocFetcher for it and updates a circular progress view on each emission. The first
 * emission that carries a file loads it into the PDF viewer, hides the progress view and enables
 * the share icon. Errors show a retry toast and are logged. The share icon is added, initially
 * disabled, only when the canSharePDF global function is permitted.
 */
package app.pdf

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.component.BaseComponent
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.json.ShareHelper
import logging.Logger
import app.permissions.PermissionChecker
import app.ui.ToastHelper
import biz.i20.campuzcore.ui.widget.CircularNumberProgressView
import com.github.barteksc.pdfviewer.PDFView
import entitylist.EntityListComponent
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

open class PdfPreviewFragment(obj: EntryObject<*, *>, parent: BaseComponent?) :
    EntityListComponent(obj, parent) {

    companion object {
        /**
         * Builds a pdf-typed Query holding only the given document entity.
         */
        fun createPdfEntity(document: Entity): Query {
            return Query().apply {
                entities = listOf(document)
                type = "pdf"
            }
        }

    }

    /**
     * Runs on the main thread and stores the file for sharing before loading it at best quality,
     * with a maximum zoom of 3 and a page spacing of 12.
     */
    private fun onPdfFileObtain(file: File?) {
        this.file = file
        rootComponent.topBar?.setIconEnabled(true, "SHARE_ICON_TAG")
        view?.findViewById<CircularNumberProgressView>(R.id.pb)?.visibility = View.GONE
        view?.findViewById<PDFView>(R.id.pdfView)?.apply {
            useBestQuality(true)
            maxZoom = 3f
        }?.fromFile(file)?.spacing(12)?.load()
    }

    private var file: File? = null

    private fun onPdfGetError(it: Throwable) {
        ToastHelper.toast(this, R.string.try_again_later)
        Logger.logError(it)
    }

    /**
     * Uses the first entity, which throws NoSuchElementException on an empty list; subclasses can
     * pick a different entity.
     */
    protected open fun computeEntityDoc(entities: List<Entity>): Entity? = entities.first()

    /**
     * Does nothing until a file has been obtained.
     */
    private fun onShareClick() {
        val activity = currentActivity2
        file?.apply {
            ShareHelper.sharePdfFile(activity, this)
        }
    }

    private fun updateProgress(progress: Float) {
        view?.findViewById<CircularNumberProgressView>(R.id.pb)?.setProgress(progress)
        Logger.debug("progress = $progress")
    }

    override fun proceedDataFlowChain(entities: List<Entity>): Completable {

        val docFetcher = DocFetcher.current()

        val raw =
            computeEntityDoc(entities)
        val mapEntities = raw
        val listObservable = docFetcher
            .getPdfFileFor(this, mapEntities)

        // Progress updates pass through to the view, but only the first emission with a file
        // completes the chain. If the source ends without a file, firstOrError fails with
        // NoSuchElementException, which reaches the error toast.
        return listObservable
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::onProgressEvent)
            .filter(::hasFile)
            .map(::extractFile)
            .firstOrError()
            .doOnSuccess(::onPdfFileObtain)
            .doOnError(::onPdfGetError)
            .ignoreElement()
    }

    private fun hasFile(it: FileProgress): Boolean {
        return it.file != null
    }
    private fun extractFile(it: FileProgress): File {
        return it.file!!
    }

    private fun onProgressEvent(fileProgress: FileProgress) {
        updateProgress(fileProgress.progress)
    }


    override fun createView(ctx: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(ctx).inflate(R.layout.component_pdf2, parent, false).apply {
            findViewById<CircularNumberProgressView>(R.id.pb).setColor(Color.BLACK)
        }
    }


    /**
     * Share requires both this permission and a loaded file.
     */
    override fun onViewReady(view: View) {
        super.onViewReady(view)
        if (PermissionChecker.allowsGlobalFunction("canSharePDF")) {
            val topBar = rootComponent.topBar
            topBar?.addIcon(
                R.drawable.ic_share_standart,
                ::onShareClick,
                "SHARE_ICON_TAG"
            )
            // Stays disabled until onPdfFileObtain enables it.
            topBar?.setIconEnabled(false,
                "SHARE_ICON_TAG")
        }
    }
}
