/*
 * Sealed root for link kinds like ImageLink and UrlLink, allowing exhaustive when checks.
 */
package app.social.link

sealed class LinkSource
