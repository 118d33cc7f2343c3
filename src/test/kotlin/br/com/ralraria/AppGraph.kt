package br.com.ralraria

import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import br.com.ralraria.player.PlaybackService
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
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

/**
 * Robolectric binds only services a test hands it: this gives MainActivity's MediaController the
 * real PlaybackService, created through its Hilt injector, as the system would.
 */
class BindPlaybackService : ExternalResource() {
    private var controller: ServiceController<PlaybackService>? = null

    override fun before() {
        val app = ApplicationProvider.getApplicationContext<RalraRiaApplication>()
        val service = Robolectric.buildService(PlaybackService::class.java).also { controller = it }.create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlaybackService::class.java),
            service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        )
    }

    // The service's onDestroy releases the media session, whose id the next test's session reuses.
    override fun after() {
        controller?.destroy()
    }
}
