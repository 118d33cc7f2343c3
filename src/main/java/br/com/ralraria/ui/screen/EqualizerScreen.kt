/*
 * Renders an equalizer control screen whose state comes from three flows on the effects manager
 * (enabled flag, current preset, per-band levels) and whose user actions go back to that manager,
 * which is expected to emit updated values that recompose the screen. When the manager is null,
 * fixed local defaults are shown and every control's callback does nothing. Enabling reveals a
 * grid of preset chips and a row of band sliders; each band keeps a local slider value so dragging
 * feels immediate, and that value is reset whenever the manager reports a new level. The custom
 * vertical slider turns taps and drags into values within the band's range, and a helper formats
 * band frequencies as labels.
 */
package br.com.ralraria.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Piano
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.input.pointer.pointerInput

import br.com.ralraria.R
import br.com.ralraria.audio.AudioEffectsManager
import br.com.ralraria.audio.BandLevel
import br.com.ralraria.audio.EqualizerPreset

import kotlin.math.roundToInt

/**
 * Screen entry point: the manager is the single source of truth, so toggles, preset choices and
 * slider moves only take visible effect once its flows emit the new state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EqualizerScreen(
    audioEffectsManager: AudioEffectsManager?,
    onBackClick: () -> Unit
) {
    // Sem gerenciador de efeitos, usa estados locais com valores padrão
    val isEnabled by audioEffectsManager?.isEqualizerEnabled?.collectAsState()
        ?: remember { mutableStateOf(false) }

    // Without a manager the preset stays FLAT forever, because nothing ever writes to this
    // remembered state.
    val currentPreset by audioEffectsManager?.currentPreset?.collectAsState()
        ?: remember { mutableStateOf(EqualizerPreset.FLAT) }

    // An empty fallback list means no band sliders are drawn at all when there is no manager.
    val bandLevels by audioEffectsManager?.bandLevels?.collectAsState()
        ?: remember { mutableStateOf(emptyList()) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.equalizer)) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surfaceColorAtElevation(
                        2.dp
                    )
                )
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Card colour mirrors the collected enabled flag, so it switches only after the
            // manager's flow reflects the change, not on the tap itself.
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = if (isEnabled) {
                        MaterialTheme.colorScheme.primaryContainer
                    } else {
                        MaterialTheme.colorScheme.surfaceVariant
                    }
                )
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.equalizer),
                        style = MaterialTheme.typography.titleMedium
                    )
                    // With a null manager the switch calls nothing and the local false state is
                    // never written, so it snaps back to off.
                    Switch(
                        checked = isEnabled,
                        onCheckedChange = { audioEffectsManager?.setEqualizerEnabled(it) }
                    )
                }
            }

            // Presets and bands exist only while enabled, so band levels cannot be changed through
            // this screen while the equalizer is off.
            AnimatedVisibility(visible = isEnabled) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Selecting a chip only forwards the preset; the highlight moves when
                    // currentPreset is re-collected from the manager.
                    PresetChips(
                        currentPreset = currentPreset,
                        onPresetSelected = { audioEffectsManager?.applyPreset(it) }
                    )
                    // Band id and the rounded new level are forwarded on every slider change,
                    // including each step of a drag.
                    EqualizerBands(
                        bandLevels = bandLevels,
                        onBandLevelChanged = { band, level ->
                            audioEffectsManager?.setBandLevel(band, level)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Chip with a small icon and label centred side by side; the caller's modifier is applied to the
 * chip itself so a parent Row's weight gives all chips equal width.
 */
@Composable
fun PresetChip(
    label: String,
    icon: ImageVector,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = label,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        },
        modifier = modifier
    )
}

/**
 * Lays out the eight presets in three rows of up to three chips, each chip highlighted when its
 * preset equals currentPreset.
 */
@Composable
fun PresetChips(
    currentPreset: EqualizerPreset,
    onPresetSelected: (EqualizerPreset) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Every chip takes weight 1f, so each row is split into equal thirds regardless of
            // label length.
            PresetChip(
                label = stringResource(R.string.preset_flat),
                icon = Icons.Filled.Remove,
                selected = currentPreset == EqualizerPreset.FLAT,
                onClick = { onPresetSelected(EqualizerPreset.FLAT) },
                modifier = Modifier.weight(1f)
            )
            PresetChip(
                label = stringResource(R.string.preset_rock),
                icon = Icons.Filled.MusicNote,
                selected = currentPreset == EqualizerPreset.ROCK,
                onClick = { onPresetSelected(EqualizerPreset.ROCK) },
                modifier = Modifier.weight(1f)
            )
            PresetChip(
                label = stringResource(R.string.preset_pop),
                icon = Icons.Filled.Star,
                selected = currentPreset == EqualizerPreset.POP,
                onClick = { onPresetSelected(EqualizerPreset.POP) },
                modifier = Modifier.weight(1f)
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            PresetChip(
                label = stringResource(R.string.preset_jazz),
                icon = Icons.Filled.Piano,
                selected = currentPreset == EqualizerPreset.JAZZ,
                onClick = { onPresetSelected(EqualizerPreset.JAZZ) },
                modifier = Modifier.weight(1f)
            )
            PresetChip(
                label = stringResource(R.string.preset_classical),
                icon = Icons.Filled.MusicNote,
                selected = currentPreset == EqualizerPreset.CLASSICAL,
                onClick = { onPresetSelected(EqualizerPreset.CLASSICAL) },
                modifier = Modifier.weight(1f)
            )
            PresetChip(
                label = stringResource(R.string.preset_bass_boost),
                icon = Icons.Filled.GraphicEq,
                selected = currentPreset == EqualizerPreset.BASS_BOOST,
                onClick = { onPresetSelected(EqualizerPreset.BASS_BOOST) },
                modifier = Modifier.weight(1f)
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            PresetChip(
                label = stringResource(R.string.preset_vocal),
                icon = Icons.Filled.Mic,
                selected = currentPreset == EqualizerPreset.VOCAL,
                onClick = { onPresetSelected(EqualizerPreset.VOCAL) },
                modifier = Modifier.weight(1f)
            )
            PresetChip(
                label = stringResource(R.string.preset_electronic),
                icon = Icons.Filled.Bolt,
                selected = currentPreset == EqualizerPreset.ELECTRONIC,
                onClick = { onPresetSelected(EqualizerPreset.ELECTRONIC) },
                modifier = Modifier.weight(1f)
            )
            // Espaço vazio para manter alinhamento
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * One slider per BandLevel, in list order, spread evenly across a 400dp row and bottom-aligned so
 * bands with different label heights still line up at the base.
 */
@Composable
fun EqualizerBands(
    bandLevels: List<BandLevel>,
    onBandLevelChanged: (Short, Short) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(400.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Bottom
    ) {
        // The band's own id, not its list index, is passed up with the new level, so list order
        // does not affect which band is changed.
        bandLevels.forEach { band ->
            EqualizerBand(
                bandLevel = band,
                onLevelChanged = { level ->
                    onBandLevelChanged(band.band, level)
                }
            )
        }
    }
}

/**
 * Single band column: frequency label, vertical slider and current value text, all driven by a
 * local slider value that follows user input directly.
 */
@Composable
fun EqualizerBand(
    bandLevel: BandLevel,
    onLevelChanged: (Short) -> Unit
) {
    // Keyed on the incoming level, so whenever the manager reports a different level the local
    // value is discarded and restarted from it; while it does not change, the local value reflects
    // the latest drag or tap.
    var sliderValue by remember(bandLevel.level) { mutableStateOf(bandLevel.level.toFloat()) }
    // Keeps the fractional value locally for smooth movement but reports a rounded Short, e.g.
    // 349.6 becomes 350.
    val onValueChange: (Float) -> Unit = { value: Float ->
        sliderValue = value
        onLevelChanged(value.roundToInt().toShort())
    }

    Column(
        modifier = Modifier.padding(horizontal = 4.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Label da frequência
        Text(
            text = formatFrequency(bandLevel.frequency),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            fontWeight = FontWeight.Medium
        )

        // Slider vertical customizado
        VerticalSlider(
            value = sliderValue,
            onValueChange = onValueChange,
            valueRange = bandLevel.minLevel.toFloat()..bandLevel.maxLevel.toFloat(),
            modifier = Modifier
                .height(280.dp)
                .width(48.dp)
        )

        // Valor atual
        Text(
            text = "${sliderValue.roundToInt() / 100}dB",
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Stateless vertical slider: it draws the given value as a bottom-up fill plus a thumb and reports
 * new values through onValueChange, so the caller must feed the result back in as value for it to
 * move.
 */
@Composable
fun VerticalSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    modifier: Modifier = Modifier,
) {
    // Density is needed to convert between the thumb's dp size and the pixel offsets produced by
    // gestures and layout.
    val density = LocalDensity.current
    val valueMin = valueRange.start
    val valueMax = valueRange.endInclusive

    // Tamanho do thumb (em dp e px) para compensar bordas
    val thumbSizeDp = 48.dp
    // The thumb is inset by half its size at both ends, so the thumb's full height is subtracted
    // from the travel distance below.
    val thumbPx = with(density) { thumbSizeDp.toPx() }

    // Starts at 1px until the first onSizeChanged pass; the track height is then clamped to at
    // least 1px so the drag and tap maths never divide by zero.
    var containerHeightPx by remember { mutableFloatStateOf(1f) }
    // Altura onde a bolinha pode realmente se mover (track)
    val trackHeightPx = (containerHeightPx - thumbPx).coerceAtLeast(1f)

    // Fração real do preenchimento (0 = min, 1 = max)
    val fraction = ((value - valueMin) / (valueMax - valueMin)).coerceIn(0f, 1f)

    // Estado atualizado para uso em lambdas
    val currentValue by rememberUpdatedState(value)

    val colors = MaterialTheme.colorScheme

    // Clip comes before background so the track and fill are drawn with rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(24.dp))
            .background(colors.surfaceVariant)
            .onSizeChanged { containerHeightPx = it.height.toFloat() }
            .pointerInput(trackHeightPx, valueMin, valueMax) {
                // A tap jumps straight to the value under the finger; the handler restarts when
                // the track height or range changes, because those values are captured when it
                // starts.
                detectTapGestures { offset ->
                    val newValue = calculateValueFromY(
                        thumbPx,
                        trackHeightPx,
                        valueMin,
                        valueMax,
                        containerHeightPx,
                        offset.y
                    )
                    // Reported value is absolute, derived only from the tap position, unlike
                    // drags, which are relative to the current value.
                    onValueChange(newValue)
                }
            }
            .pointerInput(trackHeightPx, valueMin, valueMax) {
                // Drags are relative: each movement event adds a delta to the latest value, read
                // through rememberUpdatedState because this gesture coroutine outlives individual
                // recompositions.
                detectVerticalDragGestures { change, dragAmount ->
                    change.consume()
                    // Screen y grows downward, so the drag amount is negated; e.g. with a 252px
                    // track and a range of 3000, dragging 42px up adds 42/252*3000 = 500.
                    val delta = -(dragAmount / trackHeightPx) * (valueMax - valueMin)
                    // Clamping keeps a drag past either end pinned at the limit instead of
                    // overshooting.
                    val newValue = (currentValue + delta).coerceIn(valueMin, valueMax)
                    onValueChange(newValue)
                }
            }
    ) {
        // Preenchimento
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(fraction)
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            colors.primary.copy(alpha = 0.5f),
                            colors.primary
                        )
                    )
                )
        )

        // Thumb
        val thumbTopPx = (1f - fraction) * trackHeightPx
        // Thumb top runs from 0 at fraction 1 down to trackHeight at fraction 0, so the thumb
        // always stays inside the container; e.g. fraction 0.25 on a 252px track places it 189px
        // from the top.
        val thumbOffset = with(density) { thumbTopPx.toDp() }

        // Holder anchored to the top and shifted by the offset, sized to the thumb so the centred
        // layers below share its centre.
        Box(
            modifier = Modifier
                .size(thumbSizeDp)
                .align(Alignment.TopCenter)
                .offset(y = thumbOffset)
        ) {
            // Translucent outer halo the full size of the thumb.
            Box(
                modifier = Modifier
                    .size(thumbSizeDp)
                    .align(Alignment.Center)
                    .background(
                        colors.primary.copy(alpha = 0.2f),
                        CircleShape
                    )
            )
            // Solid inner dot drawn above the halo.
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .align(Alignment.Center)
                    .background(colors.primary, CircleShape)
            )
        }
    }
}

// Função auxiliar para converter posição Y em valor
private fun calculateValueFromY(
    thumbPx: Float,
    trackHeightPx: Float,
    valueMin: Float,
    valueMax: Float,
    containerHeightPx: Float,
    yFromTop: Float
): Float {
    // Valid thumb centres lie half a thumb from each edge; e.g. a 300px container with a 48px
    // thumb accepts y from 24 to 276, so taps near the edges land on the limits.
    val clampedY = yFromTop.coerceIn(thumbPx / 2f, containerHeightPx - thumbPx / 2f)
    // Shifts so the topmost thumb centre becomes 0; with the numbers above, a tap at y=150 gives
    // 126.
    val usableY = clampedY - thumbPx / 2f
    // Fraction measured from the top, e.g. 126/252 = 0.5.
    val fraction = (usableY / trackHeightPx).coerceIn(0f, 1f)
    // Top maps to valueMax and bottom to valueMin, so fraction 0.5 gives the midpoint of the
    // range.
    return (valueMin + (1f - fraction) * (valueMax - valueMin)).coerceIn(valueMin, valueMax)
}

/**
 * Below 1000 prints whole hertz (e.g. "60Hz"), below 10000 one decimal kHz using the default
 * locale (e.g. 3600 gives "3.6kHz"), and above that integer-divided kHz, so 12500 shows "12kHz".
 */
fun formatFrequency(frequency: Int): String {
    return when {
        frequency < 1000 -> "${frequency}Hz"
        frequency < 10000 -> "%.1fkHz".format(frequency / 1000.0)
        else -> "${frequency / 1000}kHz"
    }
}
