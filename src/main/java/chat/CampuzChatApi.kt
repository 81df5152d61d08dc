package chat

/**
 * The chat service's endpoints; Retrofit makes the implementation. No chat call goes through it
 * yet, so it declares none.
 */
interface CampuzChatApi
