// Stand-in for the Facebook SDK's codeless manager instance (InstallEventTracker.handle).
package tracking;

public final class TrackerHandle {
}
