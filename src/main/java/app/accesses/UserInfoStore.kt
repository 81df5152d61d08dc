/*
 * Fetches the current user's info and republishes it. observeUserInfo sends the request, extracts
 * the body and pushes it into a state stream, logging any error. Readers subscribe through
 * userInfoUpdates, which exposes the stream read-only through hide().
 */
package app.accesses

import app.api.ApiResponse
import logging.Logger
import app.network2.ApiManager
import io.reactivex.Observable
import app.state.MutableListState
import app.user2.UserInfoResponse

@Suppress("MemberVisibilityCanBePrivate")
object UserInfoStore {
  fun observeUserInfo() {
    ApiManager.current()
      .getUserInfo()
      .map { extractUser(it) }
      .subscribe({
        onUserInfoUpdate.onNext(it)
      }, {
        Logger.logError(it)
      })
  }

  private val onUserInfoUpdate = MutableListState.create<UserInfoResponse>()

  val userInfoUpdates: Observable<UserInfoResponse>
    get() = onUserInfoUpdate.hide()

  private fun extractUser(v: ApiResponse): UserInfoResponse {
    // A null body fails the !!, and a body of another type fails the cast. Either exception is
    // raised inside map, so it reaches the logging error handler.
    return v.body()!! as UserInfoResponse
  }
}
