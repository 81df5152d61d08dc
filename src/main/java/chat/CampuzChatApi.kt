package chat

/** The channel post endpoints (Retrofit service): posts, replies, likes. */
typealias CampuzChatApi = app.postapi.PostApi
