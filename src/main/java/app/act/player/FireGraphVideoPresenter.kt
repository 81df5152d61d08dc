/*
 * Requests clip info for one act on construction and republishes the outcome, success or failure,
 * as a Response on a replaying stream, beside a play-state stream that starts at PLAY. Data-source
 * calls go to a delegated ActRepository, and the fetch subscription is handed to the
 * DefaultTrackable delegate through addToComposite.
 */
package app.act.player

import act.ActDataSource
import act.ActRepository
import api.fire.FireApi
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import app.model3.FireGraphInfo
import app.model3.Marker
import app.network.errors.Response
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.functions.Consumer
import go.ClipRepository
import go.ContentRepository
import session.UserSession

class FireGraphVideoPresenter(
  private val actId: Int,
  actPart: Marker?,
  private val fireGraphService: ClipRepository,
  private val actService: ContentRepository,
  private val userManager: UserSession,
  private val fireApi: FireApi
) : VideoController,
  ActDataSource by ActRepository(
    actId,
    actService,
    fireApi,
    userManager
  ), Trackable by DefaultTrackable() {

  /**
   * Replays the latest Response to late subscribers, and emits nothing until the fetch answers.
   */
  private val fireGraphInfo = BehaviorSubject.create<Response<FireGraphInfo>>()
  private val videoStateSubject = BehaviorSubject.createDefault(VideoController.VideoState.PLAY)

  /**
   * Runs after both subjects are initialised, so a source that emits synchronously already has
   * somewhere to publish.
   */
  init {
    initFireGraph(actId, actPart)
  }

  private fun initFireGraph(actId: Int, actPart: Marker?) {
    fetchFireGraph(actId, actPart)
  }

  private fun fetchFireGraph(actId: Int, marker: Marker?) {
    // With a marker, only its range is requested: for example, position 10.7 and length 5 give 10
    // to 15. Without a marker, all clips are requested.
    val fireGraphSource = marker?.let {
      // The end of the range is computed from the already truncated start
      val start = it.position.toInt()
      fireGraphService.getClipsInRange(actId, start, (start + it.length).toInt())
    } ?: fireGraphService.getClips(actId)
    fireGraphSource
      .subscribe(Consumer(this::onFireGraphInfoSuccess), Consumer(this::onFireGraphInfoError))
      .addToComposite()
  }

  private fun onFireGraphInfoError(error: Throwable) {
    fireGraphInfo.onNext(Response.error(error))
  }

  private fun onFireGraphInfoSuccess(fireInfo: FireGraphInfo) {
    fireGraphInfo.onNext(Response.success(fireInfo))
  }

  override fun getVideoState(): Observable<VideoController.VideoState> = videoStateSubject.hide()

  override fun getFireGraphInfo() = fireGraphInfo.hide()
}
