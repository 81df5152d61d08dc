/*
 * Gson model for a hashtag and its usage count. Equality and hashing use both fields, so two
 * hashtags with the same tag but different counts are not equal.
 */
package api.model

import com.google.gson.annotations.SerializedName

class Hashtag {

   @SerializedName("count")
    var count: Int = 0
       private set

   @SerializedName("hashtag")
    lateinit var tag: String


   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Hashtag) return false

      if (count != other.count) return false
      if (tag != other.tag) return false

      return true
   }

   override fun hashCode(): Int {
      var result = count
      // tag is lateinit, so hashing an instance whose tag Gson never set throws.
      result = 31 * result + tag.hashCode()
      return result
   }

   override fun toString(): String {
      return "Hashtag(count=$count, tag=$tag)"
   }
}
