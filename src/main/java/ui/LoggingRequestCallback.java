/*
 * Request callback that only logs: it prints the reply body with a fixed label to standard output,
 * or prints the failure's stack trace.
 */
package ui;

import network.ApiClient;
import http.HttpResponse;

import java.io.IOException;

public final class LoggingRequestCallback implements ApiClient.HttpCallback {
    public void onResponse(HttpResponse httpResponse) throws IOException {
        System.out.println("取消结果:" + httpResponse.body.string());
    }

    public void onFailure(IOException iOException) {
        iOException.printStackTrace();
    }
}
