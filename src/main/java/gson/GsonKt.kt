package gson

import com.google.gson.Gson
import scope.GsonScope

/**
 * Gives GsonScope code read and write access to the shared GsonHolder value.
 */
var GsonScope.gson: Gson?
    get() = GsonHolder.gson
    set(value) {
        GsonHolder.gson = value
    }
