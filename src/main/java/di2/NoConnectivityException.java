package di2;

import java.io.IOException;

/** A request was not sent because the device has no network. */
public final class NoConnectivityException extends IOException {
    /**
     * An IOException, so OkHttp reports it through the call's usual failure path.
     */
    public NoConnectivityException() {
        super("No network connection");
    }
}
