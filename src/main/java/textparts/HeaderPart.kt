package textparts

/** A header line with a fixed text. */
typealias HeaderPart = richtext.PlainTextPart
