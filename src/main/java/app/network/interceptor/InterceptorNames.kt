package app.network.interceptor

// The fire API clients' names for the interceptors of this package.

typealias AuthorizationInterceptor = AuthTokenInterceptor

typealias FingerprintHeaderInterceptor = FingerprintInterceptor

typealias IgnoreAsyncInterceptor = AsyncIgnoreInterceptor

typealias WorkspaceIdInterceptor = WorkspaceInterceptor
