/*
 * Keeps sixteen capture-free composable lambdas in top-level values. Each one forwards to one
 * playlistDetailScreenLambda function, so the screen can pass the same instance on every
 * recomposition instead of allocating a new one.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Lambdas combináveis sem captura, criadas uma única vez e reutilizadas pela tela de detalhes da playlist.
internal val lambda1: @Composable () -> Unit = { playlistDetailScreenLambda1() }

/**
 * The number in a value's name differs from the number of the function it calls (lambda2 calls
 * playlistDetailScreenLambda9), so match each value to its function by its body, not by its index.
 */
internal val lambda2: @Composable () -> Unit = { playlistDetailScreenLambda9() }

/**
 * The RowScope receiver type lets these values fill row-scoped slots such as a Material 3 Button's
 * content, while the plain () -> Unit values fit slots that take no receiver.
 */
internal val lambda3: @Composable RowScope.() -> Unit = { playlistDetailScreenLambda10() }

internal val lambda4: @Composable RowScope.() -> Unit = { playlistDetailScreenLambda11() }

internal val lambda5: @Composable RowScope.() -> Unit = { playlistDetailScreenLambda12() }

internal val lambda6: @Composable () -> Unit = { playlistDetailScreenLambda13() }

internal val lambda7: @Composable () -> Unit = { playlistDetailScreenLambda14() }

internal val lambda8: @Composable RowScope.() -> Unit = { playlistDetailScreenLambda15() }

internal val lambda9: @Composable RowScope.() -> Unit = { playlistDetailScreenLambda16() }

internal val lambda10: @Composable () -> Unit = { playlistDetailScreenLambda2() }

internal val lambda11: @Composable RowScope.() -> Unit = { playlistDetailScreenLambda3() }

internal val lambda12: @Composable () -> Unit = { playlistDetailScreenLambda4() }

internal val lambda13: @Composable () -> Unit = { playlistDetailScreenLambda5() }

internal val lambda14: @Composable () -> Unit = { playlistDetailScreenLambda6() }

internal val lambda15: @Composable () -> Unit = { playlistDetailScreenLambda7() }

internal val lambda16: @Composable RowScope.() -> Unit = { playlistDetailScreenLambda8() }
