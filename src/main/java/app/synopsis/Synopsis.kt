package app.synopsis

/** A synopsis as the list screens name it: the fragment record the API returns. */
typealias Synopsis = SynopsisFragment
