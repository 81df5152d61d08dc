package app.payload

/** The JSON payload of a socket event. */
typealias JsonBuilder = org.json.JSONObject
