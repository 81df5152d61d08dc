/*
 * Immutable holder for the ask-question block's texts, theme choices, settings and
 * anonymous-asking model.
 */
package app.askquestion

import askquestion.AskQuestionSettings
import app.brivanex.AskAnonymousVm

data class AskQuestionVm(
    val info: String,
    val themeEnabled: Boolean,
    val themes: List<String>,
    val themeHint: String?,
    val buttonName: String,
    val settings: AskQuestionSettings,
    val askAnonymousVm: AskAnonymousVm,
)
