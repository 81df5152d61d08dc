package resources

import app.storage.CacheFolder

/**
 *
 * Генератор директорий с указанными квалификаторами
 *
 * @param parent директория, для которой устанавливается квалификаторы
 * @param baseName базовое имя директории
 * @param qualifierFactories список фабрик квалификаторов
 */
internal class QualifiedDirectory<out D : CacheFolder>(
    private val qualifierFactories: List<Any>,
    private val parent: CacheFolder,
    private val baseName: String,
    private val directoryFabric: (CacheFolder, String) -> D
) {

    /**
     * Companion without members; it gives QualifiedDirectory.Companion as a receiver for extension
     * functions.
     */
    companion object
}
