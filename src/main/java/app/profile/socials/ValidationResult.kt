/*
 * Lists the link types whose text failed validation; empty when none failed.
 */
package app.profile.socials

import app.booking.SocialLink

class ValidationResult(val errors: List<SocialLink.Type>)
