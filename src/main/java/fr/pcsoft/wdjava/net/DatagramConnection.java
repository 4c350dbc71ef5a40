package fr.pcsoft.wdjava.net;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

/**
 * Objet de connexion via des données IP encapsulées dans un paquet UDP
 * 
 * @see SocketManager SocketManager
 *
 *
 */
public class DatagramConnection extends AbstractConnection
{
	private static final String[] /* size:4 */ messages;
	// taille maximale des paquets UDP
	private static final int MAX_PACKET_SIZE = 65000;

	static
	{
		messages = new String[]{
				decodeXor(prepareChars("")),
				decodeXor(prepareChars("")),
				decodeXor(prepareChars("")),
				decodeXor(prepareChars(""))
		};
	}

	private DatagramSocket socket = null;

	// permet d'avoir accès à l'adresse IP de l'expéditeur
	private String remoteAddress = ""; //$NON-NLS-1$

	// permet d'avoir accès au port de l'expéditeur
	private int remotePort = 0;

	/**
	 * Constructeur. Doit être capable de déterminer le type de la socket
	 * souhaitée. Un type de socket en multicast et un autre en simple UDP
	 * 
	 * @throws IOException
	 */
	public DatagramConnection(int numPort, String addresseIP) throws IOException
	{
		super();

		// création d'une adresse socket avec comme contexte d'adresse IP un nom de
		// machine
		InetSocketAddress isa = new InetSocketAddress(addresseIP, numPort);

		try
		{
			if (SocketManager.multicast)
			{
				socket = new MulticastSocket(isa);
			}
			else
				socket = new DatagramSocket(isa);
		}
		catch (IOException e)
		{
			throw e;
		}
	}

	private static String decodeXor(char[] buffer) {
        int resultLength = buffer.length;
        for (int i = 0; resultLength > i; ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 65;
                    break;
                case 3:
                    key = 46;
                    break;
                default:
                    key = 35;
                    break;
            }
            buffer[i] = (char) (buffer[i] ^ key);
        }
        return new String(buffer).intern();
    }

	private static char[] prepareChars(String input) {
		char[] chars = input.toCharArray();
        if (chars.length < 2) {
        	chars[0] = (char) ((int) chars[0] ^ 35);
        }
		return chars;
	}

	/**
	 * Retourne le port d'écoute de cette connexion
	 */
	@Override
	public int getPort()
	{
		return remotePort;
	}

	/**
	 * Non applicable car non fonctionnel en UDP
	 */
	@Override
	public void setMode(int mode)
	{
		WDErreurManager.raiseError(MessageBundle.getMessage(messages[0]));
	}

	/**
	 * Envoi un tableau de données vers l'expéditeur qui est conservé dans les
	 * informations de cette connexion
	 * 
	 * @param line
	 * @throws IOException
	 */
	@Override
	public void send(byte[] line) throws IOException
	{
		WDErreurManager.raiseError(MessageBundle.getMessage(messages[1]));
	}

	/**
	 * Envoi un tableau de données vers une machine repérée par son adresse IP ou
	 * son nom
	 * 
	 * @param data
	 * @param addresseIP
	 * @param numPort
	 * @throws IOException
	 */
	@Override
	public void sendFramed(byte[] data, String addresseIP, int numPort) throws IOException
	{
		if (!isOpen())
			throw (new SocketException(MessageBundle.getMessage(messages[3])));

		if (data.length > MAX_PACKET_SIZE)
			throw (new SocketException(MessageBundle.getMessage(messages[2])));

		DatagramPacket envoi = new DatagramPacket(data, data.length, InetAddress.getByName(addresseIP), numPort);
		socket.send(envoi);

	}

	/**
	 * Lit un tableau de données et prend soin d'effectuer un timeout si aucune
	 * donnée ne parvient en temps voulu
	 * 
	 * @param timeoutms
	 * @return le tableau de bytes lu s'il en a, sinon null
	 * @throws IOException
	 */
	@Override
	public byte[] receive(int timeoutms, int taille) throws IOException
	{
		if (!isOpen())
			throw (new SocketException(MessageBundle.getMessage(messages[3])));

		setTimeout(timeoutms);

		byte[] buf = new byte[MAX_PACKET_SIZE];

		DatagramPacket pkg = new DatagramPacket(buf, buf.length);

		socket.receive(pkg);
		int len = pkg.getLength();
		byte[] result;

		/*
		 * On teste si le la longueur du paquet est inférieur à la longueur du
		 * tableau de bytes afin de détecter si l'on doit tronquer le résultat ou pas
		 * Sinon on retourne le contenu du paquet en totalité
		 */
		if (len < buf.length)
		{
			result = new byte[len];
			System.arraycopy(pkg.getData(), 0, result, 0, len);
		}
		else
			result = pkg.getData();

		// on récupère de l'expéditeur : son IP et son port d'écoute
		remoteAddress = pkg.getAddress().getHostAddress();
		remotePort = pkg.getPort();

		return result;
	}

	/**
	 * Retourne l'addresse IP de l'expéditeur
	 */
	@Override
	public String getAddress()
	{
		return remoteAddress;
	}

	/**
	 * Non applicable car non fonctionnel en UDP
	 */
	@Override
	public boolean awaitReadable(int timeoutms) throws IOException
	{
		WDErreurManager.raiseError(MessageBundle.getMessage(messages[0]));
		return false;
	}

	/**
	 * Donne un timeout en millisecondes à la socket
	 */
	@Override
	public void setTimeout(int timeoutms) throws SocketException
	{
		try
		{
			if (socket != null)
				socket.setSoTimeout(timeoutms);
		}
		catch (SocketException e)
		{
			throw e;
		}
	}

	/**
	 * Non applicable car non fonctionnel en UDP
	 */
	@Override
	public boolean acceptPending() throws IOException
	{
		WDErreurManager.raiseError(MessageBundle.getMessage(messages[0]));
		return false;
	}

	/**
	 * Réinitialise l'objet et tout ce qu'il contient
	 */
	@Override
	public void reset()
	{
		super.reset();
		socket = null;
		remoteAddress = null;
	}

	/**
	 * Non applicable avec un Datagram
	 */
	@Override
	public InputStream getInputStream() throws SocketException
	{
		return null;
	}

	/**
	 * Non applicable avec un Datagram
	 */
	@Override
	public OutputStream getOutputStream() throws SocketException
	{
		return null;
	}

	/**
	 * Retourn vrai si la DatagramSocket n'est pas null.
	 */
	@Override
	public boolean isOpen() throws IOException
	{
		return socket != null;
	}

	/**
	 * Non applicable car non fonctionnel en UDP
	 */
	@Override
	public SocketConnection accept() throws IOException
	{
		WDErreurManager.raiseError(MessageBundle.getMessage(messages[0]));
		return null;
	}

	/**
	 * Ferme les entrées et sorties ainsi que la socket
	 * 
	 * @see fr.pcsoft.wdjava.net.AbstractConnection#close()
	 */
	@Override
	public synchronized void close() throws IOException
	{
		try
		{
			super.close();
			if (socket != null)
				socket.close();
		}
		catch (IOException e)
		{
			throw e;
		}

		remoteAddress = ""; //$NON-NLS-1$

		remotePort = 0;
	}

}
