package zalvero.init

/** The init error raised when project info came back 304 with nothing parsed (its etag is cleared, init retries). */
typealias EtagProjectInfoException = ZalveroInitException
