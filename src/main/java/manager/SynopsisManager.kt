package manager

import app.synopsis3.SynopsisListContract

/** The user's synopses (create, edit, delete), shared by the screens that change them. */
object SynopsisManager {

    @get:JvmName("sharedInstance")
    val instance: SynopsisListContract by lazy { SynopsisListContract.createMyFragments() }

    fun getInstance(): SynopsisListContract = instance
}
