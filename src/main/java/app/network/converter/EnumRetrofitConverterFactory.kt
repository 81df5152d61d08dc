package app.network.converter

import com.google.gson.annotations.SerializedName
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Writes enum query and path values by their JSON name (the SerializedName of the constant), so
 * a request names them as the response bodies do; a constant without one goes by its name.
 */
class EnumRetrofitConverterFactory : Converter.Factory() {

    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? =
        if (type is Class<*> && type.isEnum) {
            Converter<Enum<*>, String> { value ->
                type.getField(value.name).getAnnotation(SerializedName::class.java)?.value ?: value.name
            }
        } else null
}
