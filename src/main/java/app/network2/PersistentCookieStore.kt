package app.network2

import android.content.Context
import android.content.SharedPreferences
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI
import java.net.URISyntaxException
import logging.Logger
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Serves both java.net and OkHttp callers from one in-memory map, mirrored to SharedPreferences
 * under keys of the form "uri|cookieName".
 */
class PersistentCookieStore(context: Context) : CookieStore, CookieJar {

    private val prefs: SharedPreferences = context.getSharedPreferences("cookieStore", Context.MODE_PRIVATE)

    // Cache of cookies by URI for fast lookup.
    private var cookiesByUri: MutableMap<URI, MutableSet<HttpCookie>> = HashMap()

    init {
        // Fills the cache before any lookup can run; this is the only place prefs are read back.
        loadCookies()
    }

    companion object {
        /** Normalize the URI to the host/path for indexing. */
        private fun toCookieUri(uri: URI, cookie: HttpCookie): URI {
            return cookie.domain?.let { domain ->
                val cleanedDomain = if (domain[0] == '.') domain.substring(1) else domain
                try {
                    // Non-local return out of the inline let, so the line after the catch is
                    // reached only when building the URI fails.
                    return URI(uri.scheme ?: "http", cleanedDomain, cookie.path ?: "/", null)
                } catch (e: URISyntaxException) {
                    Logger.error(e)
                }
                uri
            } ?: uri
        }
    }

    private fun matchesDomain(cookieHost: String, requestHost: String): Boolean {
        // The leading dot keeps "badexample.com" from matching "example.com".
        return requestHost == cookieHost || requestHost.endsWith(".$cookieHost")
    }

    private fun matchesPath(cookiePath: String, requestPath: String): Boolean {
        // "/a" matches "/a" and "/a/b" but not "/ab". The substring is indexed only when
        // requestPath is longer, because equality is checked first.
        return requestPath == cookiePath ||
                (requestPath.startsWith(cookiePath) && (cookiePath[cookiePath.length - 1] == '/' || requestPath.substring(
                    cookiePath.length
                )[0] == '/'))
    }

    /** Find cookies that match the given URI. */
    private fun getMatchingCookies(uri: URI): List<HttpCookie> {
        // Scans every key. The HashSet merges cookies found under several keys that are equal by
        // HttpCookie.equals.
        val matchingCookies = cookiesByUri.keys
            .asSequence()
            .filter { matchesDomain(it.host, uri.host) }
            .filter { matchesPath(it.path, uri.path) }
            .mapNotNull { cookiesByUri[it] }
            .flatten()
            // A secure cookie goes only over https.
            .filter { !it.secure || uri.scheme == "https" }
            .toHashSet()

        // Expired cookies are left out of the result, and their prefs entries are removed under
        // the request URI.
        val expiredCookies = matchingCookies.filter { it.hasExpired() }
        if (expiredCookies.isNotEmpty()) {
            expiredCookies.forEach { matchingCookies.remove(it) }
            removeCookiesFromPrefs(uri, expiredCookies)
        }
        return matchingCookies.toList()
    }

    private fun loadCookies() {
        prefs.all.forEach { (key, value) ->
            val (uriString, _) = key.split(Regex("\\|"), 2).toTypedArray()
            try {
                val uri = URI(uriString)
                // A key whose value does not deserialize still gets an empty set in the map.
                val deserializedCookie = CookieSerializer().deserialize(value as String)
                val cookies = cookiesByUri.getOrPut(uri) { HashSet() }
                if (deserializedCookie != null) {
                    cookies.add(deserializedCookie)
                }
            } catch (e: URISyntaxException) {
                // Entries with an unparsable URI are skipped but stay in prefs.
                Logger.error(e)
            }
        }
    }

    // Convert HttpCookie to okhttp3.Cookie
    private fun toOkHttpCookie(cookie: HttpCookie): Cookie {
        // Name, value, domain, path and the secure and httpOnly flags are carried over. Expiry is
        // not, as only unexpired cookies are loaded.
        return Cookie.Builder()
            .name(cookie.name)
            .value(cookie.value)
            .domain(cookie.domain)
            .path(cookie.path)
            .apply { if (cookie.secure) secure() }
            .apply { if (cookie.isHttpOnly) httpOnly() }
            .build()
    }

    // Convert okhttp3.Cookie to HttpCookie
    private fun toHttpCookie(cookie: Cookie): HttpCookie {
        // A session cookie keeps the default max age (-1); an expiry in the past gives 0, which
        // marks the cookie expired.
        return HttpCookie(cookie.name(), cookie.value()).apply {
            domain = cookie.domain()
            path = cookie.path()
            secure = cookie.secure()
            isHttpOnly = cookie.httpOnly()
            if (cookie.persistent()) maxAge = maxOf(cookie.expiresAt() / 1000 - System.currentTimeMillis() / 1000, 0)
        }
    }

    // Clear cookies from prefs
    private fun clearPrefs() {
        prefs.edit().clear().apply()
    }

    // Remove a specific cookie from prefs
    private fun removeFromPrefs(uri: URI, cookie: HttpCookie) {
        prefs.edit().remove("${uri}|${cookie.name}").apply()
    }

    // Remove expired cookies from prefs.
    private fun removeCookiesFromPrefs(uri: URI, cookies: List<HttpCookie>) {
        // Uses one editor for all removals, so there is a single apply.
        cookies.fold(prefs.edit()) { editor, cookie ->
            editor.remove("${uri}|${cookie.name}")
        }.apply()
    }

    // Save cookie to prefs
    private fun saveToPrefs(uri: URI, cookie: HttpCookie) {
        // A cookie with the same name under the same URI overwrites the earlier entry.
        prefs.edit().putString("${uri}|${cookie.name}", CookieSerializer().serialize(cookie)).apply()
    }

    // Save cookies from response (OkHttp style)
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val uri = url.uri()
        cookies.map { toHttpCookie(it) }.forEach { cookie ->
            add(uri, cookie)
        }
    }

    // Add a cookie to the store
    @Synchronized
    override fun add(uri: URI, cookie: HttpCookie) {
        val cookieUri = toCookieUri(uri, cookie)
        cookiesByUri.getOrPut(cookieUri) { HashSet() }.let { cookies ->
            cookies.remove(cookie)
            cookies.add(cookie)
        }
        saveToPrefs(cookieUri, cookie)
    }

    // Load cookies for a request (OkHttp style)
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val uri = url.uri()
        return get(uri).map { toOkHttpCookie(it) }
    }

    // Get cookies for a given URI
    @Synchronized
    override fun get(uri: URI): List<HttpCookie> {
        return getMatchingCookies(uri)
    }

    // Get all cookies from the store
    @Synchronized
    override fun getCookies(): List<HttpCookie> {
        // Cookies matched by several keys appear more than once in this list.
        return cookiesByUri.keys.flatMap { uri -> getMatchingCookies(uri) }
    }

    // Get the URIs associated with the cookies
    @Synchronized
    override fun getURIs(): List<URI> {
        // Returns a copy, so callers cannot change the key set.
        return ArrayList(cookiesByUri.keys)
    }

    // Remove a cookie by URI and cookie
    @Synchronized
    override fun remove(uri: URI, cookie: HttpCookie): Boolean {
        // Expects the normalized key as returned by getURIs. A raw request URI may not find the
        // set.
        val removed = cookiesByUri[uri]?.remove(cookie) == true
        if (removed) {
            removeFromPrefs(uri, cookie)
        }
        return removed
    }

    // Remove all cookies
    @Synchronized
    override fun removeAll(): Boolean {
        cookiesByUri.clear()
        clearPrefs()
        // Always reports success.
        return true
    }
}
