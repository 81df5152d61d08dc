/*
 * Gson-mapped id, title and description of a fragment, with only the title nullable.
 */
package app.synopsis

import com.google.gson.annotations.SerializedName

class FragmentInfo(@SerializedName("id") private val id: Int,
                   @SerializedName("title") private val title: String?,
                   @SerializedName("description") private val description: String)
