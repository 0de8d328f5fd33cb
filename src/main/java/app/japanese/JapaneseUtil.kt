/*
 * Gives every location result the default Japanese table, whatever its contents.
 */
package app.japanese

import source.JapaneseSource

public fun JapaneseSource.LocationResult2.japanese():JapaneseTables.Table {

    return JapaneseTables.defaultTable
}
