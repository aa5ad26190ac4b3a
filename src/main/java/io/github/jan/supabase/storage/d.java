/*
 * Function1 that carries two other functions and forwards both, together with the invoked
 * argument, to a static d method of one of seven classes picked by the selector. Selectors 0 to 3
 * expect a DownloadOptionBuilder, and 4 to 6 expect an UploadOptionBuilder.
 */
package io.github.jan.supabase.storage;

import functions.Function1;

public final class d implements Function1
{
    public final int t;
    /**
     * u and v are passed on as the first and second arguments in that order, so swapping them at
     * construction swaps them at every call.
     */
    public final Function1 u;
    public final Function1 v;

    public d(final Function1 first, final Function1 second, final int index) {
        this.t = index;
        this.u = first;
        this.v = second;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.t) {
            case 6:
            // Any selector outside 0 to 5 falls here, so it must receive an UploadOptionBuilder.
            default: {
                return FlowExtensionKt$uploadToSignedUrlAsFlow$2.d(this.u, this.v, (UploadOptionBuilder)o);
            }
            case 5: {
                return FlowExtensionKt$uploadAsFlow$3.d(this.u, this.v, (UploadOptionBuilder)o);
            }
            case 4: {
                return FlowExtensionKt$updateAsFlow$2.d(this.u, this.v, (UploadOptionBuilder)o);
            }
            case 3: {
                return FlowExtensionKt$downloadPublicAsFlow$4.d(this.u, this.v, (DownloadOptionBuilder)o);
            }
            case 2: {
                return FlowExtensionKt$downloadPublicAsFlow$2.d(this.u, this.v, (DownloadOptionBuilder)o);
            }
            case 1: {
                return FlowExtensionKt$downloadAuthenticatedAsFlow$4.d(this.u, this.v, (DownloadOptionBuilder)o);
            }
            case 0: {
                return FlowExtensionKt$downloadAuthenticatedAsFlow$2.d(this.u, this.v, (DownloadOptionBuilder)o);
            }
        }
    }
}
