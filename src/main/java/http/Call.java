package http;

import java.io.IOException;

import okhttp3.Response;

/**
 * One prepared request (ApiClient.newCall), sent with enqueue; the reply reaches the Callback as an
 * HttpResponse.
 */
public final class Call {
    public final okhttp3.Call call;

    public Call(okhttp3.Call call) {
        this.call = call;
    }

    public void enqueue(Callback callback) {
        // Both callback methods run on OkHttp's thread, so UI work there has to be posted to the
        // main thread.
        this.call.enqueue(new Forward(this, callback));
    }

    /**
     * Hands OkHttp's result on to the app's Callback.
     */
    static final class Forward implements okhttp3.Callback {
        final Call owner;
        final Callback callback;

        Forward(Call owner, Callback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
            this.callback.onFailure(this.owner, e);
        }

        @Override
        public void onResponse(okhttp3.Call call, Response response) throws IOException {
            HttpResponse httpResponse;
            try {
                // Reading the body can fail after the headers have arrived. That case reaches the
                // callback as onFailure, not as a response.
                httpResponse = new HttpResponse(response);
            } catch (IOException e) {
                this.callback.onFailure(this.owner, e);
                return;
            }
            this.callback.onResponse(this.owner, httpResponse);
        }
    }
}
