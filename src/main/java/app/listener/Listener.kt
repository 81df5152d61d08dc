/*
 * Callbacks for opening discussions or channels and for sharing a link string.
 */
package app.listener

interface Listener {

    fun openDiscussions()

    fun shareLink(link: String)

    fun openChannels()
}
