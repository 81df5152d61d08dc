package app.feed.attach

import android.net.Uri
import app.model2.EntityObject
import app.network2.ZalveroApiManager
import app.parse.ZalveroNgWrapper
import app.permissions.PermissionChecker
import app.post.Post
import app.request.AssetCreateRequest
import app.util2.throwErrorsIfExists
import asset.AssetStatus
import asset.upload.AssetProcess
import asset.upload.AssetQueue
import asset.upload.AssetUploader
import io.reactivex.Single
import channelpost.CreateChannelPostRequest

/**
 * Отвечает за загрузку вложений и отправку поста,
 * взаимодействуя с сетью и хранилищем ассетов.
 * */
class FeedImageInteractor(private val channelId: Int, private val assetLoader: AssetUploader) : AssetQueue by assetLoader {
    /**
     * Holds the trimmed text from the presenter. It stays empty until set.
     */
    private var text: String = String()

    /**
     * Сохраняет текст поста, который будет использоваться
     * при формировании запроса на отправку.
     * */
    fun setText(text: String) {
        this.text = text
    }

    /**
     * Передаёт выбранный файл в загрузчик ассетов.
     * */
    fun addFile(file: Uri, assetType: AssetCreateRequest.AssetType) {
        assetLoader.addFile(file, assetType)
    }

    /**
     * Сбрасывает состояние загрузки указанного ассета.
     * */
    fun removeAttachment(id: Int) {
        assetLoader.resetProcessById(id)
    }

    /**
     * Отправляет пост с текстом и загруженными вложениями
     * и возвращает созданный пост.
     * */
    fun sendImage(): Single<Post> {
        // Posts are private only when the global function is allowed. Otherwise they are public.
        val accessType = if (PermissionChecker.allowsGlobalFunction("sendPostAsPrivateToFeedChannel")) "private" else "public"
        // Only LOADED assets are attached. Pending or failed ones are left out of the request.
        val assets = assetLoader.assetProcesses
            .filter { it.status == AssetStatus.LOADED }
        val media = assets
            .map { it.relatedEntity?.id!! to it.assetType }

        return ZalveroApiManager.current().chatApi.createPost(channelId, CreateChannelPostRequest.createWithTypes(text = text, attachments = media, accessType = accessType))
            .throwErrorsIfExists()
            .map { ZalveroNgWrapper.current().parseEntityOutside("post", it.data!!) }
            .map(::EntityObject)
            .map(::Post)
    }

    fun hasAttachments(): Boolean {
        // True when the uploader reports all assets loaded. The presenter uses this to enable
        // sending.
        return assetLoader.allAssetsLoaded()
    }

    fun getAttachments(): ArrayList<AssetProcess> {
        return assetLoader.assetProcesses
    }

    fun clearAttachments() {
        assetLoader.cancelUpload()
    }
}
