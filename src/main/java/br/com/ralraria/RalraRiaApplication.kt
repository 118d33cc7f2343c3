/*
 * Tracks whether any activity of the app is on screen by counting activity start and stop
 * callbacks, which are registered when the application is created. The result is kept in a flag on
 * the companion object; its setter is private, so other code can read it but only this class
 * writes it.
 */
package br.com.ralraria

import android.app.Activity
import android.app.Application
import android.os.Bundle

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class RalraRiaApplication : Hilt_RalraRiaApplication() {
    companion object {
        var isAppVisible: Boolean = false
            private set
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(
            object : ActivityLifecycleCallbacks {
                // Counts activities between onStart and onStop; when a new activity starts before
                // the old one stops, the count goes from 1 to 2 and back to 1, so the flag stays
                // true across the switch.
                private var startedActivities = 0

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

                override fun onActivityStarted(activity: Activity) {
                    startedActivities++
                    isAppVisible = startedActivities > 0
                }

                override fun onActivityResumed(activity: Activity) {}

                override fun onActivityPaused(activity: Activity) {}

                override fun onActivityStopped(activity: Activity) {
                    startedActivities--
                    isAppVisible = startedActivities > 0
                }

                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    outState: Bundle
                ) {}

                override fun onActivityDestroyed(activity: Activity) {}
            }
        )
    }
}
