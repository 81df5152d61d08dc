/*
 * Combines image and project-info checks for the SaaS instance and the selected server into one
 * UpdateResult. resolveUpdate first checks the images of both, and a change in either gives
 * RestartUpdate. Otherwise the SaaS project info is resolved by DefaultStrategy, and only a
 * NeedNoUpdate from it goes on to the selected server's project info, resolved by that server's
 * FeatureStrategy. A missing instance, a missing strategy or an empty project-info response each
 * fall back to NeedNoUpdate.
 */
package app.update2

import app.config.SettingsResponse
import updatestrategy.DefaultStrategy
import updatestrategy.FeatureStrategy
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import zalvero.instance.ZalveroServer
import zalvero.instance.SaasInstance
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * Стратегия для SaaS инстансов.
 *
 */
class SaasUpdateResolver : UpdateResolver {

    private val imagesChecker: ImagesUpdateChecker = ImagesDownloadChecker()
    private val updateResolverByInstance: ProjectInfoChecker = ProjectInfoCheckerImpl()

    /**
     * Both instances are read once, when the resolver is constructed, so later changes to the
     * stored server are not seen by this object.
     */
    private val saasInstance: SaasInstance? = SaasInstance.provideStore()
    private val selectedInstance: ZalveroServer? = ZalveroServerInfoStorage.getServerInfoModelOrNull()
    private val saasUpdateStrategy = DefaultStrategy()
    /**
     * Null when no server is selected, which makes the selected-instance check return
     * NeedNoUpdate.
     */
    private val updateStrategy = selectedInstance?.let { FeatureStrategy.create(it) }

    override fun resolveUpdate(): Single<UpdateResult> {
        return needToRestartByImages()
            .flatMap { resolveAfterImagesCheck(it) }
    }
    // Широкая проверка, вообщем, на то, изменилась ли картинки в проекте
    private fun needToRestartByImages(): Single<Boolean> {
        val updateSaasImages = saasInstance?.let {
            imagesChecker.checkImages(it)
        } ?: Single.just(false)

        val updateSelectedInstanceImages = selectedInstance?.let {
            imagesChecker.checkImages(it)
        } ?: Single.just(false)

        // zip waits for both checks, so SaaS false with selected true gives true, and an error
        // from either check fails the whole result.
        return Single.zip(
            updateSaasImages,
            updateSelectedInstanceImages,
            BiFunction(::needToRestartByImages)
        )
    }
    // Проверка в случае неизменения картинки в проекте
    private fun resolveAfterImagesCheck(
        needToRestartByImages: Boolean
    ): Single<UpdateResult> {
        return if (needToRestartByImages) {
            Single.just(RestartUpdate)
        } else {
            // SaaS project info is checked first, because resolveByStrategy reaches the selected
            // instance only when SaaS yields NeedNoUpdate.
            return resolveBySaasContent()
                .flatMap {
                    resolveByStrategy(it)
                }
        }
    }
    // На случай изменения картинок
    private fun needToRestartByImages(
        saasImagesUpdated: Boolean,
        selectedInstanceImagesUpdated: Boolean
    ): Boolean {
        return saasImagesUpdated || selectedInstanceImagesUpdated
    }
    // Собираем конечный результат в зависимости от результата проверки в проверке project/info saas проекта
    private fun resolveByStrategy(it: UpdateResult): Single<UpdateResult> {
        return when (it) {
            // СААС не требует обновления, проверяем выбранный инстанс
            NeedNoUpdate -> resolverByInstanceContent()
            RestartUpdate -> Single.just(RestartUpdate)
            // СААС обновляется только жестко, мягкое обновление для него игнорируем
            is DiffUpdate -> Single.just(NeedNoUpdate)
        }
    }
    // Смотрим project/info saas проекта
    private fun resolveBySaasContent(): Single<UpdateResult> {
        val instance = saasInstance
        return if (instance == null) {
            Single.just(NeedNoUpdate)
        } else {
            updateResolverByInstance
                .resolveUpdateByInstance(instance)
                .map { interceptSaasUpdate(instance, it) }
                .switchIfEmpty(Single.just(NeedNoUpdate))
        }
    }

    private fun interceptSaasUpdate(
        saasInstance: SaasInstance,
        settings: SettingsResponse
    ): UpdateResult {
        return saasUpdateStrategy.resolve(saasInstance, settings)
    }

    // Для выбранного инстанса и стратегии обновлений
    private fun resolverByInstanceContent(): Single<UpdateResult> {
        val instance = selectedInstance
        val strategy = updateStrategy
        // Without a selected server or its strategy there is nothing to check, so no update is
        // reported.
        return if (instance == null || strategy == null) {
            Single.just(NeedNoUpdate)
        } else {
            return updateResolverByInstance
                .resolveUpdateByInstance(instance)
                .map { interceptInstanceUpdate(strategy, instance, it) }
                .switchIfEmpty(Single.just(NeedNoUpdate))
        }
    }
    // Для выбранного инстанса и стратегии обновлений
    private fun interceptInstanceUpdate(
        strategy: FeatureStrategy,
        instance: ZalveroServer,
        settings: SettingsResponse
    ): UpdateResult {
        return strategy.resolve(instance, settings)
    }
}
