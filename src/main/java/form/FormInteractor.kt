package form

import app.form.FormDescription
import app.network2.ApiManager
import app.user2.BaseResponse
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Single

/**
 * The values the user has entered in a server-defined form, their check against the form's
 * required fields, and sending them.
 */
class FormInteractor(
    private val api: ApiManager,
    private val formId: Int,
    val form: FormDescription
) {

    private val values = LinkedHashMap<FormDescription.Component, Any>()

    /** Forgets every value entered. */
    fun reset() = values.clear()

    fun updateValue(component: FormDescription.Component, value: Any) {
        values[component] = value
    }

    /** Valid when every required component has a value that is not empty. */
    val validationResult: FormModuleValidateResult
        get() {
            val errors = form.components
                .filter { it.required && isEmpty(values[it]) }
                .associateWith { FormModuleValidateResult.Error.FIELD_IS_REQUIRED }
            return if (errors.isEmpty()) FormModuleValidateResult.Valid
            else FormModuleValidateResult.Error(errors)
        }

    /** Sends the values, each under its component's form key. */
    fun sendForm(): Single<BaseResponse> = api.sendForm(formId, toRequestBody())

    private fun toRequestBody(): JsonObject {
        val gson = Gson()
        return JsonObject().apply {
            values.forEach { (component, value) -> add(component.formKey, gson.toJsonTree(value)) }
        }
    }

    private fun isEmpty(value: Any?): Boolean = when (value) {
        null -> true
        is CharSequence -> value.isBlank()
        is Collection<*> -> value.isEmpty()
        else -> false
    }
}
