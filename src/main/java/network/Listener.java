/*
 * Start and finish hooks, attached as request tags to the enhance endpoints.
 */
package network;

public interface Listener {

    void onStart();

    void onFinish();
}
