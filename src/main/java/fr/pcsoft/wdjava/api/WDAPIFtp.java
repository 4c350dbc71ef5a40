/*
 * Wraps the commons-net FTPClient for the language's FTP functions. ftpConnecte opens a
 * connection, logs in and stores the client under a new integer id. Every other function looks
 * that id up through connexion, which reports an unknown id; on failure, each reports the message
 * to WDErreurManager and answers false, -1 or an empty string. Transfers use the streaming calls,
 * copy data in blocks through transfere with an optional progress procedure, close the data
 * stream, and only then read the server's final reply in termine.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.jni.WDJaugeJNI;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Fonctions du langage pour le FTP, sur le client FTP de commons-net. Une connexion est désignée par l'identifiant
 * que renvoie ftpConnecte. Une fonction qui échoue renvoie Faux (ou -1) et son message devient celui d'ErreurInfo.
 */
public class WDAPIFtp
{
	// Taille des blocs transférés ; la procédure d'avancement est appelée après chacun
	private static final int BLOC = 64 * 1024;

	/**
	 * Open clients by id; the map is only touched under its own lock.
	 */
	private static final Map<Integer, FTPClient> connexions = new HashMap<Integer, FTPClient>();
	private static int dernierId = 0;

	// ftpConnecte : se connecte et s'identifie ; renvoie l'identifiant de la connexion ou -1
	public static WDObjet ftpConnecte(String serveur, String utilisateur, String motDePasse, int port, int passif, int delaiSecondes)
	{
		FTPClient ftp = new FTPClient();
		// Converts seconds to milliseconds for the connection, the control replies and the data
		// transfers; 0 leaves them without a limit.
		ftp.setConnectTimeout(delaiSecondes * 1000);
		ftp.setDefaultTimeout(delaiSecondes * 1000);
		ftp.setDataTimeout(delaiSecondes * 1000);
		try
		{
			ftp.connect(serveur, port);
			// connect can return with a refusal reply instead of throwing, so the reply code is
			// checked here.
			if (!FTPReply.isPositiveCompletion(ftp.getReplyCode()))
			{
				return echecConnexion(ftp, "FTP server refused the connection: " + ftp.getReplyString());
			}
			if (!ftp.login(utilisateur, motDePasse))
			{
				return echecConnexion(ftp, "FTP login refused: " + ftp.getReplyString());
			}
			if (passif != 0)
			{
				// Passive mode is only a local setting applied to later data connections, so it
				// can come after the login.
				ftp.enterLocalPassiveMode();
			}
			// Binary type transfers files byte for byte, with no line-ending conversion.
			ftp.setFileType(FTP.BINARY_FILE_TYPE);
		}
		catch (IOException e)
		{
			return echecConnexion(ftp, "FTP connection to " + serveur + ":" + port + " failed: " + e.getMessage());
		}
		synchronized (connexions)
		{
			connexions.put(++dernierId, ftp);
			return new WDEntier(dernierId);
		}
	}

	// ftpDeconnecte : ferme la connexion
	public static WDObjet ftpDeconnecte(int id)
	{
		FTPClient ftp;
		synchronized (connexions)
		{
			// The id is dropped first, so it is unknown afterwards even if the logout fails.
			ftp = connexions.remove(id);
		}
		if (ftp == null)
		{
			return echec("Unknown FTP connection " + id);
		}
		try
		{
			ftp.logout();
			ftp.disconnect();
			return new WDBooleen(true);
		}
		catch (IOException e)
		{
			return echec("FTP disconnect failed: " + e.getMessage());
		}
	}

	// ftpAttribut : "D" pour un dossier du serveur ; "" pour un fichier ou un chemin absent
	public static WDObjet ftpAttribut(int id, String chemin)
	{
		FTPClient ftp = connexion(id);
		if (ftp == null)
		{
			return new WDChaineU("");
		}
		try
		{
			// A path is tested by changing into it. On success, the former working directory is
			// restored so that later relative paths are unaffected.
			String courant = ftp.printWorkingDirectory();
			if (ftp.changeWorkingDirectory(chemin))
			{
				ftp.changeWorkingDirectory(courant);
				return new WDChaineU("D");
			}
			WDErreurManager.reportError("Not a directory on the FTP server: " + chemin + " (" + ftp.getReplyString().trim() + ")");
			return new WDChaineU("");
		}
		catch (IOException e)
		{
			WDErreurManager.reportError("FTP error: " + e.getMessage());
			return new WDChaineU("");
		}
	}

	// ftpRepCree : crée le dossier sur le serveur, et ses parents qui manquent
	public static WDObjet ftpRepCree(int id, String chemin)
	{
		FTPClient ftp = connexion(id);
		if (ftp == null)
		{
			return new WDBooleen(false);
		}
		try
		{
			String courant = ftp.printWorkingDirectory();
			StringBuilder partiel = new StringBuilder(chemin.startsWith("/") ? "/" : "");
			// Each level is appended to the path and tried in turn: for "/a/b", the code changes
			// into "/a" and then "/a/b", creating each one when the change fails. Empty pieces
			// from a leading or doubled slash are skipped. The working directory is put back after
			// each test, so a relative path stays relative to where it started.
			for (String niveau : chemin.split("/"))
			{
				if (niveau.isEmpty())
				{
					continue;
				}
				partiel.append(niveau);
				if (ftp.changeWorkingDirectory(partiel.toString()))
				{
					ftp.changeWorkingDirectory(courant);
				}
				else if (!ftp.makeDirectory(partiel.toString()))
				{
					ftp.changeWorkingDirectory(courant);
					return echec("Cannot create directory " + partiel + " on the FTP server: " + ftp.getReplyString().trim());
				}
				partiel.append('/');
			}
			ftp.changeWorkingDirectory(courant);
			return new WDBooleen(true);
		}
		catch (IOException e)
		{
			return echec("FTP error: " + e.getMessage());
		}
	}

	// ftpEnvoie : envoie un fichier local ; une destination finie par "/" est un dossier où le fichier garde son nom.
	// procedure : nom de la procédure d'avancement (taille totale, taille envoyée), "" si aucune
	public static WDObjet ftpEnvoie(int id, String source, String destination, WDObjet procedure, int option)
	{
		FTPClient ftp = connexion(id);
		if (ftp == null)
		{
			return new WDBooleen(false);
		}
		File f = new File(source);
		if (!f.isFile())
		{
			return echec("File not found: " + source);
		}
		// For example, "in/" with the local file "x.dat" gives "in/x.dat".
		String cible = destination.endsWith("/") ? destination + f.getName() : destination;
		WDJaugeJNI jauge = jauge(procedure);
		try (InputStream in = new FileInputStream(f))
		{
			OutputStream out = ftp.storeFileStream(cible);
			if (out == null)
			{
				return echec("FTP upload of " + cible + " refused: " + ftp.getReplyString().trim());
			}
			try
			{
				transfere(in, out, f.length(), jauge);
			}
			finally
			{
				// The data stream must be closed before termine reads the final reply.
				out.close();
			}
			return termine(ftp, "FTP upload of " + cible);
		}
		catch (IOException e)
		{
			return echec("FTP upload of " + source + " failed: " + e.getMessage());
		}
	}

	// ftpRecupere : récupère un fichier du serveur dans le fichier local donné.
	// procedure : nom de la procédure d'avancement (taille totale, taille reçue), "" si aucune
	public static WDObjet ftpRecupere(int id, String source, String destination, WDObjet procedure, int option)
	{
		FTPClient ftp = connexion(id);
		if (ftp == null)
		{
			return new WDBooleen(false);
		}
		WDJaugeJNI jauge = jauge(procedure);
		try
		{
			String taille = ftp.getSize(source);
			// A null SIZE answer gives -1 as the total passed to the progress procedure; an answer
			// that is not a number ends in the NumberFormatException catch.
			long total = taille != null ? Long.parseLong(taille.trim()) : -1;
			InputStream in = ftp.retrieveFileStream(source);
			if (in == null)
			{
				return echec("FTP download of " + source + " refused: " + ftp.getReplyString().trim());
			}
			try (OutputStream out = new FileOutputStream(destination))
			{
				transfere(in, out, total, jauge);
			}
			finally
			{
				// The stream is closed before termine for the same reason as in ftpEnvoie.
				in.close();
			}
			return termine(ftp, "FTP download of " + source);
		}
		catch (IOException | NumberFormatException e)
		{
			return echec("FTP download of " + source + " failed: " + e.getMessage());
		}
	}

	// Copie par blocs et donne l'avancement après chaque bloc
	private static void transfere(InputStream in, OutputStream out, long total, WDJaugeJNI jauge) throws IOException
	{
		byte[] buf = new byte[BLOC];
		long fait = 0;
		int n;
		// read returns -1 at the end of the stream. The progress procedure is called once per read
		// with the running count, so a 150 KiB file read in full blocks reports 64, 128 and 150
		// KiB.
		while ((n = in.read(buf)) > 0)
		{
			out.write(buf, 0, n);
			fait += n;
			if (jauge != null)
			{
				jauge.majJauge(total, fait);
			}
		}
	}

	// Réponse du serveur à la fin du transfert
	private static WDObjet termine(FTPClient ftp, String quoi) throws IOException
	{
		// This call is required after storeFileStream and retrieveFileStream: it reads the reply
		// that ends the transfer and is true on a positive completion.
		if (ftp.completePendingCommand())
		{
			return new WDBooleen(true);
		}
		return echec(quoi + " failed: " + ftp.getReplyString().trim());
	}

	private static WDJaugeJNI jauge(WDObjet procedure)
	{
		String nom = procedure.getString();
		// An empty name means no progress procedure, and transfere then skips the progress calls.
		return nom.isEmpty() ? null : new WDJaugeJNI(nom);
	}

	private static FTPClient connexion(int id)
	{
		FTPClient ftp;
		synchronized (connexions)
		{
			ftp = connexions.get(id);
		}
		if (ftp == null)
		{
			WDErreurManager.reportError("Unknown FTP connection " + id);
		}
		return ftp;
	}

	private static WDObjet echecConnexion(FTPClient ftp, String message)
	{
		try
		{
			// Closes the socket of a failed connect or login, so the failed client does not stay
			// connected.
			ftp.disconnect();
		}
		catch (IOException e)
		{
			// la connexion est déjà perdue
		}
		WDErreurManager.reportError(message);
		return new WDEntier(-1);
	}

	private static WDObjet echec(String message)
	{
		WDErreurManager.reportError(message);
		return new WDBooleen(false);
	}
}
