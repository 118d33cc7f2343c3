/*
 * Static wrappers for platform calls from API 31. They apply a RenderEffect to a RenderNode, and
 * they build a ContentInfo: i creates the builder, and x, y and z then set its flags, link URI and
 * extras on that same builder. They also cast an object to a ViewTranslationCallback, create a
 * translation request builder, and read or write a translation value under the "android:text" key.
 */
package androidx.compose.ui.graphics;

import android.content.ClipData;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationCallback;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class Api31Helper {

    public static void s() {
    }

    public static void w(RenderNode renderNode, android.graphics.RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    public static void x(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void y(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void z(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static ContentInfo.Builder i(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    /**
     * The cast throws ClassCastException when the object does not implement
     * ViewTranslationCallback.
     */
    public static ViewTranslationCallback n(Object object) {
        return (ViewTranslationCallback) object;
    }

    public static ViewTranslationRequest.Builder o(AutofillId autofillId, long id) {
        return new ViewTranslationRequest.Builder(autofillId, id);
    }

    /**
     * Uses the same "android:text" key that D writes on requests, so the value set on a request
     * and the value read back from its response refer to the same text.
     */
    public static TranslationResponseValue m(ViewTranslationResponse response) {
        return response.getValue("android:text");
    }

    public static void D(ViewTranslationRequest.Builder requestBuilder, TranslationRequestValue response) {
        requestBuilder.setValue("android:text", response);
    }
}
