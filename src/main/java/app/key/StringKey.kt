/*
 * A key named by a string; two keys with the same name are equal.
 */
package app.key

data class StringKey(val name: String) : Key
