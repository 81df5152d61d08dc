/*
 * Sign-in methods; TabItem.create maps each one to a tab title and fragment.
 */
package app.auth2

enum class AuthType {
  EMAIL_CODE,
  EMAIL,
  MAGIC_LINK,
  PHONE,
  WEB,
  SPBILF,
  OSTROV,
  USERNAME,
  CODE,
  JWT,
  FLASH_CALL
}
