/*
 * Builds a bottom-sheet debug menu that lists the preference delegates of the settings singleton
 * and lets each be overridden. Reflection collects the delegates once into items. onCreateView
 * then turns each one into a row by its runtime type: text rows for numbers and strings, switches
 * for booleans and a dialog button for integer lists. Each row reads and writes through closures
 * over its preference, so an edit goes straight to writeOverride. A reset button above the list
 * writes a null override to every collected preference.
 */
package debug

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.SettingsManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.FastAdapter
import itemadapter.IdentityItemAdapter
import com.afollestad.materialdialogs.MaterialDialog
import preferences.BooleanPref
import preferences.DefaultEmptyStringPref
import preferences.EmptyBooleanPref
import preferences.EmptyFloatPref
import preferences.EmptyFloatPrefAlt
import preferences.IntListPref
import preferences.IntPref
import preferences.NullableIntPref
import preferences.PreferenceProperty
import preferences.StringPref
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

class DebugMenuDialog : BottomSheetDialogFragment() {
    /**
     * Lazily created so the same item adapter is filled in onCreateView and wrapped by FastAdapter
     * below.
     */
    val adapter: IdentityItemAdapter<IItem<*>> by lazy { IdentityItemAdapter() }

    // All preference properties of the settings instance, sorted by property name
    val items: List<PreferenceProperty<*>> by lazy {
        SettingsManager::class
            .memberProperties
            .sortedBy(KProperty1<*, *>::name)
            .mapNotNull {
                // Needed so getDelegate can reach the delegates of private properties, which
                // reflection otherwise refuses to access.
                it.isAccessible = true
                // Properties without a delegate are dropped; a delegate of any other type throws
                // ClassCastException.
                it.getDelegate(SettingsManager.getInstance()) as PreferenceProperty<*>?
            }
    }

    /**
     * Writes a null override to every preference gathered in items, whatever its type.
     */
    fun resetAll() {
        items.forEach { it.writeOverride(null) }
    }

    private fun onResetClick(view: View?) {
        resetAll()
    }

    fun createSettingItem(name: String, isNumeric: Boolean, valueGetter: () -> String, valueSetter: (String) -> Unit):DebugTextItem {
        return DebugTextItem(name, isNumeric, valueGetter, valueSetter)
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): View {
        // Preferences whose type matches no branch map to null, and mapNotNull leaves them out of
        // the list.
        adapter.add(items.mapNotNull {
            // Branches are chosen by runtime type. Numeric setters trim before parsing, so " 42 "
            // becomes 42, while text that does not parse throws NumberFormatException from the
            // setter. A null EmptyBooleanPref value shows as an unchecked switch.
            when(it) {
                is IntPref -> createSettingItem(it.key, true, { it.read().toString() }, { value: String -> it.writeOverride(value.trim().toInt()) })
                is NullableIntPref -> createSettingItem(it.key, true, { it.read().toString() }, { value: String -> it.writeOverride(value.trim().toInt()) })
                is StringPref -> createSettingItem(it.key, false, { it.read() }, { value: String -> it.writeOverride(value) })
                is DefaultEmptyStringPref -> createSettingItem(it.key, false, { it.read() }, { value: String -> it.writeOverride(value) })
                is EmptyFloatPref -> createSettingItem(it.key, true, { it.read().toString() }, { value: String -> it.writeOverride(value.trim().toFloat()) })
                is EmptyFloatPrefAlt -> createSettingItem(it.key, true, { it.read().toString() }, { value: String -> it.writeOverride(value.trim().toFloat()) })
                is BooleanPref -> DebugSwitchItem(it.key, { it.read() }, { value: Boolean -> it.writeOverride(value) })
                is EmptyBooleanPref -> DebugSwitchItem(it.key, { it.read() ?: false }, { value: Boolean -> it.writeOverride(value) })
                is IntListPref -> DebugButtonItem(it.key) {
                    // Edit the list as comma-separated numbers in an input dialog
                    val builder = MaterialDialog.Builder(context!!).title(it.key)
                    // A stored list [1, 2, 3] prefills the input as "1,2,3".
                    val prefill = it.read().map { value -> value.toString() }.joinToString(",")
                    // Splits on commas without trimming, so "4,5" stores [4, 5], but "4, 5" or an
                    // empty input makes toInt throw.
                    val setValue = { input: String -> it.writeOverride(input.split(",").map { part -> part.toInt() }) }
                    // The dialog's input callback hands the confirmed text to setValue.
                    builder.input(null, prefill) { _, input -> setValue(input.toString()) }
                    builder.show()
                }
                else -> null
            }
        })
        return NestedScrollView(requireContext()).apply {
            addView(LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL

                addView(Button(requireContext()).apply {
                    text = "Reset all to defaults"
                    setOnClickListener(::onResetClick)
                })

                addView(RecyclerView(requireContext()).apply {
                    // Qualified because inside apply a bare adapter names the RecyclerView's own
                    // property.
                    adapter = FastAdapter.with(this@DebugMenuDialog.adapter)
                    layoutManager = LinearLayoutManager(context)
                    // Lets the enclosing NestedScrollView do the scrolling, so the reset button
                    // and the list move together.
                    isNestedScrollingEnabled = false
                })
            })
        }
    }
}
