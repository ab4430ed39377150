// Stand-in for Play services' Task under its generated member names (b = addOnCompleteListener, p = isSuccessful, l/m = getResult): a task made complete by Tasks.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** The task is complete, so the listener runs on the activity's UI thread at once. */
    public Task<TResult> b(Activity activity, final OnCompleteListener<TResult> listener) {
        activity.runOnUiThread(() -> listener.a(this));
        return this;
    }

    public boolean p() {
        return exception == null;
    }

    public TResult l() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public <X extends Throwable> TResult m(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        return l();
    }
}
