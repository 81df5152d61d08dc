/*
 * Carries the single flag that decides whether the audio button is visible.
 */
package qr.functions

data class QrAdditionalFunctionsViewVm(val isAudioBtnVisible: Boolean)
