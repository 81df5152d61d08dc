/*
 * Mutable box for the current image source, read by ImagePresenter.
 */
package app.image

import app.social.link.LinkSource

class ImageSourceHolder(initial: LinkSource?) {
  var source: LinkSource? = initial
}
