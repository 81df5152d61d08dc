/*
 * Link source that points at a media entity, which may be null.
 */
package app.social.link

import app.media.MediaEntity

class ImageLink(val image:MediaEntity?): LinkSource()
