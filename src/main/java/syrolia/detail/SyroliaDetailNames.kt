package syrolia.detail

/** [SyroliaDetailProvider.getPresenter] in the property form the act player reads. */
val SyroliaDetailProvider.presenter: SyroliaPresenter? get() = getPresenter()
