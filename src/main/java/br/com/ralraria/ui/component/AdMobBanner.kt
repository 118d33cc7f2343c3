package br.com.ralraria.ui.component

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import o.w1_2
import u5.b_2
import u5.e_2
import u5.f_2
import u5.g_2
import u5.j_2

/**
 * Componente Composable para exibir anúncio AdMob Banner (Jetpack Compose)
 * 
 * @param adUnitId ID do bloco de anúncios AdMob.
 * @param modifier Modifier aplicado ao componente AndroidView que contém o AdView.
 */
@Composable
fun AdMobBanner(
    adUnitId: String,
    modifier: Modifier = Modifier
) {
    // Fábrica memorizada para criar a view do anúncio
    val adViewFactory = remember(adUnitId) { { context: Context -> createAdView(context, adUnitId) } }

    // Usa AndroidView para incorporar o AdView no Jetpack Compose
    AndroidView(
        factory = adViewFactory,
        modifier = modifier.fillMaxWidth() // Banner ocupa largura total por padrão
    )
}

/**
 * Factory para criar uma instância do AdView de banner.
 * Usada pelo AndroidView no Composable AdMobBanner.
 */
private fun createAdView(context: Context, adUnitId: String): g_2 {
    // The ad view is built once per adUnitId, because the remembered factory only changes when the
    // ID changes.
    return g_2(context).apply {
        // The size is set before the unit ID and the load, so the request goes out with both
        // already fixed.
        setAdSize(f_2.h)
        setAdUnitId(adUnitId)

        // Listener com logs detalhados para debug
        setAdListener(object : b_2() {
            override fun onAdLoaded() {
                Log.d("AdMob", "✅ Anúncio carregado com sucesso!")
            }

            // A failed load only logs; the view stays in the layout and takes its width with no ad
            // shown.
            override fun onAdFailedToLoad(error: j_2) {
                Log.e("AdMob", "❌ Erro ao carregar anúncio: ${error.c}")
                Log.e("AdMob", "Código: ${error.b}, Domain: ${error.d}")
            }

            override fun onAdClicked() {
                Log.d("AdMob", "🖱️ Anúncio clicado")
            }

            override fun onAdOpened() {
                Log.d("AdMob", "📱 Anúncio aberto")
            }
        })

        // Carrega o anúncio
        val adRequest = e_2(w1_2(9))
        // Loading starts inside the factory, so every new view created by AndroidView sends its
        // own request.
        a(adRequest)
        
        // This log is written after the load call returns, so it can appear after callback logs.
        Log.d("AdMob", "🔄 Solicitando carregamento do anúncio...")
    }
}
