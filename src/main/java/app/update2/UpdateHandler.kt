package app.update2

import b40.b_2

interface UpdateHandler {

    fun handleDecision(updateDecision: UpdateResult): b_2 {
        // With no else branch, every UpdateResult subtype must be handled here.
        return when (updateDecision) {
            NeedNoUpdate -> b_2.g()
            RestartUpdate -> restart()
            is DiffUpdate -> applyDiff(updateDecision)
        }
    }

    fun restart(): b_2

    fun applyDiff(updateDecision: DiffUpdate): b_2
}
