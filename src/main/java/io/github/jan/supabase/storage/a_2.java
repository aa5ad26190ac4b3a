/*
 * A single Function1 that dispatches to one of thirty storage helper calls, chosen by the integer
 * fixed at construction, so one class serves many option-builder callbacks. invoke casts its
 * argument to the type the chosen helper expects, which is DownloadOptionBuilder,
 * UploadOptionBuilder or ImageTransformation, and returns the helper's result unchanged.
 */
package io.github.jan.supabase.storage;

import functions.Function1;

public final class a_2 implements Function1
{
    /**
     * The selector is read on every invoke and never changes after construction.
     */
    public final int t;

    public a_2(final int i) {
        this.t = i;
    }

    @Override
    public final Object invoke(final Object o) {
        final int index = this.t;
        switch (index) {
            case 29:
            // Case 29 shares the default branch, so any selector outside 0 to 28, including a
            // negative one, calls JvmUtilsKt.d and needs a DownloadOptionBuilder.
            default: {
                return JvmUtilsKt.d((DownloadOptionBuilder)o);
            }
            case 28: {
                return JvmUtilsKt.f((DownloadOptionBuilder)o);
            }
            case 27: {
                return JvmUtilsKt.i((UploadOptionBuilder)o);
            }
            case 26: {
                return JvmUtilsKt.n((UploadOptionBuilder)o);
            }
            case 25: {
                return JvmUtilsKt.h((DownloadOptionBuilder)o);
            }
            case 24: {
                return JvmUtilsKt.r((DownloadOptionBuilder)o);
            }
            case 23: {
                return JvmUtilsKt.q((UploadOptionBuilder)o);
            }
            case 22: {
                return JvmUtilsKt.k((DownloadOptionBuilder)o);
            }
            case 21: {
                return JvmUtilsKt.a((UploadOptionBuilder)o);
            }
            case 20: {
                return JvmUtilsKt.g((UploadOptionBuilder)o);
            }
            case 19: {
                return JvmUtilsKt.s((DownloadOptionBuilder)o);
            }
            case 18: {
                return JvmUtilsKt.p((UploadOptionBuilder)o);
            }
            case 17: {
                return JvmUtilsKt.l((DownloadOptionBuilder)o);
            }
            case 16: {
                return JvmUtilsKt.o((UploadOptionBuilder)o);
            }
            // Cases 6 to 15 route to FlowExtensionKt but mix upload and download builders, so the
            // argument type must match the individual case, not the range.
            case 15: {
                return FlowExtensionKt.i((UploadOptionBuilder)o);
            }
            case 14: {
                return FlowExtensionKt.f((UploadOptionBuilder)o);
            }
            case 13: {
                return FlowExtensionKt.a((DownloadOptionBuilder)o);
            }
            case 12: {
                return FlowExtensionKt.e((DownloadOptionBuilder)o);
            }
            case 11: {
                return FlowExtensionKt.g((DownloadOptionBuilder)o);
            }
            case 10: {
                return FlowExtensionKt.h((UploadOptionBuilder)o);
            }
            case 9: {
                return FlowExtensionKt.k((UploadOptionBuilder)o);
            }
            case 8: {
                return FlowExtensionKt.b((DownloadOptionBuilder)o);
            }
            case 7: {
                return FlowExtensionKt.l((UploadOptionBuilder)o);
            }
            case 6: {
                return FlowExtensionKt.c((UploadOptionBuilder)o);
            }
            // Cases 5 and 3 are the only ones taking an ImageTransformation. For example, new
            // a_2(3) given an ImageTransformation calls BucketApi.DefaultImpls.l, but given an
            // UploadOptionBuilder it throws ClassCastException.
            case 5: {
                return DownloadOptionBuilder.a((ImageTransformation)o);
            }
            // Cases 0 to 4 go to BucketApi.DefaultImpls, and of these only case 4 takes an
            // UploadOptionBuilder.
            case 4: {
                return BucketApi.DefaultImpls.h((UploadOptionBuilder)o);
            }
            case 3: {
                return BucketApi.DefaultImpls.l((ImageTransformation)o);
            }
            case 2: {
                return BucketApi.DefaultImpls.i((DownloadOptionBuilder)o);
            }
            case 1: {
                return BucketApi.DefaultImpls.m((DownloadOptionBuilder)o);
            }
            case 0: {
                return BucketApi.DefaultImpls.j((DownloadOptionBuilder)o);
            }
        }
    }
}
