package http;

import java.io.IOException;

/**
 * Result of a Call, in OkHttp's shape; both methods run on OkHttp's thread.
 */
public interface Callback {
    void onFailure(Call call, IOException e);

    /**
     * An IOException thrown here passes through Forward.onResponse to OkHttp.
     */
    void onResponse(Call call, HttpResponse response) throws IOException;
}
