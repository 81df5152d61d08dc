/*
 * Holds the user's list of server instances and the currently selected one in Gson-typed delegated
 * properties, and hands them out sorted by weight unless sorting has been turned off. Every change
 * to the list goes through saveServers, which fills in missing weights from list position, writes
 * the whole list back and pushes a signal on changeRelay. Replacing or updating a server always
 * removes every entry with its id first and then adds one copy, so each such call leaves exactly
 * one entry for that id. On first access, the stored current server is re-inserted and duplicates
 * by id are dropped.
 */
package biz.i20.campuzcore.saas

import app.instance.Instance
import logging.Logger
import app.nullsafety.isNull
import app.storage.ComponentHost
import zalvero.instance.ZalveroServer
import gson.GsonListProperty
import gson.GsonProperty

object SaasServerInfoStorage : ComponentHost() {

    /**
     * Kept only in memory and starts false. When it is true, reads return the stored order and
     * saves leave weights untouched.
     */
    private var sortingDisabled = false

    private var currentServerInfo: Instance? by GsonProperty<Instance?>(
        object : com.google.gson.reflect.TypeToken<Instance>() {}.getType(), null, null, syncFlag()
    )

    private var userServersStorage: List<Instance> by GsonListProperty(
        object : com.google.gson.reflect.TypeToken<List<Instance>>() {}.getType(), ArrayList<Instance>(), null, syncFlag()
    )

    /**
     * A BehaviorSubject seeded with Unit, so a new subscriber gets one value at once and then one
     * more per save.
     */
    private val changeRelay by lazy { io.reactivex.subjects.BehaviorSubject.createDefault(Unit) }

    init {
        // Runs before deduplication, so the current server is in the list when duplicates are
        // dropped.
        currentServerInfo?.let { replaceServer(it) }
        removeDuplicateServers()
    }
    private fun removeDuplicateServers() {
        val storedIds = getSortedServers()
        // distinctBy keeps the first entry per id in sorted order. For two entries with id 7 and
        // weights 4 and 1, the weight-1 entry survives.
        saveServers(storedIds.distinctBy { it.id }.toMutableList())
    }
    private fun getSortedServers(): List<Instance> {
        return if (sortingDisabled) userServersStorage
        else userServersStorage.sortedWith { o1, o2 -> o1.weight.compareTo(o2.weight) }.toMutableList()
    }
    /**
     * Weights are set on the Instance objects themselves, and the list is not re-sorted. For
     * example, weights 0, 5, 0 become 0, 5, 2, and the next read sorts them.
     */
    private fun saveServers(value: List<Instance>) {
        // Servers without a weight take their position in the list as weight.
        if (!sortingDisabled) value.forEachIndexed { i, instance -> if (instance.weight == 0) instance.weight = i }
        userServersStorage = value
        changeRelay.onNext(Unit)
    }
    private fun addServer(server: Instance) {
        val list = getSortedServers().toMutableList()
        // The new entry goes last, so if its weight is 0 it takes the last index as its weight.
        list.add(server)
        saveServers(list)
    }

    val servers: List<Instance> @JvmName("serversValue") get() = getSortedServers()
    fun getServers(): List<Instance> = servers
    fun getUserInstances(): List<Instance> = servers

    fun isCurrentEnvironment(envId: Int?) =
         currentServerInfo?.id == envId || envId.isNull()

    fun hasCurrentServer() = currentServerInfo != null
    fun removeInstance(id: Int) = removeServerById(id)

    fun removeServerById(id: Int) {
        val list = getSortedServers().toMutableList()
        // An id that is not in the list still causes a save and a change signal.
        list.removeAll { it.id == id }
        saveServers(list)
    }

    fun setCurrentServer(server: Instance?) {
        Logger.debug("Branch.IO setCurrentServer $server")
        currentServerInfo = server
        // Clearing the selection leaves the server list as it is.
        if (server == null) return
        replaceServer(server)
    }
    fun setSortingDisabled(disabled: Boolean) { sortingDisabled = disabled }
    fun updateServer(instance: Instance) {
        removeServerById(instance.id)
        val current = currentServerInfo
        // When the updated instance is the current one, setCurrentServer stores it as current and
        // re-adds it through replaceServer. Other instances are appended here.
        if (current != null) if (instance.id == current.id) { setCurrentServer(instance); return }
        val list = getSortedServers().toMutableList()
        list.add(instance)
        saveServers(list)
    }

    fun replaceServer(newServer: Instance) {
        removeServerById(newServer.id)
        addServer(newServer)
    }
    fun getCurrentServerModel() = currentServerInfo?.let { ZalveroServer(it) }
    val currentServer: Instance? @JvmName("currentServerValue") get() = currentServerInfo
    fun getCurrentServer(): Instance? = currentServer
}
