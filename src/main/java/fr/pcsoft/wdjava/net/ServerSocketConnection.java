/*
 * Listening side of a connection: it binds a non-blocking server channel to a local address and
 * port and registers it with a selector for accept events. It serves one client socket at a time
 * through the inherited send and receive. isOpen blocks on the selector until a client connects
 * and keeps that socket, and the stream getters take its streams lazily. acceptPending only polls
 * for a waiting connection. accept then turns one selected earlier into a separate
 * SocketConnection.
 */
package fr.pcsoft.wdjava.net;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.util.Iterator;
import java.util.Set;

public class ServerSocketConnection extends AbstractConnection
{
	/**
	 * Logged when closing the selector throws NullPointerException.
	 */
	private static final String tag = decodeXor(prepareChars(""));//$NON-NLS-1$

	private ServerSocket serverSocket = null;

	private Selector selector = null;

	private Socket clientSocket = null;

	/**
	 * local is resolved with InetAddress.getByName. The port is bound at once, so a port already
	 * in use fails here with an IOException.
	 */
	public ServerSocketConnection(int port,final String local) throws IOException
	{
			final ServerSocketChannel serverChannel = ServerSocketChannel.open();
			serverChannel.configureBlocking(false);
			final InetSocketAddress socketAddress = new InetSocketAddress(
				InetAddress.getByName(local),port);

			serverSocket = serverChannel.socket();
			// Must be set before bind to take effect.
			serverSocket.setReuseAddress(SocketManager.multicast);
			serverSocket.bind(socketAddress);
			selector = Selector.open();
			serverChannel.register(selector,SelectionKey.OP_ACCEPT);

	}

	/**
	 * getPort and getAddress give -1 and an empty string until isOpen has accepted a client.
	 */
	@Override
	public int getPort()
	{
		return clientSocket != null ? clientSocket.getPort() : -1;
	}

	@Override
	public String getAddress()
	{
		return clientSocket != null ? clientSocket.getInetAddress().getHostAddress() : ""; //$NON-NLS-1$
	}

	@Override
	public boolean awaitReadable(int timeout) throws IOException
	{
		// Gives false after reset; otherwise waits up to timeout ms for an accept event, where 0
		// means wait without limit.
		return selector == null ? false : selector.select(timeout) > 0;
	}

	@Override
	public void setTimeout(int timeout) throws SocketException
	{
		{
			// Before a client is accepted, the timeout is dropped.
			if(clientSocket != null)
				clientSocket.setSoTimeout(timeout);
		}
	}

	/**
	 * Non-blocking check for a waiting connection; it also returns true after reset. Selected keys
	 * are left in the set, so a following accept can still take the connection.
	 */
	@Override
	public boolean acceptPending() throws IOException
	{
		{
			if(selector == null)
				return true;

			if(serverSocket == null)
				return true;
		}
		selector.selectNow();
		final Set<SelectionKey> selectedKeys = selector.selectedKeys();
		if(selectedKeys != null)
		{
			if(selectedKeys != null && selectedKeys.size() > 0)
			{
				final Iterator<SelectionKey> iterator = selectedKeys.iterator();
				while(iterator.hasNext() == true)
				{
					SelectionKey key = iterator.next();
					if(key.isAcceptable() == true)
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Drops references without closing them. Afterwards isOpen and awaitReadable give false and
	 * accept gives null.
	 */
	@Override
	public void reset()
	{
		super.reset();
		serverSocket = null;
		selector = null;
		clientSocket = null;
	}

	@Override
	public InputStream getInputStream() throws IOException
	{
		{
			if(input == null && clientSocket != null)
				input = clientSocket.getInputStream();
		}
		return input;
	}

	@Override
	public OutputStream getOutputStream() throws IOException
	{
		{
			if(output == null && clientSocket != null)
				output = clientSocket.getOutputStream();
		}
		return output;
	}

	/**
	 * With a client socket, it closes and drops that socket and its streams once it is closed or
	 * not connected, and then reports false. Without one, it blocks in select() until a connection
	 * request arrives and accepts it, so a call can wait indefinitely.
	 */
	@Override
	public boolean isOpen() throws IOException
	{
		{
			if(clientSocket != null)
			{
				if(clientSocket.isClosed() == true || clientSocket.isConnected() == false)
				{
					if(input != null)
					{
						input.close();
						input = null;
					}
					if(output != null)
					{
						output.close();
						output = null;
					}
					clientSocket.close();
					clientSocket = null;
				}
			}
			else
			{
				if(selector == null)
					return false;

				if(serverSocket == null)
					return false;

				// Attente bloquante d'une demande de connexion
				selector.select();

				final Set<SelectionKey> selectedKeys = selector.selectedKeys();
				if(selectedKeys != null)
				{
					if(selectedKeys != null && selectedKeys.size() > 0)
					{
						final Iterator<SelectionKey> iterator = selectedKeys.iterator();
						while(iterator.hasNext() == true)
						{
							SelectionKey key = iterator.next();
							// Removed so the same readiness is not handled again by accept.
							iterator.remove();
							if(key.isAcceptable() == true)
								clientSocket = serverSocket.accept();
						}
					}
				}
			}
		}
		return clientSocket != null;
	}

	/**
	 * Works only on keys already selected, for example by acceptPending, since it never calls
	 * select itself. The new connection gets this one's mode and delimiter. Returns null when
	 * nothing is selected or after reset.
	 */
	@Override
	public SocketConnection accept() throws IOException
	{
		{
			if(selector == null)
				return null;

			if(serverSocket == null)
				return null;
		}
		final Set<SelectionKey> selectedKeys = selector.selectedKeys();
		if(selectedKeys != null)
		{
			if(selectedKeys != null && selectedKeys.size() > 0)
			{
				final Iterator<SelectionKey> iterator = selectedKeys.iterator();
				while(iterator.hasNext() == true)
				{
					SelectionKey key = iterator.next();
					iterator.remove();
					if(key.isAcceptable() == true)
					{
						Socket accept = serverSocket.accept();
						if(accept != null)
						{
							SocketConnection newConnection = new SocketConnection(accept);
							newConnection.setMode(mode);
							newConnection.setDelimiter(delimiter);
							return newConnection;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Closes the inherited streams first, then the channel, the server socket, the selector and
	 * any client socket. The fields are not nulled here.
	 */
	@Override
	public synchronized void close() throws IOException
	{
		super.close();
		if(serverSocket != null)
		{
			if(serverSocket.getChannel() != null)
				serverSocket.getChannel().close();
			serverSocket.close();
		}
		if(selector != null)
		{
			try
			{
				selector.close();
			}
			catch(NullPointerException e)
			{
				DebugLog.log(tag);
			}
		}
		if(clientSocket != null)
			clientSocket.close();
	}

	/**
	 * Same scheme as the base class, with this class's own masks.
	 */
	private static String decodeXor(char [] chars)
	{
		final int count=chars.length;
		final int len = count;
		for(int i=0;len>i;i++)
		{
			char c = chars[i];
			int mask= switch(i % 5)
			{
				case 0 ->98;
				case 1 ->75;
				case 2 ->61;
				case 3 ->104;
				case 4 ->42;
				default -> 0;
			};
			c = (char) (c ^ mask);
			chars[i]=c;
		}
		return new String(chars).intern();
	}

	private static char[] prepareChars(String str)
	{
		char[] chars = str.toCharArray();
		if(chars.length < 2)
			chars[0] = (char)(chars[0] ^ 42);
		return chars;
	}
}
