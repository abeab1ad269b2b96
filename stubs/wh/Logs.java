package wh;

import timber.log.Timber;

/** Another name of the first commit for Timber's static tree (Timber.Forest); hands on to it. */
public final class Logs {
    public static final Logger logger = new Logger();

    private Logs() {
    }

    public static final class Logger {
        /** Sets the tag of the next log call, as Timber.tag does. */
        public void tag(String tag) {
            Timber.Forest.tag(tag);
        }

        public void e(Throwable throwable, String message) {
            Timber.Forest.e(throwable, message);
        }
    }
}
