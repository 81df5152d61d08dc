package members.providers

import app.types.KotlinType
import names.ClassId

interface TypeAdjuster {

    fun adjust(classId: ClassId, computedType: KotlinType): KotlinType

    object Identity : TypeAdjuster {

        /**
         * Returns the computed type unchanged for every class id.
         */
        override fun adjust(classId: ClassId, computedType: KotlinType): KotlinType = computedType
    }
}
