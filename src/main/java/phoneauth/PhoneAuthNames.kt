package phoneauth

/** The phone sign-in logic (request a code, verify it, SMS cooldown), as the SMS screen names it. */
typealias PhoneAuthInteractor<T> = PhoneAuthPresenter<T>
