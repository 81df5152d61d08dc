/*
 * The three steps that the presenter's step field moves between.
 */
package app.phoneauth

enum class PhoneAuthStep {
    INPUT_PHONE,
    ENTER_CODE,
    ENTER_CALL_CODE
}
