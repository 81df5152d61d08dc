package app.update2

/**
 * Нет необходимости в каких-либо изменениях в приложении
 */
object NeedNoUpdate : UpdateResult()
