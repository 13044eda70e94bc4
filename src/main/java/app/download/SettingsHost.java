package app.download;

/** What CommonUtils.apply is given. */
public interface SettingsHost {
}
