/*
 * Plain holder of a social link's text, display title and optional type.
 */
package app.social.ui

import app.booking.SocialLink

class SocialLinkItem(
        val link:CharSequence,
        val title:CharSequence,
        val type: SocialLink.Type?)
