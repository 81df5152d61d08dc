package gson

import com.google.gson.Gson
import com.chibatching.kotpref.Kotpref

/**
 * Gives Kotpref code read and write access to the shared GsonHolder value.
 */
var Kotpref.gson: Gson?
    get() = GsonHolder.gson
    set(value) {
        GsonHolder.gson = value
    }
