package app.profile;

import android.content.Context;
import android.net.Uri;

/**
 * Handles a single Uri result. A null result returns Unit without uploading anything.
 */
public final class UriPickHandler implements kotlin.jvm.functions.Function1 {
    public final Context $context;
    public final boolean $multiple;
    public final U.d0_2 $uriTarget$delegate;
    public final U.d0_2 $uriState$delegate;
    public final U.d0_2 $isUploading$delegate;

    public UriPickHandler(Context context, boolean z, U.d0_2 mutableState, U.d0_2 mutableState2, U.d0_2 mutableState3) {
        this.$context = context;
        this.$multiple = z;
        this.$uriState$delegate = mutableState;
        this.$uriTarget$delegate = mutableState2;
        this.$isUploading$delegate = mutableState3;
    }

    @Override
    public final Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        if (uri != null) {
            U.d0_2 mutableState = $uriState$delegate;
            U.d0_2 mutableState2 = $uriTarget$delegate;
            U.d0_2 mutableState3 = $isUploading$delegate;

            // The three states reach uploadAvatar in the order the constructor took them:
            // uriState, uriTarget, isUploading.
            app.rating.AppIconsKt.uploadAvatar($context, $multiple, mutableState, mutableState2, mutableState3, uri);
        }
        return kotlin.Unit.INSTANCE;
    }
}
