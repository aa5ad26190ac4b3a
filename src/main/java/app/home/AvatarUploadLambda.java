/*
 * Applies the outcome of a photo upload to Compose state from inside a coroutine. The constructor
 * copies the URL, the Boolean result, the Context and four MutableState holders into fields.
 * create builds an identical instance bound to a new continuation, and invoke runs create followed
 * by invokeSuspend, so each run works on a fresh copy of the same values. invokeSuspend has no
 * suspension point: it clears the loading flag, then either reports failure or publishes the new
 * URL and result.
 */
package app.home;

import android.content.Context;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import app.i18n.TranslationTable;
import app.address.search.ToastHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AvatarUploadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $photoUrl;
    public final Boolean $result;
    public final Context $context;
    public final MutableState $loadingPhoto$delegate;
    public final MutableState $photoUrlForDisplay$delegate;
    public final MutableState $uploadingPhoto$delegate;
    public final MutableState $profileData$delegate;

    /**
     * Arity 2 passed to SuspendLambda matches Function2: a CoroutineScope and a Continuation.
     */
    public AvatarUploadLambda(String photoUrl, Boolean result, Context context, MutableState loadingPhoto, MutableState photoUrlForDisplay, MutableState uploadingPhoto, MutableState profileData, Continuation continuation) {
        super(2, continuation);
        this.$photoUrl = photoUrl;
        this.$result = result;
        this.$context = context;
        this.$loadingPhoto$delegate = loadingPhoto;
        this.$photoUrlForDisplay$delegate = photoUrlForDisplay;
        this.$uploadingPhoto$delegate = uploadingPhoto;
        this.$profileData$delegate = profileData;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new AvatarUploadLambda(this.$photoUrl, this.$result, this.$context, this.$loadingPhoto$delegate, this.$photoUrlForDisplay$delegate, this.$uploadingPhoto$delegate, this.$profileData$delegate, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((AvatarUploadLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the incoming value holds a failure, before any state is touched.
        kotlin.ResultKt.throwOnFailure(value);
        // Done ahead of the branch, so the loading flag ends false on both the success and the
        // failure path.
        this.$loadingPhoto$delegate.setValue(Boolean.FALSE);
        String str = this.$photoUrl;
        // A null URL is the only failure signal; on that path the display URL, the uploading flag
        // and the profile state keep their old values.
        if (str == null) {
            Log.w("HF", "uploadAvatar falhou na home (empurrão de foto)");
            ToastHelper.showInfo(this.$context, TranslationTable.translate("onboard.photoUploadFailed"));
        } else {
            this.$photoUrlForDisplay$delegate.setValue(str);
            this.$uploadingPhoto$delegate.setValue(Boolean.FALSE);
            Boolean bool = this.$result;
            // A null result leaves the profile state unchanged even though the URL was published.
            if (bool != null) {
                this.$profileData$delegate.setValue(bool);
            }
        }
        return Unit.INSTANCE;
    }
}
