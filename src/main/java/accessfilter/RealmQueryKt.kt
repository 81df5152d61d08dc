package accessfilter

import io.realm.RealmQuery

/**
 * Runs build on this same query and returns it, so calls can chain.
 */
fun <T> RealmQuery<T>.buildQuery(build: RealmQuery<T>.() -> Unit): RealmQuery<T> =
    applyBuild(this, build)

fun <T> applyBuild(query: RealmQuery<T>, build: RealmQuery<T>.() -> Unit): RealmQuery<T> =
    query.apply {
        build()
    }

fun <T> RealmQuery<T>.or() {
    or()
}

fun <T> RealmQuery<T>.group(build: RealmQuery<T>.() -> Unit) {
    beginGroup()
    build()
    endGroup()
}

/**
 * Runs build inside a group, so a not() just before it negates the whole group, and returns the
 * same query.
 */
fun <T> RealmQuery<T>.build(build: RealmQuery<T>.() -> Unit): RealmQuery<T> =
    apply { group(build) }
