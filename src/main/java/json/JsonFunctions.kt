package json

import com.google.gson.JsonObject
import app.json.optIdOrZero as idOrZero
import app.json.optTypeOrEmpty as typeOrEmpty

// The JSON helpers of app.json under the package name the entity diff imports them from.

fun JsonObject.optIdOrZero(): Int = idOrZero()

fun JsonObject.optTypeOrEmpty(): String = typeOrEmpty()
