package media2

/**Класс путь к видео.
 * uri путь к медиа
 * extension тип медиа контента*/
class UriMedia private constructor(val uri: String, extension: String) : MediaSource(extension) {
    companion object {
        /**
         * The constructor is private, so this is the only way to create one.
         */
        fun create(uri: String, extension: String): UriMedia {
            return UriMedia(uri, extension)
        }
    }
}
