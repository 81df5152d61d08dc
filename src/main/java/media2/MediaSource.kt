package media2

/**Базовый класс медиа контента*/
open class MediaSource(
    /**расширение (не только файлы)*/
    val extension: String
)
