package http;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A reply of the backend as the callbacks read it: only the body, as text. The body is read whole
 * on OkHttp's thread when the reply arrives, so string() can be called more than once and the
 * connection is freed even when a callback ignores the reply.
 */
public final class HttpResponse {
    public final Body body;

    public HttpResponse(Response response) throws IOException {
        ResponseBody responseBody = response.body();
        // The whole body is held in memory as one String. A missing body becomes empty text, so
        // string() never returns null.
        this.body = new Body(responseBody == null ? "" : responseBody.string());
        // The body is read before close, because reading an OkHttp body after close fails.
        response.close();
    }

    /**
     * The reply text, read with string() as OkHttp's body is.
     */
    public static final class Body {
        public final String text;

        public Body(String text) {
            this.text = text;
        }

        public String string() throws IOException {
            return this.text;
        }
    }
}
