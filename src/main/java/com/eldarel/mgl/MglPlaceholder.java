/*
 * Declares an empty final class with no members or behavior.
 */
package com.eldarel.mgl;

public final class MglPlaceholder {
}
