/*
 * Backs a panel of extra QR scanner functions: an audio button, shown only when audio files exist,
 * and a history button. onViewBound connects the view holder's click slots to open the audio list
 * or a history list built from the access interactor's transactions. Video entities are read from
 * EntityCache once at construction and are used to name history entries. findVideoByCode and
 * playVideo let callers match a scanned string to a video and open it.
 */
package qr.functions

import android.app.Activity
import app.access.AccessTransaction
import app.action2.ActionFactory
import app.component.BaseComponent
import app.database.repository.EntityCache
import app.entity5.Entity
import app.json.openAttachment
import app.launcher.ActivityLauncher
import app.media4.VideoAttachment
import app.res.StringResources
import app.ui.binding.BindingController
import biz.i20.campuzcore.ng.engine.component.access.AccessInteractor
import qrscanner.QrScannerAudio
import qrscanner.QrScannerVideo

class QrAdditionalFunctionsPresenter(
    private val parentComponent: BaseComponent,
    private val accessInteractor: AccessInteractor,
    private val audioFiles: List<QrScannerAudio>,
    val videoFiles: List<QrScannerVideo>,
) :
    BindingController<QrAdditionalFunctionsViewHolder>(
        QrAdditionalFunctionsViewHolder.Factory,
    ) {
    /**
     * Built once at construction, so later cache changes are not seen here.
     */
    private val videoItems: List<VideoAttachment> =
        EntityCache().getAllByTypeAndIds("video", videoFiles.map { it.id }).map {
            VideoAttachment(it)
        }

    private fun openAudioList() {
        ActivityLauncher.launch(
            ActionFactory.dateContentAction(
                "list",
                parentComponent.getString2(StringResources.qr_scanner_add_func_audio),
                "audio",
                audioFiles.map { it.id },
            ),
            parentComponent,
        )
    }

    private fun openHistory() {
        val entities =
            accessInteractor.transactions.filterNotNull().map { tr ->
                var contentId = tr.contentId
                var contentType = tr.contentType
                var qr = tr.url
                // For video transactions prefer the QR code of the matching local video
                if (contentType == "video" || contentType == "assetVideo") {
                    videoFiles.firstOrNull { it.id == contentId }?.qrCode?.let {
                        qr = it
                    }
                }
                // Matching by QR finds the video even when the transaction has no content id, for
                // example when its url equals a video's qrCode.
                val video = videoFiles.firstOrNull { it.qrCode == qr }
                Entity().apply {
                    type = "ENTITY_QR_SCANNED"
                    id = 0
                    // Transaction values take priority and the matched video only fills gaps. A
                    // video found this way is given the type assetVideo.
                    setValue("contentId", contentId ?: video?.id)
                    setValue("contentType", contentType ?: (if (video != null) "assetVideo" else null))
                    setValue("PARAM_QR", qr)
                    setValue("name", resolveTransactionName(tr, video))
                }
            }.toMutableList()
        ActivityLauncher.launch(
            ActionFactory.entitiesContentAction(
                "list",
                parentComponent.getString2(StringResources.history),
                entities,
            ),
            parentComponent,
        )
    }

    private fun resolveTransactionName(
        tr: AccessTransaction,
        qrVideo: QrScannerVideo?,
    ): String {
        // Names are tried in order: the cached video item with the matched video's id, then the
        // cached entity's non-blank name, then the transaction url or an empty string.
        return videoItems.firstOrNull { it.id == qrVideo?.id }?.name ?: EntityCache()
            .getByTypeAndId(
                tr.contentType,
                tr.contentId,
            )
            ?.getString("name")?.takeUnless { it.isBlank() }
            ?: tr.url.orEmpty()
    }

    private fun createViewModel(): QrAdditionalFunctionsViewVm =
        QrAdditionalFunctionsViewVm(isAudioBtnVisible = audioFiles.isNotEmpty())

    fun playVideo(video: QrScannerVideo) {
        VideoLauncher.launchVideo(parentComponent.currentActivity2, video.id)
    }

    override fun onViewBound(holder: QrAdditionalFunctionsViewHolder) {
        super.onViewBound(holder)
        holder.bind(createViewModel())
        // Replaces the holder's no-op defaults, and the holder calls these on click.
        holder.audioAction = ::openAudioList
        holder.historyAction = ::openHistory
    }

    fun findVideoByCode(scannedString: String): QrScannerVideo? {
        // Returns the first video whose qrCode equals the scanned string exactly, or null.
        return videoFiles.firstOrNull { scannedString == it.qrCode }
    }

    companion object VideoLauncher {
        fun launchVideo(
            activity: Activity,
            id: Int,
        ) {
            // Tries the type video first, then assetVideo. If neither is cached, nothing opens.
            val entity = EntityCache().getByTypeAndId("video", id) ?: EntityCache().getByTypeAndId("assetVideo", id)
            if (entity != null) {
                VideoAttachment(entity).openAttachment(activity)
            }
        }
    }
}
