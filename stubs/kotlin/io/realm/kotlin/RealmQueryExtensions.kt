// Stand-in for Realm Java's Kotlin extensions (io.realm.kotlin): the RealmQuery helper the code calls.
package io.realm.kotlin

import io.realm.RealmQuery

/**
 * Matches objects whose [propertyName] holds one of [value].
 */
fun <T> RealmQuery<T>.oneOf(propertyName: String, value: Array<Int>): RealmQuery<T> =
    this.`in`(propertyName, value)
