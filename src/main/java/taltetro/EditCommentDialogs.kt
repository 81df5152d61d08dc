/*
 * Shows a dialog for editing one comment's text and hands the final text to the caller when Save
 * is pressed. Cancel does nothing, and any dismissal hides the keyboard.
 */
package taltetro

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.binding.CommentInputBinding
import app.ui.extensions.DefaultBackground
import app.dialog.Dialogs
import app.util3.TextWatcherAdapter
import kotlin.jvm.internal.Ref

object EditCommentDialogs {
    fun show2(ctx: Context, text: String?, onSaveClick: (String) -> Unit) {
        // A mutable holder that the text watcher writes and the Save handler reads. A null
        // starting text becomes empty, so Save always passes a non-null string.
        val curText = Ref.ObjectRef<String>().apply { element = text ?: "" }

        val binding = DataBindingUtil.inflate<CommentInputBinding>(
                LayoutInflater.from(ctx),
                un.LayoutIds.edit_comment_view, null, false)

        binding.commentInput.setText(text)
        // Tracks each edit, so Save sends the text as it stands at the moment of the click.
        binding.commentInput.addTextChangedListener(
                TextWatcherAdapter { curText.element = it.toString() })


        Dialogs.material(ctx)
                .setTitle(un.Strings.comment_editing)
                .setView(binding.root)
                .setPositiveButton(un.Strings.save) { di, i -> onSaveClick(curText.element) }
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener { DefaultBackground.hideKeyboard(binding.commentInput) }
                .create()
                .show()
    }
}
