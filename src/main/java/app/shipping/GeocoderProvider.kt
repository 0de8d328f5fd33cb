/*
 * Provides Geocoder lazily as a function: invoking it asks the stored Koin scope for Geocoder with
 * the saved qualifier and parameters.
 */
package app.shipping

import android.location.Geocoder
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class GeocoderProvider(
	private val scope: Scope,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?
) : Function0<Geocoder> {
	override operator fun invoke(): Geocoder {
		return scope.get<Geocoder>(Geocoder::class, qualifier, parameters)
	}
}
