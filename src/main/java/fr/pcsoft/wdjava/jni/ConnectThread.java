/*
 * Opens a TCP socket to the host and port on its own thread and stores it in the first slot of the
 * caller's array, or null when connecting throws.
 */
package fr.pcsoft.wdjava.jni;

import java.io.IOException;
import java.net.Socket;

/**
 * Thread qui ouvre la connexion de contrôle d'un client FTP ; la socket ouverte est rangée dans resultat[0]
 * (qui reste null si la connexion échoue ou si l'appelant n'attend plus).
 */
public class ConnectThread extends Thread
{
	private final Socket[] resultat;
	private final String hote;
	private final int port;

	public ConnectThread(NativeConnection client, Socket[] resultat, String hote, int port)
	{
		this.resultat = resultat;
		this.hote = hote;
		this.port = port;
	}

	@Override
	public void run()
	{
		try
		{
			resultat[0] = new Socket(hote, port);
		}
		catch (IOException e)
		{
			resultat[0] = null;
		}
	}
}
