/*
 * Gives access rules a model's accesses, resource id and wrapper.
 */
package accessfilter

interface AccessFilter<T, R> {

    fun accessWrapper(): AccessWrapper<R>
    fun accessesOf(model: T): List<R>
    fun resourceId(model: T): Int?

}
