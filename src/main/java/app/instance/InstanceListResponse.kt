/*
 * Wraps the list endpoint's reply: the instances under data and a useBackendSort flag, on top of
 * what ErrorResult carries.
 */
package app.instance

import com.google.gson.annotations.SerializedName
import user.model.ErrorResult

class InstanceListResponse : ErrorResult() {
    @SerializedName("data")
    var instances: List<InstanceInfo> = emptyList()
        private set
    
    /** The same list under the name the callers use. */
    val data: List<InstanceInfo> get() = instances

    /**
     * False whenever the JSON leaves the key out.
     */
    @SerializedName("useBackendSort")
    var useBackendSort = false
        private set
    
    /**
     * Only the list and the flag are compared, so fields inherited from ErrorResult play no part
     * in equality or the hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstanceListResponse) return false
        
        if (instances != other.instances) return false
        if (useBackendSort != other.useBackendSort) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        var result = instances.hashCode()
        result = 31 * result + (if (useBackendSort) 1 else 0)
        return result
    }
    
    override fun toString(): String {
        return "ZalveroInstanceResponse(data=$instances, useBackendSort=$useBackendSort)"
    }
}
