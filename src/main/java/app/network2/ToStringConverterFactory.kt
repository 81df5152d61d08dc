package app.network2

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Plain-text bodies: a String response is the body text as it is, and a String request body is
 * sent as text/plain. Other types are left to the later factories.
 */
class ToStringConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (type == String::class.java) Converter<ResponseBody, String> { body -> body.string() } else null

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        if (type == String::class.java) {
            Converter<String, RequestBody> { value -> RequestBody.create(TEXT_PLAIN, value) }
        } else null

    companion object {
        private val TEXT_PLAIN: MediaType? = MediaType.parse("text/plain")
    }
}
