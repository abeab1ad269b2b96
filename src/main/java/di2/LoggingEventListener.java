/*
 * OkHttp EventListener that reports stages of a call (DNS, proxy selection, connecting, TLS,
 * request and response headers and bodies, cache outcomes, failures, cancellation and end) by
 * passing a fixed message naming the event to wh.a_2.a.a. Two hooks also drive a per-request
 * Listener found through the request's tag: callStart calls its onStart and responseBodyStart
 * calls its onFinish. connectFailed is the one hook that hands its IOException on, through
 * wh.a_2.a.b. The class keeps no fields, so the hooks share no state between calls.
 */
package di2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import network.Listener;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp's base EventListener methods do nothing, so any event not overridden here produces no
 * output.
 */
public final class LoggingEventListener extends EventListener {
    /**
     * Called when a cached response could not satisfy the request; only the message is emitted,
     * and the cached response argument is not read.
     */
    @Override
    public void satisfactionFailure(Call call, Response cachedResponse) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request satisfactionFailure");
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request secureConnectEnd");
    }

    @Override
    public void secureConnectStart(Call call) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request secureConnectStart");
    }

    /**
     * Fires when OkHttp validated a cached entry with a conditional request; the response argument
     * is ignored.
     */
    @Override
    public void cacheConditionalHit(Call call, Response response) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request cacheConditionalHit");
    }

    @Override
    public void cacheHit(Call call, Response response) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request cacheHit");
    }

    @Override
    public void cacheMiss(Call call) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request cacheMiss");
    }

    /**
     * callEnd, callFailed and canceled do not notify the tagged Listener, so a call that fails
     * before its response body starts gets onStart but no onFinish.
     */
    @Override
    public void callEnd(Call call) {
        wh.a_2.a.a("Request callEnd");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        wh.a_2.a.a("Request callFailed");
    }

    @Override
    public void callStart(Call call) {
        // A listener may be attached to the request as a tag
        Listener it = call.request().tag(Listener.class);
        // tag(Listener.class) yields null when the request was built without such a tag, so
        // untagged requests skip the callback and only the message is emitted.
        if (it != null) {
            it.onStart();
        }
        wh.a_2.a.a("Request callStart");
    }

    @Override
    public void canceled(Call call) {
        wh.a_2.a.a("Request canceled");
    }

    /**
     * Unlike the other hooks this calls the base implementation first, which is empty in OkHttp's
     * EventListener; protocol is passed through unchecked.
     */
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        e4.d_2.k(call, "call");
        e4.d_2.k(inetSocketAddress, "inetSocketAddress");
        e4.d_2.k(proxy, "proxy");
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        wh.a_2.a.a("Request connectEnd");
    }

    /**
     * OkHttp may try another route after this event, so a connect failure here does not by itself
     * mean the call failed; the exception goes to wh.a_2.a.b with the message.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        e4.d_2.k(inetSocketAddress, "inetSocketAddress");
        e4.d_2.k(proxy, "proxy");
        wh.a_2.a.b(ioe, "Request connectFailed");
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        e4.d_2.k(call, "call");
        e4.d_2.k(inetSocketAddress, "inetSocketAddress");
        wh.a_2.a.a("Request connectStart");
    }

    /**
     * Acquire and release can repeat within one call when a redirect or retry moves it to another
     * connection, giving several pairs of these messages.
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request connectionAcquired");
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request connectionReleased");
    }

    /**
     * The resolved addresses and the host name are received but not included in the message.
     */
    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        e4.d_2.k(call, "call");
        e4.d_2.k(domainName, "domainName");
        wh.a_2.a.a("Request dnsEnd");
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        e4.d_2.k(call, "call");
        e4.d_2.k(domainName, "domainName");
        wh.a_2.a.a("Request dnsStart");
    }

    @Override
    public void proxySelectEnd(Call call, HttpUrl url, List<Proxy> proxies) {
        e4.d_2.k(call, "call");
        e4.d_2.k(url, "url");
        wh.a_2.a.a("Request proxySelectEnd");
    }

    @Override
    public void proxySelectStart(Call call, HttpUrl url) {
        e4.d_2.k(call, "call");
        e4.d_2.k(url, "url");
        wh.a_2.a.a("Request proxySelectStart");
    }

    /**
     * byteCount is ignored, so body sizes never appear in the output.
     */
    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request requestBodyEnd");
    }

    @Override
    public void requestBodyStart(Call call) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request requestBodyStart");
    }

    /**
     * The IOException is received but, unlike in connectFailed, only the message is passed on.
     */
    @Override
    public void requestFailed(Call call, IOException ioe) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request requestFailed");
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request requestHeadersEnd");
    }

    @Override
    public void requestHeadersStart(Call call) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request requestHeadersStart");
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request responseBodyEnd");
    }

    /**
     * OkHttp reaches this after responseHeadersEnd, when the body starts to be read, so the tagged
     * Listener's onFinish runs before the body has been consumed.
     */
    @Override
    public void responseBodyStart(Call call) {
        e4.d_2.k(call, "call");
        // Uses the same tag lookup as the call-start handler.
        Listener it = call.request().tag(Listener.class);
        if (it != null) {
            it.onFinish();
        }
        wh.a_2.a.a("Request responseBodyStart");
    }

    @Override
    public void responseFailed(Call call, IOException ioe) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request responseFailed");
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request responseHeadersEnd");
    }

    @Override
    public void responseHeadersStart(Call call) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request responseHeadersStart");
    }
}
