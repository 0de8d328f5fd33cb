/*
 * Names where a shipping option came from; the shown response mapper sets External.
 */
package shipping

enum class ShipmentSource { Tada, External }
