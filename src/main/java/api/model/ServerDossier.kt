/*
 * Gson models for a server dossier: an integer id, a title read from the JSON key name, and a
 * nested data object that holds an image URL. Both classes compare and hash by all of their
 * fields, so the outer equals and hashCode rely on ServerDossierData's own versions for the nested
 * part. Every setter is private, so only reflective deserialization gives these fields values.
 */
package api.model

import com.google.gson.annotations.SerializedName

class ServerDossier {

   @SerializedName("id")
   var id = 0
      private set

   /**
    * The JSON key is name, but the property is called title.
    */
   @SerializedName("name")
   lateinit var title: String
      private set

   @SerializedName("data")
   lateinit var data: ServerDossierData
      private set

   class ServerDossierData {
      @SerializedName("image_url")
      lateinit var imageUrl: String
         private set

      override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is ServerDossierData) return false

         if (imageUrl != other.imageUrl) return false

         return true
      }

      override fun hashCode(): Int {
         return imageUrl.hashCode()
      }

      override fun toString(): String {
         return "ServerDossierData(imageUrl=$imageUrl)"
      }
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ServerDossier) return false

      if (id != other.id) return false
      if (title != other.title) return false
      if (data != other.data) return false

      return true
   }

   /**
    * title and data are lateinit, so hashing, comparing or printing a dossier before both are set
    * throws.
    */
   override fun hashCode(): Int {
      var result = id
      result = 31 * result + title.hashCode()
      result = 31 * result + data.hashCode()
      return result
   }

   override fun toString(): String {
      return "ServerDossier(id=$id, title=$title, data=$data)"
   }
}
