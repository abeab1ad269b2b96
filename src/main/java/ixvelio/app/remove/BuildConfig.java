package ixvelio.app.remove;

/** The build constants (written by hand: the Maven build has no Gradle to generate them). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "ixvelio.app.remove";
    public static final String VERSION_NAME = "3.0.0";
}
