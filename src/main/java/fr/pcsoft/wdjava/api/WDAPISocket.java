/*
 * Keeps named TCP client sockets in a static map guarded by its own lock. Connections start in
 * mode 1, so SocketChangeModeTransmission must set mode 0 or 2 before SocketEcrit or SocketLit
 * will act. Writes send the data followed by the separator. Reads collect bytes until the
 * separator, the end of the stream or the timeout. A timeout keeps the partial bytes in the
 * connection for the next read. Failures are reported and give false or an empty buffer.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.Conversion;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Fonctions Socket du langage : des sockets TCP clientes désignées par un nom. net.SocketManager et ses connexions
 * ne peuvent pas servir ici (leurs initialisations statiques échouent sur leurs chaînes cachées) : le travail est
 * fait ici, comme eux pour les modes de transmission 0 et 2 (les données suivies du séparateur ; la lecture rend ce
 * qui précède le séparateur, sans lui).
 */
public class WDAPISocket
{
	// Connexions ouvertes, par nom
	private static final Map<String, Connexion> s_connexions = new HashMap<String, Connexion>();

	/**
	 * One open connection. The socket and the buffered input are set once connected, and mode and
	 * separateur change on request. lu holds bytes left by a read that timed out.
	 */
	private static class Connexion
	{
		Socket socket;
		InputStream entree;
		// Mode de transmission (1 à l'ouverture, comme les connexions de net) et séparateur
		int mode = 1;
		String separateur = "";
		// Octets déjà lus d'un message dont le séparateur n'est pas encore arrivé
		byte[] lu = new byte[0];
	}

	// SocketConnecte : connexion TCP au port de l'hôte dans le délai (ms) ; Faux en cas d'échec
	public static WDObjet socketConnecte(String nom, int port, String hote, int delai)
	{
		// An existing name is reported before any connection is tried.
		if (socketExiste(nom).getBoolean())
		{
			WDErreurManager.raiseError("Socket " + nom + " already exists");
		}
		Connexion c = new Connexion();
		// An unconnected socket lets connect take the timeout; a delay of 0 waits without limit.
		c.socket = new Socket();
		try
		{
			c.socket.connect(new InetSocketAddress(hote, port), delai);
			// Buffered because reads take one byte at a time.
			c.entree = new BufferedInputStream(c.socket.getInputStream());
		}
		catch (IOException e)
		{
			WDErreurManager.reportError("Connection of socket " + nom + " to " + hote + ":" + port + " failed: " + e);
			return new WDBooleen(false);
		}
		// The connection is registered only once it has connected.
		synchronized (s_connexions)
		{
			s_connexions.put(nom, c);
		}
		return new WDBooleen(true);
	}

	// SocketExiste
	public static WDObjet socketExiste(String nom)
	{
		synchronized (s_connexions)
		{
			return new WDBooleen(s_connexions.containsKey(nom));
		}
	}

	// SocketChangeModeTransmission : mode et séparateur des écritures et lectures suivantes
	public static WDObjet socketChangeModeTransmission(String nom, int mode, String separateur)
	{
		Connexion c = connexion(nom);
		if (c == null)
		{
			return new WDBooleen(false);
		}
		// Any mode is stored; modeSepare checks it when data is written or read.
		c.mode = mode;
		c.separateur = separateur;
		return new WDBooleen(true);
	}

	// SocketEcrit : envoie les données suivies du séparateur
	public static WDObjet socketEcrit(String nom, WDObjet donnees)
	{
		Connexion c = connexion(nom);
		if (c == null || !modeSepare(c))
		{
			return new WDBooleen(false);
		}
		try
		{
			OutputStream sortie = c.socket.getOutputStream();
			// An empty separator sends the data alone.
			sortie.write(donnees.getDonneeBinaire());
			sortie.write(Conversion.toBytes(c.separateur));
			sortie.flush();
			return new WDBooleen(true);
		}
		catch (IOException e)
		{
			WDErreurManager.reportError("Writing to socket " + nom + " failed: " + e);
			return new WDBooleen(false);
		}
	}

	// SocketLit : ce qui arrive avant le séparateur (ou avant la fin de la connexion) ; vide si le délai (ms) passe
	public static WDObjet socketLit(String nom, boolean immediat, int delai)
	{
		Connexion c = connexion(nom);
		if (c == null || !modeSepare(c))
		{
			return new WDBuffer();
		}
		byte[] separateur = Conversion.toBytes(c.separateur);
		// Starts from the bytes left by a timed-out read, in a buffer of at least 4096 bytes that
		// doubles whenever it is full.
		byte[] lu = Arrays.copyOf(c.lu, Math.max(4096, c.lu.length));
		int n = c.lu.length;
		// The leftover is taken now and put back only on a timeout.
		c.lu = new byte[0];
		try
		{
			// immediat gives a 1 ms timeout; a negative delay is made positive, and 0 waits
			// without limit. The timeout applies to each blocking read, not to the whole call.
			c.socket.setSoTimeout(immediat ? 1 : Math.abs(delai));
			for (int octet; (octet = c.entree.read()) >= 0;)
			{
				if (n == lu.length)
				{
					lu = Arrays.copyOf(lu, 2 * n);
				}
				lu[n++] = (byte) octet;
				// Tested after every byte, so bytes past the separator stay buffered for the next
				// read.
				if (finitPar(lu, n, separateur))
				{
					// Strips the separator: "OK\r\n" with separator "\r\n" gives "OK".
					return new WDBuffer(Arrays.copyOf(lu, n - separateur.length));
				}
			}
			// The end of the stream gives everything read, with no separator.
			return new WDBuffer(Arrays.copyOf(lu, n));
		}
		catch (SocketTimeoutException e)
		{
			// Keeps the partial message so that the next call carries on with it; this call gives
			// an empty buffer.
			c.lu = Arrays.copyOf(lu, n);
			return new WDBuffer();
		}
		catch (IOException e)
		{
			// The partial bytes are dropped here, since c.lu was already emptied.
			WDErreurManager.reportError("Reading from socket " + nom + " failed: " + e);
			return new WDBuffer();
		}
	}

	// SocketFerme
	public static void socketFerme(String nom)
	{
		Connexion c = connexion(nom);
		if (c == null)
		{
			return;
		}
		synchronized (s_connexions)
		{
			// Removed before closing, so a failed close still leaves the name free.
			s_connexions.remove(nom);
		}
		try
		{
			c.socket.close();
		}
		catch (IOException e)
		{
			WDErreurManager.reportError("Closing socket " + nom + " failed: " + e);
		}
	}

	// La connexion du nom, null (et l'erreur courante) si elle n'existe pas
	private static Connexion connexion(String nom)
	{
		Connexion c;
		synchronized (s_connexions)
		{
			c = s_connexions.get(nom);
		}
		if (c == null)
		{
			WDErreurManager.reportError("Unknown socket " + nom);
		}
		return c;
	}

	// Les n premiers octets lus finissent par le séparateur (non vide)
	private static boolean finitPar(byte[] lu, int n, byte[] separateur)
	{
		// An empty separator never matches, so reading runs to the end of the stream or the
		// timeout.
		if (separateur.length == 0 || n < separateur.length)
		{
			return false;
		}
		for (int i = 0; i < separateur.length; i++)
		{
			if (lu[n - separateur.length + i] != separateur[i])
			{
				return false;
			}
		}
		return true;
	}

	// Seuls les modes à séparateur (0 et 2) sont servis ; un autre mode donne une erreur
	private static boolean modeSepare(Connexion c)
	{
		if (c.mode == 0 || c.mode == 2)
		{
			return true;
		}
		WDErreurManager.reportError("Socket transmission mode " + c.mode + " is not available");
		return false;
	}
}
