/*
 * Two modes for a channel screen: creating or editing one.
 */
package app.channel4

enum class ChannelMode {
        CREATE,

        EDIT
}
