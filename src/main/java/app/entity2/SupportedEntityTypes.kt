package app.entity2

import kotlin.reflect.jvm.internal.impl.name.ClassId
import n70.v_2

object SupportedEntityTypes {
    /**
     * LinkedHashSet keeps the listed order and drops any mapped duplicates.
     */
    val types: Set<ClassId> = listOf(
            v_2.a,
            v_2.i,
            v_2.j,
            v_2.d,
            v_2.e,
            v_2.g
    ).mapTo(LinkedHashSet()) { ClassId.m(it) }
}
