/*
 * Holds a single mutable, nullable Gson instance shared across the process.
 */
package gson

import com.google.gson.Gson

object GsonHolder {
    var gson: Gson? = null
}
