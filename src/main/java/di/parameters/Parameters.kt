package di.parameters

/**
 * Create an empty ParameterHolder
 */
fun empty(): ParameterHolder = ParameterHolder()

/**
 * Create ParameterHolder from given objects
 *
 * @param parameters - objects to wrap
 */
fun of(vararg parameters: Any?): ParameterHolder {
    // At most five values are accepted, so of(a, b, c, d, e) works and a sixth argument fails with
    // IllegalStateException.
    check(parameters.size <= 5) { "Can't build DefinitionParameters for more than 5 arguments" }
    return ParameterHolder(*parameters)
}
