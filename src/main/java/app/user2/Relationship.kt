/*
 * Models a relationship as a type, a relType and a list of integer identifiers, with Gson
 * serialized names for JSON. Its companion builds these from entity-layer objects and combines
 * lists of them. groupRelations folds relations that share a type/relType pair into one with
 * distinct identifiers, while mergeRelations keeps one relation per pair and lets
 * replaceCandidates win.
 */
package app.user2

import app.entity5.Entity
import app.entity5.Relationship as EntityRelationship
import com.google.gson.annotations.SerializedName

data class Relationship(
	@SerializedName("type")
	val type: String = "",

	@SerializedName("relType")
	val relType: String = "",

	@SerializedName("identifiers")
	val identifiers: List<Int> = ArrayList()
) {

	companion object {

		// Both type and relType are taken from the source's type
		fun fromRelationshipExcludingId(ownId: Int, relationshipObject: EntityRelationship): Relationship {
			return Relationship(
					type = relationshipObject.type,
					relType = relationshipObject.type,
					identifiers = relationshipObject.entityIds.filter { it != ownId }.toMutableList()
			)
		}

		fun fromEntity(entity: Entity): Relationship {
			// The identifiers list holds only this entity's own id.
			return Relationship(entity.type, entity.type, mutableListOf(entity.id))
		}

		fun fromRelationshipObject(relationship: EntityRelationship): Relationship {
			return Relationship(relationship.type, relationship.relType, relationship.entityIds)
		}

		// Merges relations with the same type and relType into one, keeping distinct identifiers
		fun groupRelations(relations: List<Relationship>): List<Relationship> {
			// LinkedHashMap keeps the groups in the order each pair first appears.
			val groupedMap: MutableMap<Pair<String, String>, MutableList<Relationship>> = LinkedHashMap()

			relations.forEach { relation ->
				val key = relation.type to relation.relType
				groupedMap.getOrPut(key) { mutableListOf() }.add(relation)
			}

			return groupedMap.map { (key, value) ->
				val (type, relType) = key
				// For example, (a, b, [1, 2]) and (a, b, [2, 3]) become (a, b, [1, 2, 3]), with
				// identifiers in first-seen order.
				Relationship(
						type,
						relType,
						value.flatMap { it.identifiers }.distinct().toMutableList()
				)
			}
		}

		// Entries of replaceCandidates replace relations with the same type and relType
		fun mergeRelations(relations: List<Relationship>, replaceCandidates: List<Relationship>): List<Relationship> {
			// A HashMap does not keep the input order. A later entry with the same key overwrites
			// an earlier one, so duplicates inside relations also collapse to the last of them.
			val mergedMap = HashMap<String, Relationship>()

			relations.forEach { relation ->
				mergedMap["${relation.type}-${relation.relType}"] = relation
			}
			replaceCandidates.forEach { relation ->
				mergedMap["${relation.type}-${relation.relType}"] = relation
			}

			return ArrayList(mergedMap.values)
		}
	}
}
