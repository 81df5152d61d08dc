/*
 * Shows a dialog where the user edits hash-tag text while the given tags are narrowed to those
 * containing it, ignoring case. onCreate reads the arguments set by newInstance, and the text
 * model's observer then drives updateSuggestions, which refreshes the button label and the
 * filtered list. Tapping a listed tag copies it into the text and refocuses the field. submit
 * passes the current text to every listener only when it differs from the initial text; otherwise
 * it just dismisses.
 */
package app.hashtag

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.HashTagDialogBinding
import app.hashtag2.HashTagItem
import app.state.ItemModel
import app.res.LayoutIds
import app.view.ViewVisibility
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil

class HashTagDialog : DialogFragment() {
  interface OnHashTagSelectedListener {
    fun onTextSubmitted(text: String)
  }

  companion object {
    fun newInstance(initialText: String, hashTags: ArrayList<String>): HashTagDialog {
      return HashTagDialog().apply {
        val arguments = Bundle()
        // Each key holds the other value, and onCreate reads them back with the same pairing, so
        // both places must change together.
        arguments.putStringArrayList("INITIAL_TEXT", hashTags)
        arguments.putString("HASH_TAGS", initialText)
        this.arguments = arguments
      }
    }
  }

  private lateinit var initialText: String
  private lateinit var hashTags: List<String>
  /**
   * True once the text differs from initialText, ignoring case, and this decides whether submit
   * notifies the listeners.
   */
  private var textChanged = false
  private lateinit var binding: HashTagDialogBinding
  private val listeners = mutableListOf<OnHashTagSelectedListener>()

  fun addListener(listener: OnHashTagSelectedListener): Boolean {
    return listeners.add(listener)
  }

  private val text = ItemModel<String>().also { text ->
    text.observe { text -> onTextInput(text) }
  }
  fun getButtonText() = buttonText
  private val buttonText = ItemModel<String>()
  fun getText() = text
  private fun onTextInput(text: String) {
    updateSuggestions(text)
  }

  private fun submitText() {
    // A null text reaches the listeners as an empty string.
    listeners.forEach { listener -> listener.onTextSubmitted(text.get().orEmpty()) }
    dismiss()
  }

  fun submit() {
    if (textChanged) {
      submitText()
    } else {
      // If the text is the same, we interpret as "cancel" request
      dismiss()
    }
  }

  private val hashTagItems = ItemAdapter<HashTagItem>()
  private fun setHashTagItems(hashTags: List<String>) {
    val items = hashTags.map { hashTag ->
      HashTagItem(hashTag)
    }
    // Diffs the new list against the current one, so only changed rows update.
    FastAdapterDiffUtil.set(hashTagItems, items)
  }

  private fun updateSuggestions(text: String) {
    if (text.isEmpty()) {
      // Clearing the field submits at once, passing an empty string and dismissing the dialog.
      submitText()
    } else {
      // For example, an initial "Travel" and a typed "travel" leave textChanged false, so the
      // button reads Cancel.
      textChanged = !initialText.equals(text, true)
      val buttonTextId = if (textChanged) android.R.string.ok else android.R.string.cancel
      val buttonText = resources.getString(buttonTextId)
      this.buttonText.set(buttonText)
      val filtered = hashTags.filter { hashTag ->
        hashTag.contains(text, true)
      }
      setHashTagItems(filtered)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let { arguments ->
      val initialText = arguments.getString("HASH_TAGS", "")
      this.initialText = initialText
      hashTags = arguments.getStringArrayList("INITIAL_TEXT") ?: emptyList()
    }
    setHashTagItems(hashTags)
    this.text.set(initialText)
  }

  fun selectHashTag(hashTag: String): Boolean {
    text.set(hashTag)
    focusSelectionField()
    // The click handler in onCreateView ignores this false result and reports the click as handled
    // itself.
    return false
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(inflater, LayoutIds.view_hash_tag_dialog, container, false)
    binding.lifecycleOwner = this

    binding.hashTagList.adapter = FastAdapter.with(hashTagItems).also { adapter ->
      adapter.onClickListener = { _, _, item, _ ->
        selectHashTag(item.model)
        true
      }
    }

    return binding.root
  }

  private fun focusSelectionField() {
    // Flushes pending binding updates so the field holds the latest text before focus moves to it.
    binding.executePendingBindings()
    val selectionField = binding.selectionField
    ViewVisibility.focus(selectionField)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    focusSelectionField()
  }

  /**
   * Keeps the soft keyboard shown while the dialog is open and gives its window a white
   * background.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply {
    window?.run {
      setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
      setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }
  }
}
