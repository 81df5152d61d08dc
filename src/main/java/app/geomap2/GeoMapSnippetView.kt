package app.geomap2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import app.booking.PhoneNumber

/**
 * The card about the selected place shown over the map: its name and address, and a row for each
 * phone. A tap on the card or on a phone goes to the callbacks.
 */
internal class GeoMapSnippetView private constructor(private val root: View) {

    private val title: TextView = root.findViewById(R.id.title)
    private val address: TextView = root.findViewById(R.id.address)
    private val phones: LinearLayout = root.findViewById(R.id.phones)

    private var onPhoneClick: (PhoneNumber) -> Unit = {}

    fun setOnClick(listener: () -> Unit) {
        root.setOnClickListener { listener() }
    }

    fun setOnPhoneClick(listener: (PhoneNumber) -> Unit) {
        onPhoneClick = listener
    }

    fun bind(info: GeoMapSnippetInfo) {
        val place = info.place
        title.text = place.name
        address.text = place.address
        address.visibility = if (place.address.isBlank()) View.GONE else View.VISIBLE
        phones.removeAllViews()
        for (phone in place.phones) {
            val row = LayoutInflater.from(root.context).inflate(R.layout.item_geo_map_snippet_phone, phones, false) as TextView
            row.text = phone.phone
            row.setOnClickListener { onPhoneClick(phone) }
            phones.addView(row)
        }
    }

    fun show() {
        root.visibility = View.VISIBLE
    }

    fun close() {
        root.visibility = View.GONE
    }

    companion object {
        /**
         * Inflates the card and adds it to the parent, replacing whatever card was there.
         */
        fun create(ctx: Context, parent: ViewGroup?): GeoMapSnippetView {
            val view = LayoutInflater.from(ctx).inflate(R.layout.view_geo_map_snippet, parent, false)
            parent?.removeAllViews()
            parent?.addView(view)
            return GeoMapSnippetView(view)
        }
    }
}
