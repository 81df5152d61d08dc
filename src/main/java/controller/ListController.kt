package controller

/** What a list component shows its entities with: grouping, item components and decorations. */
typealias ListController = app.list.component.ListViewComponent
