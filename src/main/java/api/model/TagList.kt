/*
 * Gson model wrapping a list of tag strings, which stays empty unless the JSON supplies one.
 */
package api.model

import com.google.gson.annotations.SerializedName

class TagList {

   @SerializedName("tags")
    var tags = mutableListOf<String>()
       private set
}
