package newseditor

/** The news workshop's form state, as the API client names what it sends. */
typealias NewsFormViewModel = app.newsphoto.NewsWorkshopVm
