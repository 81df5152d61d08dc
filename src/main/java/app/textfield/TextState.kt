/*
 * Mutable holder for the text that a TextItem displays.
 */
package app.textfield

class TextState(var text: CharSequence?)
