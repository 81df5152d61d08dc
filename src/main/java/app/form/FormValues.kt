/*
 * Gson-mapped pair of a form key and a list of values.
 */
package app.form

import com.google.gson.annotations.SerializedName

class FormValues(
    @SerializedName("form_key")
    val formKey: String = "",
    @SerializedName("values")
    val values: List<Any> = emptyList()
)
