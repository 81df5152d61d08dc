package builtins

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor

/**
 * Marker interface; it adds no members to PackageFragmentDescriptor.
 */
interface BuiltInsPackageFragment : PackageFragmentDescriptor
