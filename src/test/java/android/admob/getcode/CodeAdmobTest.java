/*
 * Checks, under Robolectric's simulated Android, how CodeAdmob reports a failed code fetch and how
 * Instance.executeHttpPost sends a form and handles a server that does not answer. The first test
 * idles the main looper by hand until both listener calls have come. The other two use a local
 * HTTP server, or a port with nothing bound to it, on the loopback address, so no outside network
 * is reached.
 */
package android.admob.getcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class CodeAdmobTest {

	@Test
	public void getCodeFailsBothOnTheMainThreadAndKeepsTheCodes() throws Exception {
		assertEquals("android.admob.getcode", RuntimeEnvironment.getApplication().getPackageName());
		CodeAdmob codeAdmob = new CodeAdmob(RuntimeEnvironment.getApplication(), "banner-given", "full-given");
		List<String> calls = new ArrayList<String>();
		codeAdmob.setOnGetCodeListener(new OnGetCodeListener() {
			void call(String name) {
				// Each call is tagged with the thread it ran on, so the assertion can tell that
				// both callbacks were delivered on the main looper.
				calls.add(name + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@other"));
			}

			@Override
			public void getCodeBannerSuccess() {
				call("bannerSuccess");
			}

			@Override
			public void getCodeFullScreenSuccess() {
				call("fullScreenSuccess");
			}

			@Override
			public void getCodeBannerFail() {
				call("bannerFail");
			}

			@Override
			public void getCodeFullScreenFail() {
				call("fullScreenFail");
			}
		});
		codeAdmob.getCode();
		// Posted callbacks run only when Robolectric's main looper is idled, so the loop sleeps
		// briefly and idles it until two calls have been recorded.
		while (calls.size() < 2) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		// The two failure callbacks may arrive in either order, so the list is sorted before it is
		// compared.
		calls.sort(null);
		assertEquals("[bannerFail@main, fullScreenFail@main]", calls.toString());
		// A failed fetch leaves in place the codes given to the constructor.
		assertEquals("banner-given", codeAdmob.getCodeBanner());
		assertEquals("full-given", codeAdmob.getCodeFullScreen());
	}

	@Test
	public void executeHttpPostSendsTheFormAndReturnsTheReply() throws Exception {
		// Port 0 lets the system choose a free port, and getAddress().getPort() reads it back for
		// the URL below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String[] received = new String[2];
		server.createContext("/code", exchange -> {
			// The handler keeps the request's Content-Type and its whole body as UTF-8 text for
			// the assertions after the call.
			received[0] = exchange.getRequestHeaders().getFirst("Content-Type");
			try (InputStream in = exchange.getRequestBody()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				in.transferTo(body);
				received[1] = body.toString(StandardCharsets.UTF_8);
			}
			byte[] reply = "{\"data\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("method", "BANNER"));
			// The value checks the encoding: ä becomes its UTF-8 bytes %C3%A4 and the space
			// becomes +, as in form URL encoding.
			params.add(new BasicNameValuePair("package_name", "ä b"));
			String reply = Instance.executeHttpPost("http://127.0.0.1:" + server.getAddress().getPort() + "/code", params);
			assertEquals("{\"data\":\"ok\"}", reply);
			assertEquals("application/x-www-form-urlencoded; charset=UTF-8", received[0]);
			assertEquals("method=BANNER&package_name=%C3%A4+b", received[1]);
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void executeHttpPostReturnsNullWhenNothingAnswers() throws Exception {
		int port;
		// The socket is bound to a free port and closed at once, so the port has no listener when
		// the request is sent and the connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// The expected result of a refused connection is null, with no exception reaching the
		// caller.
		assertNull(Instance.executeHttpPost("http://127.0.0.1:" + port + "/code", new ArrayList<NameValuePair>()));
	}
}
