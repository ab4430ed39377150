package e.d0;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;

/** androidx.work's OneTimeWorkRequest (a final class) under its generated name, wrapping the real one. */
public class g_2 {

	final OneTimeWorkRequest request;

	g_2(OneTimeWorkRequest request) {
		this.request = request;
	}

	/** OneTimeWorkRequest.Builder under its generated name. */
	public static class a {

		private final OneTimeWorkRequest.Builder builder;

		public a(Class<? extends ListenableWorker> workerClass) {
			builder = new OneTimeWorkRequest.Builder(workerClass);
		}

		/** build */
		public g_2 b() {
			return new g_2(builder.build());
		}
	}
}
