/*
 * Runs WDAPIFtp against an in-process FTP server on the loopback address. Setup starts the server
 * on a free port with one user whose home is a temporary folder, and teardown stops it. One test
 * connects, creates a folder, uploads and downloads a random file while a progress procedure
 * records its last call, and checks a missing remote file. The other checks that a refused login
 * gives -1 and leaves a message.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Random;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;

// Against a real FTP server (Apache FtpServer) started on 127.0.0.1
@RunWith(RobolectricTestRunner.class)
public class WDAPIFtpTest
{
	/**
	 * JUnit creates this folder before each test and deletes it after; it holds the server's home
	 * and the local files.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Started in demarre and stopped in arrete, so each test gets its own server.
	 */
	private FtpServer serveur;
	private File home;
	private int port;

	@Before
	public void demarre() throws Exception
	{
		home = tmp.newFolder("home");
		// Binding port 0 lets the system choose a free port, which is read and then released so
		// the FTP listener can bind it.
		try (ServerSocket s = new ServerSocket(0))
		{
			port = s.getLocalPort();
		}
		FtpServerFactory sf = new FtpServerFactory();
		ListenerFactory lf = new ListenerFactory();
		lf.setServerAddress("127.0.0.1");
		lf.setPort(port);
		sf.addListener("default", lf.createListener());
		// The user saved into this manager is the one both tests log in as.
		UserManager um = new PropertiesUserManagerFactory().createUserManager();
		BaseUser u = new BaseUser();
		u.setName("ftp_user");
		u.setPassword("secret");
		u.setHomeDirectory(home.getPath());
		// WritePermission lets the user create folders and store files, which ftpRepCree and
		// ftpEnvoie need.
		u.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		um.save(u);
		sf.setUserManager(um);
		serveur = sf.createServer();
		serveur.start();
	}

	@After
	public void arrete()
	{
		serveur.stop();
	}

	/**
	 * Written on each call of the progress procedure and read by the test; it is static because
	 * the procedure itself is static.
	 */
	private static String dernierAvancement;

	// The progress procedure passed by name ("ShowProgress"), as the app's fWD_showFtpTransfer
	public static WDObjet fWD_showProgress(WDObjet total, WDObjet fait)
	{
		// Records the done count first and the total second, so a finished transfer of N bytes
		// reads as "N/N".
		dernierAvancement = fait.getLong() + "/" + total.getLong();
		return new WDBooleen(true);
	}

	// Folder check and creation, upload and download as the app does them, with the progress procedure
	@Test
	public void uploadAndDownload() throws Exception
	{
		// Port, 1 and 20 are passed as the app passes them; a connection that fails gives -1
		// instead of an id.
		int id = WDAPIFtp.ftpConnecte("127.0.0.1", "ftp_user", "secret", port, 1, 20).getInt();
		assertTrue(id != -1);

		String dossier = "/DB_BACKUP/_DB_7/";
		// A folder that does not exist has an empty attribute; after creation the same path
		// reports "D".
		assertEquals("", WDAPIFtp.ftpAttribut(id, dossier).getString());
		// Neither level of the path exists yet, so ftpRepCree must create both for the check below
		// to see a folder.
		assertTrue(WDAPIFtp.ftpRepCree(id, dossier).getBoolean());
		assertEquals("D", WDAPIFtp.ftpAttribut(id, dossier).getString());

		// The fixed seed 2 makes the bytes the same on every run, so a failure can be repeated.
		byte[] donnees = new byte[300000];
		new Random(2).nextBytes(donnees);
		File local = tmp.newFile("data.fic");
		Files.write(local.toPath(), donnees);
		assertTrue(WDAPIFtp.ftpEnvoie(id, local.getPath(), dossier + "x_data.fic", new WDChaineA("ShowProgress"), 0).getBoolean());
		// The last progress call must report the whole file as done, for example 300000/300000.
		assertEquals(donnees.length + "/" + donnees.length, dernierAvancement);
		// The upload is checked on the server's disk under the user's home, not through FTP, so a
		// download problem cannot hide an upload problem.
		assertArrayEquals(donnees, Files.readAllBytes(new File(home, "DB_BACKUP/_DB_7/x_data.fic").toPath()));

		File recu = new File(tmp.getRoot(), "back.fic");
		// Cleared so the download check cannot pass on the value the upload left behind.
		dernierAvancement = null;
		assertTrue(WDAPIFtp.ftpRecupere(id, dossier + "x_data.fic", recu.getPath(), new WDChaineA("ShowProgress"), 0).getBoolean());
		assertEquals(donnees.length + "/" + donnees.length, dernierAvancement);
		assertArrayEquals(donnees, Files.readAllBytes(recu.toPath()));

		// A missing remote file gives False; here an empty procedure name is passed.
		assertFalse(WDAPIFtp.ftpRecupere(id, "/missing.zip", recu.getPath(), new WDChaineA(""), 0).getBoolean());
		assertTrue(WDAPIFtp.ftpDeconnecte(id).getBoolean());
	}

	// A refused login gives -1, and the reason is left for ErreurInfo
	@Test
	public void refusedLoginGivesMinusOne()
	{
		// Clears any message left by an earlier call, so the check below sees only this login's
		// error.
		WDErreurManager.reset();
		assertEquals(-1, WDAPIFtp.ftpConnecte("127.0.0.1", "ftp_user", "wrong", port, 1, 20).getInt());
		assertTrue(WDErreurManager.getMessage().contains("login"));
	}
}
