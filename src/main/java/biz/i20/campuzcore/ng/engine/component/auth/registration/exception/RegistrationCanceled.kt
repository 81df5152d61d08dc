package biz.i20.campuzcore.ng.engine.component.auth.registration.exception

/**
 * Пользователь отменил регистрацию
 */
class RegistrationCanceled : RuntimeException()
