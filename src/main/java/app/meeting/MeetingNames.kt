package app.meeting

// Components of this package and the list package under the names other parts use.

/** The list of users to pick from, with the authorized users only. */
typealias UserListPickAuthorizedComponent = UserListFragment

/** A list whose rows can be picked. */
typealias PickerList = app.list.PickerListComponent
