/*
 * Draws a sleep-timer picker whose only state is the caller's selectedMinutes. The card reads that
 * value and shows it as minutes, hours, or hours plus minutes. The slider and three preset chips
 * write to it. Because everything reads the same MutableState, any write makes the card text, the
 * slider thumb and the chip highlight recompose together. The caller creates and keeps this state,
 * so the chosen value stays with the caller after the content leaves the screen.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import br.com.ralraria.R

/**
 * The opt-in lets this function call Material3 APIs marked experimental without a compile error.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SleepTimerContent(selectedMinutes: MutableState<Int>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = stringResource(R.string.sleep_timer_message),
            style = MaterialTheme.typography.bodyMedium
        )
        
        // The Column already puts 16dp between its children, so this spacer makes the gap above
        // the card 16 + 8 + 16 = 40dp.
        Spacer(modifier = Modifier.height(8.dp))
        
        // Cartão com o tempo selecionado
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer
            )
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.sleep_timer_choose_time_label),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // Conversão condicional: texto em horas quando aplicável
                    val selected = selectedMinutes.value
                    // The branches are checked in order. For example, 120 gives hours = 2 and the
                    // plural hour string, and 60 gives hours = 1 and the singular one. 90 fails
                    // the first test and reaches the second with hours = 1 and minutes = 30. 45,
                    // and also 0 or any negative value, falls to the plain-minutes branch.
                    val displayText = when {
                        selected >= 60 && selected % 60 == 0 -> {
                            // Hora cheia (60min, 120min, etc.)
                            val hours = selected / 60
                            // format() fills the resource text with hours, so each hour string
                            // needs exactly one integer placeholder.
                            stringResource(if (hours == 1) R.string.sleep_timer_unit_hours_singular else R.string.sleep_timer_unit_hours_plural).format(hours)
                        }
                        selected > 60 && selected % 60 != 0 -> {
                            // Horas com minutos residuais
                            val hours = selected / 60
                            val minutes = selected % 60
                            // The second branch reuses the same singular/plural hour choice as the
                            // first, so 90 and 60 both build their hour part from the singular
                            // string.
                            val hoursLabel = stringResource(if (hours == 1) R.string.sleep_timer_unit_hours_singular else R.string.sleep_timer_unit_hours_plural).format(hours)
                            // The compound string receives the finished hour label first and the
                            // leftover minutes second, so its placeholders must take a string and
                            // then an integer in that order.
                            stringResource(R.string.sleep_timer_unit_minutes_compound).format(hoursLabel, minutes)
                        }
                        else -> {
                            // Minutos (menos de 60)
                            stringResource(R.string.sleep_timer_unit_minutes).format(selected)
                        }
                    }
                    
                    Text(
                        text = displayText,
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        style = MaterialTheme.typography.headlineMedium
                    )
                    
                    Text(
                        text = stringResource(R.string.sleep_timer_stop_music),
                        color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.8f),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
        
        // Slider para ajustar minutos
        Column {
            // The range 1..120 with 118 steps gives 118 inner stops plus the two ends, 120
            // positions in total, one per whole minute. So toInt() in onValueChange yields exact
            // minute values.
            Slider(
                value = selectedMinutes.value.toFloat(),
                onValueChange = { selectedMinutes.value = it.toInt() },
                valueRange = 1f..120f,
                steps = 118,
                modifier = Modifier.fillMaxWidth()
            )
            
            // Labels do slider
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // These labels are fixed text, not resources. SpaceBetween spreads the four of
                // them evenly across the width, so they are placed by their order, not by where
                // their value falls on the track.
                Text(
                    text = "1 min",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                )
                Text(
                    text = "30 min",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                )
                Text(
                    text = "60 min",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                )
                Text(
                    text = "120 min",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                )
            }
        }
        
        // Filtros rápidos para tempos comuns
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A chip is highlighted only when the value equals its preset exactly, so dragging the
            // slider to 10 also highlights this chip. weight(1f) on each chip splits the row into
            // three equal widths.
            FilterChip(
                selected = selectedMinutes.value == 10,
                onClick = { selectedMinutes.value = 10 },
                label = { Text("10 min") },
                modifier = Modifier.weight(1f)
            )
            FilterChip(
                selected = selectedMinutes.value == 30,
                onClick = { selectedMinutes.value = 30 },
                label = { Text("30 min") },
                modifier = Modifier.weight(1f)
            )
            FilterChip(
                selected = selectedMinutes.value == 60,
                onClick = { selectedMinutes.value = 60 },
                label = { Text("60 min") },
                modifier = Modifier.weight(1f)
            )
        }
    }
}
