// Stand-in for Play services' OnCompleteListener under its generated member name (a = onComplete).
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void a(Task<T> task);
}
