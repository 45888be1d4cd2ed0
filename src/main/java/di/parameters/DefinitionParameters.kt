package di.parameters

import kotlin.reflect.KClass

/**
 * Definition parameters holder
 */
open class DefinitionParameters(private val _values : MutableList<Any> = mutableListOf()) {

    /**
     * Get element by clazz
     * @param clazz
     */
    open fun <T> find(clazz: KClass<*>) : T? {
        // Returns the first stored value that is an instance of clazz, so list order decides which
        // one wins when several match.
        return _values.firstOrNull {
            clazz.isInstance(it)
        } as? T?
    }

    /**
     * Add new parameters at selected index
     * @param i
     * @param value
     */
    fun insertValue(i: Int, value: Any) : DefinitionParameters {
        // Index must be within 0..size; size appends, anything larger throws
        // IndexOutOfBoundsException.
        _values.add(i, value)
        return this
    }

    override fun toString(): String {
        return "DefinitionParameters" + _values.toList()
    }

    companion object
}
