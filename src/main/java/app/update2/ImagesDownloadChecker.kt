/*
 * Reports whether an instance's static images changed by downloading them through its ImageCache
 * and saving them to disk. checkImages gets the cache and store for the instance, then maps the
 * download response through handleImagesResponse, which returns true only for a 200 response with
 * a body.
 */
package app.update2

import app.session.ImageCache
import app.network2.ApiManager
import zalvero.instance.ZalveroInstance
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber

/**
 * Проверка на обновление инстанса через загрузку
 * картинок.
 */
class ImagesDownloadChecker : ImagesUpdateChecker {

    override fun checkImages(
        appInstance: ZalveroInstance
    ): Single<Boolean> {
        val imageProcessor = ImageCache.forInstance(appInstance)
        val api = appInstance.provideStore()
        return imageProcessor.download()
            .map {
                handleImagesResponse(imageProcessor, api, appInstance, it)
            }
    }

    private fun handleImagesResponse(
        imageProcessor: ImageCache,
        api: ApiManager,
        appInstance: ZalveroInstance,
        response: Response<ResponseBody>
    ): Boolean {
        val body = response.body()
        // Any other status, or a missing body, counts as no change, and both the save and the ETag
        // update are skipped.
        return if (
            response.code() == 200 &&
            body != null
        ) {
            // Counts are taken before and after saveToDisk, so only zero images on both sides
            // gives false; 0 then 5 gives true, and so does 3 then 3.
            val prevImageCount = imageProcessor.imagesDirectory.imagesCount()
            imageProcessor.saveToDisk(body)

            val newImageCount = imageProcessor.imagesDirectory.imagesCount()
            // The ETag is stored only after the save returns, so a failing save errors the Single
            // and leaves the ETag unchanged.
            api.saveEtagForResponse(response)
            if (prevImageCount == 0 && newImageCount == 0) {
                // TODO сюда никогда не попадем если эндоинт изменит логику и будет возвращать 204,
                // нам неизвестно пустые были раньше старые изображения либо нет
                Timber.tag("UpdateStrategy")
                    .d("Cтатик картинки для $appInstance не обновились")
                false
            } else {
                Timber.tag("UpdateStrategy")
                    .d("Cтатик картинки для $appInstance обновились")
                true
            }
        } else {
            Timber.tag("UpdateStrategy")
                .d("Cтатик картинки для $appInstance не обновились")
            false
        }
    }
}
