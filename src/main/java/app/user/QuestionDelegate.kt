package app.user

/** The question form's name for [AskQuestionHelper]. */
typealias QuestionDelegate = AskQuestionHelper
