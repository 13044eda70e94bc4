package events;

/** Stand-in for the Facebook SDK's user-data cache writer: stores the JSON payload in the store's preferences. */
public class UserDataWriter implements Runnable {
    private final String payload;

    public UserDataWriter(String payload) {
        this.payload = payload;
    }

    @Override
    public void run() {
        UserDataStore.preferences.edit().putString(UserDataStore.KEY, payload).apply();
    }
}
