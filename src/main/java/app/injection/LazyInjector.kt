package app.injection

object LazyInjector {

    @JvmStatic
    fun registry(): u5.a =
        k6.a.a().get()

    @JvmStatic
    fun <T> resolve(
        clazz: Class<*>,
        qualifier: d6.a?,
        parameters: (() -> c6.a)?,
    ): T =
        registry().b(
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
        qualifier: d6.a? = null,
        parameters: (() -> c6.a)? = null,
    ): Lazy<T> =
        clazz.let {
            // The first access resolves under a lock, and later accesses on any thread return that
            // same stored result.
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                resolve(it, qualifier, parameters)
            }
        }
}
