/*
 * Resolves the active server Instance. When ScreenAccessRules reports the feature enabled, it
 * comes from SaasServerInfoStorage's current server; otherwise it is read from settings through
 * the host context. Nothing is cached, so each getter resolves again on every call. Non-null
 * getters fall back to Instance.empty(), and the model getter falls back through the SaaS store
 * before wrapping that result.
 */
package biz.i20.campuzcore.saas

import app.instance.Instance
import app.json.ScreenAccessRules
import app.session.UserManager
import app.storage.ComponentHost
import zalvero.instance.SaasInstance
import zalvero.instance.ZalveroInstance
import zalvero.instance.ZalveroServer

object ZalveroServerInfoStorage : ComponentHost() {
    fun getInfoStore(): UserManager = UserManager.FACTORY.getInstance()

    fun buildServerInfo(): Instance? {
        val serverInfo: Instance? =
            if (ScreenAccessRules.isFeatureEnabled()) SaasServerInfoStorage.currentServer else {
                Instance.fromSettings(context)
            }
        return serverInfo
    }

    /**
     * Resolves on every access, so it reflects selection changes at once but repeats the settings
     * read each time.
     */
    val serverInfo: Instance get() = buildServerInfo() ?: Instance.empty()
    fun getServerInfoOrDefault(): Instance = serverInfo
    fun serverInfo(): Instance = serverInfo
    fun instance() = this
    /**
     * Reads instanceId, not id, from the resolved or empty instance.
     */
    fun currentServerId(): Int = serverInfo.instanceId
    fun getServerInfoModelOrNull(): ZalveroServer? = buildServerInfo()?.let { ZalveroServer(it) }
    /** The selected server; in SaaS mode with none selected, the SaaS instance that saas.json fills. */
    val serverInfoModel: ZalveroInstance @JvmName("serverInfoModelValue") get() =
        getServerInfoModelOrNull() ?: SaasInstance.provideStore() ?: ZalveroServer(serverInfo)
    fun getServerInfoModel(): ZalveroInstance = serverInfoModel
    fun getCurrentInstanceSafe(): ZalveroInstance = serverInfoModel
}
