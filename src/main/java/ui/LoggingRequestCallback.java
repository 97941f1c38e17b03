package ui;

import network.ApiClient;

import java.io.IOException;

/**
 * Only prints the response body or the failure stack trace.
 */
public final class LoggingRequestCallback implements ApiClient.HttpCallback {
    public void onResponse(f8.e0_2 httpResponse) throws IOException {
        System.out.println("取消结果:" + httpResponse.j.A());
    }

    public void onFailure(IOException iOException) {
        iOException.printStackTrace();
    }
}
