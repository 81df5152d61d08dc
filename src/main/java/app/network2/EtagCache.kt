/*
 * Keeps HTTP ETag values per URL in a SharedPreferences file named "etag" for one instance, and
 * serves them through EtagStore. On construction it compares the stored build version with the
 * current screen's config versionCode and wipes every entry after an upgrade, so tags from an
 * older build are not reused.
 */
package app.network2

import app.json.ShareHelper
import app.paging.getCurrentScreen
import zalvero.instance.ZalveroInstance as BaseZalveroInstance
import preferences.SharedPreferencesWrapper
import timber.log.Timber

class EtagCache(
    private val zalveroInstance: BaseZalveroInstance?
) : SharedPreferencesWrapper(
    prefs = ShareHelper.getSharedPreferences2(
        "etag",
        zalveroInstance
    )
), EtagStore {
    init {
        val version = getCurrentScreen()
            .zalveroConfig
            .versionCode

        // Only a strictly newer build clears the tags: stored 41 with current 42 clears them,
        // while stored 42 or 43 keeps them.
        if (getLastBuildVersion() < version) {
            Timber.d(
                "Branch.IO clear etag by version (${getLastBuildVersion()} < $version) " +
                        "instance = ${zalveroInstance?.getInstanceInfo()?.id}"
            )
            clearAll()
        }

        // Written after clearAll, so the version just stored survives the wipe.
        setLastBuildVersion(version)
    }

    /**
     * Keys are "etag_" plus the full URL, so URLs that differ only in their query strings get
     * separate entries.
     */
    private fun buildKey(url: String) = "etag_$url"

    fun getLastBuildVersion() = getInt(PREF_LAST_BUILD_VERSION)

    fun setLastBuildVersion(value: Int) = putValue(PREF_LAST_BUILD_VERSION, value)

    override fun clearEtag(url: String) {
        Timber.d("Branch.IO clear etag for $url " +
                "instance = ${zalveroInstance?.getInstanceInfo()?.id}")
        remove(buildKey(url))
    }

    override fun saveEtag(url: String, etag: String) {
        Timber.d("Branch.IO save etag $url is $etag for instance = ${zalveroInstance?.getInstanceInfo()?.id}")
        putValue(buildKey(url), etag)
    }

    override fun clearAll() {
        Timber.d("Branch.IO clear etag instance = ${zalveroInstance?.getInstanceInfo()?.id}")
        clear()
    }

    override fun getEtag(url: String) = getStringIfPresent(buildKey(url))

    companion object {
        private const val PREF_LAST_BUILD_VERSION = "PREF_LAST_BUILD_VERSION"
    }
}
