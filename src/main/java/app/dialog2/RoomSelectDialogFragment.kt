/*
 * Lets the user pick one room from a list of radio buttons inside the shared titled container.
 * newInstance stores the rooms, the callback and the starting room. createContentView clears the
 * radio group and adds one themed button per room, using the list index as the view id and
 * checking the button whose place id matches the starting room. Choosing a button maps the checked
 * id back to the list, reports that room and dismisses; Cancel only dismisses.
 */
package app.dialog2

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.widget.CompoundButtonCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.button.MaterialButton
import app.databinding.TitleIconBinding
import app.json.ThemeColors
import app.map2.RoomPlaces
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringResources

class RoomSelectDialogFragment : BaseContainerDialogFragment() {

    private var onRoomClick: (RoomPlaces) -> Unit = NoOpRoomListener
    private var rooms: List<RoomPlaces> = ArrayList()
    private var selectedRoom: RoomPlaces? = null
    /**
     * It has no default, and createRoomButton reads it. A fragment not built by newInstance
     * therefore fails as soon as the room list is non-empty, but works with an empty one.
     */
    private lateinit var initialRoom: RoomPlaces

    fun dismissDialog() {
        dismiss()
    }

    private fun createRoomButton(
        inflater: LayoutInflater,
        parent: RadioGroup,
        room: RoomPlaces,
        id: Int
    ): View {
        val binding = DataBindingUtil.inflate<TitleIconBinding>(
            inflater, LayoutIds.element_dialog_radio_button, parent, false
        )
        val button = binding.root as RadioButton
        button.id = id // Must set this to retrieve selectedIndex afterwards
        binding.title = room.roomPlace?.name
        // Place ids are compared, so rooms whose roomPlace or id is null both evaluate to null and
        // count as a match.
        button.isChecked = room.roomPlace?.id == initialRoom.roomPlace?.id
        CompoundButtonCompat.setButtonTintList(button, ThemeColors.getThemeColorStateList())
        return button
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup): View {
        val content = inflater.inflate(LayoutIds.filler_dialog_select_room, parent, false)

        // onRoomClick and onCancel options
        content.findViewById<RadioGroup>(ResourceIds.radio_group).removeAllViews()
        content.findViewById<MaterialButton>(ResourceIds.cancel).setOnClickListener {
            dismissDialog()
        }
        // Button ids run 0, 1, 2 in list order, so rooms[checkedId] in the listener finds the room
        // behind each button.
        rooms.forEachIndexed { index, floorPlaces ->
            content.findViewById<RadioGroup>(ResourceIds.radio_group).addView(
                createRoomButton(
                    inflater = inflater,
                    parent = content.findViewById<RadioGroup>(ResourceIds.radio_group),
                    room = floorPlaces,
                    id = index
                )
            )
        }

        // This listener is attached after the buttons are added, so the initial check made while
        // building them neither reports nor dismisses. Tapping the already-checked room changes
        // nothing and fires nothing.
        content.findViewById<RadioGroup>(ResourceIds.radio_group)
            .setOnCheckedChangeListener { _, checkedId ->
                val room = rooms[checkedId]
                selectedRoom = room
                onRoomClick(room)
                dismiss()
            }

        val button = content.findViewById<MaterialButton>(ResourceIds.cancel)
        ThemeColors.applyTheme(button)
        return content
    }

    /**
     * Replaces the base class title with the place-selection string.
     */
    override fun getDialogTitle(resources: Resources): String {
        return resources.getString(StringResources.dialog_fragment_select_place)
    }

    companion object Factory {

        fun newInstance(
            onRoomClick: (RoomPlaces) -> Unit,
            rooms: List<RoomPlaces>,
            initialRoom: RoomPlaces
        ): RoomSelectDialogFragment {
            val fragment = RoomSelectDialogFragment()
            setOnRoomClick(fragment, onRoomClick)
            setRooms(fragment = fragment, list = rooms)
            setInitialRoom(fragment, initialRoom)
            // selectedRoom starts as the initial room and is replaced when the user picks a room.
            setSelectedRoom(fragment, initialRoom)
            return fragment
        }

        private fun setRooms(
            fragment: RoomSelectDialogFragment,
            list: List<RoomPlaces>
        ) {
            fragment.rooms = list
        }

        private fun setOnRoomClick(fragment: RoomSelectDialogFragment, listener: (RoomPlaces) -> Unit) {
            fragment.onRoomClick = listener
        }

        private fun setInitialRoom(
            fragment: RoomSelectDialogFragment,
            room: RoomPlaces
        ) {
            fragment.initialRoom = room
        }

        private fun setSelectedRoom(
            fragment: RoomSelectDialogFragment,
            room: RoomPlaces?
        ) {
            fragment.selectedRoom = room
        }
    }
}
