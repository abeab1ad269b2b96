package di2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import network.Listener;

/**
 * Logs each call lifecycle event and notifies a Listener found on the request.
 */
public final class LoggingEventListener extends xe.q_2 {
    @Override
    public void A(xe.e_2 call, xe.h0_2 cachedResponse) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request satisfactionFailure");
    }

    @Override
    public void B(xe.e_2 call, xe.u_2 handshake) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request secureConnectEnd");
    }

    @Override
    public void C(xe.e_2 call) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request secureConnectStart");
    }

    @Override
    public void a(xe.e_2 call, xe.h0_2 response) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request cacheConditionalHit");
    }

    @Override
    public void b(xe.e_2 call, xe.h0_2 response) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request cacheHit");
    }

    @Override
    public void c(xe.e_2 call) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request cacheMiss");
    }

    @Override
    public void d(xe.e_2 call) {
        wh.a_2.a.a("Request callEnd");
    }

    @Override
    public void e(xe.e_2 call, IOException ioe) {
        wh.a_2.a.a("Request callFailed");
    }

    /**
     * Each event writes one fixed log line; none of them includes URLs, headers or bodies.
     */
    @Override
    public void f(xe.e_2 call) {
        // A listener may be attached to the request as a tag
        Listener it = Listener.class.cast(((bf.e_2) call).R.f.get(Listener.class));
        // Requests without a Listener tag are only logged.
        if (it != null) {
            it.onStart();
        }
        wh.a_2.a.a("Request callStart");
    }

    @Override
    public void g(xe.e_2 call) {
        wh.a_2.a.a("Request canceled");
    }

    @Override
    public void h(xe.e_2 call, InetSocketAddress inetSocketAddress, Proxy proxy, xe.b0_2 protocol) {
        e4.d_2.k(call, "call");
        e4.d_2.k(inetSocketAddress, "inetSocketAddress");
        e4.d_2.k(proxy, "proxy");
        // Calls the base handler before logging, unlike the other events.
        super.h(call, inetSocketAddress, proxy, protocol);
        wh.a_2.a.a("Request connectEnd");
    }

    @Override
    public void i(xe.e_2 call, InetSocketAddress inetSocketAddress, Proxy proxy, xe.b0_2 protocol, IOException ioe) {
        e4.d_2.k(inetSocketAddress, "inetSocketAddress");
        e4.d_2.k(proxy, "proxy");
        // The exception is passed to the logger, so connection failures are logged with their
        // cause.
        wh.a_2.a.b(ioe, "Request connectFailed");
    }

    @Override
    public void j(xe.e_2 call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        e4.d_2.k(call, "call");
        e4.d_2.k(inetSocketAddress, "inetSocketAddress");
        wh.a_2.a.a("Request connectStart");
    }

    @Override
    public void k(xe.e_2 call, xe.j_2 connection) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request connectionAcquired");
    }

    @Override
    public void l(xe.e_2 call, xe.j_2 connection) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request connectionReleased");
    }

    @Override
    public void m(xe.e_2 call, String domainName, List<? extends InetAddress> inetAddressList) {
        e4.d_2.k(call, "call");
        e4.d_2.k(domainName, "domainName");
        wh.a_2.a.a("Request dnsEnd");
    }

    @Override
    public void n(xe.e_2 call, String domainName) {
        e4.d_2.k(call, "call");
        e4.d_2.k(domainName, "domainName");
        wh.a_2.a.a("Request dnsStart");
    }

    @Override
    public void o(xe.e_2 call, xe.w_2 url, List<? extends Proxy> proxies) {
        e4.d_2.k(call, "call");
        e4.d_2.k(url, "url");
        wh.a_2.a.a("Request proxySelectEnd");
    }

    @Override
    public void p(xe.e_2 call, xe.w_2 url) {
        e4.d_2.k(call, "call");
        e4.d_2.k(url, "url");
        wh.a_2.a.a("Request proxySelectStart");
    }

    @Override
    public void q(xe.e_2 call, long byteCount) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request requestBodyEnd");
    }

    @Override
    public void r(xe.e_2 call) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request requestBodyStart");
    }

    @Override
    public void s(xe.e_2 call, IOException ioe) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request requestFailed");
    }

    @Override
    public void t(xe.e_2 call, xe.c0_2 request) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request requestHeadersEnd");
    }

    @Override
    public void u(xe.e_2 call) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request requestHeadersStart");
    }

    @Override
    public void v(xe.e_2 call, long byteCount) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request responseBodyEnd");
    }

    /**
     * Only the start of the response body triggers onFinish; failures and cancellations never do,
     * so a listener that started may not be told that it finished.
     */
    @Override
    public void w(xe.e_2 call) {
        e4.d_2.k(call, "call");
        // Uses the same tag lookup and bf.e_2 cast as the call-start handler.
        Listener it = Listener.class.cast(((bf.e_2) call).R.f.get(Listener.class));
        if (it != null) {
            it.onFinish();
        }
        wh.a_2.a.a("Request responseBodyStart");
    }

    @Override
    public void x(xe.e_2 call, IOException ioe) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request responseFailed");
    }

    @Override
    public void y(xe.e_2 call, xe.h0_2 response) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request responseHeadersEnd");
    }

    @Override
    public void z(xe.e_2 call) {
        e4.d_2.k(call, "call");
        wh.a_2.a.a("Request responseHeadersStart");
    }
}
