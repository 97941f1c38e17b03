package network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import http.Call;
import http.HttpResponse;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The app's one HTTP client, over OkHttp. A "(key,value)%%(key,value)" string is sent as the raw
 * POST body, a Map as form fields, a call without parameters is a GET. Callbacks run on OkHttp's
 * threads, so the callers post their UI work to a Handler. Every address passes server(..) when
 * the call is made, so the system property reader.server points all of them at another server.
 */
public final class ApiClient {
    /** System property naming the server that replaces every outside address, e.g. http://127.0.0.1:8765 */
    public static final String SERVER_PROPERTY = "reader.server";
    /** The backend the code names. */
    public static final String HOST = "http://203.0.113.10:9090";

    public static final String USER_LOGIN = HOST + "/user/login";
    public static final String USER_INFO = HOST + "/user/info";
    public static final String PATH_ARTICLE_FULL = HOST + "/article/random";
    public static final String PATH_ARTICLE_SHORT = HOST + "/article/get";
    public static final String PATH_HOME_HEADER = HOST + "/article/header";
    // Sent with isLove it sets the favourite, without it the reply is the article (by articleID).
    public static final String favoriteUrl = HOST + "/favorite/set";
    public static final String favorites_url = HOST + "/favorite/list";
    public static final String random_article_url = HOST + "/favorite/random";
    public static final String commentPostUrl = HOST + "/comment/post";
    public static final String commentLikeUrl = HOST + "/comment/like";
    public static final String DELETE_COMMENT_URL = HOST + "/comment/delete";
    public static final String COMMENT_DETAILS_URL = HOST + "/comment/details";
    public static final String COMMENT_MINE_URL = HOST + "/comment/mine";
    public static final String PATH_UNDERLINE = HOST + "/underline/mark";
    public static final String UNDERLINE_URL = HOST + "/underline/check";
    public static final String underlineListUrl = HOST + "/underline/list";
    public static final String URL_ONEWORD = HOST + "/oneword/random";
    public static final String URL_LIKE_ONEWORD = HOST + "/oneword/like";
    public static final String ONEWORD_LIST_URL = HOST + "/oneword/liked";
    public static final String READ_RECORD = HOST + "/record/add";
    public static final String recordApi = HOST + "/record/list";
    public static final String notifyApi = HOST + "/notify/list";
    public static final String authorArticlesUrl = HOST + "/author/articles";
    public static final String ADD_AUTHOR = HOST + "/author/mark";
    public static final String GET_AUTHORS = HOST + "/author/list";
    public static final String postUrl = HOST + "/submit/post";
    public static final String ARTICLE_LIST_URL = HOST + "/submit/list";
    public static final String MUSIC_URL = HOST + "/music/random";
    public static final String VERSION_URL = HOST + "/apps/version_reader.ini";
    // WeChat's OAuth API (WXEntryActivity): access token by code, then the user's profile.
    public static final String WX_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";
    public static final String WX_USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo";

    static final MediaType TEXT = MediaType.get("text/plain; charset=utf-8");

    /**
     * Created lazily under the class lock by getInstance, so every call shares one OkHttpClient
     * and its connection pool and dispatcher.
     */
    static ApiClient shared;

    public final OkHttpClient client = new OkHttpClient();

    public static synchronized ApiClient getInstance() {
        if (shared == null) {
            shared = new ApiClient();
        }
        return shared;
    }

    /**
     * The address with its scheme, host and port replaced by the reader.server property; path and
     * query stay. Without the property the address is returned unchanged.
     */
    public static String server(String address) {
        // Read on every call, not when the constants are built, so setting the property at run
        // time redirects only the requests made after it.
        String base = System.getProperty(SERVER_PROPERTY);
        if (base == null || base.isEmpty() || address == null) {
            return address;
        }
        int start = address.indexOf("://");
        // An address without a scheme, such as a relative path, is sent unchanged.
        if (start < 0) {
            return address;
        }
        int end = start + 3;
        while (end < address.length() && "/?#".indexOf(address.charAt(end)) < 0) {
            end++;
        }
        // The base should have no trailing slash, or the rewritten path starts with two.
        return base + address.substring(end);
    }

    /**
     * Opens the address in a browser; not HTTP.
     */
    public static void openUrl(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // As in MarketUtils, a non-activity context needs a new task to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Throws ActivityNotFoundException when no app handles the address.
        context.startActivity(intent);
    }

    /**
     * A GET of the address, sent by enqueue (WeChat's OAuth calls in WXEntryActivity).
     */
    public Call newCall(String address) {
        return new Call(this.client.newCall(new Request.Builder().url(server(address)).get().build()));
    }

    public void get(String address, HttpCallback callback) {
        newCall(address).enqueue(new Relay(callback));
    }

    public void post(String address, String body, HttpCallback callback) {
        // RequestBody.create(String, MediaType) encodes the string with the charset in TEXT, which
        // is UTF-8.
        send(new Request.Builder().post(RequestBody.create(body, TEXT)), address, callback);
    }

    public void post(String address, Map<?, ?> params, HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        // Field order follows the map's iteration order. String.valueOf turns a null key or value
        // into the text null.
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            form.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        send(new Request.Builder().post(form.build()), address, callback);
    }

    public void delete(String address, String body, HttpCallback callback) {
        // DELETE with a body; OkHttp permits a body for this method.
        send(new Request.Builder().delete(RequestBody.create(body, TEXT)), address, callback);
    }

    void send(Request.Builder builder, String address, HttpCallback callback) {
        // Every request is enqueued, so no method here blocks the calling thread; results arrive
        // only through the callback.
        new Call(this.client.newCall(builder.url(server(address)).build())).enqueue(new Relay(callback));
    }

    /**
     * Result of a request; both methods run on OkHttp's thread.
     */
    public interface HttpCallback {
        void onFailure(IOException e);

        void onResponse(HttpResponse response) throws IOException;
    }

    /**
     * Hands a Call's result on to an HttpCallback.
     */
    static final class Relay implements http.Callback {
        /**
         * The Call argument is dropped; callers see only the exception or the response.
         */
        final HttpCallback callback;

        Relay(HttpCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            this.callback.onFailure(e);
        }

        @Override
        public void onResponse(Call call, HttpResponse response) throws IOException {
            this.callback.onResponse(response);
        }
    }
}
