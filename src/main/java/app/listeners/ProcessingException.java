/*
 * Checked exception that carries only a message string, with no cause.
 */
package app.listeners;

public final class ProcessingException extends Exception {
    public ProcessingException(String str) {
        super(str);
    }
}
