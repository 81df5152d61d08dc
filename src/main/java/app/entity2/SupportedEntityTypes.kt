package app.entity2

import d80.b_2
import n70.v_2

object SupportedEntityTypes {
    /**
     * LinkedHashSet keeps the listed order and drops any mapped duplicates.
     */
    val types: Set<b_2> = listOf(
            v_2.a,
            v_2.i,
            v_2.j,
            v_2.d,
            v_2.e,
            v_2.g
    ).mapTo(LinkedHashSet()) { b_2.m(it) }
}
