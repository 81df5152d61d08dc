/*
 * Kotpref preference model that persists a PrefStorage object through GsonStorage. PrefStorage
 * holds a list of SynopsisFragment serialized under the JSON key "localSynopses".
 */
package biz.i20.campuzcore.ng.engine.manager.protobrain

import app.synopsis.SynopsisFragment
import io.reactivex.subjects.BehaviorSubject
import com.google.gson.annotations.SerializedName
import gson.GsonStorage
import com.google.gson.reflect.TypeToken
import com.chibatching.kotpref.KotprefModel

class LocalSynopsisStorage: KotprefModel() {
	private val prefStorage: PrefStorage by GsonStorage(object : TypeToken<PrefStorage>(){}.type,
			PrefStorage(), null, commitAllPropertiesByDefault)
	private var readySubject: BehaviorSubject<Unit>

	init {
		// Because the BehaviorSubject starts with Unit, any subscriber receives a value
		// immediately.
		readySubject = BehaviorSubject.createDefault(Unit)
	}

	class PrefStorage{
		@SerializedName("localSynopses")
		private var synopses: MutableList<SynopsisFragment> = ArrayList()
	}
}
