/*
 * Base for filters that transform data; equality and hashing use only the id.
 */
package app.search

abstract class SearchFilter<Data> constructor(private val id: String) {

    override fun equals(other: Any?) = (other as? SearchFilter<*>)?.let { it.id == id } ?: false
    override fun hashCode() = id.hashCode()
    abstract fun apply(data: Data): Data
}
