/*
 * Function1 that binds a bucket implementation, a string, a flag and download options, then
 * forwards them with the incoming HttpRequestBuilder to one of two static BucketApiImpl methods. A
 * selector of 0 calls d, and any other value calls c.
 */
package io.github.jan.supabase.storage;

import functions.Function1;

import io.ktor.client.request.HttpRequestBuilder;

public final class b_2 implements Function1
{
    public final int t;
    public final BucketApiImpl u;
    public final String v;
    public final boolean w;
    public final DownloadOptionBuilder x;

    public b_2(final BucketApiImpl impl, final String path, final boolean flag, final DownloadOptionBuilder options, final int index) {
        this.t = index;
        this.u = impl;
        this.v = path;
        this.w = flag;
        this.x = options;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.t) {
            case 1:
            default: {
                return BucketApiImpl.c(this.u, this.v, this.w, this.x, (HttpRequestBuilder)o);
            }
            case 0: {
                return BucketApiImpl.d(this.u, this.v, this.w, this.x, (HttpRequestBuilder)o);
            }
        }
    }
}
