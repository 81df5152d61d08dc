package app.attach

/**
 * Событие с типом и дополнительными данными.
 *
 * @property eventType Тип события.
 * @property eventData Дополнительные данные для события.
 */
class Event(
        val eventType: String,
        val eventData: Any? = null
) {

    /**
     * Only the type is returned; eventData is left out of the text.
     */
    override fun toString(): String = eventType

}
