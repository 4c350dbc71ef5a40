/*
 * Client side of a connection, or a wrapper around a socket handed over by
 * ServerSocketConnection.accept. One constructor connects to remote and port within a timeout; the
 * other wraps a socket that is already connected. Either way the inherited send and receive use
 * this socket's streams, taken lazily and cached. awaitReadable and accept throw SocketException,
 * and acceptPending always returns true.
 */
package fr.pcsoft.wdjava.net;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

public class SocketConnection extends AbstractConnection
{
	/**
	 * By use, index 0 is the message key for operations this class does not support, and index 1
	 * is the host used when remote is empty.
	 */
	private static final String[] labels = { decodeXor(prepareChars("")), //$NON-NLS-1$
		decodeXor(prepareChars("")) }; //$NON-NLS-1$

	private Socket socket = null;

	/**
	 * Connects immediately and throws IOException on failure; timeout is in ms, with 0 meaning no
	 * limit. remote must not be null. TCP_NODELAY follows SocketManager.keepAlive, and address
	 * reuse follows SocketManager.multicast.
	 */
	public SocketConnection(final int port,String remote,int timeout) throws IOException
	{
			// adresse par défaut si aucune n'est donnée
			if(remote.equals("")) //$NON-NLS-1$
				remote = labels[1];
			socket = new Socket();
			socket.setReuseAddress(SocketManager.multicast);
			socket.setTcpNoDelay(SocketManager.keepAlive);
			final InetSocketAddress socketAddress = new InetSocketAddress(remote,port);
			socket.connect(socketAddress,timeout);
	}

	public SocketConnection(Socket socket)
	{
		this.socket = socket;
	}

	@Override
	public int getPort()
	{
		return socket != null ? socket.getPort() : -1;
	}

	@Override
	public String getAddress()
	{
		return socket != null ? socket.getInetAddress().getHostAddress() : ""; //$NON-NLS-1$
	}

	@Override
	public boolean awaitReadable(int timeout) throws IOException
	{
		throw new SocketException(MessageBundle.getMessage(labels[0]));
	}

	@Override
	public void setTimeout(int timeout) throws SocketException
	{
		{
			if(socket != null)
				socket.setSoTimeout(timeout);
		}
	}

	@Override
	public boolean acceptPending() throws IOException
	{
		return true;
	}

	@Override
	public void reset()
	{
		super.reset();
		socket = null;
	}

	@Override
	public InputStream getInputStream() throws IOException
	{
		{
			if(input == null && socket != null)
				input = socket.getInputStream();
		}
		return input;
	}

	@Override
	public OutputStream getOutputStream() throws IOException
	{
		{
			if(output == null && socket != null)
				output = socket.getOutputStream();
		}
		return output;
	}

	/**
	 * Checks only that a socket is held, not its state; reset makes it false.
	 */
	@Override
	public boolean isOpen() throws IOException
	{
		return socket != null;
	}

	@Override
	public SocketConnection accept() throws IOException
	{
		throw new SocketException(MessageBundle.getMessage(labels[0]));
	}

	/**
	 * The streams are closed before the socket. The field stays set, and reset is what clears it.
	 */
	@Override
	public synchronized void close() throws IOException
	{
		super.close();
		if(socket != null)
			socket.close();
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
				case 0 ->58;
				case 1 ->48;
				case 2 ->103;
				case 3 ->3;
				case 4 ->112;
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
			chars[0] = (char)(chars[0] ^ 112);
		return chars;
	}
}
