/*
 * Exposes a NoteDateBinder to code holding the date and photo-count views.
 */
package note.date

interface NoteDateBinderProvider {
    val dateBinder: NoteDateBinder
}
