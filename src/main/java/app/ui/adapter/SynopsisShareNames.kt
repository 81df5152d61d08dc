package app.ui.adapter

import app.synopsis.SynopsisFragment

// The names the synopsis menu reads the share link by (as SynopsisCardHolder shares it).

internal val SynopsisFragment.info: SynopsisFragment.FragmentLinks? get() = fragment

internal val SynopsisFragment.FragmentLinks.shareText: String? get() = getShareUrl()
