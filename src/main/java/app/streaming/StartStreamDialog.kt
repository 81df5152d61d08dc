/*
 * Shows a dialog where the user enters a stream title and description, then hands the filled
 * request to a callback. show creates one CreateStreamRequest and builds the form. The form's text
 * watchers write trimmed input into that request on each change, and the positive button checks
 * it. A blank title produces a warning alert instead of invoking the callback.
 */
package app.streaming

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import alert.AlertManager
import app.dialog.Dialogs
import app.res.ColorIds
import app.res.StringResources
import app.res.StyleIds
import app.util3.TextWatcherAdapter
import app.view.dp
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

object StartStreamDialog {

    /**
     * Builds a padded vertical column with two themed text input fields. Each edit passes the
     * field's current text to the matching callback.
     */
    private fun buildFormView(
        context: Context,
        onTitleChanged: (CharSequence) -> Unit,
        onDescriptionChanged: (CharSequence) -> Unit,
    ): View {
        val columnLayout = LinearLayout(context).apply {
            setPadding(16.dp, 16.dp, 16.dp, 16.dp)
            orientation = LinearLayout.VERTICAL
        }

        // title input
        val inputLayout1 = TextInputLayout(
            ContextThemeWrapper(
                columnLayout.context,
                StyleIds.Component_AuthNg_TextInput
            )
        )
        val inputEditText1 = TextInputEditText(context).apply {
            hint = context.getString(StringResources.start_stream_dialog_title_hint)
            // Only the title field is limited to one line; the description field below does not
            // call this.
            setSingleLine(true)
            setTextColor(ContextCompat.getColor(context, ColorIds.text_dark_primary))
            addTextChangedListener(TextWatcherAdapter {
                onTitleChanged(it)
            })
        }
        inputLayout1.addView(inputEditText1)
        columnLayout.addView(inputLayout1)

        // description input
        val inputLayout2 = TextInputLayout(
            ContextThemeWrapper(
                columnLayout.context,
                StyleIds.Component_AuthNg_TextInput
            )
        )
        val inputEditText2 = TextInputEditText(context).apply {
            hint = context.getString(StringResources.start_stream_dialog_description_hint)
            setTextColor(ContextCompat.getColor(context, ColorIds.text_dark_primary))
            addTextChangedListener(TextWatcherAdapter {
                onDescriptionChanged(it)
            })
        }
        inputLayout2.addView(inputEditText2)
        columnLayout.addView(inputLayout2)

        return columnLayout
    }

    private fun onPositiveClick(
        createStreamParams: CreateStreamRequest,
        onRequestPrepared: (CreateStreamRequest) -> Unit,
        context: Context,
        dialogInterface: DialogInterface,
        i: Int,
    ) {
        // isBlank rejects empty and whitespace-only titles, while the description may be empty.
        // For example, title "Demo" with no description still reaches the callback.
        if (!createStreamParams.title.isBlank()) {
            onRequestPrepared.invoke(createStreamParams)
        } else {
            val alert = context.getString(StringResources.start_stream_dialog_missing_title)
            AlertManager.showWarning(alert)
        }
    }

    fun show(ctx: Context, onRequestPrepared: (CreateStreamRequest) -> Unit) {
        // Shared mutable state: the watcher lambdas write into this object and the positive button
        // reads it when clicked, so it holds the latest trimmed input.
        val createStreamRequest = CreateStreamRequest()
        val view = buildFormView(
            context = ctx,
            onTitleChanged = { createStreamRequest.title = it.toString().trim() },
            onDescriptionChanged = { createStreamRequest.description = it.toString().trim() },
        )
        // The dialog has no message text, and the cancel button has no listener, so it only closes
        // the dialog.
        Dialogs.messageText(ctx, null)
            .setView(view)
            .setPositiveButton(ctx.getString(StringResources.start_stream_dialog_positive_btn)) { i1, i2 ->
                onPositiveClick(createStreamRequest, onRequestPrepared, ctx, i1, i2)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

}
