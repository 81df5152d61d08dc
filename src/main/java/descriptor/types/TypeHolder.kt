/*
 * Marks a typed descriptor that exposes an underlying TypeBase value.
 */
package descriptor.types

import app.types.TypeBase

interface TypeHolder : TypedDescriptor{
    val type : TypeBase
}
