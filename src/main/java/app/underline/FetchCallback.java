package app.underline;

import f8.e0_2;

import net.ApiClient;

import java.io.IOException;

public final class FetchCallback implements ApiClient.HttpCallback {
    public final OnewordFragment fragment;

    /**
     * Only stores the reply; the result of the like request is not otherwise checked.
     */
    @Override
    public final void onResponse(e0_2 response) throws IOException {
        //  获取返回内容
        this.fragment.responseText = response.j.A();
    }

    public FetchCallback(OnewordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(IOException iOException) {
    }
}
