/*
 * Receives a Uri and, when it is not null, passes it to uploadAvatar with the context, the
 * multiple flag and three captured states. A null Uri is ignored, and Unit is still returned.
 */
package app.profile;

import android.content.Context;
import android.net.Uri;

public final class UriPickHandler implements kotlin.jvm.functions.Function1 {
    public final Context $context;
    public final boolean $multiple;
    public final androidx.compose.runtime.MutableState $uriTarget$delegate;
    public final androidx.compose.runtime.MutableState $uriState$delegate;
    public final androidx.compose.runtime.MutableState $isUploading$delegate;

    /**
     * The states are stored as uriState, uriTarget and isUploading in argument order and reach
     * uploadAvatar in that same order, after the context and flag.
     */
    public UriPickHandler(Context context, boolean z, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3) {
        this.$context = context;
        this.$multiple = z;
        this.$uriState$delegate = mutableState;
        this.$uriTarget$delegate = mutableState2;
        this.$isUploading$delegate = mutableState3;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Uri argument throws ClassCastException here, before the null check.
        Uri uri = (Uri) obj;
        if (uri != null) {
            androidx.compose.runtime.MutableState mutableState = $uriState$delegate;
            androidx.compose.runtime.MutableState mutableState2 = $uriTarget$delegate;
            androidx.compose.runtime.MutableState mutableState3 = $isUploading$delegate;

            app.rating.AppIconsKt.uploadAvatar($context, $multiple, mutableState, mutableState2, mutableState3, uri);
        }
        return kotlin.Unit.INSTANCE;
    }
}
