/*
 * Data for one link card: the icon value Glide loads, the link type, and the link string passed to
 * the click callback.
 */
package social.links

import app.booking.SocialLink

data class SocialLinksVm(val icon: Int?, val type: SocialLink.Type?, val link: String?)
