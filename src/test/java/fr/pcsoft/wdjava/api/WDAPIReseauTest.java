/*
 * Drives the network APIs against local endpoints. These are an HTTP server that echoes the
 * method, two headers and the body with status 500, a free port that nobody listens on, and a
 * socket echo thread. It also checks connectivity through Robolectric's ConnectivityManager and
 * the call intent with and without CALL_PHONE permission, with error text read through
 * WDAPIVM.erreurInfo.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.core.types.WDChaineA;

// HTTP and sockets against servers the test starts on 127.0.0.1; connectivity and the phone intent
@RunWith(RobolectricTestRunner.class)
public class WDAPIReseauTest
{
	@Test
	public void postReturnsBodyAndStatus() throws Exception
	{
		// Port 0 lets the system pick a free port, which is read back below through getAddress.
		HttpServer serveur = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serveur.createContext("/", echange -> {
			String recu = new String(echange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// The reply echoes the method, User-Agent, Content-Type and body, so one string shows
			// how HTTPRequete filled each of them.
			byte[] reponse = (echange.getRequestMethod() + " " + echange.getRequestHeaders().getFirst("User-Agent") + " "
					+ echange.getRequestHeaders().getFirst("Content-Type") + " " + recu).getBytes(StandardCharsets.UTF_8);
			// Status 500 checks that an error status still makes HTTPRequete return True with the
			// body available.
			echange.sendResponseHeaders(500, reponse.length);
			echange.getResponseBody().write(reponse);
			echange.close();
		});
		serveur.start();
		try
		{
			String url = "http://127.0.0.1:" + serveur.getAddress().getPort() + "/ws";
			// With this body the request goes out as POST, the second argument becomes the
			// User-Agent and the last one the Content-Type.
			assertTrue(WDAPIHttp.HTTPRequete(url, "MyWork_SSL", new WDChaineA(""), new WDChaineA("<a>é</a>"), "text/xml;charset=UTF-8").getBoolean());
			// Result 1 gives the status line, and result 2 gives the body.
			assertTrue(WDAPIHttp.HTTPDonneResultat(1).getString().startsWith("HTTP/1.1 500 "));
			// The é survives the round trip, so the body is sent and read back as UTF-8.
			assertEquals("POST MyWork_SSL text/xml;charset=UTF-8 <a>é</a>", WDAPIHttp.HTTPDonneResultat(2).getString());
		}
		finally
		{
			serveur.stop(0);
		}
	}

	@Test
	public void refusedConnectionIsFalseWithErrorInfo() throws Exception
	{
		int port;
		// The socket closes when the try block ends, leaving the port free, so the request below
		// is refused.
		try (ServerSocket libre = new ServerSocket(0))
		{
			port = libre.getLocalPort();
		}
		assertFalse(WDAPIHttp.HTTPRequete("https://127.0.0.1:" + port + "/", "a", new WDChaineA(""), new WDChaineA("x"), "text/xml").getBoolean());
		assertTrue(WDAPIVM.erreurInfo().getString().contains("Connection refused"));
	}

	@Test
	public void socketWrittenAndReadOnLoopback() throws Exception
	{
		ServerSocket serveur = new ServerSocket(0);
		// The thread reads one line ended by a line break, replies once and closes; the "rest"
		// after the marker is never returned by socketLit.
		Thread echo = new Thread(() -> {
			try (Socket s = serveur.accept())
			{
				String ligne = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1)).readLine();
				OutputStream sortie = s.getOutputStream();
				sortie.write(("HTTP/1.1 200 OK " + ligne + "</END>rest").getBytes(StandardCharsets.ISO_8859_1));
				sortie.flush();
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		});
		echo.start();
		assertTrue(WDAPISocket.socketConnecte("S1", serveur.getLocalPort(), "127.0.0.1", 5000).getBoolean());
		assertTrue(WDAPISocket.socketExiste("S1").getBoolean());
		// In mode 0 with CRLF, socketEcrit adds the CRLF after "ping", and the echo's readLine
		// needs it to return.
		assertTrue(WDAPISocket.socketChangeModeTransmission("S1", 0, "\r\n").getBoolean());
		assertTrue(WDAPISocket.socketEcrit("S1", new WDChaineA("ping")).getBoolean());
		// In mode 2 with "</END>", socketLit returns the data up to the marker, without the marker
		// or anything after it.
		assertTrue(WDAPISocket.socketChangeModeTransmission("S1", 2, "</END>").getBoolean());
		// opPlus on an empty WDChaineA turns the read result into text for the comparison.
		assertEquals("HTTP/1.1 200 OK ping", new WDChaineA().opPlus(WDAPISocket.socketLit("S1", false, 5000)).getString());
		WDAPISocket.socketFerme("S1");
		assertFalse(WDAPISocket.socketExiste("S1").getBoolean());
		// The echo thread is joined before the server socket is closed.
		echo.join();
		serveur.close();
	}

	@Test
	public void internetConnecteFollowsConnectivity()
	{
		ConnectivityManager connectivite = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Robolectric starts with an active network, so this is True until the active network is
		// set to null.
		assertTrue(WDAPINet.internetConnecte().getBoolean());
		shadowOf(connectivite).setActiveNetworkInfo(null);
		assertFalse(WDAPINet.internetConnecte().getBoolean());
	}

	@Test
	public void telDialerComposeFailsWithoutCallPermission()
	{
		// Without CALL_PHONE the call fails and the error text names the permission; once it is
		// granted, spaces and the hyphen are stripped, giving tel:01234567.
		assertFalse(WDAPITel.telDialerCompose("0123 45-67").getBoolean());
		assertTrue(WDAPIVM.erreurInfo().getString().contains("CALL_PHONE"));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		assertTrue(WDAPITel.telDialerCompose("0123 45-67").getBoolean());
		Intent appel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, appel.getAction());
		assertEquals("tel:01234567", appel.getData().toString());
	}
}
