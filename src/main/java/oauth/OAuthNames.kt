package oauth

/** The token an OAuth code is exchanged for. */
typealias OAuthTokenResponse = app.model3.TokenResponse
