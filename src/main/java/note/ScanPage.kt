/*
 * Hosts a note list screen by delegating to a NoteListPresenter. Each lifecycle callback goes to
 * the presenter after the base class has run. The view is the root of the presenter's holder, with
 * that holder's add button themed by ThemeColors before the root is returned.
 */
package note

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.component.BaseComponent
import app.component.ViewComponent
import app.entity5.EntryObject
import app.json.ThemeColors
import app.notelist.NoteListPresenter

class ScanPage(
    obj: EntryObject<*, *>,
    parent: BaseComponent?
) : ViewComponent(obj, parent) {

    private val controller = NoteListPresenter.create(currentActivity)


    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        controller.onCreate(savedInstance)
    }

    override fun onResume() {
        super.onResume()
        controller.onResume()
    }

    override fun onStop() {
        super.onStop()
        controller.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        controller.onDestroy()
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
       return controller.getOrCreateHolder(ctx, parent).apply {
            ThemeColors.applyTheme(addBtn)
        }.requireRootView()
    }

    companion object
}
