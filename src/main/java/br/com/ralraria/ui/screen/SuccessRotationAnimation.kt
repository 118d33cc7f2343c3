/*
 * Returns a suspend block that turns the given rotation to an absolute 360 over 600 ms, starting
 * fast and easing out, so a second run does not spin unless rotation is reset.
 */
package br.com.ralraria.ui.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

import kotlinx.coroutines.CoroutineScope

internal fun SuccessRotationAnimation(rotation: Animatable<Float, AnimationVector1D>): suspend CoroutineScope.() -> Unit =
    {
        rotation.animateTo(
            targetValue = 360f,
            animationSpec = tween(durationMillis = 600, easing = FastOutSlowInEasing),
        )
    }
