package br.com.ralraria.ui.theme

import androidx.compose.ui.graphics.Color

// The palette of ColorKt.java (kept out of the build), as Kotlin values. Each is 0xAARRGGBB.
val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

val PrimaryPurple = Color(0xFF7C4DFF)
val PrimaryPurpleDark = Color(0xFF5E35B1)
val AccentPink = Color(0xFFE91E63)
val BackgroundLight = Color(0xFFF5F5F5)
val BackgroundDark = Color(0xFF121212)
val SurfaceLight = Color(0xFFFFFFFF)
val SurfaceDark = Color(0xFF1E1E1E)
/**
 * Per channel, CardBackground (2A) is lighter than SurfaceDark (1E), which is lighter than
 * BackgroundDark (12), so cards remain distinct from both.
 */
val CardBackground = Color(0xFF2A2A2A)
