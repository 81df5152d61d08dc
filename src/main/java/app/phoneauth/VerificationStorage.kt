/*
 * Holds the single verification token that PhoneCodeRepository writes in sendSms and reads in
 * authByCode.
 */
package app.phoneauth

interface VerificationStorage {
    var verificationToken2: String
}
