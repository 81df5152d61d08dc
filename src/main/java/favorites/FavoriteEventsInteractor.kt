package favorites

import app.schedule3.ScheduleManager
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

object FavoriteEventsInteractor {

    /**
     * Reloads the current user's schedule (their favorites) from the server, for example after a
     * meeting was created or removed. Failures are only logged.
     */
    fun updateFavoriteList() {
        ScheduleManager.getCurrent()
            .getMySchedule()
            .subscribeOn(Schedulers.io())
            .subscribe({}, Timber::e)
    }
}
