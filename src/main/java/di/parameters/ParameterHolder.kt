/*
 * Wraps positional arguments that are read back by index with an unchecked cast.
 */
package di.parameters

import org.koin.core.error.NoParameterFoundException

/**
 * Holds the parameters given when an instance is created
 */
class ParameterHolder(private vararg val values: Any?) {
    private fun <T> valueAt(i: Int): T {
        // Reading past the end throws NoParameterFoundException.
        if (values.size <= i) throw NoParameterFoundException("Can't get parameter value #$i from $this")
        return values[i] as T
    }

    fun <T> first() = valueAt<T>(0)
    fun <T> second() = valueAt<T>(1)
    fun <T> third() = valueAt<T>(2)

    companion object
}
