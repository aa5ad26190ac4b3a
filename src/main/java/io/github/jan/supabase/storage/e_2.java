/*
 * Function1 that dispatches to one of thirty static helpers chosen by the integer fixed at
 * construction. Cases 0 to 13 reach storage, resumable-upload and bucket helpers, while 14 to 29
 * reach Ktor client, engine and plugin helpers. invoke casts its argument to the parameter type of
 * the chosen helper and returns that helper's result, so callers must pair each selector with a
 * matching argument type. Case 29 is also the default, covering every selector outside 0 to 28.
 */
package io.github.jan.supabase.storage;

import functions.Function1;

import http.LineFormatter;
import http.TaskImpl;

import io.github.jan.supabase.storage.resumable.ResumableClient;
import io.github.jan.supabase.storage.resumable.ResumableClientImpl;
import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.HttpClientJvmKt;
import io.ktor.client.HttpClientKt;
import io.ktor.client.engine.HttpClientEngineConfig;
import io.ktor.client.engine.HttpClientEngineFactory;
import io.ktor.client.engine.okhttp.OkHttpConfig;
import io.ktor.client.engine.okhttp.OkHttpEngine;
import io.ktor.client.plugins.BodyProgressKt;
import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.plugins.DoubleReceivePluginKt;
import io.ktor.client.plugins.HttpCallValidatorKt;
import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.client.plugins.HttpPlainTextKt;
import io.ktor.client.plugins.HttpRedirectKt;
import io.ktor.client.plugins.HttpRequestLifecycleKt;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.http.URLBuilder;

import java.util.Map;

public final class e_2 implements Function1
{
    /**
     * The selector is read on every invoke and never reassigned.
     */
    public final int t;

    public e_2(final int i) {
        this.t = i;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.t) {
            // The case numbers are what callers pass to the constructor, so renumbering a case
            // changes which helper existing callers reach.
            case 0: {
                return JvmUtilsKt.m((UploadOptionBuilder)o);
            }
            case 1: {
                return JvmUtilsKt.c((UploadOptionBuilder)o);
            }
            case 2: {
                return JvmUtilsKt.t((UploadOptionBuilder)o);
            }
            case 3: {
                return JvmUtilsKt.b((UploadOptionBuilder)o);
            }
            case 4: {
                return JvmUtilsKt.j((DownloadOptionBuilder)o);
            }
            case 5: {
                return JvmUtilsKt.e((UploadOptionBuilder)o);
            }
            case 6: {
                return ResumableAndroidUtilsKt.a((UploadOptionBuilder)o);
            }
            case 7: {
                return ResumableUtilsKt.b((UploadOptionBuilder)o);
            }
            case 8: {
                return ResumableUtilsKt.a((UploadOptionBuilder)o);
            }
            case 9: {
                return Storage.DefaultImpls.b((BucketBuilder)o);
            }
            case 10: {
                return Storage.DefaultImpls.a((BucketBuilder)o);
            }
            case 11: {
                return ResumableClient.DefaultImpls.b((UploadOptionBuilder)o);
            }
            case 12: {
                return ResumableClient.DefaultImpls.a((UploadOptionBuilder)o);
            }
            case 13: {
                // Case 13 expects a Map.Entry, the only argument among cases 0 to 13 that is not
                // an option or bucket builder.
                return ResumableClientImpl.b((Map.Entry)o);
            }
            case 14: {
                return HttpClient.d((HttpClient)o);
            }
            case 15: {
                // Cases 15 and 26 pass the argument with no cast, so they are the only branches
                // that cannot throw ClassCastException here.
                return HttpClientConfig.f(o);
            }
            case 16: {
                return HttpClientConfig.a((HttpClientEngineConfig)o);
            }
            case 17: {
                return HttpClientJvmKt.a((HttpClientConfig)o);
            }
            case 18: {
                return HttpClientKt.b((HttpClientConfig)o);
            }
            case 19: {
                return HttpClientEngineFactory.DefaultImpls.a((HttpClientEngineConfig)o);
            }
            case 20: {
                // Through the imports, LineFormatter and TaskImpl resolve to the http package, so
                // this TaskImpl is http.TaskImpl, not the app.shared class of the same name.
                return OkHttpConfig.c((LineFormatter)o);
            }
            case 21: {
                return OkHttpEngine.i((TaskImpl)o);
            }
            case 22: {
                // Cases 22, 24, 25, 27, 28 and 29 all take a ClientPluginBuilder, each reaching a
                // different plugin's helper.
                return BodyProgressKt.a((ClientPluginBuilder)o);
            }
            case 23: {
                return DefaultRequest.DefaultRequestBuilder.a((URLBuilder)o);
            }
            case 24: {
                return DoubleReceivePluginKt.a((ClientPluginBuilder)o);
            }
            case 25: {
                return HttpCallValidatorKt.a((ClientPluginBuilder)o);
            }
            case 26: {
                return HttpClientPlugin.DefaultImpls.a(o);
            }
            case 27: {
                return HttpPlainTextKt.a((ClientPluginBuilder)o);
            }
            case 28: {
                return HttpRedirectKt.a((ClientPluginBuilder)o);
            }
            case 29:
            default: {
                return HttpRequestLifecycleKt.c((ClientPluginBuilder)o);
            }
        }
    }
}
