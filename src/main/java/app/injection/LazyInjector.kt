/*
 * Resolves objects from the global Koin container by Java class, either at once through resolve or
 * deferred through the lazy helpers.
 */
package app.injection

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.mp.KoinPlatformTools

object LazyInjector {

    @JvmStatic
    fun registry(): Koin =
        KoinPlatformTools.defaultContext().get()

    @JvmStatic
    fun <T> resolve(
        clazz: Class<*>,
        qualifier: Qualifier?,
        parameters: (() -> ParametersHolder)?,
    ): T =
        registry().get(
            clazz.kotlin,
            qualifier,
            parameters,
        )

    @JvmStatic
    fun <T> lazy(clazz: Class<*>): Lazy<T> =
        lazyWithQualifier(clazz)

    @JvmStatic
    fun <T> lazyWithQualifier(
        clazz: Class<*>,
        qualifier: Qualifier? = null,
        parameters: (() -> ParametersHolder)? = null,
    ): Lazy<T> =
        clazz.let {
            // The lookup runs on first access rather than here, so Koin only has to be started by
            // then; SYNCHRONIZED makes concurrent first readers share one result.
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                resolve(it, qualifier, parameters)
            }
        }
}
