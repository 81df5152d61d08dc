/*
 * Lets a caller rewrite a type computed for a class id. Identity returns the computed type
 * unchanged.
 */
package members.providers

import app.types.TypeBase as KotlinType
import kotlin.reflect.jvm.internal.impl.name.ClassId

interface TypeAdjuster {

    fun adjust(classId: ClassId, computedType: KotlinType): KotlinType

    object Identity : TypeAdjuster {

        override fun adjust(classId: ClassId, computedType: KotlinType): KotlinType = computedType
    }
}
