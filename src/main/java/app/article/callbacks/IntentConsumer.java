/*
 * Result callback with two shared instances, primary (type 0) and secondary (type 1). Both
 * branches of onResult cast the second argument to Intent, so a non-Intent value throws
 * ClassCastException while null passes.
 */
package app.article.callbacks;

import android.content.Intent;

import app.launcher.ResultCallback;

public final class IntentConsumer implements ResultCallback {


    public final int type;

    public IntentConsumer(int type) {
        this.type = type;
    }

    public static final IntentConsumer primary = new IntentConsumer(0);
    public static final IntentConsumer secondary = new IntentConsumer(1);

    @Override
    public final void onResult(Object jsonValue, Object context) {
        switch (this.type) {
            case 0:
                Intent intent = (Intent) context;
                break;

            default:
                Intent intent2 = (Intent) context;
                break;
        }
    }
}
