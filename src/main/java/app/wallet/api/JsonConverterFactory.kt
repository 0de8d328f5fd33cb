package app.wallet.api

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType
import retrofit2.Converter

/** Retrofit converter that reads and writes bodies with the given kotlinx Json configuration. */
object JsonConverterFactory {
    fun create(json: Json, contentType: MediaType): Converter.Factory = json.asConverterFactory(contentType)
}
