/*
 * Gson model for a profile response with optional profile and platform client objects, each
 * carrying only an integer id. Either one stays null when its key is missing.
 */
package api.model

import com.google.gson.annotations.SerializedName

class UserProfileResponse {

   @SerializedName("profile")
   var profile: Profile? = null
      private set

   @SerializedName("platform_client")
   var platformClient: PlatformClient? = null
      private set

   class Profile{

      @SerializedName("id")
      var id = 0
         private set
   }

   class PlatformClient {

      @SerializedName("id")
      var id = 0
         private set
   }
}
