// Stand-in for the Facebook SDK's app-events logger class: the crash-shield key of the install-referrer store.
package appevents;

public final class ReferrerStore {
    private ReferrerStore() {
    }
}
