package app.data

import push3.PushDetailed
import user.model.ErrorResult
import ez.c_2

/**
 * Extends ErrorResult, unlike the BaseResponse subclasses here. data stays null unless set.
 */
class ResourceResponse : ErrorResult() {

    @c_2("data")
    var data: PushDetailed? = null
        private set
}
