package fr.pcsoft.wdjava.net;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.util.StringUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;

public class SocketManager
{
	private static final String[] /* size:14 */ messages;
	static
	{
		messages = new String[]{
				decode(toChars("")),
				decode(toChars("")),
				decode(toChars("")),
				decode(toChars("")),
				decode(toChars("")),
				decode(toChars("")),
				decode(toChars("")),
				decode(toChars("")),
				decode(toChars("")),
				decode(toChars("")),
				decode(toChars("")),
				decode(toChars("")),
				decode(toChars("")),
				decode(toChars("")),
		};
	}

	private static HashMap	connections	= null;
	// boolean indiquant si le type de socket demandé est multicast ou non
	public static boolean	multicast	= true;

	// boolean indiquant si l'on souhaite que la connexion reste active
	public static boolean	keepAlive	= true;

	// ferme toutes les connexions à la fermeture du projet
	static
	{
		WDProjet.getInstance().ajouterEcouteurProjet(new ProjectCloseListener());
	}

	private static final synchronized AbstractConnection getConnection(String connectionID, boolean fireException) {
		if (connections != null) {
			AbstractConnection abstractConnection = (AbstractConnection) connections.get(connectionID);
			if (abstractConnection != null) {
				return abstractConnection;
			}
		}
		if (fireException) {
			WDErreurManager.raiseError(MessageBundle.formatMessage(messages[11], connectionID));
		}
		return null;
	}

	public static final String getProperty(String connectionID, int constante)
	{
		AbstractConnection abstractConnection = getConnection(connectionID, true);
		synchronized (abstractConnection)
		{
			String resultat = ""; //$NON-NLS-1$

			if (constante == 2/* wlpIpPort */)
			{
				int port = abstractConnection.getPort();
				if (port >= 0)
				{
					resultat = String.valueOf(port);
				}
			}
			else if (constante == 1/* wlpIpAddress */)
			{
				resultat = abstractConnection.getAddress();
			}
			else
			{
				WDErreurManager.raiseError(MessageBundle.getMessage(messages[13]));
			}
			return resultat;
		}
	}

	/**
	 * Ferme toutes les connexions ouvertes.
	 */
	static final synchronized void closeAll()
	{
		if (connections != null)
		{
			Iterator values = connections.values().iterator();
			while (values.hasNext())
			{
				AbstractConnection abstractConnection = (AbstractConnection) values.next();
				try
				{
					abstractConnection.close();
				}
				catch (Exception e)
				{
				}
			}
		}
	}

	/**
	 * Ajuste le mode et le séparateur de la connexion spécifiée.
	 * 
	 */
	public static final void configure(String connectionID, int mode, String separator)
	{
		AbstractConnection abstractConnection = getConnection(connectionID, true);
		if (!(mode >= 0 && mode <= 3))
		{
			WDErreurManager.raiseError(MessageBundle.getMessage(messages[1]));
		}

		synchronized (abstractConnection)
		{
			// on appelle 2 méthodes, une pour le mode et une autre pour le séparateur
			abstractConnection.setMode(mode);

			abstractConnection.setDelimiter(separator);
		}
	}

	/**
	 * Associe un objet de connexion à une nom.
	 * 
	 * @param connectionID
	 *          nom à associer à la connexion
	 * @param abstractConnection
	 *          objet de connexion
	 */
	public static final synchronized void putConnection(String connectionID, AbstractConnection abstractConnection)
	{
		if (connections == null)
		{
			connections = new HashMap();
		}
		connections.put(connectionID, abstractConnection);
	}

	/**
	 * Envoie une chaîne de caractères à destination de la connexion identifiée.
	 * 
	 * @param connectionID
	 *          identifiant associé à la connexion
	 * @param lineOut
	 *          chaîne de caractères à envoyer
	 * @throws fr.pcsoft.wdjava.net.NetworkException
	 */
	public static final void sendData(String connectionID, byte[] lineOut) throws NetworkException
	{
		AbstractConnection abstractConnection = getConnection(connectionID, true);
		try
		{
			abstractConnection.send(lineOut);
		}
		catch (IOException e)
		{
			throw new NetworkException(MessageBundle.getMessage(messages[2]), e.getMessage());
		}
	}

	/**
	 * Envoie une chaîne de caractères à destination de la connexion identifiée.
	 * 
	 * @param connectionID
	 *          identifiant associé à la connexion
	 * @param lineOut
	 *          chaîne de caractères à envoyer
	 * @param addressIP
	 *          addresse IP de la machine cible
	 * @param port
	 *          port d'écoute de la machine cible
	 * @throws fr.pcsoft.wdjava.net.NetworkException
	 */
	public static final void sendTo(String connectionID, byte lineOut[], String addressIP, int port) throws NetworkException
	{
		AbstractConnection abstractConnection = getConnection(connectionID, true);

		try
		{
			abstractConnection.sendFramed(lineOut, addressIP, port);
		}
		catch (IOException e)
		{
			throw new NetworkException(MessageBundle.formatMessage(messages[2], connectionID), e.getMessage());
		}
	}

	/**
	 * Vérifie si la connexion est prête à être lue.
	 * 
	 * @param connectionID
	 * @return boolean indiquant si la connexion est prête à être lue
	 * @throws NetworkException
	 */
	public static final boolean isReadable(String connectionID) throws NetworkException
	{
		AbstractConnection abstractConnection = getConnection(connectionID, true);

		try
		{
			return abstractConnection.acceptPending();
		}
		catch (IOException e)
		{
			throw new NetworkException(MessageBundle.formatMessage(messages[3], connectionID), e.getMessage());
		}
	}

	/**
	 * Ouvre une connexion avec un hôte.
	 * 
	 * @param connectionID
	 * @param port
	 * @param hostname
	 * @param timeOut
	 * @return boolean vrai si correct sinon faux
	 */
	public static final boolean connect(String connectionID, int port, String hostname, int timeOut) throws NetworkException
	{
		if (connectionID == null || connectionID.equals(""))
			WDErreurManager.raiseError(MessageBundle.getMessage(messages[6]));

		if (port < 1 || port > 65535)
			WDErreurManager.raiseError(MessageBundle.formatMessage(messages[4], String.valueOf(port)));

		if (SocketManager.contains(connectionID))
		{
			WDErreurManager.raiseError(MessageBundle.formatMessage(messages[7], connectionID));
		}

		try
		{
			AbstractConnection networkSocket = new SocketConnection(port, hostname, timeOut);
			if (networkSocket != null)
			{
				putConnection(connectionID, networkSocket);
				return true;
			}
			return false;

		}
		catch (final IOException ex)
		{

			String erreur = null;
			if (ex instanceof UnknownHostException)
			{
				erreur = MessageBundle.getMessage(messages[9]);
			}
			else
			{
				erreur = MessageBundle.getMessage(messages[10]);
			}
			throw new NetworkException(erreur, ex.getMessage());
		}
	}

	/**
	 * Ouvre une connexion serveur.
	 * 
	 * @param connectionID
	 *          identification unique de la communication
	 * @param port
	 *          port d'écoute à ouvrir
	 * @param ipAddr
	 *          addresse IP de la machine locale à utiliser
	 * @param datagram
	 *          indique si la connection est en mode datagram
	 * @return vrai si la socket a pu être ouverte, sinon faux
	 * @throws NetworkException
	 *           levé si une erreur se produit
	 */
	public static final synchronized boolean open(String connectionID, String ipAddr, int port, boolean datagram) throws NetworkException
	{
		if (connectionID == null || connectionID.equals(""))
			WDErreurManager.raiseError(MessageBundle.getMessage(messages[6]));

		if (port < 1 || port > 65535)
			WDErreurManager.raiseError(MessageBundle.formatMessage(messages[4], String.valueOf(port)));

		if (SocketManager.contains(connectionID))
		{
			WDErreurManager.raiseError(MessageBundle.formatMessage(messages[7], connectionID));
		}

		try
		{
			AbstractConnection networkSocket = datagram ? new DatagramConnection(port, ipAddr) : new ServerSocketConnection(port, ipAddr);

			if (networkSocket != null)
			{

				// on l'insère dans la table de hashage
				putConnection(connectionID, networkSocket);
				return true;
			}
			return false;

		}
		catch (final IOException e)
		{
			String erreur = MessageBundle.formatMessage(messages[8], connectionID);

			if (e instanceof UnknownHostException)
			{
				erreur += "\n"; //$NON-NLS-1$
				erreur += MessageBundle.formatMessage(messages[5], String.valueOf(port), ipAddr);
			}

			throw new NetworkException(erreur, e.getMessage());
		}
	}

	/**
	 * Retourne le buffer en provenance de la connexion spécifiée, selon le mode précisé.
	 * 
	 * @param connectionID
	 *          identification unique de la communication
	 * @param immediate
	 *          indique si on effectue la lecture de passe avec timeout 0
	 * @param timeOut
	 *          délai en millisecondes à attendre (pris en valeur absolue).
	 * @param length
	 *          longueur maximum de lecture.
	 * @return un tableau de bytes, ou null si le délai est dépassé
	 * @throws NetworkException
	 *           levé si une erreur se produit
	 */
	public static final byte[] receive(String connectionID, boolean immediate, int timeOut, int length) throws NetworkException
	{
		AbstractConnection abstractConnection = getConnection(connectionID, true);

		byte[] buffer = null;

		int waitTimeOut = immediate ? 0 : Math.abs(timeOut);
		try
		{
			buffer = abstractConnection.receive(waitTimeOut, length);
		}
		catch (SocketTimeoutException e)
		{

		}
		catch (IOException e)
		{
			throw new NetworkException(MessageBundle.getMessage(messages[0]), e.getMessage());
		}
		return buffer;
	}

	/**
	 * Ferme la connexion spécifiée
	 * 
	 * @param connectionID
	 *          identifiant de la connexion à fermer
	 */
	public static final void close(String connectionID) throws NetworkException
	{
		AbstractConnection abstractConnection = getConnection(connectionID, true);
		try
		{
			abstractConnection.close();
			removeConnection(connectionID);
		}
		catch (IOException e)
		{
			throw new NetworkException(MessageBundle.formatMessage(messages[3], connectionID), e.getMessage());
		}
	}

	/**
	 * test si des données sont prêtes à être récupérées sur la connexion donnée.
	 * 
	 * @param connectionID
	 *          identifiant de la connexion auquel il faut envoyer les données
	 * @param timeOut
	 *          nombre de millisecondes à attendre avant de déclarer que l'arrivée de données est anormalement retardée
	 * @return vrai si des données sont prêtes à la lecture, faux sinon.
	 */
	public static final boolean isAvailable(String connectionID, int timeOut) throws NetworkException
	{
		AbstractConnection abstractConnection = getConnection(connectionID, true);
		try
		{
			return abstractConnection.awaitReadable(Math.max(0, timeOut));
		}
		catch (IOException e)
		{
			throw new NetworkException(MessageBundle.formatMessage(messages[3], connectionID), e.getMessage());
		}
	}

	/**
	 * Teste l'existence d'une connexion pour un identifiant donné
	 * 
	 * @param connectionID
	 *          identifiant de la connection
	 * @return vrai si la connexion existe
	 */
	public static final synchronized boolean contains(String connectionID)
	{
		return connections == null ? false : connections.containsKey(connectionID);
	}

	/**
	 * Supprime une connexion pour un identifiant donné
	 * 
	 * @param connectionID
	 *          identifiant de la connexion
	 */
	public static final synchronized void removeConnection(String connectionID)
	{
		if (connections != null)
		{
			AbstractConnection abstractConnection = (AbstractConnection) connections.remove(connectionID);
			if (abstractConnection != null)
			{
				// on s'assure que l'objet est vidé
				abstractConnection.reset();
			}
		}
	}

	/**
	 * Accepte une connexion entrante.
	 * 
	 * <p>
	 * La nouvelle connexion est générée à partir de la socket d'écoute identifiée par connectionID. Le nom de la nouvelle connexion est alors renvoyé, et une erreur est renvoyée sinon.
	 * 
	 * @param connectionID
	 * @return le nom de la nouvelle communication
	 */
	public static final String createHandle(String connectionID) throws NetworkException
	{
		AbstractConnection lSocketConnection = getConnection(connectionID, true);

		SocketConnection newConnection = null;
		try
		{
			newConnection = lSocketConnection.accept();
		}
		catch (IOException e)
		{
			throw new NetworkException(MessageBundle.formatMessage(messages[3], connectionID), e.getMessage());
		}

		if (newConnection == null)
		{
			throw new NetworkException(MessageBundle.formatMessage(messages[12], connectionID));
		}

		// On enregistre la connexion et on retourne son nom.
		String name = StringUtils.generateIdentifier(16/* LONGUEUR_NOM_COMMUNICATION */);
		putConnection(name, newConnection);
		
		return name;
	}

	private static String decode(char[] buffer) {
		int resultLength = buffer.length;
		for (int i = 0; resultLength > i; ++i) {
			int key;
			switch (i % 5) {
			case 0:
				key = 101;
				break;
			case 1:
				key = 17;
				break;
			case 2:
				key = 1;
				break;
			case 3:
				key = 33;
				break;
			default:
				key = 89;
				break;
			}
			buffer[i] = (char) (buffer[i] ^ key);
		}
		return new String(buffer).intern();
	}

	private static char[] toChars(String input) {
		char[] chars = input.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) ((int) chars[0] ^ 89);
		}
		return chars;
	}
}
