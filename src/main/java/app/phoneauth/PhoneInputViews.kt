package app.phoneauth

import app.databinding.PhoneInputBinding

// The phone step's views under the names the fragment uses.
internal val PhoneInputBinding.countryCodePicker get() = countryPicker
internal val PhoneInputBinding.phone get() = phoneField
internal val PhoneInputBinding.sendPassword get() = submitButton
internal val PhoneInputBinding.agreements get() = mainView
