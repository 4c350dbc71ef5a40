/*
 * Base class for a stream connection that sends and receives byte messages framed according to
 * mode: a decimal length header before the data (1), data followed by the delimiter (0 and 2), or
 * raw data (3). send and receive both check isOpen first, then take streams from the subclass
 * through getInputStream and getOutputStream. Subclasses therefore decide how a connection opens,
 * and they cache the streams in the shared input and output fields. receive hands its timeout to
 * the subclass before reading. close closes the cached streams and clears them, while reset only
 * drops the references.
 */
package fr.pcsoft.wdjava.net;

import fr.pcsoft.wdjava.core.Conversion;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

public abstract class AbstractConnection
{
	/**
	 * Texts built once at class load by prepareChars then decodeXor. By use, index 0 is the
	 * connection-error message key, 1 the format for the delimiter report, 2 the unsupported-mode
	 * text, 3 what follows the length header and 4 the default delimiter.
	 */
	private static final String[] labels = { decodeXor(prepareChars("")), //$NON-NLS-1$
		decodeXor(prepareChars("")), //$NON-NLS-1$
		decodeXor(prepareChars("")), //$NON-NLS-1$
		decodeXor(prepareChars("")), //$NON-NLS-1$
		decodeXor(prepareChars(""))}; //$NON-NLS-1$

	/**
	 * Framing shared by send and receive; any value other than 0 to 3 makes both throw
	 * SocketException. ServerSocketConnection.accept copies it to new connections.
	 */
	protected int mode = 1;
	/**
	 * Written after each message in modes 0 and 2 and searched for when reading; reset sets it to
	 * null.
	 */
	protected String delimiter = labels[4];

	/**
	 * Filled lazily by the subclasses' stream getters. readUntilDelimiter in mode 2 may replace
	 * input with a BufferedInputStream, so bytes read past a delimiter stay available for the next
	 * call.
	 */
	protected InputStream input = null;
	protected OutputStream output = null;

	public void setMode(int value)
	{
		mode = value;
	}

	public void setDelimiter(String delimiter)
	{
		this.delimiter = delimiter;
	}

	public abstract InputStream getInputStream() throws IOException;

	public abstract OutputStream getOutputStream() throws IOException;

	public abstract boolean isOpen() throws IOException;

	// Ne fait rien par défaut.
	public void sendFramed(byte[] buffer,String address,int port) throws IOException
	{
	}

	/**
	 * Writes one message in the current framing and flushes it. Example in mode 1: a 5-byte buffer
	 * goes out as the text "5" followed by labels[3], then the 5 bytes.
	 */
	public void send(byte[] buffer) throws IOException
	{
		// On vérifie et force l'ouverture de la connexion
		if(isOpen() == false)
			throw new SocketException(MessageBundle.getMessage(labels[0]));

		OutputStream output = getOutputStream();
		// Null means the subclass has no socket to take a stream from.
		if(output == null)
			throw new SocketException(MessageBundle.getMessage(labels[0]));

		switch(mode)
		{
			default:
				throw new SocketException(labels[2]);
			case 1:
				// on envoie la taille du buffer puis les données
				output.write(Conversion.toBytes(String.valueOf(buffer.length) + labels[3]));
				output.write(buffer);
				output.flush();
				break;
			case 3:
				// on envoie juste les données sans aucun complément
				output.write(buffer);
				output.flush();
				break;
			case 0:
			case 2:
				// on envoie les données suivies du délimiteur
				output.write(buffer);
				output.write(Conversion.toBytes(delimiter));
				output.flush();
				break;
		}
	}

	/**
	 * Reads one message framed by mode; longueur matters only in mode 3, as the most bytes to
	 * read. The timeout is applied before the open check.
	 */
	public byte[] receive(int timeout,int longueur) throws IOException
	{
		setTimeout(timeout);
		// C'est parti, on commence à recevoir
		if(isOpen() == false)
			throw new SocketException(MessageBundle.getMessage(labels[0]));

		switch(mode)
		{
			default:
				throw new SocketException(labels[2]);
			case 1:
				return readLengthPrefixed();
			case 0:
				return readUntilDelimiter(true);
			case 2:
				return readUntilDelimiter(false);
			case 3:
				return readFixed(longueur);
		}
	}

	/**
	 * Chunk size for reads and also the mark limit in readUntilDelimiter, which must cover a whole
	 * chunk for reset to return to the chunk's start.
	 */
	private static final int BUFFER_SIZE = 4096;

	/**
	 * Attend un événement sur la connexion pendant le délai donné.
	 * 
	 * @throws IOException si une exception survient pendant l'attente.
	 */
	public abstract boolean awaitReadable(int timeout) throws IOException;

	public abstract int getPort();

	public abstract String getAddress();

	public abstract void setTimeout(int timeout) throws SocketException;

	/**
	 * Accepte puis ferme aussitôt les connexions en attente.<br>
	 * Cette méthode n'est utile que pour des {@link ServerSocketConnection}.
	 * 
	 * @throws IOException si une exception survient pendant l'acceptation des connexions.
	 */
	public abstract boolean acceptPending() throws IOException;

	/**
	 * Reads chunks until the delimiter has been seen and returns the bytes before it. matched
	 * counts the delimiter bytes matched so far, even across chunk ends, and match keeps those
	 * bytes from the previous chunk so they are written if the match then fails. At end of stream
	 * it returns what was gathered. Mode 2 stores its buffered wrapper in input for reuse. Mode 0
	 * builds a fresh wrapper each call and reports the whole chunk when bytes follow the
	 * delimiter.
	 */
	private byte[] readUntilDelimiter(boolean byteDelimiter) throws IOException
	{
		InputStream inputStream;
		ByteArrayOutputStream output = null;
		try
		{
			inputStream = getInputStream();
			if(inputStream == null)
				throw new SocketException(MessageBundle.getMessage(labels[0]));
			BufferedInputStream bufferedInputStream;

			if(byteDelimiter == true)
				bufferedInputStream = new BufferedInputStream(inputStream);
			else
			{
				if(inputStream instanceof BufferedInputStream)
				{
					bufferedInputStream = (BufferedInputStream)inputStream;
				}
				else
				{
					bufferedInputStream = new BufferedInputStream(inputStream);
					input = bufferedInputStream;
				}
			}
			output = new ByteArrayOutputStream();

			int chunkSize = BUFFER_SIZE;
			byte[] chunk = new byte[chunkSize];
			byte[] match = null;
			byte[] bytes = Conversion.toBytes(delimiter);
			byte firstByte = bytes[0];
			boolean done = false;
			int matched = 0, readninst = 0;
			// Marked before every read, so reset goes back to the start of the chunk just read and
			// skip(i + 1) then passes the delimiter.
			bufferedInputStream.mark(BUFFER_SIZE);
			while((readninst = bufferedInputStream.read(chunk,0,chunk.length)) >= 0)
			{
				// après la boucle : position du dernier octet du délimiteur si trouvé
				int i;
				for(i = 0;i < readninst;i++)
				{
					if(chunk[i] == firstByte)
					{
						matched++;
						if(matched >= bytes.length)
						{
							done = true;
							if(i < readninst - 1)
							{
								if(byteDelimiter == true)
								{
									final byte [] tmp=new byte[readninst];
									System.arraycopy(chunk,0,tmp,0,readninst);
									WDErreurManager.report(MessageBundle.formatMessage(labels[1],Conversion.fromBytes(tmp)));
								}
								bufferedInputStream.reset();
								bufferedInputStream.skip(i + 1);
							}
							break;
						}
						// After the increment matched is still below bytes.length, because the
						// full-match case breaks out above; firstByte becomes the next delimiter
						// byte expected.
						firstByte = bytes[matched];
					}
					else if(matched > 0)
					{
						if(match != null)
						{
							output.write(match);
							match = null;
						}
						matched = 0;
						firstByte = bytes[0];
						// the current byte may begin the delimiter: it is looked at again
						i--;
					}
				}
				bufferedInputStream.mark(BUFFER_SIZE);
				if(done)
				{
					// Example with a 2-byte delimiter XY. Chunk "abXY": done at i=3, so 3-2+1 = 2
					// bytes "ab" are kept. If "abX" and "Ycd" arrive in separate chunks, the first
					// writes "ab" and keeps X in match. The second completes at i=0, giving 0-2+1
					// = -1, which is clamped to 0.
					readninst = i - matched + 1;
					if(readninst < 0)
						readninst = 0;
					output.write(chunk,0,readninst);
					break;
				}
				else
				{
					if(matched > 0)
					{
						match = new byte[matched];
						System.arraycopy(bytes,0,match,0,matched);
					}
					// Bytes of a partial match at the chunk end are held back in match rather than
					// written.
					readninst -= matched;
					if(readninst < 0)
						readninst = 0;
					output.write(chunk,0,readninst);
				}
			}
			return output.toByteArray();
		}
		finally
		{
			if(output != null)
				output.close();
		}
	}

	/**
	 * Does a single read, so it may return fewer bytes than asked, trimmed to the count read. It
	 * returns null when length is 0 or negative, or when the stream is at its end. Example: length
	 * 10 with 4 bytes available gives a 4-byte array.
	 */
	private byte[] readFixed(int length) throws IOException
	{
		byte[] bytes = null;
		if(length > 0)
		{
			InputStream input = getInputStream();
			if(input == null)
				throw new SocketException(MessageBundle.getMessage(labels[0]));
			byte[] buffer = new byte[length];
			if((length = input.read(buffer,0,length)) >= 0)
			{
				if(length < buffer.length)
				{
					bytes = new byte[length];
					System.arraycopy(buffer,0,bytes,0,length);
				}
				else
				{
					bytes = buffer;
				}
			}
		}
		return bytes;
	}

	/**
	 * Reads a decimal length line, then exactly that many bytes. A missing line counts as length 0
	 * and gives an empty array. A negative length throws IOException.
	 */
	private byte[] readLengthPrefixed() throws IOException
	{
		InputStream input = getInputStream();
		if(input == null)
			throw new SocketException(MessageBundle.getMessage(labels[0]));

		DataInputStream dataInputStream = new DataInputStream(input);
		final int howmany;
		final String line = dataInputStream.readLine();
		if(line != null)
			howmany = Conversion.toInt(line);
		else
			howmany = 0;

		if(howmany < 0)
			throw new IOException();

		// Once the header has arrived, the body is read with no socket timeout (0 means wait
		// without limit).
		setTimeout(0);
		// lecture par blocs : la mémoire n'est allouée qu'au fur et à mesure de la réception
		final ByteArrayOutputStream received = new ByteArrayOutputStream(Math.min(howmany,BUFFER_SIZE));
		final byte[] chunk = new byte[BUFFER_SIZE];
		int remaining = howmany;
		// Example: a length of 10000 is read as 4096, 4096 and 1808 bytes; readFully throws
		// EOFException if the stream ends first.
		while(remaining > 0)
		{
			final int count = Math.min(remaining,chunk.length);
			dataInputStream.readFully(chunk,0,count);
			received.write(chunk,0,count);
			remaining -= count;
		}
		return received.toByteArray();
	}

	/**
	 * Drops references without closing anything; subclasses also drop their sockets.
	 */
	public void reset()
	{
		delimiter = null;
		input = null;
		output = null;
	}

	public abstract SocketConnection accept() throws IOException;

	/**
	 * Close errors are ignored and both fields are nulled, so a second call does nothing here.
	 */
	public synchronized void close() throws IOException
	{
		if(input != null)
		{
			try
			{
				input.close();
			}
			catch(IOException e)
			{
				// erreur de fermeture ignorée
			}
			input = null;
		}
		if(output != null)
		{
			try
			{
				output.close();
			}
			catch(IOException e)
			{
				// erreur de fermeture ignorée
			}
			output = null;
		}
	}

	/**
	 * XORs each char in place with one of five masks chosen by index modulo 5, and returns the
	 * interned string.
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
				case 0 ->4;
				case 1 ->109;
				case 2 ->85;
				case 3 ->18;
				case 4 ->58;
				default -> 0;
			};
			c = (char) (c ^ mask);
			chars[i]=c;
		}
		return new String(chars).intern();
	}

	/**
	 * For arrays shorter than two chars, the first char is XORed with the index-4 mask before
	 * decodeXor runs.
	 */
	private static char[] prepareChars(String str)
	{
		char[] chars = str.toCharArray();
		if(chars.length < 2)
			chars[0] = (char)(chars[0] ^ 58);
		return chars;
	}

}
