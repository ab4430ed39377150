package e.d0;

import androidx.work.Operation;

/** androidx.work's WorkContinuation under the name the code reaches it by, wrapping the real one. */
public class WorkContinuation {

	private final androidx.work.WorkContinuation continuation;

	WorkContinuation(androidx.work.WorkContinuation continuation) {
		this.continuation = continuation;
	}

	/** enqueue */
	public Operation a() {
		return continuation.enqueue();
	}
}
