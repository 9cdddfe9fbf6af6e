/*
 * Starts a local site before each test, points the API client's origin at it through a system
 * property, and logs in to build a session cookie. Each test sends requests through the client's
 * different entry points and waits for the answers with a polling observer. It then checks the
 * JSON or the parsed responses, whether a disposed observer still gets data, and how a request
 * without a session is refused.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.models.StoriesResponse;
import app.models.UserListResponse;

import com.google.gson.JsonObject;
import com.welrarel.statussaver.activity.LoginActivityTest;

import io.reactivex.observers.DisposableObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;
import site.SiteServer;

/** The client sends the site's links, with the session cookie, to the stand-in and returns its answers. */
@RunWith(RobolectricTestRunner.class)
public class InstagramApiClientTest {

    /**
     * A new server per test instance keeps the tests from sharing state; it is started in logIn
     * and stopped in stopSite.
     */
    SiteServer site = new SiteServer();
    InstagramApiClient client;
    String cookie;

    @Before
    public void logIn() throws Exception {
        String base = site.start();
        // Set before getInstance so the client picks up the local base address; stopSite clears it
        // so later tests are not affected.
        System.setProperty(InstagramApiClient.ORIGIN_PROPERTY, base);
        client = InstagramApiClient.getInstance(RuntimeEnvironment.getApplication());
        List<String> cookies = LoginActivityTest.postLogin(base + "/accounts/login/", "demo", "demo-pass");
        // The cookie pairs user id 101 with the sessionid value returned by the login; get()
        // throws, failing setup, if the login sent no session cookie.
        cookie = "ds_user_id=101; " + cookies.stream().filter(c -> c.startsWith("sessionid=")).findFirst().get();
    }

    @After
    public void stopSite() {
        System.clearProperty(InstagramApiClient.ORIGIN_PROPERTY);
        site.stop();
    }

    /**
     * Records every value and the error, and marks completion either way; the fields are read by
     * the test thread while the observer runs on the main looper.
     */
    static class Collector<T> extends DisposableObserver<T> {
        final List<T> values = new ArrayList<>();
        Throwable error;
        boolean done;

        @Override public void onNext(T t) { values.add(t); }
        @Override public void onError(Throwable e) { error = e; done = true; }
        @Override public void onComplete() { done = true; }

        /**
         * Polls up to 1000 times at 10 ms, about ten seconds, idling the main looper each time so
         * results delivered there run; it returns even if nothing arrived, and values.get(0) then
         * fails the test.
         */
        Collector<T> await() throws InterruptedException {
            for (int i = 0; i < 1000 && !done; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    @Test
    public void jsonRequestsForTheSiteAreAnsweredByTheStandIn() throws Exception {
        Collector<JsonObject> search = new Collector<>();
        client.execute(search, "https://www.instagram.com/web/search/topsearch/?context=user&count=0&query=city", cookie);
        JsonObject user = search.await().values.get(0).getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("user");
        assertEquals("city_lens", user.get("username").getAsString());
        assertTrue(user.get("profile_pic_url").getAsString().startsWith(InstagramApiClient.origin() + "/media/"));

        Collector<JsonObject> web = new Collector<>();
        client.execute(web, "https://www.instagram.com/nature_cam/?__a=1", cookie);
        assertEquals(2, web.await().values.get(0).getAsJsonObject("graphql").getAsJsonObject("user")
                .getAsJsonObject("edge_followed_by").get("count").getAsInt());

        Collector<JsonObject> info = new Collector<>();
        client.execute(info, "https://i.instagram.com/api/v1/users/103/info/", cookie);
        assertEquals(2, info.await().values.get(0).getAsJsonObject("user").get("media_count").getAsInt());

        Collector<JsonObject> post = new Collector<>();
        InstagramApiClient.fetch(post, "https://www.instagram.com/p/NATPOST01/?__a=1&__d=dis", cookie);
        JsonObject item = post.await().values.get(0).getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(2, item.getAsJsonArray("carousel_media").size());

        Collector<JsonObject> reel = new Collector<>();
        client.fetchJson(reel, "https://www.instagram.com/reel/NATREEL01/?__a=1&__d=dis", cookie);
        assertEquals(2, reel.await().values.get(0).getAsJsonArray("items").get(0).getAsJsonObject().get("media_type").getAsInt());
    }

    @Test
    public void storyTrayAndOneUsersStories() throws Exception {
        Collector<UserListResponse> tray = new Collector<>();
        InstagramApiClient.fetchUserList(tray, cookie);
        UserListResponse users = tray.await().values.get(0);
        assertEquals(1, users.getItems().size());
        assertEquals("nature_cam", users.getItems().get(0).getUser().username);

        Collector<StoriesResponse> stories = new Collector<>();
        // The tray's first user pk feeds the stories call, so this step relies on the tray having
        // been parsed correctly.
        InstagramApiClient.fetchStories(stories, users.getItems().get(0).getUser().pk, cookie);
        StoriesResponse feed = stories.await().values.get(0);
        assertEquals(2, feed.getItems().size());
        assertTrue(feed.getItems().get(0).getImageVersions().getCandidates().get(0).getUrl().endsWith("/media/story_blue.png"));
        assertEquals(2, feed.getItems().get(1).getMediaType());
    }

    @Test
    public void oneObserverServesEveryRequestUntilDisposed() throws Exception {
        Collector<JsonObject> screen = new Collector<>();
        client.fetchJson(screen, "https://www.instagram.com/tv/CITYTV01/?__a=1&__d=dis", cookie);
        // Resetting done makes the next await wait for the second answer; otherwise it would
        // return at once on the first completion.
        screen.await().done = false;
        client.fetchJson(screen, "https://www.instagram.com/p/CITYPIC01/?__a=1&__d=dis", cookie);
        assertEquals(2, screen.await().values.size());

        screen.dispose();
        // A disposed observer gets nothing. await would not wait here, since done is already true,
        // so a fixed one-second sleep and an idle give any late delivery time to show up.
        client.fetchJson(screen, "https://www.instagram.com/p/CITYPIC01/?__a=1&__d=dis", cookie);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.values.size());
    }

    @Test
    public void withoutSessionTheSiteRefuses() throws Exception {
        Collector<JsonObject> post = new Collector<>();
        InstagramApiClient.fetch(post, "https://www.instagram.com/tv/CITYTV01/?__a=1&__d=dis", "ds_user_id=; sessionid=");
        assertEquals(401, ((HttpException) post.await().error).code());
    }
}
