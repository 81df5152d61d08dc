package syrolia.detail

/** [FireGraphDetailProvider.getPresenter] in the property form the act player reads. */
val FireGraphDetailProvider.presenter: FireGraphPresenter? get() = getPresenter()
