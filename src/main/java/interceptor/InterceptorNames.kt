package interceptor

// The API client's interceptors under the names the client builder uses.

/** Adds the device fingerprint and the instance API key (no user identity). */
typealias CampuzInterceptor = app.http.ApiKeyInterceptor

/** Adds the API key and the user's token under the header of its kind, for the logout call. */
typealias LogoutInterceptor = app.http.AuthHeaderInterceptor

/** Registers the device (and its push token) before calls when needed. */
typealias RegistrationInterceptor = app.http.DeviceRegistrationInterceptor
