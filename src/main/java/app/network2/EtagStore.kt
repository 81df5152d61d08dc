/*
 * Contract for storing, reading and clearing ETags keyed by request URL.
 */
package app.network2

interface EtagStore {
    fun clearEtag(url: String)

    fun saveEtag(
        url: String,
        etag: String
    )

    fun clearAll()

    fun getEtag(url: String): String?
}
