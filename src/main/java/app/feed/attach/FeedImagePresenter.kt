package app.feed.attach

import alert.AlertManager
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.post.Post
import app.request.AssetCreateRequest
import app.ui.binding.BindingController
import asset.AssetItem
import asset.upload.AssetProcess
import asset.upload.AssetUploader

/***
 * Отвечает за управление процессом отправки изображений
 * в указанный канал через клиентский интерфейс.
 *
 * @param onPostSentListener функция, вызываемая при успешной отправке поста.
 * */
class FeedImagePresenter(
        private val activity: AppCompatActivity,
        private val channelId: Int,
        private val initialUris: List<Uri>?,
        private val onPostSentListener: (Post) -> Unit
) : BindingController<FeedImagePosterView>(binder = FeedImagePosterView) {
    /**
     * Each presenter creates its own uploader, so attachments are never shared between dialogs.
     */
    private val feedImageInteractor: FeedImageInteractor = FeedImageInteractor(channelId, AssetUploader())

    init {
        // Receives the current process list, redraws it and then refreshes the send button.
        feedImageInteractor.onAssetProcessesChanged = {
            showAttachments(it)
            // Доступность кнопки обновляется после отрисовки списка
            holder?.getActionButton()?.post { holder?.getActionButton()?.isEnabled = feedImageInteractor.hasAttachments() }
        }
    }

    /**
     * Запускает отправку поста, блокируя интерфейс
     * и отображая прогресс загрузки.
     * */
    private fun onActionClick() {
        // Controls are locked before the request so that a second tap cannot start another send.
        holder?.apply {
            setControlsEnabled(false)
            setProgressVisible(true)
            hideKeyboard()
        }

        val send = feedImageInteractor.sendImage()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError {
                    holder?.apply {
                        setControlsEnabled(true)
                        setProgressVisible(false)
                    }
                }
                .subscribe(::onPostSent, AlertManager::error)
        addToComposite(send)
    }

    /**
     * Открывает выбор фото или видео
     * и передаёт выбранные файлы на загрузку.
     * */
    private fun onAddClick() {
        val pick = FeedImagePosterView.pickPhotoOrVideoMultiple(activity)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ it?.let(::onImagePicked) }, AlertManager::error)

        addToComposite(pick)
    }

    /**
     * Передаёт выбранные файлы в интерактор
     * для последующей загрузки.
     * */
    private fun onImagePicked(uris: List<Uri>) {
        // Files whose MIME type is unknown, or is neither image nor video, are skipped.
        uris.map { file -> file to resolveAssetType(file) }
                .mapNotNull { pair -> pair.second?.let { asset -> pair.first to asset } }
                .forEach { feedImageInteractor.addFile(it.first, it.second) }
        // Redraws from the interactor's full list, not only from the newly added files.
        showAttachments()
    }

    /**
     * Сохраняет текущий текст поста.
     * */
    private fun onInputTextChanged(text: CharSequence?) {
        // A null text is stored as an empty string.
        feedImageInteractor.setText(text?.toString()?.trim() ?: "")
    }

    /**
     * Уведомляет вызывающий код об успешной отправке поста.
     * */
    private fun onPostSent(post: Post) {
        onPostSentListener(post)
    }

    /**
     * Определяет тип ассета (изображение или видео)
     * по MIME-типу указанного файла.
     * */
    private fun resolveAssetType(file: Uri): AssetCreateRequest.AssetType? {
        // With no view bound the MIME type is null, so the file is skipped.
        val mime: String? = holder?.requireContext()?.contentResolver?.getType(file)
        return when {
            mime == null -> null
            // Prefix match, so image/png and image/jpeg both map to IMAGE.
            mime.startsWith("image") -> AssetCreateRequest.AssetType.IMAGE
            mime.startsWith("video") -> AssetCreateRequest.AssetType.VIDEO
            else -> null
        }
    }

    /**
     * Преобразует список вложений
     * в элементы списка и отображает их в форме.
     * */
    private fun showAttachments(items: List<AssetProcess> = feedImageInteractor.getAttachments()) {
        holder?.apply { submitItems(items.map(::AssetItem)) }
    }

    override fun onViewBound(v: FeedImagePosterView) {
        super.onViewBound(v)
        v.actionClick = ::onActionClick
        v.primaryAction = ::onAddClick
        v.textChangeAction = ::onInputTextChanged
        v.cancelAction = { process ->
            feedImageInteractor.cancelProcessById(process.id)
        }
        v.reloadAction = { process -> feedImageInteractor.removeAttachment(process.id) }

        // Initial files are queued only once the view exists, because resolving their type needs
        // its context.
        if (initialUris != null) {
            onImagePicked(initialUris)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending uploads are cancelled before the view is released.
        feedImageInteractor.clearAttachments()
        holder?.onDestroy()
    }
}
