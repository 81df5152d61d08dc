package app.api

/**
 * Supplies the key sent with every API request.
 */
interface ApiKeyHolder {
    val apiKey: String
}
