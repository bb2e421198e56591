/*
 * Keeps one process-wide HTTP client and the APIService built on it. The constructor sets up
 * OkHttp once, with fixed timeouts and a header-copying interceptor. getApi then checks the
 * configured base URL on each call and hands out the cached service, rebuilding it on a change.
 * Every model calls getApi per request, so all traffic shares this client.
 */
package app.utils.mvp.net;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the APIService against FixedUtilsLanvidor.YHNJ_URL. The launch screen may change that
 * address after remote config arrives, so the service is rebuilt whenever it differs from the one
 * the current service was built for. Every request carries OkGo's common headers (the token).
 */
public class RetrofitClient {
    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static final RetrofitClient INSTANCE = new RetrofitClient();

    /**
     * Shared by every service built in getApi, so the connection pool, the timeouts and the
     * interceptor survive a base-URL change.
     */
    private final OkHttpClient okHttpClient;
    private APIService apiService;
    /**
     * The URL apiService was built from; it is null until the first getApi call forces a build.
     */
    private String baseUrl;

    private RetrofitClient() {
        // Connect, read and write each get 15 seconds. A stall past that fails the request with an
        // exception that the presenters' error consumers receive.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // Headers are read from OkGo on each request, not at construction, so a header
                    // set later goes out on the next call.
                    HttpHeaders headers = OkGo.getInstance().getCommonHeaders();
                    for (String name : headers.getNames()) {
                        String value = headers.get(name);
                        // Null values are skipped. header() replaces any same-named header already
                        // on the request rather than adding a second.
                        if (value != null) {
                            builder.header(name, value);
                        }
                    }
                    return chain.proceed(builder.build());
                })
                .build();
    }

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two threads cannot both see a stale URL and build services at once. A
     * Flowable obtained before a rebuild keeps the old address, because its call was bound to the
     * previous service.
     */
    public synchronized APIService getApi() {
        String url = FixedUtilsLanvidor.YHNJ_URL;
        if (apiService == null || !url.equals(baseUrl)) {
            // Retrofit.baseUrl throws IllegalArgumentException unless the URL's path ends in /.
            // Fastjson parses reply bodies into the declared beans, and create() makes synchronous
            // calls that run on the subscribing thread.
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(APIService.class);
            baseUrl = url;
        }
        return apiService;
    }
}
