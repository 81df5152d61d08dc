/*
 * Builds the user's schedule lists from locally stored and server-side favorites, and pushes a
 * previous user's pending favorites to the server after the user changes. For an anonymous session
 * the read properties return local data; otherwise they use server data, grouped as meetings, then
 * events, then contests, each group sorted by start date, and they mark every emitted entity as a
 * favorite. requestUnregister merges anonymous pending entries into the old user's pending set,
 * fetches the server schedule, drops entries already on the server, and sends the rest one by one.
 * Each success removes its pending entry, and each failure records it again. Subscriptions are
 * kept in a DefaultTrackable that all Trackable members delegate to.
 */
package app.schedule3

import app.booking.EventRegistration as Contest
import app.calendar2.AnonymousScheduleController
import app.contest.ContestRepository
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import app.entity5.Entity
import app.favorites.LocalFavorites
import app.favorites.isFavorite
import app.favorites.markFavoriteFromServer
import app.instances.AppInstanceCache
import app.network2.ApiManager
import app.user2.BaseResponse
import app.util2.throwErrorsIfExists
import biz.i20.campuzcore.network.exception.UserIsNotLoggedInException
import zalvero.instance.ZalveroInstance as AppInstance
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import sort.SortFactory
import timber.log.Timber

/**
 * Менеджер для работы с расписанием.
 */
class ScheduleManager(
        zalveroInstance: AppInstance
) : Trackable {

	/**
	 * Owns every subscription exposed through the Trackable overrides; the requestUnregister chain
	 * is added here so that it can be disposed.
	 */
	private val disposables = DefaultTrackable()
	private val api: ApiManager = zalveroInstance.provideStore()
	private val session = zalveroInstance.createUser()
	private val scheduleAssembler = MyScheduleRepository(zalveroInstance)
	private val localFavorites = AnonymousScheduleController(zalveroInstance)

	private fun getMyLocalGeneralSchedule(): List<Entity> {
		// Only anonymous events whose envId matches one of the user's instance ids are kept, so an
		// empty instance list gives an empty schedule.
		val serverIds = SaasServerInfoStorage.getUserInstances()
				.map { it.id }
		return localFavorites.getAnonymousEvents().filter { serverIds.contains(it.getInt("envId")) }
	}

	private fun getMyLocalSchedule(): List<Entity> {
		return scheduleAssembler.getLocalSchedule()
	}

	val mySchedule2: Single<List<Entity>> get() = getMySchedule()

	fun getMySchedule(): Single<List<Entity>> {
		return scheduleAssembler.getMyScheduleReplenished()
	}

	val myScheduleWithContests: Single<List<Entity>>
		get() {
			val sorter = SortFactory.byDateStart()
			// The anonymous branch returns the local schedule as stored, ungrouped. The server
			// branch drops entities of any other type and reorders the rest, e.g. [event A,
			// meeting B, contest C] becomes [B, A, C].
			val localAndRemoteSchedule = if (session.isAnonymous())
				Single.just(getMyLocalSchedule())
			else getMySchedule().map { favorites ->
				val meetings = favorites
						.filter { it.isType("meeting") }
						.sortedWith(sorter)
				val events = favorites
						.filter { it.isType("event") }
						.sortedWith(sorter)
				val contests = favorites
						.filter { it.isType("contest") }
						.sortedWith(sorter)
				meetings + events + contests
			}

			// zip emits only when both sources succeed, so a failing contest fetch fails the whole
			// schedule; registered contests are appended after the other items.
			return Single.zip<List<Entity>, List<Entity>, List<Entity>>(
					localAndRemoteSchedule,
					contests,
					BiFunction { t1: List<Entity>, t2: List<Entity> -> t1 + t2 }
			).doOnSuccess(Consumer { schedule: List<Entity> ->
				schedule.map {
					// map is used only for its side effect; every emitted entity, contests
					// included, is flagged as a favorite.
					it.isFavorite = true
				}
			})
		}

	fun requestUnregister(oldUserId: Int) {
		Timber.d("Пользователь изменился, необходимо зарегистрировать на сервере Pending ивенты из расписания")
		// An old user id of zero means the previous session was anonymous, so its pending entries
		// stay under the anonymous store to keep accumulating.
		if(oldUserId == 0) {
			//Если ранее был анонимом, то ничего не делаем.
			Timber.d("Отмена, пользователь - аноним. Продолжить накапливать Pending ивенты")
			return
		}
		// The count of this merged set is only used for the before/after log in
		// onPendingEventsResolved.
		val oldUserPending = mergeAnonymousPending(oldUserId)
		if(oldUserPending.favorites.isEmpty()) {
			//Пендингов нет, или они уже отправлены на сервер
			Timber.d("Отмена, все Pending ивенты уже зарегистрированы на сервере")
			return
		}
		Timber.d("Начать регистрировать на сервере ${oldUserPending.favorites.size} Pending ивентов")
		// The server schedule is fetched first, so local favorite flags are updated and the
		// pending set is filtered against it before anything is sent.
		scheduleAssembler.getMyScheduleFromServer()
				.doOnSuccess(this::fetchFavoritesFromServerToLocal)
				.map { checkLocalPending(oldUserId, it) }
				.map(LocalFavorites::favorites)
				.flatMapObservable { reallyPending ->
					if(reallyPending.isEmpty()) {
						Timber.d("Отмена, все Pending ивенты уже зарегистрированы на сервере")
						Observable.empty()
					} else {
						Timber.d("После проверки на наличие Pending ивентов на сервере осталось ${reallyPending.size} ивентов")
						Observable.fromIterable(reallyPending)
					}
				}
				.flatMapMaybe { pendingEvent ->
					addToMyScheduleOnServer(oldUserId, pendingEvent.id)
							.doOnSuccess {
								Timber.d("Pending id=${pendingEvent.id} зарегистрирован на сервере")
								removePendingEvent(oldUserId, pendingEvent.id)
							}
							.toMaybe()
							.onErrorComplete()
				}
				.doFinally { onPendingEventsResolved(oldUserId, oldUserPending) }
				.subscribe({}, Timber::e)
				.addToComposite()
	}

	/**
	 * Re-reads the stored pending set so that the log shows how many entries are left after
	 * sending.
	 */
	private fun onPendingEventsResolved(oldUserId: Int, oldUserPending: LocalFavorites) {
		val reallyPending = LocalFavorites.forUser(oldUserId)
		Timber.d("Закончили регистрировать Pending для $oldUserId. Было ${oldUserPending.favorites.size}, а стало ${reallyPending.favorites.size}")
	}

	private fun fetchFavoritesFromServerToLocal(list: List<Entity>) {
		list.forEach { event ->
			markFavoriteFromServer(event, true)
		}
	}

	/**
	 * Оставляет в пендингах только те ивенты, которых ещё нет в расписании на сервере.
	 */
	private fun checkLocalPending(oldUserId: Int, onServerList: List<Entity>): LocalFavorites {
		Timber.d("Начать проверку наличия Pending ивентов на сервере")
		val oldUserPending = LocalFavorites.forUser(oldUserId)
		// A match needs both the same id and the same type, so pending event 5 stays pending when
		// the server holds only meeting 5.
		val reallyPending = oldUserPending.favorites.filter { old ->
			onServerList.none { new -> new.id == old.id && new.isType(old.type) }
		}
		// The same stored object is cleared and refilled before saving, so entries already on the
		// server are removed from storage; toHashSet drops duplicates.
		oldUserPending.favorites.clear()
		oldUserPending.favorites.addAll(reallyPending.toHashSet())
		oldUserPending.save()
		return oldUserPending
	}

	private fun registerPendingEvent(userId: Int, eventId: Int) {
		Timber.d("Не удалось добавить ивент $eventId на сервере, записать в пендинг")
		val pendingEvents = LocalFavorites.forUser(userId)
		// Saves only when addPending reports a change; entries recorded here always have the type
		// "event".
		if (pendingEvents.addPending(eventId, "event"))
			pendingEvents.save()
	}

	/**
	 * В случае если записались анонимно, и залогинились, можно использовать
	 * данные о записанных ивентах для регистрации на сервере.
	 */
	private fun mergeAnonymousPending(userId: Int): LocalFavorites {
		val anonymous = LocalFavorites.anonymous()
		Timber.d("Найдено ${anonymous.favorites.size} анонимных пендингов")
		val pendingEvents = LocalFavorites.forUser(userId)
		Timber.d("Найдено ${pendingEvents.favorites.size} пендингов для юзера $userId")
		pendingEvents.merge(anonymous)
		Timber.d("Склеить их и получить ${pendingEvents.favorites.size} Pending ивентов для юзера $userId")
		return pendingEvents
	}

	/**
	 * Добавляем ивент на сервер, при ошибке записываем в пендинги
	 */
	private fun addToMyScheduleOnServer(userId: Int, eventId: Int): Single<BaseResponse> {
		// User id zero fails at once without a network call, yet still passes through doOnError,
		// which records the event as pending.
		val addApiCall: Single<BaseResponse> = if (userId == 0)
			Single.error(UserIsNotLoggedInException())
		else api.addEventToMySchedule(eventId)
		return addApiCall
				.throwErrorsIfExists()
				.doOnError { registerPendingEvent(userId, eventId) }
				.doOnSuccess { Timber.d("$eventId успешно добавлен в расписание на сервере") }
	}

	private fun removePendingEvent(userId: Int, eventId: Int) {
		Timber.d("Удалить $eventId из пендингов")
		val pendingEvents = LocalFavorites.forUser(userId)
		// Saves only when removePending reports that an entry was removed.
		if (pendingEvents.removePending(eventId, "event"))
			pendingEvents.save()
	}

	val contests: Single<List<Entity>>
		get() = ContestRepository
				.getInstance()
				.fetchContests()
				.map { rawContests ->
					rawContests.map(::Contest)
							.filter { it.status == Contest.RegistrationStatus.REGISTERED }
							.map(Contest::entity)
				}

	val myGeneralSchedule: Single<List<Entity>>
		get() {
			val sorter = SortFactory.byDateStart()
			val events = if (session.isAnonymous()) {
				Single.just<List<Entity>>(getMyLocalGeneralSchedule())
			} else {
				// For a logged-in user, the general schedule covers all three types across every
				// instance id the user has.
				val instanceId = SaasServerInfoStorage.getUserInstances().map { it.id }
				scheduleAssembler.loadGeneralSchedule(
						listOf("event", "meeting", "contest"),
						instanceId
				).map { favorites ->
					val meetings = favorites
							.filter { it.isType("meeting") }
							.sortedWith(sorter)
					val eventsSorted = favorites
							.filter { it.isType("event") }
							.sortedWith(sorter)
					val contest = favorites
							.filter { it.isType("contest") }
							.sortedWith(sorter)
					meetings + eventsSorted + contest
				}
			}
			return events.doOnSuccess(Consumer { schedule: List<Entity> ->
				schedule.map {
					it.isFavorite = true
				}
			})
		}

	/**
	 * This member and every Trackable member after it forward to disposables without changing
	 * anything.
	 */
	override val subscriptions: MutableMap<String, Disposable> get() {
		return disposables.subscriptions
	}

	override fun putSubscription(subscriptionTag: String, disposable: Disposable): Disposable {
		return disposables.putSubscription(subscriptionTag, disposable)
	}

	override fun addToCompositeDisposable(disposable: Disposable): Disposable {
		return disposables.addToCompositeDisposable(disposable)
	}

	override val compositeDisposable: CompositeDisposable get() {
		return disposables.compositeDisposable
	}

	override fun Disposable.addToComposite(): Disposable {
		return with(disposables) { this@addToComposite.addToComposite() }
	}

	override fun unsubscribe(subscriptionTag: String) {
		disposables.unsubscribe(subscriptionTag)
	}

	companion object : AppInstanceCache<ScheduleManager>(::ScheduleManager)
}
