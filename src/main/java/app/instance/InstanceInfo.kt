/*
 * Carries one instance exactly as the server sends it. Gson fills the fields by reflection, so the
 * setters stay private and the rest of the code only reads them. Instance.fromInfo is the consumer
 * that turns these fields into an Instance. equals, hashCode and toString cover every field, and
 * the nested Location2 does the same for its four fields, so two payloads compare equal only when
 * all their values match.
 */
package app.instance

import com.google.gson.annotations.SerializedName

class InstanceInfo {
    @SerializedName("id")
    var instanceId: Int = 0
        private set
    
    /**
     * Under the JSON key domainName, this may be a bare domain, which Instance.fromInfo turns into
     * a full API URL.
     */
    @SerializedName("domainName")
    var serverUrl: String? = null
        private set
    
    @SerializedName("apiKey")
    var apiKey: String? = null
        private set
    
    @SerializedName("name")
    var name: String = ""
        private set
    
    @SerializedName("info")
    var description: String? = null
        private set
    
    /**
     * The Any? type lets Gson accept any JSON value here. Only numbers, which arrive as Double,
     * are later read as times.
     */
    @SerializedName("dateStart")
    var dateStart: Any? = null
        private set
    
    @SerializedName("dateEnd")
    var dateEnd: Any? = null
        private set
    
    /**
     * Read only when dateStart or dateEnd is null. The first entry serves as the start, and the
     * last entry serves as the end when there are at least two.
     */
    @SerializedName("dates")
    var dates: List<Any>? = null
        private set
    
    /**
     * Instance.fromInfo reads only the first entry.
     */
    @SerializedName("location")
    var location: List<Location2>? = null
        private set
    
    @SerializedName("headerImageUrl")
    var imageUrl: String? = null
        private set
    
    @SerializedName("logoUrl")
    var logoUrl: String? = null
        private set
    
    @SerializedName("eventCode")
    var eventCode: String? = null
        private set
    
    @SerializedName("hideTitle")
    var hideTitle: Boolean = false
        private set
    
    @SerializedName("titleAlignment")
    var titleAlignment: String? = null
        private set
    
    @SerializedName("hideDate")
    var hideDate: Boolean = false
        private set
    
    @SerializedName("weight")
    var weight = 0
        private set
    
    class Location2 {
        @SerializedName("name")
        var name: String? = null
            private set
        
        /**
         * The coordinates have no public getter, so they are used only by equals, hashCode and
         * toString.
         */
        @SerializedName("latitude")
        private var latitude: Float? = null
        
        @SerializedName("longitude")
        private var longitude: Float? = null
        
        @SerializedName("address")
        var address: String? = null
            private set
        
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Location2) return false
            
            if (name != other.name) return false
            if (latitude != other.latitude) return false
            if (longitude != other.longitude) return false
            if (address != other.address) return false
            
            return true
        }
        
        override fun hashCode(): Int {
            // Kotlin's hashCode on a nullable value returns 0 for null, so a missing field adds 0
            // to the hash.
            var result = name.hashCode()
            result = 31 * result + latitude.hashCode()
            result = 31 * result + longitude.hashCode()
            result = 31 * result + address.hashCode()
            return result
        }
        
        override fun toString(): String {
            return "Location(name=$name, latitude=$latitude, longitude=$longitude, address=$address)"
        }
    }
    
    /**
     * Compares all sixteen fields. The lists are compared element by element, using
     * Location2.equals for locations and each element's own equals for dates.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstanceInfo) return false
        
        if (instanceId != other.instanceId) return false
        if (serverUrl != other.serverUrl) return false
        if (apiKey != other.apiKey) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (dateStart != other.dateStart) return false
        if (dateEnd != other.dateEnd) return false
        if (dates != other.dates) return false
        if (location != other.location) return false
        if (imageUrl != other.imageUrl) return false
        if (logoUrl != other.logoUrl) return false
        if (eventCode != other.eventCode) return false
        if (hideTitle != other.hideTitle) return false
        if (titleAlignment != other.titleAlignment) return false
        if (hideDate != other.hideDate) return false
        if (weight != other.weight) return false
        
        return true
    }
    
    /**
     * Hashes the same fields that equals compares, folding each in with a multiplier of 31. Nulls
     * contribute 0 and the booleans contribute 1 or 0, so objects that are equal always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = instanceId
        result = 31 * result + serverUrl.hashCode()
        result = 31 * result + apiKey.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + dateStart.hashCode()
        result = 31 * result + dateEnd.hashCode()
        result = 31 * result + dates.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + logoUrl.hashCode()
        result = 31 * result + (eventCode?.hashCode() ?: 0)
        result = 31 * result + (if (hideTitle) 1 else 0)
        result = 31 * result + titleAlignment.hashCode()
        result = 31 * result + (if (hideDate) 1 else 0)
        result = 31 * result + weight
        return result
    }
    
    override fun toString(): String {
        return "ZalveroInstanceInfoServer(id=$instanceId, serverUrl=$serverUrl, apiKey=$apiKey, name=$name, " +
                "description=$description, serverTimeStartSeconds=$dateStart, " +
                "serverTimeEndSeconds=$dateEnd, dates=$dates, location=$location, image=$imageUrl, logo=$logoUrl, " +
                "eventCode=$eventCode, hideTitle=$hideTitle, titleAlignment=$titleAlignment, hideDate=$hideDate, weight=$weight)"
    }
}
