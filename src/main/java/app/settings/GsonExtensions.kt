package app.settings

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Parses json into T, generic arguments included (e.g. List<FeedbackSettings>). */
inline fun <reified T> Gson.fromJson(json: String): T = fromJson(json, object : TypeToken<T>() {}.type)
