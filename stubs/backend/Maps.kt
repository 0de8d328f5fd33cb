package stubs.backend

import java.util.Locale
import kotlinx.serialization.json.JsonObject

// Stand-in for the map web services (served under /maps/api/, outside the wallet prefix): reverse
// geocoding, geocoding of a place id and the place search, in the request and answer shapes of the
// Google Maps web APIs. The places are the seed's geography (areas with coordinates, up through
// suburb, city, province and country) and its stores.

/** The seed area nearest to a coordinate. */
fun State.nearestArea(lat: Double, lng: Double) =
    rows("areas").filter { it.dbl("latitude") != null && it.dbl("longitude") != null }.minByOrNull { distance(it, lat, lng)!! }

/** A geocoding result for [area], at [lat],[lng]; [name]/[types] describe the place itself. */
fun State.geocodeResult(area: JsonObject, lat: Double, lng: Double, placeId: String, line: String?, types: List<String>): JsonObject {
    val suburb = byId("suburbs", area.int("suburbId"))!!; val city = byId("cities", suburb.int("cityId"))!!
    val province = byId("provinces", city.int("provinceId"))!!; val country = byId("countries", province.int("countryId"))!!
    fun part(name: String?, short: String?, vararg types: String) = obj("long_name" to name, "short_name" to short, "types" to types.toList())
    val parts = listOf(part(area.str("name"), area.str("name"), "administrative_area_level_4", "political"),
        part(suburb.str("name"), suburb.str("name"), "administrative_area_level_3", "political"),
        part(city.str("name"), city.str("name"), "administrative_area_level_2", "political"),
        part(province.str("name"), province.str("name"), "administrative_area_level_1", "political"),
        part(country.str("name"), country.str("code"), "country", "political"),
        part(area.str("postalCode"), area.str("postalCode"), "postal_code"))
    val formatted = listOfNotNull(line, area.str("name"), suburb.str("name"), city.str("name"),
        "${province.str("name")} ${area.str("postalCode")}", country.str("name")).joinToString(", ")
    return obj("address_components" to parts, "formatted_address" to formatted, "place_id" to placeId, "types" to types,
        "geometry" to obj("location" to obj("lat" to lat, "lng" to lng)))
}

/** A place of the search: "store-ID" (an establishment) or "area-ID". */
fun State.place(placeId: String): Triple<JsonObject, String, String>? {
    val id = placeId.substringAfter('-')
    return when (placeId.substringBefore('-')) {
        "store" -> byId("stores", id)?.let { Triple(it, it.str("location")!!, it.str("address").orEmpty()) }
        "area" -> byId("areas", id)?.let { a ->
            val city = byId("suburbs", a.int("suburbId"))?.let { byId("cities", it.int("cityId")) }
            Triple(a, a.str("name")!!, listOfNotNull(byId("suburbs", a.int("suburbId"))?.str("name"), city?.str("name")).joinToString(", "))
        }
        else -> null
    }
}

fun mapsRoutes(s: State) = routes {
    // GET geocode/json?latlng=LAT,LNG | place_id=ID: the nearest seed area (a store's own area for a store)
    get("maps/geocode/json", basic = true) { c ->
        val placeId = c.q("place_id")
        val latLng = c.q("latlng")?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 }
        val result = when {
            placeId != null -> s.place(placeId)?.let { (row, name, _) ->
                val lat = row.dbl("latitude")!!; val lng = row.dbl("longitude")!!
                val store = placeId.startsWith("store-")
                s.nearestArea(lat, lng)?.let { s.geocodeResult(it, lat, lng, placeId, if (store) row.str("address")?.substringBefore(',') else null,
                    if (store) listOf("establishment", "point_of_interest") else listOf("administrative_area_level_4", "political")) }
                    ?.let { if (store) it.with("name" to name) else it }
            }
            latLng != null -> s.nearestArea(latLng[0], latLng[1])?.let {
                s.geocodeResult(it, latLng[0], latLng[1], "area-${it.str("id")}", null, listOf("street_address"))
            }
            else -> return@get ok("results" to emptyList<Any>(), "status" to "INVALID_REQUEST", "error_message" to "latlng or place_id is required")
        }
        if (result == null) ok("results" to emptyList<Any>(), "status" to "ZERO_RESULTS")
        else ok("results" to listOf(result), "status" to "OK")
    }
    // GET place/autocomplete?input=TEXT[&origin=LAT,LNG]: stores and areas whose name or address holds the text
    get("maps/place/autocomplete", basic = true) { c ->
        val input = c.q("input").orEmpty().trim().lowercase(Locale.ROOT)
        val origin = c.q("origin")?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 }
        val places = s.rows("stores").map { "store-${it.str("id")}" } + s.rows("areas").map { "area-${it.str("id")}" }
        val found = places.mapNotNull { id -> s.place(id)?.let { id to it } }
            .filter { (_, p) -> input.isNotEmpty() && (p.second.lowercase(Locale.ROOT).contains(input) || p.third.lowercase(Locale.ROOT).contains(input)) }
        ok("status" to if (found.isEmpty()) "ZERO_RESULTS" else "OK", "predictions" to found.map { (id, p) ->
            obj("place_id" to id, "description" to "${p.second}, ${p.third}",
                "structured_formatting" to obj("main_text" to p.second, "secondary_text" to p.third))
                .let { row -> origin?.let { o -> row.with("distance_meters" to (distanceKm(o[0], o[1], p.first.dbl("latitude")!!, p.first.dbl("longitude")!!) * 1000).toInt()) } ?: row }
        })
    }
}
