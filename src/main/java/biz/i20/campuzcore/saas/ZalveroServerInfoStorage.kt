package biz.i20.campuzcore.saas

import app.info.AppInfoSource
import app.instance.Instance
import app.json.ScreenAccessRules
import app.session.UserManager
import app.storage.ComponentHost
import zalvero.instance.ZalveroServer
import config.ApiKeys

object ZalveroServerInfoStorage : ComponentHost() {
    val infoStore: UserManager = UserManager.FACTORY.getInstance()

    fun buildServerInfo(): Instance? {
        val serverInfo: Instance? =
            if (ScreenAccessRules.isFeatureEnabled()) SaasServerInfoStorage.currentServer else {
                Instance(
                    serverUrl = ApiKeys.instance.defaultServerUrl,
                    apiKey = ApiKeys.instance.zalveroApiKey,
                    appLabel = AppInfoSource.DEFAULT.getInstance().getAppLabel(getContext())
                )
            }
        return serverInfo
    }

    /**
     * Never null: falls back to Instance.empty() when no SaaS server is selected.
     */
    val serverInfo: Instance get() = buildServerInfo() ?: Instance.empty()
    val serverModel: ZalveroServer? get() = buildServerInfo()?.let { ZalveroServer(it) }
    val serverModelOrDefault: ZalveroServer get() = ZalveroServer(serverInfo)
}
