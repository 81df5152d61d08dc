package app.ui.pager

/** The "gallery" component: the photo grid of its gallery entity (see [GalleryEntryComponent]). */
typealias GalleryComponent = GalleryEntryComponent
