/*
 * Describes which entities to change and carries the flags that go with that change.
 */
package app.collection

class EntityChangeInfo(id: Int?, type: String?, generatedId: Int?, val flags: List<String>) : EntityMatcher(id, type, generatedId) {

    constructor(id: Int, type: String, flags: List<String>) : this(id, type, null, flags)
    constructor(generatedId: Int, flags: List<String>) : this(null, null, generatedId, flags)

}
