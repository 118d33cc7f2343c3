package br.com.ralraria

import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.ParameterizedType
import javax.inject.Provider

/**
 * The app's own singletons (repositories, DAOs, services), taken from the Dagger component that
 * RalraRiaApplication built under Robolectric: tests share the graph the screens use.
 */
object AppGraph {
    inline fun <reified T> get(): T = get(T::class.java)

    fun <T> get(type: Class<T>): T {
        val component = ApplicationProvider.getApplicationContext<RalraRiaApplication>().generatedComponent()
        val field = component.javaClass.declaredFields.first {
            (it.genericType as? ParameterizedType)?.actualTypeArguments?.singleOrNull() == type
        }
        field.isAccessible = true
        return type.cast((field.get(component) as Provider<*>).get())
    }
}
