/*
 * Insertion-ordered map from an integer key, filled with entity position, to EntityPair.
 */
package app.entity3

class EntityIdMap : LinkedHashMap<Int, EntityPair>()
