/*
 * Holds the owning entity's type and its tag entities for binding.
 */
package hashtags

import app.entity5.EntityObject

class HashTagsModel(
    private val parentType: String,
    private val tags: List<EntityObject>
) {
    fun getParentType() = parentType
    fun getTags() = tags
}
