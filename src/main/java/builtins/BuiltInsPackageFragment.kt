package builtins

import e70.f0_2

/**
 * Marker interface; it adds no members to f0_2.
 */
interface BuiltInsPackageFragment : f0_2
