/*
 * Outcome of form validation: Valid, or Error mapping each failing component to an error code.
 */
package form

import app.form.FormDescription

sealed class FormModuleValidateResult {
    object Valid: FormModuleValidateResult()
    class Error(val errors: Map<FormDescription.Component, Int>): FormModuleValidateResult() {
        companion object {
            const val FIELD_IS_REQUIRED = 1
        }
    }
}
