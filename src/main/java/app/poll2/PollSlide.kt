package app.poll2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.entity5.EntryObject
import app.slide.BaseSlide
import app.slider.PagerComponent

/**
 * A page of the poll results slider: its poll as QuizComponent shows it (the results, once voted).
 * The poll is a child, so the slide's lifecycle calls reach it.
 */
class PollSlide(obj: EntryObject<*, *>, parent: PagerComponent) : BaseSlide(obj, parent) {
    private val poll = QuizComponent(obj, this).also(::addChild)

    override fun createView(ctx: Context, parent: ViewGroup?): View = poll.getOrCreateView(ctx, parent)
}
