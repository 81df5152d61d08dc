/*
 * Fetches the logged-in user's schedule and stores it through CalendarSync, then records that
 * user's id in preferences. synchronizeIfNeeded checks login and compares ids first.
 * synchronizeWithMySchedule does the fetch, store and record in that order.
 */
package app.init

import app.calendar3.CalendarSync
import zalvero.instance.ZalveroInstance
import preferences.SharedPreferencesWrapper
import app.schedule3.ScheduleManager
import app.json.ShareHelper
import io.reactivex.Completable
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import timber.log.Timber

/**
 * Preferences are scoped by this name together with zalveroInstance.
 */
class ScheduleSynchronizer(val zalveroInstance: ZalveroInstance = ZalveroServerInfoStorage.getServerInfoModel()) :
    SharedPreferencesWrapper(
            ShareHelper.shareWith("MyScheduleSynchronizer", zalveroInstance)
    ) {

	/**
	 * Null until the first successful sync. Any value other than the current user's id, null
	 * included, makes synchronizeIfNeeded sync again.
	 */
	var lastSynchronizedId by nullableIntPref("lastSynchronizedId")

	fun synchronizeWithMySchedule(userId: Int): Completable {

		Timber.d("Необходима синхронизация расписания с юзером $userId")
		return ScheduleManager.getBy(zalveroInstance)
				.getMySchedule()
				.doOnSuccess {
					CalendarSync.getBy(zalveroInstance).storeEntities(it, userId)
					Timber.d("Расписание для юзера $userId синхронизировано. Загружено ${it.size} событий.")
				}
				.doOnSuccess { lastSynchronizedId = userId }
				.doOnError {  }
				.ignoreElement()
	}

	fun synchronizeIfNeeded(): Completable {

		val user = zalveroInstance.createUser()
		// Logged-out users get an already-completed Completable, and the stored id is left
		// untouched.
		if (!user.isLoggedIn()) {
			return Completable.complete()
		}

		val userId = user.userId

		return when (lastSynchronizedId) {
			userId -> {
				Timber.d("Синхронизация расписания с юзером $userId уже проведена")
				Completable.complete()
			}
			else -> {
				Timber.d("Необходима синхронизация расписания с юзером $userId")
				synchronizeWithMySchedule(userId)
			}
		}

	}
}
