/*
 * Maps a stored machine name to a TextFormat, with PLAIN_TEXT for null or empty input.
 */
package app.booking

enum class TextFormat(val machineName: String) {
    PLAIN_TEXT("plain_text"),
    FILTERED_FORMAT("filtered_format"),
    OTHER("");

    companion object {

        fun fromMachineName(machineName: String?): TextFormat {
            machineName ?: return PLAIN_TEXT
            if (machineName.isEmpty()) {
                return PLAIN_TEXT
            }

            // The comparison is exact and case-sensitive: "filtered_format" returns
            // FILTERED_FORMAT, but "Plain_Text" matches nothing and reaches OTHER.
            for (value in values()) {
                if (value.machineName == machineName) {
                    return value
                }
            }

            return OTHER
        }
    }
}
