/*
 * Gson model carrying one src string, empty until JSON fills it and read-only to other code.
 */
package api.model

import com.google.gson.annotations.SerializedName

class PrivateStreamInfo{

   @SerializedName("src")
   var src = ""
      private set
}
