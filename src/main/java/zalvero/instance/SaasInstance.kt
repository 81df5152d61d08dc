/*
 * Provides a ZalveroInstance for SaaS mode. The companion builds at most one, lazily and only when
 * the feature flag is on, and serves it either nullable or required. Its store, server model and
 * server config are looked up on every access rather than cached.
 */
package zalvero.instance

import app.saas.SaasApiManager
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import app.instance.Instance
import app.paging.getAppContext
import app.network2.ApiManager
import app.json.ScreenAccessRules as FeatureFlags

class SaasInstance(zalveroInstanceInfo: Instance) : ZalveroInstance(zalveroInstanceInfo) {

    companion object Provider {
        val SAAS_REQUIRED: SaasInstance by lazy {
            // SAAS_NULLABLE caches null when the flag is off. The initializer then throws on each
            // access, because a lazy that threw is retried.
            SAAS_NULLABLE ?: throw RuntimeException("Saas isn't initialized.")
        }

        // Only created when the SaaS feature is enabled.
        val SAAS_NULLABLE: SaasInstance? by lazy {
            // The flag is read once, and its value at first access decides for the whole process.
            // Enabling it later does not create an instance.
            if (FeatureFlags.isFeatureEnabled()) {
                SaasInstance(Instance.fromSettings(getAppContext()))
            } else {
                null
            }
        }

        // The names the callers use for SAAS_NULLABLE and SAAS_REQUIRED.
        val instance: SaasInstance? get() = SAAS_NULLABLE
        @JvmName("instanceValue") fun getInstance(): SaasInstance? = SAAS_NULLABLE
        fun provideStore(): SaasInstance? = SAAS_NULLABLE
        fun current(): SaasInstance = SAAS_REQUIRED
    }

    override val store: ApiManager get() = ApiManager.getInstance(this)

    val zalveroServer: ZalveroServer?
        get() = SaasServerInfoStorage.getCurrentServerModel()

    val serverConfig: SaasApiManager
        get() = SaasApiManager.instance

    fun curInstance(): ZalveroServer? = zalveroServer
    fun projectApi(): ApiManager = store
    fun saasApi(): SaasApiManager = serverConfig

    override fun toString(): String {
        return "SAAS"
    }
}
