package autherror

/**
 * The verification code from the SMS was submitted empty.
 */
class VerificationCodeIsEmptyError : RuntimeException("Verification code is empty")
