/*
 * Link source given as a URL string, which may be null.
 */
package app.social.link

class UrlLink(val url:String?): LinkSource()
