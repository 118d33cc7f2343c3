package br.com.ralraria.ui.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import b6.a2_2
import b6.a3_2
import b6.g0_2
import b6.k_2
import b6.l2_2
import b6.m2_2
import b6.q_2
import b6.r_2
import b6.v2_2
import b6.z1_2
import br.com.ralraria.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.ak
import com.google.android.gms.internal.ads.qg
import com.google.android.gms.internal.ads.rh
import com.google.android.gms.internal.ads.um
import k6.c_2
import p8.s_2
import u5.b_2
import u5.d_2
import u5.j_2

@Composable
fun AdMobNativeAdvanced(
    adUnitId: String,
    modifier: Modifier = Modifier
) {
    // Keying remember on adUnitId means a new unit ID builds a new view and loader, and a new
    // request.
    val adViewFactory = remember(adUnitId) { { context: Context -> createNativeAdView(context, adUnitId) } }

    AndroidView(
        factory = adViewFactory,
        modifier = modifier.fillMaxWidth().height(100.dp)
    )
}

/**
 * Factory para criar uma instância do NativeAdView usando AdLoader.
 * Usada pelo AndroidView no Composable AdMobNativeAdvanced.
 */
private fun createNativeAdView(context: Context, adUnitId: String): NativeAdView {
    // Carrega o layout customizado do anúncio nativo
    val adView = LayoutInflater.from(context).inflate(R.layout.ad_native_advanced, null, false) as NativeAdView

    // Cria o builder interno do AdLoader
    val clientApi = q_2.f.b
    // Every registration below is wrapped in RemoteException handling, so one failed call does not
    // stop the others.
    val adLoaderBuilder = k_2(clientApi, context, adUnitId, um()).d(context, false) as g0_2

    try {
        // The view is filled only after a load succeeds; until then the inflated layout shows with
        // its own contents.
        adLoaderBuilder.i5(ak(c_2 { nativeAd: NativeAd ->
            // Quando o anúncio é carregado, popula o NativeAdView com os dados
            populateNativeAdView(nativeAd, adView)
        }, 1))
    } catch (e: RemoteException) {
        f6.k_2.j("Failed to add google native ad listener", e)
    }

    try {
        adLoaderBuilder.t2(v2_2(object : b_2() {
            // Hiding with GONE frees the 100dp slot in layout, though the Compose height modifier
            // still applies to the AndroidView.
            override fun onAdFailedToLoad(error: j_2) {
                // Se o anúncio falhar ao carregar, esconde o view
                adView.visibility = View.GONE
            }
        }))
    } catch (e: RemoteException) {
        f6.k_2.j("Failed to set AdListener.", e)
    }

    // Cria o AdLoader; em caso de falha usa um loader vazio
    val adLoader = try {
        d_2(context, adLoaderBuilder.c())
    } catch (e: RemoteException) {
        f6.k_2.g("Failed to build AdLoader.", e)
        // The fallback loader lets the code below run without a null check, even if building
        // fails.
        d_2(context, l2_2(m2_2()))
    }

    // Configura o AdRequest
    val requestBuilder = z1_2()
    // This string is added to the request builder's list before the request is built; later
    // changes to the builder are not part of this request.
    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
    val adRequest = a2_2(requestBuilder)

    // Carrega o anúncio; com a flag ativa, a carga é feita em um executor em segundo plano
    val loaderContext = adLoader.a
    qg.a(loaderContext)
    if (rh.c.o() as Boolean) {
        val flag = qg.La
        // Both flags must be true for the background path; otherwise loading runs on the calling
        // thread below.
        if (r_2.d.c.a(flag) as Boolean) {
            f6.c_2.b.execute(s_2(24, adLoader, adRequest))
            // This returns early so the same request is not also loaded in the synchronous path.
            return adView
        }
    }
    try {
        adLoader.b.N0(a3_2.a(loaderContext, adRequest))
    } catch (e: RemoteException) {
        f6.k_2.g("Failed to load ad.", e)
    }

    return adView
}

/**
 * Popula o NativeAdView com os dados do NativeAd carregado.
 */
private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
    // Associa as views do layout ao NativeAdView
    adView.headlineView = adView.findViewById(R.id.ad_headline)
    // Views are bound before the text is set, so the safe casts below see the views from the
    // layout.
    adView.bodyView = adView.findViewById(R.id.ad_body)
    adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
    adView.iconView = adView.findViewById(R.id.ad_app_icon)

    // Popula headline
    (adView.headlineView as? TextView)?.text = nativeAd.c()

    // Popula body
    (adView.bodyView as? TextView)?.text = nativeAd.a()

    // Popula call to action
    (adView.callToActionView as? Button)?.text = nativeAd.b()

    // Popula icon
    if (nativeAd.d() != null) {
        (adView.iconView as? ImageView)?.setImageDrawable(nativeAd.d()?.z as Drawable?)
    } else {
        // With no icon, the view is hidden so no empty space is left where the image would go.
        adView.iconView?.visibility = View.GONE
    }

    // Registra o NativeAd no NativeAdView para rastreamento de métricas
    adView.setNativeAd(nativeAd)
}
