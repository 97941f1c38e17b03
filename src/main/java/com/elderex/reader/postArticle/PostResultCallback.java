package com.elderex.reader.postArticle;

import network.ApiClient;

/**
 * The callback of the article submission in postActivity.post; PostResultTask reaches the screen
 * through host.
 */
public abstract class PostResultCallback implements ApiClient.HttpCallback {
    public final postActivity host;

    public PostResultCallback(postActivity host) {
        // Fixed at construction, so the reply goes to the screen passed in.
        this.host = host;
    }
}
