/*
 * Captures List<AdvancedRelationship> as a runtime Type for Gson deserialization.
 */
package app.booking

import app.profile3.AdvancedRelationship
import com.google.gson.reflect.TypeToken

class RelationshipListType : TypeToken<List<AdvancedRelationship>>()
