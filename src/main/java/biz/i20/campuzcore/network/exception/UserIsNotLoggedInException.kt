/*
 * Signals an action that needs a logged-in user, with a fixed message.
 */
package biz.i20.campuzcore.network.exception

class UserIsNotLoggedInException : RuntimeException("User is not logged in.")
