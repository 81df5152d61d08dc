/*
 * Holds the field's current text, seeded from the config's initial text, or null when there is no
 * config.
 */
package app.input

class InputLayoutInteractor(val config: InputLayoutConfig?) {
    var text: CharSequence? = config?.initialText
}
