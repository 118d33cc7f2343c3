/*
 * Returns a suspend block that, once launched, fades the given alpha from its current value up to
 * 1 over 300 ms.
 */
package br.com.ralraria.ui.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

import kotlinx.coroutines.CoroutineScope

internal fun SuccessAlphaAnimation(alpha: Animatable<Float, AnimationVector1D>): suspend CoroutineScope.() -> Unit =
    {
        alpha.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 300),
        )
    }
