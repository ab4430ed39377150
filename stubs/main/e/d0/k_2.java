package e.d0;

import androidx.work.WorkManager;

/** androidx.work's WorkManager under its generated name, wrapping the real one. */
public class k_2 {

	private final WorkManager workManager;

	private k_2(WorkManager workManager) {
		this.workManager = workManager;
	}

	/** getInstance */
	@SuppressWarnings("deprecation")
	public static k_2 f() {
		return new k_2(WorkManager.getInstance());
	}

	/** beginWith */
	public WorkContinuation a(g_2 work) {
		return new WorkContinuation(workManager.beginWith(work.request));
	}
}
