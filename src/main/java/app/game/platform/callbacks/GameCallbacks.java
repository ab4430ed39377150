package app.game.platform.callbacks;

/**
 * What the game asks of the platform: ads, analytics, remote config and the store page.
 * GameServiceBridge is the implementation; the game reaches it through GameApp.platform.
 */
public interface GameCallbacks {

    void init();

    boolean isRewardAvailable();

    void showInterstitial();

    void showRewarded(CallbackListener<Boolean> listener);

    void setBannerVisible(boolean visible);

    void logEvent(String eventName);

    void logLevelStart(int level);

    void logGameOver(int level, String levelProgress);

    void logGameComplete(int score);

    int getRemoteInt(String key, int defaultValue);

    void loadInterstitial();

    void rateApp();

    /** Receives the result of an asynchronous platform call. */
    interface CallbackListener<T> {
        void onResult(T value);
    }
}
