/*
 * Checks the app's network graph, taken from the global Koin context, against a BackendServer on
 * the base endpoint's port and against a second HttpServer on a free loopback port. The
 * OkHttpClient is read out of the Koin Retrofit, so raw requests pass through the same
 * interceptors as API calls. The tests check the Authorization header on the first request to each
 * server, the single retry after a 401, and a scan-then-erase round trip through ApiService. The
 * Koin graph itself is checked by resolving each screen's view model. tearDown stops both servers
 * and Koin.
 */
package network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import api.callApiCatching
import backend.BackendServer
import com.sun.net.httpserver.HttpServer
import io.jsonwebtoken.Jwts
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.MaskObject
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.util.Base64
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit

/** The app's network graph (from Koin, as IxveLioApplication starts it) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val key = app.getString(R.string.api_key)
    private val base = app.getString(R.string.base_endpoint)
    private var backend: BackendServer? = null
    private var otherServer: HttpServer? = null
    /**
     * Read from GlobalContext on every access, so it always follows the context started for the
     * current test.
     */
    private val koin get() = GlobalContext.get()
    /**
     * The cast throws if Retrofit was built with a call factory other than an OkHttpClient.
     */
    private val client get() = koin.get<Retrofit>().callFactory() as OkHttpClient

    @Before fun setUp() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        // Waits while another run holds the endpoint's port.
        repeat(60) { if (backend == null) backend = runCatching { BackendServer(key).start(URI(base).port) }.getOrElse { Thread.sleep(500); null } }
    }

    @After fun tearDown() {
        backend?.stop()
        otherServer?.stop(0)
        stopKoin()
    }

    /**
     * Strips the Bearer prefix and parses the token as a JWS keyed with the api_key. A bad
     * signature or a null header throws rather than returning false, so either one fails the test.
     * The result is true when the token carries an expiration claim.
     */
    private fun verifies(authorization: String?) = Jwts.parser().setSigningKey(key).parseClaimsJws(authorization!!.removePrefix("Bearer ")).body.expiration != null

    /** A server on another port that records each Authorization header and answers the given codes, then 200. */
    private fun elsewhere(seen: MutableList<String?>, vararg codes: Int): String {
        // Port 0 lets the system pick a free port on loopback.
        otherServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // The size is read after the append, so request n (from 0) gets codes[n] and later
            // ones get 200; with codes = (401) the first request gets 401 and the second gets 200.
            // A length of -1 sends no body.
            createContext("/") { ex -> seen += ex.requestHeaders.getFirst("Authorization"); ex.sendResponseHeaders(codes.getOrElse(seen.size - 1) { 200 }, -1); ex.close() }
            start()
        }
        return "http://127.0.0.1:${otherServer!!.address.port}/api/v1/restyle/styles"
    }

    /**
     * The call runs synchronously and its body is closed at once; the code, headers and request
     * stay readable.
     */
    private fun get(url: String) = client.newCall(Request.Builder().url(url).build()).execute().also { it.close() }

    @Test fun requestToStandInCarriesTokenSignedWithApiKey() {
        val response = get(base + "api/v1/restyle/styles")
        assertEquals(200, response.code)
        // No prior response means the request was neither retried nor redirected.
        assertNull(response.priorResponse)
        // response.request is the request as it went out after interceptors, so the header checked
        // is the one they added.
        assertTrue(verifies(response.request.header("Authorization")))
    }

    @Test fun requestElsewhereCarriesNoToken() {
        val seen = mutableListOf<String?>()
        assertEquals(200, get(elsewhere(seen)).code)
        // Exactly one request reached the other server, and it carried no Authorization header.
        assertEquals(listOf<String?>(null), seen)
    }

    @Test fun unauthorizedIsRetriedOnceWithNewToken() {
        val seen = mutableListOf<String?>()
        assertEquals(200, get(elsewhere(seen, 401)).code)
        // Two requests: the first without a header got 401, the retry carried a token signed with
        // the api_key.
        assertEquals(2, seen.size)
        assertNull(seen[0])
        assertTrue(verifies(seen[1]))
    }

    @Test fun scanAndEraseThroughApiServiceReachStandIn() = runBlocking {
        val api = koin.get<ApiService>()
        // White 200x150 with a dark 40x40 square at (60, 40), so the expected box is [60, 40, 100,
        // 80] as left, top, right, bottom.
        val picture = BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().run { color = java.awt.Color.WHITE; fillRect(0, 0, 200, 150); color = java.awt.Color.DARK_GRAY; fillRect(60, 40, 40, 40) }
        }
        val file = File(app.cacheDir, "picture.png").also { ImageIO.write(picture, "png", it) }
        val scan = callApiCatching { api.scanObject("en", null, file) } as CustomResult.Success
        val found = scan.data.objects.single()
        assertEquals(listOf(60f, 40f, 100f, 80f), found.box)
        val erase = callApiCatching {
            // The box floats become ints and are sent back with the mask that the scan returned.
            api.eraseObject(scan.data.sessionId, null, null, null, listOf(MaskObject(found.box.map { it.toInt() }, found.mask)))
        } as CustomResult.Success
        val edited = ImageIO.read(ByteArrayInputStream(Base64.getMimeDecoder().decode(erase.data.editedImage!!.image)))
        // Pixel (80, 60) is the square's centre; its lowest byte, the blue channel, is 64 in the
        // dark gray original and must be above 200 after the erase.
        assertTrue(edited.getRGB(80, 60) and 0xFF > 200 && picture.getRGB(80, 60) and 0xFF < 100)
        // An unknown session id must come back as an Error with code 400.
        assertEquals(CustomResult.Error(400), callApiCatching { api.eraseObject("gone", null, null, null, null) })
    }

    @Test fun everyViewModelOfTheScreensResolves() {
        for (type in listOf(home.HomeViewModel::class, picker.ImagePickerViewModel::class, premium.PremiumPlanState::class,
                editor.EditPhotoViewModel::class, result.ResultViewModel::class, settings.SettingsViewModel::class, profile.ProfileViewModel::class)) {
            // get throws if a type or any of its dependencies has no definition, so each view
            // model is checked just by resolving it.
            koin.get<Any>(type)
        }
    }
}
