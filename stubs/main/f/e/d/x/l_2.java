package f.e.d.x;

/** Firebase Remote Config settings stand-in under its generated name. */
public class l_2 {

	private final long minimumFetchIntervalInSeconds;

	private l_2(b builder) {
		minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
	}

	/** FirebaseRemoteConfigSettings.Builder under its generated name. */
	public static class b {

		private long minimumFetchIntervalInSeconds = 12 * 60 * 60;

		/** setMinimumFetchIntervalInSeconds */
		public b d(long seconds) {
			minimumFetchIntervalInSeconds = seconds;
			return this;
		}

		/** build */
		public l_2 c() {
			return new l_2(this);
		}
	}
}
