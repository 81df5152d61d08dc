/*
 * FilterMapper parses this label as an "id:type" key.
 */
package app.filter2

interface Labelled {
    val label: String
}
