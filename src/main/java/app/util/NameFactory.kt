package app.util

object NameFactory {
    @JvmStatic
    fun createNamed(name: String): NamedItem {
        return NamedItem(name)
    }
}
