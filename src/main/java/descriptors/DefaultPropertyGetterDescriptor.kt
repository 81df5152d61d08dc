package descriptors

import e70.b_2
import e70.e_2
import e70.o0_2
import e70.t0_2
import f70.g_2
import descriptors.f_2

class DefaultPropertyGetterDescriptor(
    ownerDescriptor: e_2,
    getterMethod: t0_2,
    setterMethod: t0_2?,
    overriddenProperty: o0_2
) : f_2(
    ownerDescriptor, g_2.n.b(), getterMethod.p(), getterMethod.h(),
    setterMethod != null, overriddenProperty.a(),
    getterMethod.z(), null, b_2.a_2.DECLARATION, false, null
)
