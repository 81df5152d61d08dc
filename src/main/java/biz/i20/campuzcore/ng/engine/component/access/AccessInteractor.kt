/*
 * Records access scans as transactions stored per instance, keeps a cache of access users, and
 * exposes settings and transactions as reactive streams. Scans go through addTransaction or
 * addScanTransaction, which drop a repeat of the last transaction and otherwise append through one
 * of the three private builders, then cancel and reschedule the upload job. Every change to
 * transactions or settings is assigned back to its delegated property and then signalled on the
 * matching BehaviorSubject, so the streams re-read the stored value. Users are read from allUsers
 * first and fetched from the API otherwise, and successful fetches or verifications update that
 * cache.
 */
package biz.i20.campuzcore.ng.engine.component.access

import api.response.ListResponse
import app.access.AccessItem
import app.access.AccessSettings
import app.access.AccessTransaction
import app.access.AccessUser
import app.access.EntityResponse
import app.access.TransactionStatus
import app.access.UploadTransactionsJob
import app.entity5.Entity
import app.instances.ZalveroInstanceCache
import app.json.ShareHelper as PreferenceNames
import app.session.NetworkTime
import app.session.UserManager
import app.util2.throwErrorsIfExists
import io.reactivex.Single
import biz.i20.campuzcore.network.NetworkException
import zalvero.instance.ZalveroInstance
import com.evernote.android.job.JobManager
import gson.GsonPreference
import host.ComponentHost

class AccessInteractor(zalveroInstance: ZalveroInstance) : ComponentHost() {
    /**
     * Each key includes the instance, so every ZalveroInstance keeps its own settings, transactions
     * and users.
     */
    private val settingsKey = PreferenceNames.prefNameWithInstance("AccessInteractorSettings", zalveroInstance)
    private val transactionsKey = PreferenceNames.prefNameWithInstance("AccessInteractorTransactions", zalveroInstance)
    private val allUsersKey = PreferenceNames.prefNameWithInstance("AccessInteractorAllUsers", zalveroInstance)

    /**
     * The companion extends ZalveroInstanceCache with this class's constructor as its factory.
     */
    companion object: ZalveroInstanceCache<AccessInteractor>(::AccessInteractor)
    private val settingsManager = zalveroInstance.settingsManager
    private val userManager = zalveroInstance.userManager
    val api = zalveroInstance.apiManager

    /**
     * These subjects carry no data and only act as triggers; createDefault means a new subscriber
     * gets one emission at once, so the mapped streams deliver the current value immediately.
     */
    private val refreshTransactions = io.reactivex.subjects.BehaviorSubject.createDefault(Unit)
    private val refreshSettings = io.reactivex.subjects.BehaviorSubject.createDefault(Unit)

    /**
     * Updates below always assign these properties back rather than only mutating the returned
     * object, so each change passes through the delegate's setter.
     */
    var settings: AccessSettings by GsonPreference(SettingsTypeToken().getType(), AccessSettings(), settingsKey, syncPreferences)
    var transactions: MutableList<AccessTransaction> by GsonPreference(TransactionsTypeToken().getType(), mutableListOf(), transactionsKey, syncPreferences)
    var allUsers: MutableList<AccessUser> by GsonPreference(UsersTypeToken().getType(), mutableListOf(), allUsersKey, syncPreferences)

    /**
     * TypeToken subclasses keep the generic type arguments that erasure would drop, so Gson can
     * rebuild the typed lists.
     */
    private class SettingsTypeToken: com.google.gson.reflect.TypeToken<AccessSettings>()
    private class TransactionsTypeToken: com.google.gson.reflect.TypeToken<MutableList<AccessTransaction>>()
    private class UsersTypeToken: com.google.gson.reflect.TypeToken<MutableList<AccessUser>>()

    /**
     * Raised by loadUser in place of a network error whose code is 404.
     */
    class UserNotFoundException: Throwable()

    /**
     * Builds a "user_scan" with no item and no uid; authorId is null whenever the current userId
     * is 0 or below.
     */
    private fun addTransactionDefault(contentId: Int, contentType: String, url: String) {
        transactions = transactions.apply {
            add(AccessTransaction(
                authorId = UserManager.instance.userId.takeIf { it > 0 },
                timestamp = NetworkTime.getTrueTimeSeconds(),
                status = TransactionStatus.NOT_SENT,
                contentId = contentId,
                contentType = contentType,
                comment = settings.comment,
                type = "user_scan",
                url = url
            ))
        }
        notifyTransactionsChanged()
    }

    /**
     * Builds an "access_check" whose uid repeats contentId, which scanUser fills with the scanned
     * user's id.
     */
    private fun addTransactionForUser(contentId: Int, contentType: String, url: String) {
        transactions = transactions.apply {
            add(AccessTransaction(
                authorId = UserManager.instance.userId.takeIf { it > 0 },
                timestamp = NetworkTime.getTrueTimeSeconds(),
                status = TransactionStatus.NOT_SENT,
                contentId = contentId,
                contentType = contentType,
                item = settings.item,
                comment = settings.comment,
                type = "access_check",
                url = url,
                uid = contentId
            ))
        }
        notifyTransactionsChanged()
    }

    /**
     * Builds an "access_check" for a raw code, with contentId, contentType and uid left null so
     * only the url identifies it.
     */
    private fun addTransactionScan(url: String) {
        transactions = transactions.apply {
            add(AccessTransaction(
                authorId = UserManager.instance.userId.takeIf { it > 0 },
                timestamp = NetworkTime.getTrueTimeSeconds(),
                status = TransactionStatus.NOT_SENT,
                contentId = null,
                contentType = null,
                item = settings.item,
                comment = settings.comment,
                type = "access_check",
                url = url,
                uid = null
            ))
        }
        notifyTransactionsChanged()
    }

    private fun notifyTransactionsChanged() {
        refreshTransactions.onNext(Unit)
    }

    /**
     * False whenever no item is set, so with no item chosen every earlier transaction counts as
     * the same item.
     */
    private fun isItemMismatch(transaction: AccessTransaction): Boolean {
        val item = settings.item
        return item != null && item != transaction.item
    }

    /**
     * Math.abs makes future timestamps count too; with timestamp 1000, now 1061 gives 61 and
     * returns true, while exactly 60 returns false.
     */
    private fun isOlderThanMinute(transaction: AccessTransaction): Boolean {
        val time = NetworkTime.getTrueTimeSeconds()
        return Math.abs(transaction.timestamp - time) > 60
    }

    // Records the scan unless it repeats the last transaction, then restarts the upload job.
    private fun addTransaction(
        contentId: Int,
        contentType: String,
        url: String,
        default: (
            contentId: Int,
            contentType: String,
            url: String
        ) -> Unit
    ) {
        val lastTransaction = transactions.lastOrNull()
        // A scan is recorded in any of these cases: there is no earlier transaction; the last one
        // has another contentId or another contentType; the last one was made under a different
        // item; or the last one is over 60 seconds from now. Otherwise the scan is dropped as a
        // repeat.
        if (lastTransaction == null ||
            (
                    (lastTransaction.contentId != contentId ||
                            lastTransaction.contentType != contentType) ||
                            isItemMismatch(lastTransaction) ||
                            isOlderThanMinute(lastTransaction)
            )
        ) default(contentId, contentType, url)
        // The upload job is cancelled and rescheduled even when the scan was dropped as a repeat.
        JobManager.instance().getAllJobsForTag("UploadTransactionsJob").forEach { job ->
            job.cancel()
        }
        UploadTransactionsJob.jobRequest().build().schedule()
    }

    private fun addScanTransaction(url: String, default: (url: String) -> Unit) {
        val lastTransaction = transactions.lastOrNull()
        // Only the url is compared here: the code is recorded unless the last transaction has the
        // same url, the same item and lies within 60 seconds.
        if (!(lastTransaction != null && lastTransaction.url == url &&
                    !isItemMismatch(lastTransaction) &&
                    !isOlderThanMinute(lastTransaction))) default(url)
        JobManager.instance().getAllJobsForTag("UploadTransactionsJob").forEach { job ->
            job.cancel()
        }
        UploadTransactionsJob.jobRequest().build().schedule()
    }

    fun scanContent(contentId: Int, contentType: String, scannedString: String) =
        addTransaction(contentId, contentType, scannedString, ::addTransactionDefault)

    /**
     * Passing "user" as contentType makes the repeat check compare user ids against earlier user
     * scans.
     */
    fun scanUser(userId: Int, scannedString: String) =
        addTransaction(userId, "user", scannedString, ::addTransactionForUser)

    fun scanCode(scannedString: String) =
        addScanTransaction(scannedString, ::addTransactionScan)

    /**
     * The map reads transactions at emission time, so each trigger emits whatever list is stored
     * at that moment.
     */
    fun getTransactionsStream() =
        refreshTransactions.map { transactions }

    fun getSettingsStream() =
        refreshSettings.map { settings }

    fun loadUser(userId: Int): Single<AccessUser> {
        findUser(userId)?.let { return Single.just(it) }
        // A null body or null data throws inside map and reaches the Single as an error; on
        // success the user is appended to a copied list.
        return api.getUser(userId).map { it.body()!! }.throwErrorsIfExists().map { it.data!! }
            .doOnSuccess {
                allUsers = allUsers.toMutableList().apply {
                    add(it)
                }
            }.onErrorResumeNext {
                // A 404 is turned into UserNotFoundException; every other error passes through
                // unchanged.
                if (
                    it is NetworkException &&
                    it.response?.error?.code == 404
                ) Single.error(UserNotFoundException())
                else Single.error(it)
            }
    }

    /**
     * Returns null for a null userId or for an id not in the cache.
     */
    fun findUser(userId: Int?) = allUsers.find { userId != null && it.id == userId }

    /**
     * A verifiedUserRole of 0 is treated as no verified role being configured.
     */
    fun hasVerifiedUserRole() = settingsManager.verifiedUserRole != 0

    fun isVerifiedUser() = isVerifiedRole(userManager.roles)

    fun iAmVerified() = isVerifiedUser()

    /**
     * True as soon as one of the user's roles appears in verifyAccessRoles.
     */
    fun hasVerifyAccessRole() = userManager.roles.any {
        it in settingsManager.verifyAccessRoles
    }

    // Swaps the given transactions for copies carrying the new status.
    fun replaceTransactions(notSentTransactions: List<AccessTransaction>, newStatus: TransactionStatus) {
        // The list minus operator removes every element equal to one in notSentTransactions, and
        // the copies are appended at the end, so updated transactions move to the tail where
        // addTransaction reads lastOrNull.
        transactions = (transactions.toMutableList() - notSentTransactions).toMutableList().apply {
            addAll(notSentTransactions.map { it.copy(status = newStatus) })
        }
        notifyTransactionsChanged()
    }

    /**
     * Replaces the whole cache with the fetched list; ignoreElement drops the list and leaves only
     * completion or error.
     */
    fun loadAllUsers() =
        api.getUsers().map { it.body()!! }.throwErrorsIfExists().map(ListResponse<AccessUser>::data).doOnSuccess {
            allUsers = it.toMutableList()
        }.ignoreElement()

    fun setItem(entity: Entity) {
        // Triggers refreshSettings so getSettingsStream emits the new item.
        settings = settings.copy(item = AccessItem.fromJson(entity))
        refreshSettings.onNext(Unit)
    }

    fun isVerifiedRole(roles: List<Int>) = settingsManager.verifiedUserRole in roles

    // The names the user list reads them by.
    fun isVerified(roles: List<Int>) = isVerifiedRole(roles)
    fun isAnonymous() = userManager.isAnonymous()

    /**
     * After verifyUser succeeds, the cached entry for this id gets a copy with the verified role
     * appended; a user not yet cached is added at the end.
     */
    fun updateUser(user: AccessUser) =
        api.verifyUser(user).throwErrorsIfExists().doOnSuccess {
            allUsers = allUsers.toMutableList().apply {
                // Copying roles into a new list keeps the caller's user object unchanged when the
                // role is added.
                val updated = user.copy(roles = user.roles.toMutableList())
                (updated.roles as MutableList<Int>).add(settingsManager.verifiedUserRole)
                val index = indexOfFirst { it.id == user.id }
                if (index != -1) set(index, updated)
                else add(updated)
            }
        }.ignoreElement()
}
