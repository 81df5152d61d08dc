package chat

/**
 * The chat calls the app makes, each handed on to the Retrofit-made service.
 */
class CampuzChatApiImpl(private val api: CampuzChatApi) : CampuzChatApi by api
