/*
 * Wraps a string in a Koin StringQualifier for naming injected definitions.
 */
package app.util

import org.koin.core.qualifier.StringQualifier

object NameFactory {
    @JvmStatic
    fun createNamed(name: String): StringQualifier {
        return StringQualifier(name)
    }
}
