/*
 * Declares the factory that creates the package fragment provider for the built-ins module, and
 * resolves one shared implementation on first use. The implementation is the first provider
 * ServiceLoader finds, searched with the interface's own class loader.
 */
package builtins

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.AdditionalClassPartsProvider
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.ClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter
import java.util.ServiceLoader
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

/**
 * Loads built-ins. The implementation in use is looked up through [ServiceLoader], see [Instance].
 */
interface BuiltInsLoader {

    fun createPackageFragmentProvider(
            storageManager: StorageManager,
            builtInsModule: ModuleDescriptor,
            allPackageFragmentsProvider: Iterable<ClassDescriptorFactory>,
            platformDependentExtensionFunctionFilter: PlatformDependentDeclarationFilter,
            additionalClassPartsProvider: AdditionalClassPartsProvider,
            shouldCreateBuiltInsFromSources: Boolean
    ): PackageFragmentProvider

    companion object {

        /**
         * PUBLICATION mode lets concurrent first calls each run the lookup, but all callers see
         * the first published result. If no provider is registered, error throws
         * IllegalStateException on access.
         */
        val Instance: BuiltInsLoader by lazy(LazyThreadSafetyMode.PUBLICATION) {
            val implementations = ServiceLoader
                    .load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)
            implementations
                    .firstOrNull()
                    ?: error("No BuiltInsLoader implementation was found. " +
                                     "Please ensure that the META-INF/services/ is not stripped from your application " +
                                     "and that the Java virtual machine is not running under a security manager")
        }
    }
}
