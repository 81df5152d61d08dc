package poll

import com.google.gson.annotations.SerializedName

/**
 * Serialized names match constants case-insensitively through parse.
 */
enum class Stage {
    @SerializedName("preproduction") PREPRODUCTION,
    @SerializedName("production") PRODUCTION,
    @SerializedName("postproduction") POSTPRODUCTION;

    companion object {
        fun parse(name: String): Stage {
            // Unknown names fall back to PRODUCTION instead of failing.
            return values().firstOrNull { it.toString().equals(name, true) } ?: PRODUCTION
        }

        /** The stage stored as its toString(); a missing value reads as PRODUCTION. */
        fun fromString(name: String?): Stage = parse(name ?: "")
    }
}
