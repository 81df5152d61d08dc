/*
 * Gson-mapped response holding one optional file string plus ErrorResponse fields.
 */
package app.model3

import app.api.ErrorResponse
import com.google.gson.annotations.SerializedName

class FileInfo : ErrorResponse() {

    @SerializedName("file")
    val file: String? = null
}
