/*
 * Abstract class joining the o_2 superclass with the t2_2 interface, adding no members.
 */
package kotlinx.coroutines

public abstract class n_2 : o_2(), t2_2
