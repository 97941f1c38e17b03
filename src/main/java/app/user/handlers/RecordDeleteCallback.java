/*
 * HTTP callback tied to one local record. It deletes that record only when the response body is
 * exactly "success". Any other body or a network failure leaves it in place.
 */
package app.user.handlers;

import http.HttpResponse;
import network.ApiClient;

import com.elderex.reader.database.record_;

import java.io.IOException;

// On success, deletes the local record row. Failures are ignored.
public final class RecordDeleteCallback implements ApiClient.HttpCallback {

    public final record_ record;

    public RecordDeleteCallback(record_ record) {
        this.record = record;
    }

    @Override
    public void onFailure(IOException e) {
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        // The body is read once as text and compared exactly, so different case or surrounding
        // whitespace keeps the record.
        if (response.body.string().equals("success")) {
            record.delete();
        }
    }
}
