/* Stand-in for Firebase Remote Config's settings (FirebaseRemoteConfigSettings; not served here). */
package x3;

public class o_2 {
    final long minimumFetchIntervalInSeconds;

    o_2(long minimumFetchIntervalInSeconds) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    public static class b_2 {
        private long minimumFetchIntervalInSeconds = 12 * 60 * 60;

        /** setMinimumFetchIntervalInSeconds */
        public b_2 d(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        /** build */
        public o_2 c() {
            return new o_2(minimumFetchIntervalInSeconds);
        }
    }
}
