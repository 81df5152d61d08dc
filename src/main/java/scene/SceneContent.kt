package scene

/** What a scene opens: the act, started at the scene's part. */
typealias SceneContent = lp.ActExtendedInfo
