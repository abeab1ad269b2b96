package ch;

/**
 * Carries only a stack trace for a logged problem.
 */
public final class Problem extends Throwable {
    /**
     * No message or cause; only the stack captured at construction matters.
     */
    public Problem() {
        super();
    }
}
