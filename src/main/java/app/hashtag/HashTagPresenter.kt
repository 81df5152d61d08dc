/*
 * Detects a hashtag being typed at the cursor of a bound text field and publishes it with a
 * cleaned list of suggestion tags. The tag list comes from a Single subscribed once in init.
 * combineLatest pairs each text change with the latest formatted list, and detectHashTag decides
 * whether to emit on onHashSymbolAppeared.
 */
package app.hashtag

import android.widget.TextView
import api.model.TagList
import app.component.BaseComponent
import app.disposable.addTo
import app.network2.ApiRepository
import app.rx.textview.textChanges
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import java.util.Locale

class HashTagPresenter private constructor(
        private val component: BaseComponent,
        hashTagLoader: Single<TagList>
) {
    /**
     * Read when the tag load fails and whenever formatTags gets an empty list, so a value set
     * after construction still applies.
     */
    var defaultTags: TagList = TagList()

    private val onTextChanged = PublishSubject.create<TextView>()
    private val onTagsLoaded = PublishSubject.create<TagList>()
    private val onHashTagAppeared = PublishSubject.create<Pair<String, List<String>>>()

    /**
     * Emits nothing until both a text change and a tag list have arrived; after that, each new
     * text change is paired with the last formatted list.
     */
    private val textWithTags: Observable<Pair<TextView, List<String>>> = Observable.combineLatest(
            onTextChanged,
            onTagsLoaded.map(::formatTags),
            BiFunction<TextView, List<String>, Pair<TextView, List<String>>> { t1, t2 -> t1 to t2 })

    fun onHashSymbolAppeared(): Observable<Pair<String, List<String>>> {
        return onHashTagAppeared.hide()
    }

    fun bindTextView(tw: TextView) {
        tw.textChanges().subscribe { onTextChanged.onNext(tw) }.addTo(component)
    }

    init {
        hashTagLoader
                .onErrorReturn { defaultTags }
                .subscribe({ v -> onTagsLoaded.onNext(v) }, {})
                .addTo(component)
        textWithTags.subscribe { (tw, tags) -> detectHashTag(tw, tags) }
    }

    private object NonBlankFilter : (String) -> Boolean {
        override fun invoke(p1: String): Boolean = !p1.isBlank()
    }

    private object Trimmer : (String) -> String {
        override fun invoke(p1: String): String = p1.trim()
    }

    private object LowerCaser : (String) -> String {
        override fun invoke(p1: String): String = p1.lowercase(Locale.getDefault())
    }

    private object HashPrefixer : (String) -> String {
        override fun invoke(p1: String): String = if (!p1.startsWith("#")) "#$p1" else p1
    }

    // Falls back to the default tags when the loaded list is empty.
    private fun formatTags(tags: TagList): List<String> {
        // Example: [" Cat ", "Cat", "#Dog", " "] drops the blank entry, trims to ["Cat", "Cat",
        // "#Dog"], dedups to ["Cat", "#Dog"], then yields ["#cat", "#dog"]; dedup runs before
        // lowercasing, so it is case-sensitive.
        return (if (tags.tags.isEmpty()) defaultTags else tags).tags
                .asSequence()
                .filter(NonBlankFilter)
                .map(Trimmer)
                .distinct()
                .map(LowerCaser)
                .map(HashPrefixer)
                .toList()
    }

    private fun detectHashTag(tw: TextView, tags: List<String>) {
        if (tags.isEmpty()) {
            return
        }
        // Looks only at the last space-separated word before the cursor: "hi #mu" with the cursor
        // at the end emits "#mu", while "hi ##mu", "hi #mu " or a word not starting with "#" emits
        // nothing.
        tw
                .text
                .subSequence(0, tw.selectionEnd)
                .toString()
                .split(" ".toRegex())
                .takeIf { it.isNotEmpty() }
                ?.let { words ->
                    words.last().takeIf { it.startsWith("#") && !it.startsWith("##")}
                }
                ?.let { hashTag -> onHashTagAppeared.onNext(hashTag to tags) }
    }

    companion object {

        fun forStream(component: BaseComponent, streamId: Long): HashTagPresenter {
            val tagLoader = ApiRepository.get().getStreamDefaultTags(streamId)
            return HashTagPresenter(component, tagLoader)
        }

        fun forFragment(component: BaseComponent, fragmentId: Long): HashTagPresenter {
            val tagLoader = ApiRepository.get().getFragmentDefaultTags(fragmentId)
            return HashTagPresenter(component, tagLoader)
        }
    }
}
