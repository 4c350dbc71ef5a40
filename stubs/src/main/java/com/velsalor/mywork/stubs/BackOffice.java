// Stand-in for the back office: starts the stand-in SOAP web service over HTTPS (the two paths
// the MyWork app posts to) and the FTP servers the app logs in to. Settings (system properties):
// stub.httpsPort (8443), stub.data (seed data file), stub.target (folder for the stored copy,
// FTP root and ready file), stub.keystore / stub.storepass (PKCS12 made by run.sh).
package com.velsalor.mywork.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.velsalor.mywork.stubs.Store.Rec;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authentication;
import org.apache.ftpserver.ftplet.AuthenticationFailedException;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.User;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.UsernamePasswordAuthentication;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class BackOffice {

	static final String SOAP_PATH = "/UNITOUCHCRM_SOAPSERVER_WEB/awws/UnitouchCRM_SoapServer.awws";
	static final String RELAY_PATH = "/UNITOUCHSOAPSERVER_WEB/awws/UnitouchSoapServer.awws";

	private final Operations ops;

	private BackOffice(Operations ops) {
		this.ops = ops;
	}

	public static void main(String[] args) throws Exception {
		File target = new File(System.getProperty("stub.target", "stubs/target"));
		File copy = new File(target, "backoffice.xml");
		File seed = new File(System.getProperty("stub.data", "stubs/data/backoffice.xml"));
		// A stored copy from an earlier run is taken up again, so stored data stays.
		Store store = new Store(copy.exists() ? copy : seed, copy);
		store.save();
		int port = Integer.parseInt(System.getProperty("stub.httpsPort", "8443"));
		startHttps(new BackOffice(new Operations(store)), port);
		String ftpPorts = startFtp(store, new File(target, "ftp"));
		Files.writeString(new File(target, "backoffice.ready").toPath(), "https=" + port + " ftp=" + ftpPorts + "\n");
		System.out.println("back office stand-in: https port " + port + ", ftp ports " + ftpPorts);
	}

	private static void startHttps(BackOffice bo, int port) throws Exception {
		char[] pass = System.getProperty("stub.storepass", "changeit").toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "stubs/target/backoffice.p12"))) {
			ks.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress(port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext(SOAP_PATH, ex -> bo.handle(ex, false));
		server.createContext(RELAY_PATH, ex -> bo.handle(ex, true));
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.start();
	}

	// One POST: dispatch on the first element inside the SOAP Body and answer with HTTP 200.
	private void handle(HttpExchange ex, boolean relay) throws IOException {
		String answer;
		try {
			if (!ex.getRequestMethod().equals("POST")) {
				send(ex, 405, "text/plain", "POST a SOAP envelope here\n");
				return;
			}
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String op;
			Element data;
			try {
				Document doc = Xml.parse(body);
				Element soapBody = Xml.child(doc.getDocumentElement(), "Body");
				Element opElement = soapBody == null ? null : Xml.children(soapBody).stream().findFirst().orElse(null);
				if (opElement == null) {
					throw new IllegalArgumentException("no operation inside the SOAP Body");
				}
				op = Xml.local(opElement);
				data = Xml.children(opElement).stream().findFirst().orElse(opElement);
			} catch (Exception e) {
				send(ex, 200, "text/xml; charset=UTF-8", fault("Request not understood: " + e.getMessage()));
				return;
			}
			if (relay != op.equals("BO_Call")) {
				answer = fault("Operation " + op + " is not served on " + ex.getRequestURI().getPath());
			} else {
				StringBuilder result = new StringBuilder();
				try {
					String content = ops.call(op, data);
					Xml.tag(result, "ErrorCode", 0);
					Xml.tag(result, "ErrorDescription", "");
					result.append(content);
				} catch (Operations.Fail f) {
					Xml.tag(result, "ErrorCode", f.code);
					Xml.tag(result, "ErrorDescription", f.getMessage());
				}
				answer = relay ? relayEnvelope(op, result.toString()) : envelope(op, result.toString());
			}
			System.out.println(Store.now() + " " + op + (answer.contains("<ErrorCode>0</ErrorCode>") ? " ok" : " answered with an error"));
		} catch (UnsupportedOperationException e) {
			answer = fault(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			answer = fault(e.toString());
		}
		send(ex, 200, "text/xml; charset=UTF-8", answer);
	}

	// The shape the app's hand parser needs: SOAP-ENV prefix, no Header, one unprefixed
	// <Op>Result inside the <Op>Response wrapper.
	static String envelope(String op, String result) {
		return "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Body>"
				+ "<ns1:" + op + "Response xmlns:ns1=\"urn:UnitouchCRM_SoapServer\"><" + op + "Result>" + result + "</" + op + "Result></ns1:" + op
				+ "Response></SOAP-ENV:Body></SOAP-ENV:Envelope>";
	}

	// The relay's answer is read as a whole document (Envelope.Body.BO_CallResponse.BO_CallResult),
	// so its elements carry no prefix.
	static String relayEnvelope(String op, String result) {
		return "<Envelope xmlns=\"http://schemas.xmlsoap.org/soap/envelope/\"><Body><" + op + "Response xmlns=\"urn:UnitouchSoapServer\"><" + op
				+ "Result>" + result + "</" + op + "Result></" + op + "Response></Body></Envelope>";
	}

	// A fault as the app recognises it: <faultcode>SOAP-ENV:Server</faultcode> right after <SOAP-ENV:Fault>.
	static String fault(String text) {
		StringBuilder sb = new StringBuilder("<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Body><SOAP-ENV:Fault>");
		Xml.tag(sb, "faultcode", "SOAP-ENV:Server");
		Xml.tag(sb, "faultstring", text);
		return sb.append("</SOAP-ENV:Fault></SOAP-ENV:Body></SOAP-ENV:Envelope>").toString();
	}

	private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	// One FTP server per port of the data file's FtpUser records, all on one root folder with
	// the folders named in the FtpFolders setting.
	private static String startFtp(Store store, File root) throws Exception {
		for (String folder : store.setting("FtpFolders", "").split(",")) {
			new File(root, folder.trim()).mkdirs();
		}
		root.mkdirs();
		TreeMap<Integer, List<Rec>> byPort = new TreeMap<>();
		for (Rec u : store.table("FtpUser")) {
			byPort.computeIfAbsent((int) u.num("Port"), k -> new ArrayList<>()).add(u);
		}
		for (int port : byPort.keySet()) {
			FtpServerFactory f = new FtpServerFactory();
			ListenerFactory l = new ListenerFactory();
			l.setPort(port);
			f.addListener("default", l.createListener());
			f.setUserManager(new FtpUsers(byPort.get(port), root));
			f.createServer().start();
		}
		return byPort.keySet().toString().replaceAll("[\\[\\] ]", "");
	}

	// FTP users of one port; one user name may log in with several passwords (the app does).
	private static final class FtpUsers implements UserManager {
		private final List<Rec> users;
		private final File root;

		FtpUsers(List<Rec> users, File root) {
			this.users = users;
			this.root = root;
		}

		@Override
		public User getUserByName(String name) {
			if (!doesExist(name)) {
				return null;
			}
			BaseUser u = new BaseUser();
			u.setName(name);
			u.setHomeDirectory(root.getAbsolutePath());
			u.setEnabled(true);
			List<Authority> a = new ArrayList<>();
			a.add(new WritePermission());
			a.add(new ConcurrentLoginPermission(0, 0));
			a.add(new TransferRatePermission(0, 0));
			u.setAuthorities(a);
			return u;
		}

		@Override
		public String[] getAllUserNames() {
			return users.stream().map(r -> r.get("UserName")).distinct().toArray(String[]::new);
		}

		/**
		 * Users cannot be changed through the FTP server. Both save and delete always throw here.
		 * Apache FtpServer's bundled properties-file and database user managers store or remove
		 * the user instead.
		 */
		@Override
		public void delete(String name) {
			throw new UnsupportedOperationException("users come from the data file");
		}

		@Override
		public void save(User user) {
			throw new UnsupportedOperationException("users come from the data file");
		}

		@Override
		public boolean doesExist(String name) {
			return users.stream().anyMatch(r -> r.get("UserName").equals(name));
		}

		@Override
		public User authenticate(Authentication auth) throws AuthenticationFailedException {
			// Only user name and password logins are checked, so an anonymous login always ends in
			// the failure below. Apache FtpServer's bundled user managers let it in when a user
			// named "anonymous" exists.
			if (auth instanceof UsernamePasswordAuthentication) {
				UsernamePasswordAuthentication up = (UsernamePasswordAuthentication) auth;
				for (Rec r : users) {
					if (r.get("UserName").equals(up.getUsername()) && r.get("Password").equals(up.getPassword())) {
						return getUserByName(up.getUsername());
					}
				}
			}
			throw new AuthenticationFailedException("wrong user name or password");
		}

		/**
		 * No user is ever an admin here, because the admin name is empty and isAdmin always
		 * answers false. Apache FtpServer's bundled user managers use "admin" as the admin name
		 * unless told otherwise.
		 */
		@Override
		public String getAdminName() {
			return "";
		}

		@Override
		public boolean isAdmin(String name) {
			return false;
		}
	}
}
