package wh;

import timber.log.Timber;

/** The first commit's name for Timber's static tree (Timber.Forest); hands on to it. */
public final class Logger {
    public static final Tree TREE = new Tree();

    private Logger() {
    }

    public static final class Tree {
        /** Sets the tag of the next log call, as Timber.tag does. */
        public void tag(String tag) {
            Timber.Forest.tag(tag);
        }

        public void error(String message) {
            Timber.Forest.e(message);
        }

        public void debug(String message) {
            Timber.Forest.d(message);
        }
    }
}
