/*
 * Returns a suspend block that springs the given scale to 1 with medium stiffness and
 * medium-bouncy damping. With that damping, a scale starting below 1 overshoots before it settles,
 * and the spring rather than a fixed duration sets the timing.
 */
package br.com.ralraria.ui.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

import kotlinx.coroutines.CoroutineScope

internal fun SuccessScaleAnimation(scale: Animatable<Float, AnimationVector1D>): suspend CoroutineScope.() -> Unit =
    {
        scale.animateTo(
            targetValue = 1f,
            animationSpec =
                spring(
                    dampingRatio = Spring.DampingRatioMediumBouncy,
                    stiffness = Spring.StiffnessMedium,
                ),
        )
    }
