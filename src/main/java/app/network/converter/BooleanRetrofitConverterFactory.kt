package app.network.converter

import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/** Writes Boolean query and path values as the API reads flags: 1 or 0. */
class BooleanRetrofitConverterFactory : Converter.Factory() {

    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? =
        if (type == Boolean::class.javaObjectType || type == Boolean::class.javaPrimitiveType) {
            Converter<Boolean, String> { value -> if (value) "1" else "0" }
        } else null
}
