package autherror

/**
 * Phone sign-in was started with no phone number entered.
 */
object PhoneIsEmptyError : RuntimeException("Phone number is empty")
