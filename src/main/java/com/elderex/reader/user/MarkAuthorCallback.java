/*
 * Handles the reply to the add-author request by doing nothing, on success or failure alike.
 */
package com.elderex.reader.user;

import network.ApiClient;
import http.HttpResponse;

import java.io.IOException;

public final class MarkAuthorCallback implements ApiClient.HttpCallback{
    @Override
    public final void onResponse(HttpResponse httpResponse) {
    }

    @Override
    public final void onFailure(IOException iOException) {
    }
}
