/*
 * Builds one Retrofit service over an OkHttp client whose interceptor can redirect the site's
 * hosts, and keeps it in a lazily made singleton. The static fetch methods each build a call with
 * the cookie and the fixed User-Agent, then hand it to subscribe, which runs it off the main
 * thread. subscribe feeds results to a shared observer only while that observer is live. The
 * origin is read from the system property on every request, so changing the property affects later
 * requests without rebuilding the client.
 */
package app.api;

import android.content.Context;

import app.models.StoriesResponse;
import app.models.UserListResponse;

import com.google.gson.JsonObject;
import com.welrarel.statussaver.api.APIServices;
import com.welrarel.statussaver.model.story.FullDetailModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Talks to the photo-sharing site through {@link APIServices}. Every call sends the caller's
 * cookie header and a User-Agent, runs on the io scheduler and reports to the observer on the main
 * thread. Requests for the site's hosts go to the origin in the system property
 * {@value #ORIGIN_PROPERTY} (default: the real site), so a local stand-in can answer them.
 */
public final class InstagramApiClient {

    /**
     * Name of the system property read by origin(); an unset property means DEFAULT_ORIGIN.
     */
    public static final String ORIGIN_PROPERTY = "site.origin";
    public static final String DEFAULT_ORIGIN = "https://www.instagram.com";
    public static final String SITE_DOMAIN = "instagram.com";
    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36";
    /**
     * Absolute API root that the fetch methods prefix to their paths; its host is a site host, so
     * toOrigin rewrites these calls too.
     */
    public static final String API_ROOT = "https://i.instagram.com/api/v1/";

    /**
     * Shared instance made on first getInstance call; not final, so it stays null until then.
     */
    public static InstagramApiClient instance;

    public final APIServices services;

    public InstagramApiClient() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(toOrigin(chain.request())))
                .build();
        services = new Retrofit.Builder()
                .baseUrl(DEFAULT_ORIGIN + "/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIServices.class);
    }

    /**
     * synchronized so two threads calling at once still get a single instance.
     */
    public static synchronized InstagramApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new InstagramApiClient();
        }
        return instance;
    }

    /**
     * The site's origin, e.g. "https://www.instagram.com" or "http://127.0.0.1:8080".
     */
    public static String origin() {
        return System.getProperty(ORIGIN_PROPERTY, DEFAULT_ORIGIN);
    }

    public static boolean isSiteHost(String host) {
        // Matching needs the exact domain or a "." before it, so "a.instagram.com" matches but
        // "notinstagram.com" does not.
        return host.equals(SITE_DOMAIN) || host.endsWith("." + SITE_DOMAIN);
    }

    /**
     * Sends a request for one of the site's hosts to the configured origin, path and query kept.
     */
    public static Request toOrigin(Request request) {
        // HttpUrl.get throws IllegalArgumentException if the property is not a valid http or https
        // URL, and that exception leaves the interceptor.
        HttpUrl origin = HttpUrl.get(origin());
        HttpUrl url = request.url();
        if (!isSiteHost(url.host()) || isSiteHost(origin.host())) {
            return request;
        }
        return request.newBuilder()
                .url(url.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build())
                .build();
    }

    /**
     * Screens keep one observer for all their requests, and a DisposableObserver can be subscribed
     * only once: each request reports to it until the screen disposes it.
     */
    public static <T> void subscribe(Observable<T> observable, DisposableObserver<T> observer) {
        // The Disposable returned by subscribe is not kept, so disposing the observer does not
        // stop the network call; it only stops delivery to the observer.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    // Each event is checked separately, so an observer disposed mid-request
                    // receives nothing more, including no error.
                    if (!observer.isDisposed()) {
                        observer.onNext(value);
                    }
                }, error -> {
                    if (!observer.isDisposed()) {
                        observer.onError(error);
                    }
                }, () -> {
                    if (!observer.isDisposed()) {
                        observer.onComplete();
                    }
                });
    }

    /**
     * The logged-in user's story tray.
     */
    public static void fetchUserList(DisposableObserver<UserListResponse> observer, String cookie) {
        // The tray endpoint is a fixed path under API_ROOT; the response type comes from the
        // service method.
        subscribe(getInstance(null).services.getStoriesApi(API_ROOT + "feed/reels_tray/", cookie, USER_AGENT), observer);
    }

    /**
     * The stories of the user with the given id.
     */
    public static void fetchStories(DisposableObserver<StoriesResponse> observer, String userId, String cookie) {
        // The full-detail response is reduced to its reel feed before delivery, so the observer
        // only gets StoriesResponse.
        subscribe(getInstance(null).services.getFullDetailInfoApi(API_ROOT + "users/" + userId + "/full_detail_info/", cookie, USER_AGENT)
                .map(FullDetailModel::getReel_feed), observer);
    }

    /**
     * Any page or API address of the site, answered as JSON.
     */
    public static void fetch(DisposableObserver<JsonObject> observer, String url, String cookie) {
        // url is used as given, and it is redirected only when its host is a site host.
        subscribe(getInstance(null).services.callResult(url, cookie, USER_AGENT), observer);
    }

    /**
     * Instance forms that delegate to the static fetch, which goes through the singleton and not
     * necessarily this instance's services.
     */
    public void fetchJson(DisposableObserver<JsonObject> observer, String url, String cookie) {
        fetch(observer, url, cookie);
    }

    public void execute(DisposableObserver<JsonObject> observer, String url, String cookie) {
        fetch(observer, url, cookie);
    }
}
