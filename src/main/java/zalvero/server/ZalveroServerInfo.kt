package zalvero.server

import app.instance.Instance

/** A server entry of the SaaS list, as SaasServerInfoStorage keeps it. */
typealias ZalveroServerInfo = Instance
