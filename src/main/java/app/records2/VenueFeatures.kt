package app.records2

import app.place2.Venue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The place's feature flags (the "features" list); empty when the place has none. */
internal val Venue.features: List<String>
    get() = Gson().fromJson<List<String>>(
        entity.getStringOrDefault("features", "[]"),
        object : TypeToken<List<String>>() {}.type
    ) ?: emptyList()
