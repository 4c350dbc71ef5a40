/*
 * Implements an FTP client over plain sockets: one control connection carries text commands and
 * multi-line replies, and a separate data socket (passive or active) is opened for each listing or
 * file transfer. Every command goes through the private sendCommand, which calls readReply.
 * readReply records the first digit of the final reply line in lastReplyCode and, when given a
 * command code other than -1, checks that digit against the accepted codes for that command.
 * Public operations map timeouts, I/O errors and protocol errors to a result of 2, 0 or 1 and then
 * throw NotAvailableException with the last server reply attached. connect must run first, since
 * writer and reader are created there; listings, entry lookups, recursive uploads and downloads,
 * and progress callbacks are all built on listEntries, fetchEntry and the sendStream and
 * receiveStream copy loops.
 */
package fr.pcsoft.wdjava.jni;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.CallbackTarget;
import fr.pcsoft.wdjava.core.util.IoUtils;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.CoreHelper;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.FileException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * Holds the state of a single control connection, so calls on one instance are meant to run one
 * after another: each command overwrites lastReplyCode, lastReplyText, currentEntry and the
 * transfer counters.
 */
public class FtpClient implements NativeConnection
{
	public static final byte MODE_BLOCK = 1;

	public static final byte MODE_RECORD = 2;

	public static final byte MODE_ACTIVE = 0;

	public static final int PORT_KIND_NAME = 1;

	public static final int PORT_KIND_DATA = 2;

	public static final int RESULT_OK = 0;
	public static final int RESULT_RETRY = 3;
	public static final int RESULT_DONE = 5;

	private static final int BUFFER_SIZE = 64000;

	public static final int NO_TIMEOUT = -1;

	private static final int NO_FLAGS = 0;

	private static final int DEFAULT_RETRIES = 8;

	private final static byte CMD_NOOP_CODE = 13;
	private final static byte CMD_DEL_SUB_CODE = 10;

	public static final byte FLAG_BINARY = 3;
	public static final int FLAG_ASCII = 4;
	private static final int TAB_BYTE = 9;

	private static final int LF_BYTE = 10;
	private static final int CR_BYTE = 13;

	private static final int SHORT_CODE = 2;
	private static final byte CHUNK_FLAG = 1;

	private static final byte STATE_IDLE = 0;
	private static final byte SIGNAL_NEWLINE = 2;

	private static final String DEFAULT_TEXT = "";
	private static final String EMPTY_TEXT = "";

	/**
	 * Running count of bytes read from the source during the current transfer; startTransfer
	 * resets it, and the progress callbacks receive it as their second argument.
	 */
	private long lKiloOctetTransfertes = 0;
	/**
	 * Expected total for the current transfer, passed to progress callbacks as their first
	 * argument; it is 0 when no total was computed.
	 */
	private long totalBytes = 0;

	/** 
	 * Dernière entrée distante obtenue.
	 */
	private StampedValue currentEntry;

	/**
	 * Set by connect to the server name, without any path that followed it, and used in the close
	 * error message.
	 */
	private String currentPath = DEFAULT_TEXT; /* Serveur de la connexion */
	/**
	 * Used in seconds for the control socket read timeout, the wait on the connect thread and the
	 * active-mode accept, each multiplied by 1000.
	 */
	private int timeoutSeconds = 20;

	/* Variables liées à la connexion */
	private boolean passiveMode = true;
	private Socket controlSocket = null;
	private PrintWriter writer = null;
	private BufferedReader reader = null;
	/**
	 * First digit of the last final reply line (2 for any 2xx reply), or -1 after resetReply when
	 * no reply has been read yet.
	 */
	private int lastReplyCode = -1;
	private String lastReplyText = EMPTY_TEXT;
	/**
	 * Cached reply text from getSystemType, so the system query is sent only once per connection.
	 */
	private String systemType = null;
	/**
	 * Listing-line parser chosen lazily by getListingParser; selectListingParser may replace it
	 * once it has seen the first line of a listing.
	 */
	private ConnectionProvider listingParser = null;

	/**
	 * Last mode sent by setTransferMode; it starts at -1 so that the first request always sends
	 * the mode command. A value of 1 turns on the line-ending conversion in sendStream and
	 * receiveStream.
	 */
	private int transferMode = -1;

	private final static int CMD_ARG_CODE = 1;
	private final static int CMD_ARG_CODE_SIX = 6;
	private final static int CMD_MODE_CODE = 3;
	private final static int CMD_CWD_CODE = 7;
	private final static int CMD_SIZE_CODE = 4;
	private final static int CMD_NAME_CODE = 5;
	private final static int CMD_MKDIR_CODE = 7;
	private final static int CMD_RNTO_CODE = 14;
	private final static int CMD_LIST_CODE = 12;
	private final static int CMD_PWD_CODE = 15;
	private final static int CMD_ERROR_CODE = 16;
	private final static int CMD_DELE_CODE = 11;

	/**
	 * Message and command strings, each built once at class load by decode(chars(...)); callers
	 * pick entries by fixed index, so reordering this table changes which text or command every
	 * caller uses.
	 */
	private final static String[] MESSAGE_TABLE = {
	/* 0 */decode(chars("")),
	decode(chars("")),
			decode(chars("")),
			decode(chars("")),
	/* 4 */decode(chars("")),
			decode(chars("")),
			decode(chars("")),
			decode(chars("")),
	/* 8 */decode(chars("")),
			decode(chars("")),
			decode(chars("")),
			decode(chars("")),
	/* 12 */decode(chars("")),
			decode(chars("")),
			decode(chars("")),
			decode(chars("")),
	/* 16 */decode(chars("")),
			decode(chars("")),
			decode(chars("")),
			decode(chars("")),
	/* 20 */decode(chars("")),
			decode(chars("")),
			decode(chars("")),
			decode(chars("")),
	/* 24 */decode(chars("")),
			decode(chars("")),
			decode(chars("")),
			decode(chars("")),
	/* 28 */decode(chars("")),
			decode(chars("")),
			decode(chars("")),
			decode(chars("")),
	/* 32 */decode(chars("")),
			decode(chars("")),
			decode(chars("")),
			decode(chars("")),
	/* 36 */decode(chars("")),
			decode(chars("")),
			decode(chars("")),
			decode(chars("")),
	/* 40 */decode(chars("")),
			decode(chars("")),
			decode(chars("")),
			decode(chars("")),
	/* 44 */decode(chars("")),
			decode(chars("")),
			decode(chars("")),
	/* 47 */decode(chars("")),
			decode(chars("")),
			decode(chars(""))
	};

	/* Codes de réponse acceptés, indexés par code de commande */
	private final static int[][] CODE_GROUPS = {
	};

	/**
	 * Byte form of a system property read at class load; text-mode transfers convert between this
	 * sequence and CR LF.
	 */
	private static final byte[] LINE_TERMINATOR_BYTES = CoreHelper.toBytes(System.getProperty(decode(chars(""))));

	/**
	 * Only stores the settings; no socket exists until connect is called.
	 */
	public FtpClient(boolean passiveMode, int timeoutSeconds)
	{
		this.passiveMode = passiveMode;
		this.timeoutSeconds = timeoutSeconds;
	}

	@Override
	public int invoke(final String fileSpec, final CallbackTarget callback, final int ignoreHidden, final WDObjet callbackUser) throws NotAvailableException {
		try
		{
			int listingCount = 0;
			boolean callError = false;
			boolean listingFailed = false;
			// The do-while(false) block runs once: a successful listing breaks out before
			// listingFailed is set, and every caught exception falls through to it.
			do
			{						
				try
				{
					listingCount = listEntries(fileSpec, ignoreHidden, callback != null && !callback.toString().equals("") ? WDCallback.create(callback, -1) : null,
							callbackUser).length;	
					break;
				}
				catch (SocketTimeoutException e)
				{
					// Marks a timeout so that appendErrorSuffix adds the timeout suffix instead of
					// the server's reply text.
					callError = true;
				}
				catch (IOException e)
				{
				}
				catch (JniException e)
				{					
				}

				listingFailed = true;
			}
			while (false);

			if (listingFailed)
			{						
				throw new NotAvailableException(appendErrorSuffix(getErrorText(fileSpec),getLastReply(),callError));
			}

			return listingCount;
		}
		finally{}
	}

	/**
	 * Formats MESSAGE_TABLE[1] with the given path; most of the "cannot access" errors below start
	 * with this text.
	 */
	private String getErrorText(String uri)
	{
		return MessageBundle.format(MESSAGE_TABLE[1],uri);
	}

	/**
	 * Callers pass true as withSystemError when the failure was a SocketTimeoutException; in that
	 * case the fixed message 35 is appended and the server reply is ignored. Otherwise the reply
	 * is appended through message 36, but only when it is non-null and not empty. MESSAGE_TABLE[0]
	 * is placed between the two parts.
	 */
	private String appendErrorSuffix(final String baseMessage,final String systemError,final boolean withSystemError)
	{
		String errorMessage = baseMessage;
		if (withSystemError)
		{
			errorMessage += MESSAGE_TABLE[0]+MessageBundle.getMessage(MESSAGE_TABLE[35]);
		}
		else
		{
			if (systemError != null && !systemError.equals(DEFAULT_TEXT))
			{
				errorMessage += MESSAGE_TABLE[0]+MessageBundle.format(MESSAGE_TABLE[36],systemError);
			}
		}
		return errorMessage;
	}

	@Override
	public String getStringProperty(int property) throws WDException
	{
		if (property != 0)
		{
			WDErreurManager.reportError(MessageBundle.format(MESSAGE_TABLE[7],String.valueOf(property)));
		}

		if (currentEntry == null)
		{
			return MESSAGE_TABLE[8];
		}
		return currentEntry.getTime();
	}

	@Override
	public String getStringProperty(int property, final boolean displayTime) throws NotAvailableException {
		if (property != 0)
		{
			WDErreurManager.reportError(MessageBundle.format(MESSAGE_TABLE[7],String.valueOf(property)));
		}

		if (currentEntry != null)
		{
			return displayTime ? currentEntry.getStamp() : currentEntry.getDay();
		}
		else if (!displayTime)
		{
			return MESSAGE_TABLE[41];
		}

		return MESSAGE_TABLE[42];
	}

	@Override
	public String getStringValue(final String filePath, int property) throws WDException
	{						
		if (property != 0)
		{
			WDErreurManager.reportError(MessageBundle.format(MESSAGE_TABLE[7],String.valueOf(property)));
		}

		// Result convention used across this class: 1 means success, 0 an I/O or protocol failure,
		// and 2 a timeout. Here the value starts at 2, so any path that sets nothing is reported
		// as a timeout.
		int result = 2;
		String output = DEFAULT_TEXT;
		try{
			StampedValue entry = fetchEntry(filePath);
			if (entry != null)
			{
				currentEntry = entry;
				output = entry.getTime();
			}
			result = 1;
		}
		catch (SocketTimeoutException error){
			result = 2;
		}
		catch (IOException|JniException  error){
			result = 0;			
		}



		// The throw depends on the output text, not on result: a missing entry, or an entry whose
		// time is DEFAULT_TEXT, fails even though result is 1.
		if (output.equals(DEFAULT_TEXT))
		{			
			throw new NotAvailableException(appendErrorSuffix(getErrorText(filePath), getLastReply(), result == 2));
		}

		return output;


	}

	@Override
	public String getStringValue(final String filePath, int propertyIO, boolean displayTime) throws NotAvailableException {

		if (propertyIO != 0)
		{
			WDErreurManager.reportError(MessageBundle.format(MESSAGE_TABLE[7],String.valueOf(propertyIO)));
		}

		String output;
		int result = 2;

		try{									
			StampedValue entry = fetchEntry(filePath);
			output = DEFAULT_TEXT;

			if (entry != null)
			{
				currentEntry = entry;
				output = displayTime ? entry.getStamp() : entry.getDay();
			}
			result = 1;
		}
		catch (SocketTimeoutException error){
			output = DEFAULT_TEXT;
			result = 2;
		}
		catch (IOException|JniException error){
			output = DEFAULT_TEXT;
			result = 0;
		}						

		if (output.equals(DEFAULT_TEXT))
		{
			throw new NotAvailableException(appendErrorSuffix(getErrorText(filePath), getLastReply(), result == 2));								
		}

		return output;


	}

	@Override
	public void close() throws NotAvailableException {
		int result = 2;

		try
		{
			// sendNoop throws unless the reply digit is 2, which leaves result at 0 or 2 for the
			// check further down.
			sendNoop();
			result = 1;
		}
		catch (SocketTimeoutException e)
		{
			result = 2; 
		}
		catch (IOException e)
		{
			result = 0;
		}
		catch (JniException e)
		{
			result = 0;
		}
		finally
		{
			// These run in finally so that the streams and the socket are released even when the
			// command timed out.
			IoUtils.closeQuietly(reader);reader = null;
			IoUtils.closeQuietly(writer);writer = null;

			if (controlSocket != null)
			{
				try
				{
					controlSocket.close();
				}
				catch (IOException e)
				{
				}
				controlSocket = null;
			}
		}

		if (result != 1)
		{
			throw new NotAvailableException(appendErrorSuffix(MessageBundle.format(MESSAGE_TABLE[30], getWorkingPath()),getLastReply(), result == 2));
		}
	}


	@Override
	public void sendCommand(String directory) throws NotAvailableException {
		int result = 2;

		try
		{
			if (directory.equals(DEFAULT_TEXT))
			{
				result = 0;
			}
			else
			{
				directory = normalizePath(directory);
				if (directory.equals(DEFAULT_TEXT))
				{
					directory = "";
				}
				this.sendCommand(CMD_ARG_CODE_SIX, MESSAGE_TABLE[5], directory);

				// The command succeeds only when the reply digit is 2; any other completed reply
				// counts as a failure.
				if (lastReplyCode == 2)
				{
					result = 1;
				}
				else
				{
					result = 0;
				}
			}
		}
		catch (SocketTimeoutException e)
		{
			result = 2;
		}
		catch (IOException e)
		{
			result = 0;
		}
		catch (JniException e)
		{
			result = 0;
		}

		if (result != 1)
		{
			throw new NotAvailableException(appendErrorSuffix(MessageBundle.format(MESSAGE_TABLE[4], directory), getLastReply(), result == 2));
		}

	}

	@Override
	public void setObject(final String command, WDObjet output) throws NotAvailableException {
		int result = 2;

		try
		{
			String commandName = command;
			String commandParam = null;

			// The text up to the first space is the command name and the rest is its parameter, so
			// "ABCD x y" sends name "ABCD" with "x y". With a trailing space, as in "ABCD ", the
			// parameter stays null.
			int offset = commandName.indexOf(" ");
			if (offset != -1)
			{
				if (offset + 1 < commandName.length())
				{
					commandParam = commandName.substring(offset + 1, command.length());
				}
				commandName = commandName.substring(0, offset);
			}

			// Code -1 skips the accepted-code check, so any reply is read; the range test below
			// accepts digits 1 to 3.
			sendCommand(-1, commandName, commandParam);

			if ((getReplyCode() < 1) || (getReplyCode() > 3))
			{
				result = 0;
			}
			else
			{
				result = 1;
			}
		}
		catch (SocketTimeoutException e)
		{
			result = 2;
		}
		catch (IOException e)
		{
			result = 0;
		}
		catch (JniException e)
		{
			result = 0;
		}

		if (result != 1)
		{
			throw new NotAvailableException(appendErrorSuffix(MessageBundle.getMessage(MESSAGE_TABLE[6]),getLastReply(), result == 2));

		}
		else
		{
			output.setValeur(getLastReply());
		}
	}

	@Override
	public void transferData(final String command, WDObjet ficRetour, WDObjet output, int transferType, byte[] data) throws NotAvailableException {
		int result = 2;

		try
		{
			String commandSpec = null;
			String commandPath = command;
			int commandIndex = commandPath.indexOf(" ");
			// The command is split at its first space, as in setObject, except that a trailing
			// space here gives an empty parameter rather than null.
			if (commandIndex != -1)
			{
				commandSpec = commandPath.substring(commandIndex + 1, commandPath.length());
				commandPath = commandPath.substring(0, commandIndex);
			}

			// The transfer mode is set before the data connection is opened, because the server
			// applies it to the transfer that follows.
			setTransferMode(transferType);

			OutputStream input = null;
			BufferedInputStream dataInputStream = null;
			Socket filePath = null;

			try
			{
				filePath = this.openDataConnection(-1, commandPath, commandSpec);
				if (getReplyCode() < 1)
				{
					result = 0;
				}
				else if (getReplyCode() > 3)
				{
					result = 0;
				}
				else
				{
					if (data != null)
					{
						input = new BufferedOutputStream(filePath.getOutputStream());
						input.write(data, 0, data.length);
						result = 1;
					}
					else if (output != null)
					{
						dataInputStream = new BufferedInputStream(filePath.getInputStream());

						// Everything the server sends is buffered in memory until the server
						// closes the data connection and read returns -1.
						ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream(4096);
						input = arrayOutputStream;

						byte bt[] = new byte[4096];
						int ll = 0;
						while ((ll = dataInputStream.read(bt)) != -1)
						{
							arrayOutputStream.write(bt, 0, ll);
						}

						// Only a string target receives the bytes; any other kind of target is set
						// to an empty value.
						if (output.isChaine())
						{
							byte mSortie[] = arrayOutputStream.toByteArray();
							((WDChaine) output).setValeur(mSortie);
						}
						else
						{
							output.setValeur("");
						}

						result = 1;
					}
					else
					{
						result = 1;
					}
				}
			}
			finally
			{
				if (input != null)
				{
					try
					{
						input.close();
					}
					catch (IOException e)
					{
					}
				}
				if (dataInputStream != null)
				{
					try
					{
						dataInputStream.close();
					}
					catch (IOException e)
					{
					}
				}
				if (filePath != null)
				{
					try
					{
						filePath.close();
					}
					catch (IOException e)
					{}
				}
				// The completion reply arrives once the data socket is closed, so it is read here
				// after the socket has been shut; code -1 means any reply digit is accepted.
				this.readReply(-1);
			}
		}
		catch (SocketTimeoutException e)
		{
			result = 2;
		}
		catch (IOException e)
		{
			result = 0;
		}
		catch (JniException e)
		{
			result = 0;
		}

		if (result != 1)
		{
			throw new NotAvailableException(appendErrorSuffix(MessageBundle.getMessage(MESSAGE_TABLE[6]),getLastReply(), result == 2));
		}
		else
		{
			ficRetour.setValeur(getLastReply());
		}
	}

	@Override
	public void setString(String remoteFile, String path) throws NotAvailableException {
		int result = 2;

		try
		{
			remoteFile = normalizePath(remoteFile);
			path = normalizePath(path);

			try
			{
				sendCommand(8, MESSAGE_TABLE[18], remoteFile);
				if (lastReplyCode == 3)
				{
					sendCommand(9, MESSAGE_TABLE[19], path);
					if (lastReplyCode == 2)
					{
						result = 1;
					}
					else
					{
						result = 0;
					}
				}
				else
				{
					throw new JniException(lastReplyText);
				}
			}
			catch (SocketTimeoutException error)
			{
				throw error;
			}
		}
		catch (SocketTimeoutException e)
		{
			result = 2;
		}
		catch (IOException e)
		{
			result = 0;
		}
		catch (JniException e)
		{
			result = 0;
		}

		if (result != 1)
		{
			throw new NotAvailableException(appendErrorSuffix(MessageBundle.formatAll(MESSAGE_TABLE[17], remoteFile, path),getLastReply(), result == 2));
		}

	}

	/**
	 * Downloads one remote entry to the local path source. Returns 0 when done, PORT_KIND_NAME (1)
	 * when the progress callback stopped the copy, and SHORT_CODE (2) when the local file cannot
	 * be opened. Any later failure deletes the partial file and rethrows.
	 */
	private int downloadEntry(final StampedValue destinationFile, final String source, final WDCallback record) throws IOException, JniException {
		int nRet = 0;
		File fichDest = new File(source);
		FileOutputStream fichierSource = null;

		Socket connectionThePasser = null;
		try
		{
			try
			{
				// An existing file must be writable; a read-only one turns into the IOException
				// that is caught below, so the method returns 2.
				if (!fichDest.exists())
				{

				}
				else
				{
					try
					{
						if (fichDest.canWrite())
						{

						}
						else
						{
							throw new IOException(MESSAGE_TABLE[48] + source + MESSAGE_TABLE[47]);
						}

					}
					catch (IOException jExcep)
					{
						throw jExcep;
					}
				}

				// When the local path is a directory, the file is created inside it under the
				// entry's name; requireInside rejects names that resolve outside that directory.
				if (fichDest.isDirectory())
				{
					File parentDir = fichDest;
					fichDest = new File(parentDir, destinationFile.getValue());
					requireInside(parentDir, fichDest);
				}
				fichierSource = new FileOutputStream(fichDest);
			}
			catch (IOException ioOuverture)
			{
				return SHORT_CODE;
			}

			try
			{
				try
				{
					// The entry's tag holds its full remote path, which listEntries or fetchEntry
					// set earlier.
					connectionThePasser = this.openDataConnection(15, MESSAGE_TABLE[46], destinationFile.getTag());
					currentEntry = destinationFile;

					// receiveStream closes the socket's input stream and the file, so the
					// completion reply can be read straight after it returns.
					boolean flag = receiveStream(fichierSource, connectionThePasser, destinationFile, record);
					if (!flag)
					{
						nRet = PORT_KIND_NAME;
					}
					else
					{
						nRet = 0;
					}
				}
				catch (Throwable throwable)
				{
					// Even when the copy fails, the pending reply is still read so that the
					// control connection stays in step for the next command.
					if (connectionThePasser != null)
					{
						try
						{
							this.readReply(15);
						}
						catch (IOException ioparcouru)
						{
							throw ioparcouru;
						}
					}
					throw throwable;
				}

				if (connectionThePasser != null)
				{
					this.readReply(15);
				}
			}
			catch (Exception conex)
			{
				// Le fichier partiellement reçu est supprimé
				if (fichDest != null)
				{
					fichDest.delete();
				}
				throw conex;
			}
		}
		finally
		{
			try
			{
				if (connectionThePasser != null)
				{
					connectionThePasser.close();
				}
			}
			catch (IOException e)
			{
				throw e;
			}
		}

		return nRet;

	}

	/**
	 * Uploads one local file to the remote path named. Returns SHORT_CODE (2) if the file cannot
	 * be opened, PORT_KIND_NAME (1) if the progress callback stopped the copy, and 0 when it
	 * finished.
	 */
	private int uploadFile(final File fichierLocal, final String named, 
			final WDCallback enregistreur) throws IOException, JniException {
		int result = SHORT_CODE;

		Socket dataSocket = null;

		FileInputStream inputStream = null;

		String remoteFile = normalizePath(named);

		try
		{
			inputStream = new FileInputStream(fichierLocal);
		}
		catch (IOException ioequallocal)
		{
			return result;
		}

		boolean canRead;
		try
		{
			dataSocket = this.openDataConnection(CMD_ERROR_CODE, MESSAGE_TABLE[28], remoteFile);
			canRead = this.sendStream(inputStream, dataSocket, enregistreur);
		}
		catch (Throwable error)
		{
			// The data socket is closed before the reply is read on this error path as well,
			// because the server sends its completion reply only after the data connection ends.
			if (dataSocket != null)
			{
				try
				{
					dataSocket.close();
					this.readReply(CMD_ERROR_CODE);
				}
				catch (IOException e)
				{
					throw e;
				}
			}
			throw error;
		}

		if (dataSocket != null)
		{
			try
			{
				dataSocket.close();
				this.readReply(CMD_ERROR_CODE);
			}
			catch (IOException error)
			{
				throw error;
			}
		}

		if (canRead)
		{
			result = 0;
		}
		else
		{
			result = PORT_KIND_NAME;
		}

		return result;

	}

	/**
	 * Copies every listed entry into the local directory rep. Flagged entries get a local
	 * directory and are handled recursively; the others are downloaded one by one. The loop stops
	 * at the first nonzero result and returns it.
	 */
	private int downloadEntries(final StampedValue[] ficDistant, final String rep, final WDCallback enregistreur) throws IOException, JniException {
		int nRet = 0;

		int n=0;

		for (n = 0; n < ficDistant.length; ++n)
		{
			StampedValue fichDest = ficDistant[n];
			if (fichDest.isFlagged())
			{
				// Each local path is checked with requireInside before anything is written there,
				// so an entry name cannot lead outside rep.
				String strRepJ = FileUtils.addSeparator(rep) + fichDest.getValue();
				requireInside(new File(rep), new File(strRepJ));
				try
				{
					// A directory that cannot be created is only logged; the files inside it will
					// then fail, and their download returns 2.
					FileUtils.createDirectory(strRepJ);
				}
				catch (FileException jExcept)
				{
					DebugLog.logException(MESSAGE_TABLE[3],jExcept);
				}
				// FLAG_BINARY has value 3, so both mask bits are set and matchesFilter keeps
				// flagged and unflagged entries.
				nRet = downloadEntries(listEntries(fichDest.getTag(), FLAG_BINARY, null, null), strRepJ, enregistreur);
				if (nRet != 0)
				{
					break;
				}
			}
			else
			{
				String strFicJ = FileUtils.addSeparator(rep) + fichDest.getValue();
				requireInside(new File(rep), new File(strFicJ));
				nRet = downloadEntry( fichDest, strFicJ, enregistreur);
				if (nRet != 0)
				{
					break;
				}
			}
		}
		return nRet;
	}

	/**
	 * The upload counterpart of downloadEntries: local subdirectories are created remotely and
	 * walked recursively, files go through uploadFile, and the first nonzero result ends the walk.
	 */
	private int uploadEntries(final File[] files, final String named,
			final WDCallback recorder) throws IOException, JniException {
		int result = 0;

		int i = 0;

		for (i = 0; i < files.length; ++i)
		{
			File file = files[i];
			if (file.isDirectory())
			{
				String tail = normalizePath(named) + DEFAULT_TEXT + file.getName();
				try
				{
					// A failure here is ignored, so an upload into a remote directory that already
					// exists carries on.
					createDirectory(tail);
				}
				catch (Exception E)
				{
				}
				result = uploadEntries(file.listFiles(), tail, recorder);
				if (result != 0)
				{
					break;
				}
			}
			else
			{
				result = uploadFile(file, normalizePath(named) + DEFAULT_TEXT + file.getName(), recorder);
				if (result != 0)
				{
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Adds up getElapsed of every unflagged entry below a flagged entry, walking subdirectories
	 * recursively. The sum is used as the progress total for a directory download.
	 */
	private long computeEntrySize(StampedValue fileName) throws IOException, JniException {
		DebugLog.assertTrue(fileName.isFlagged(),MESSAGE_TABLE[12]);

		long result = 0;
		StampedValue entries[] = listEntries(fileName.getTag(), FLAG_BINARY, null, null);
		int count = (entries != null) ? entries.length : 0;
		int i = 0;
		while (i < count)
		{
			StampedValue entry = entries[i];
			if (entry.isFlagged())
			{
				result += computeEntrySize(entry);
			}
			else
			{
				result += entry.getElapsed();
			}
			++i;
		}
		return result;
	}

	/**
	 * Calls a listing callback with up to six arguments, in this order: name, getElapsed,
	 * decorated name, day, time and the caller's value (0 when that is null). Only as many as the
	 * callback declares are built, so a callback with two parameters gets the name and getElapsed.
	 * A null or void result counts as true, which means "continue".
	 */
	private WDObjet buildCallbackArgs(WDCallback callback, final StampedValue entry, WDObjet callbackUser) {
		int argsLength = Math.min(callback.getParameterCount(), 6);

		WDObjet[] callbackParams = new WDObjet[argsLength];
		if (argsLength > 0)
		{
			for (int i = 1; i <= argsLength; i++)
			{
				switch (i)
				{
				case 1:
					callbackParams[i - 1] = WDCallback.wrap(entry.getValue());
					break;

				case 2:
					callbackParams[i - 1] = WDCallback.wrap(entry.getElapsed());
					break;

				case 3:
					callbackParams[i - 1] = WDCallback.wrap(entry.getDecorated());
					break;

				case 4:
					callbackParams[i - 1] = WDCallback.wrap(entry.getDay());
					break;

				case 5:
					callbackParams[i - 1] = WDCallback.wrap(entry.getTime());
					break;

				case 6:
					if (callbackUser != null)
					{
						callbackParams[i - 1] = callbackUser;
					}
					else
					{
						callbackParams[i - 1] = WDCallback.wrap(0);
					}
					break;

				default:
					break;
				}
			}
		}

		WDObjet callbackResult = callback.execute(callbackParams);
		if (callbackResult == null || callbackResult instanceof WDVoid)
		{
			callbackResult = new WDBooleen(true);
		}

		return callbackResult;
	}

	/**
	 * Must run before each top-level transfer: it clears the byte counter, records the total shown
	 * to callbacks and sends the mode command if the mode changed.
	 */
	private void startTransfer(final int transferFlags, final long bytesTotal) throws IOException, JniException {
		lKiloOctetTransfertes = 0;
		totalBytes = bytesTotal;
		setTransferMode(transferFlags);
	}

	/**
	 * Fonction exécutant une commande FTP avec éventuellement son argument sur
	 * le site distant.
	 * 
	 * @param commandCode
	 *            indice des codes de réponse acceptés, -1 pour ne pas les vérifier
	 * @param commandName
	 *            nom de la commnde FTP à exécuter
	 * @param commandSpec
	 *            argument de la commande à exécuter
	 * @throws JniException
	 * @throws IOException 
	 */
	private void sendCommand(final int commandCode, final String commandName, final String commandSpec) throws JniException, IOException {
		// The reply is cleared first, so if writer is null nothing is sent and lastReplyCode stays
		// at -1.
		resetReply();
		if (writer != null)
		{
			try
			{
				if (commandSpec != null)
				{
					writer.print(commandName + " " + commandSpec + MESSAGE_TABLE[0]);
				}
				else
				{
					writer.print(commandName + MESSAGE_TABLE[0]);
				}
				writer.flush();
			}
			finally
			{
				// The reply is read in finally, so it is consumed even when writing the command
				// throws.
				this.readReply(commandCode);
			}
		}
	}

	/**
	 * Copies the local file to the data socket. In mode 1 each LINE_TERMINATOR_BYTES sequence
	 * becomes CR LF; otherwise the bytes are copied unchanged. After each buffer the progress
	 * callback may return false, which ends the loop. Returns false when the callback stopped the
	 * transfer.
	 */
	private boolean sendStream(FileInputStream fichSource, final Socket connection, WDCallback enregistreur) throws IOException, JniException {
		BufferedInputStream bufferedInputStream = null;
		BufferedOutputStream bufferedOutputStream = null;
		boolean pleinTransfert = true;

		try
		{
			bufferedInputStream = new BufferedInputStream(fichSource);
			bufferedOutputStream = new BufferedOutputStream(new DataOutputStream(connection.getOutputStream()));

			byte[] buffer = new byte[BUFFER_SIZE];
			int nCount = 0;
			// replayStamp counts how much of LINE_TERMINATOR_BYTES has been matched so far; it can
			// carry a partial match from the end of one buffer into the next.
			int replayStamp = 0;

			byte carriage[] = null;

			while (bufferedInputStream != null && (nCount = ((BufferedInputStream) bufferedInputStream).read(buffer)) > 0 && pleinTransfert)
			{
				if (transferMode == 1)
				{
					// Remplacement de LINE_TERMINATOR_BYTES par CR LF ; une correspondance partielle est conservée dans carriage
					int lig=0;
					for (lig = 0; lig < nCount; lig++)
					{

						int posCC = 0;
						boolean correctsuite = true;

						// The match is extended as far as the terminator goes or until the buffer
						// ends, whichever comes first.
						while (replayStamp < LINE_TERMINATOR_BYTES.length && lig + replayStamp < nCount)
						{
							if (buffer[lig + replayStamp] != LINE_TERMINATOR_BYTES[replayStamp])
							{
								correctsuite = false;
								break;
							}
							posCC++;
							replayStamp++;
						}

						if (correctsuite)
						{
							if (replayStamp == LINE_TERMINATOR_BYTES.length)
							{
								bufferedOutputStream.write(CR_BYTE);
								bufferedOutputStream.write(LF_BYTE);
								replayStamp = 0;
								// posCC bytes were consumed by the match; the loop's own increment
								// supplies the last one, hence the -1.
								lig += (posCC-1);
								carriage = null;
							}
							else
							{
								// A match cut short by the end of the buffer is kept so that it
								// can be written out as plain bytes if the next buffer does not
								// complete it.
								carriage = new byte[posCC];
								for (int npy = 0; npy < posCC; npy++)
								{
									carriage[npy] = buffer[lig + npy];
								}
							}
						}
						else
						{
							if (carriage != null)
							{
								bufferedOutputStream.write(carriage);
								carriage = null;
							}
							bufferedOutputStream.write(buffer[lig]);
							replayStamp = 0;
						}

					}
				}
				else
				{
					bufferedOutputStream.write(buffer, 0, nCount);
				}
				if (carriage != null)
				{
					bufferedOutputStream.write(carriage);
				}

				// The count uses the bytes read from the file, not the bytes written after
				// conversion, so totals stay comparable with the local file length.
				lKiloOctetTransfertes += nCount;

				if (enregistreur != null)
				{
					// Progress callbacks get at most two arguments, the total and the running
					// count; with zero parameters the array is empty.
					int nbParamList = Math.min(enregistreur.getParameterCount(), 2);
					WDObjet listParam[] = new WDObjet[nbParamList];
					switch (nbParamList)
					{
					case 2:
						listParam[0] = WDCallback.wrap(totalBytes);
						listParam[1] = WDCallback.wrap(lKiloOctetTransfertes);
						break;
					case 1:
						listParam[0] = WDCallback.wrap(totalBytes);
						break;
					}

					WDObjet valeurRetourCode = enregistreur.execute(listParam);
					if (valeurRetourCode == null)
					{
						// A callback that returns null leaves pleinTransfert as it was, so the
						// transfer continues.
						continue;
					}
					pleinTransfert = valeurRetourCode.getBoolean();
				}
			}
		}

		finally
		{
			if (bufferedInputStream != null)
			{
				try
				{
					((BufferedInputStream) bufferedInputStream).close();
				}
				catch (IOException E)
				{
					throw E;
				}
			}
			if (bufferedOutputStream != null)
			{				
				try
				{
					bufferedOutputStream.flush();
					((BufferedOutputStream) bufferedOutputStream).close();
				}
				catch (IOException E)
				{
					throw E;
				}
			}
		}
		return pleinTransfert;
	}

	/**
	 * Copies the data socket into fichDest. In mode 1, CR LF pairs are written as
	 * LINE_TERMINATOR_BYTES. The progress callback runs after each buffer, and returns false when
	 * it stopped the copy.
	 */
	private boolean receiveStream(OutputStream fichDest, final Socket datasocket, final StampedValue file, final WDCallback recorder) throws IOException {
		boolean plein = true;

		BufferedOutputStream enregisteur = new BufferedOutputStream(fichDest);
		BufferedInputStream reception = null;

		try
		{
			reception = new BufferedInputStream(new DataInputStream(datasocket.getInputStream()));

			byte[] buffer = new byte[BUFFER_SIZE];
			int nCount = 0;
			int ll = 0;
			int nNextCar = 0;
			int i = 0;
			int bufEtat = 0;

			while (((nCount = ((BufferedInputStream) reception).read(buffer, 0, BUFFER_SIZE)) >= 0) && plein)
			{
				// Remplissage du tampon jusqu'à sa taille maximale ou la fin du flux
				int nLu = nCount;
				// Keeps reading until the buffer holds BUFFER_SIZE bytes or the stream ends. A
				// negative read adds 0 through Math.max and ends the loop, and the next outer read
				// then returns -1.
				for (ll = nCount; (ll >= 0) && (nLu < BUFFER_SIZE); ll = ((BufferedInputStream) reception).read(buffer, nLu, (BUFFER_SIZE - nLu)), nLu = Math.max(0, ll) + nLu)
				{
				}

				lKiloOctetTransfertes += nLu;

				if (transferMode != 1)
				{ 
					if (nLu > 0)
					{
						((BufferedOutputStream) enregisteur).write(buffer, 0, nLu);
					}
				}
				else
				{
					// Un CR suivi d'un LF devient LINE_TERMINATOR_BYTES
					for (i = 0; i < nLu; i++)
					{
						// bufEtat remembers whether the previous byte was CR, across buffers too.
						// When an LF follows a CR, the terminator is written in place of both
						// bytes; a CR followed by anything else is written as a plain CR before
						// that byte is handled. An LF byte is never written by itself.
						if (buffer[i] == LF_BYTE)
						{
							nNextCar = 1;
						}
						else
						{
							nNextCar = 0;
						}

						if (bufEtat == 1)
						{
							if (nNextCar == 1)
							{
								((BufferedOutputStream) enregisteur).write(LINE_TERMINATOR_BYTES, 0, LINE_TERMINATOR_BYTES.length);
							}
							else
							{
								((BufferedOutputStream) enregisteur).write(CR_BYTE);
							}
						}

						if (buffer[i] == CR_BYTE)
						{
							bufEtat = 1;
						}
						else
						{
							bufEtat = 0;
						}

						if ((bufEtat == 0) && (nNextCar == 0))
						{
							((BufferedOutputStream) enregisteur).write(buffer[i]);
						}

					}
				}

				if (recorder != null)
				{
					int nbParamList = Math.min(recorder.getParameterCount(), 2);
					WDObjet listParam[] = new WDObjet[nbParamList];

					switch (nbParamList)
					{
					case 2:
						listParam[0] = WDCallback.wrap(totalBytes);
						listParam[1] = WDCallback.wrap(lKiloOctetTransfertes);
						break;

					case 1:
						listParam[0] = WDCallback.wrap(totalBytes);
						break;
					}

					WDObjet valeurRetour = recorder.execute(listParam);

					if (valeurRetour == null)
					{
						continue;
					}

					plein = (valeurRetour.getBoolean());
				}
			}

			// A CR at the very end of the stream is still held back and is written here.
			if ((transferMode == 1) && (bufEtat == 1))
			{
				((BufferedOutputStream) enregisteur).write(CR_BYTE);
			}
		}

		finally
		{

			if (reception != null)
			{
				try
				{
					((BufferedInputStream) reception).close();
				}
				catch (IOException eet)
				{
					throw eet;
				}
			}

			if (enregisteur != null)
			{
				try
				{
					((BufferedOutputStream) enregisteur).flush();
					((BufferedOutputStream) enregisteur).close();
				}
				catch (IOException eet)
				{
					throw eet;
				}
			}
		}
		return plein;
	}

	/**
	 * Applies three tests in order and stops at the first that fails: the name must be neither
	 * empty nor MESSAGE_TABLE[15], it must match the wildcard pattern when one is given, and its
	 * type must be enabled in the mask. In the mask, bit 2 admits flagged entries and bit 1
	 * unflagged ones, so 2 keeps only flagged entries and 3 keeps both.
	 */
	private boolean matchesFilter(final Pattern masque, final String mask, final StampedValue entry, final int unformatline) {
		boolean result = true;
		for (int n = 1; result && n <= 3; n++)
		{
			switch (n)
			{
			case 1:
				result = (entry.getValue().compareTo(DEFAULT_TEXT) != 0 && entry.getValue().compareTo(MESSAGE_TABLE[15])!=0);
				break;
			case 2:
				if (masque != null)
				{
					result = masque.matcher(entry.getValue()).matches();
				}
				else
				{
					result = true;
				}
				break;

			case 3:
				if (((unformatline & 2) == 2 && entry.isFlagged()) || (unformatline & 1) == 1 && !entry.isFlagged())
				{
					result = true;
				}
				else
				{
					result = false;
				}
				break;
			}
		}

		return result;
	}

	/**
	 * Lists a remote directory over a data connection and returns the entries that pass
	 * matchesFilter, each tagged with its full remote path. The optional callback sees each kept
	 * entry and can stop the listing by returning false.
	 */
	private StampedValue[] listEntries(String listingDir, final int unformatLine, final WDCallback recorder, final WDObjet fileInfo) throws IOException, JniException {
		Pattern masque = null;
		boolean continueParsing = true;
		ArrayList<StampedValue> collector = new ArrayList<>(500);

		listingDir = normalizePath(listingDir);

		String listwcard = FileUtils.extractPart(listingDir, 12);

		// When the last path part holds * or ?, that part becomes a case-insensitive pattern and
		// the parent directory is listed instead.
		if (listwcard.indexOf('*') != -1 || listwcard.indexOf('?') != -1)
		{
			masque = Pattern.compile(StringUtils.wildcardToRegex(listwcard, true), Pattern.CASE_INSENSITIVE);
			listingDir = normalizePath(FileUtils.extractPart(listingDir, 2));
		}

		listingParser = getListingParser();

		Socket transferChannel = null;
		BufferedReader readLine = null;
		try
		{
			transferChannel = openDataConnection(CMD_LIST_CODE, MESSAGE_TABLE[33], listingDir);

			readLine = new BufferedReader(new InputStreamReader(transferChannel.getInputStream()));
			String ligne = readLine.readLine();

			if (ligne != null && ligne.length() > 0)
			{
				// The first line decides whether the listing parser is switched before any line is
				// parsed.
				selectListingParser(ligne);
				String request = null;
				do
				{
					StampedValue entry = listingParser.parseLine(null, ligne);
					if (entry != null)
					{
						if (request == null)
						{
							// The path prefix is fixed once, from the first entry parsed. When
							// that entry's name equals the requested last part, the listing
							// described that item itself, so its parent becomes the prefix.
							request = (entry.getValue().equals(DEFAULT_TEXT) || (masque != null)) ? listingDir : entry.getValue().equalsIgnoreCase(listwcard) ? normalizePath(FileUtils.extractPart(listingDir, 2))
									: listingDir;

							if (!request.equals(DEFAULT_TEXT) && !request.endsWith(DEFAULT_TEXT))
							{
								request = (request + DEFAULT_TEXT);
							}

						}

						if (matchesFilter(masque, listwcard, entry, unformatLine))
						{
							entry.setTag(request + entry.getValue());

							collector.add(entry);
							if (recorder != null)
							{
								WDObjet callbackResult = buildCallbackArgs(recorder, entry, fileInfo);

								if (!callbackResult.getBoolean())
								{
									continueParsing = false;
									break;
								}

								// The callback may have closed the connection, and reading further
								// would then fail, so the listing stops with an error.
								if (!isConnected())
								{
									throw new JniException(MessageBundle.getMessage(MESSAGE_TABLE[45]));
								}
							}
						}
					}
					else
					{
						DebugLog.log(MESSAGE_TABLE[44] + ligne);
					}

					ligne = readLine.readLine();
				}
				while (continueParsing && ((ligne) != null));
			}
		}
		finally
		{
			if (readLine != null)
			{
				try
				{
					readLine.close();
				}
				catch (IOException error)
				{
					throw error;
				}
			}
			if (transferChannel != null)
			{
				try
				{
					transferChannel.close();
					// The completion reply is read only while the control socket is connected, so
					// after a disconnect the cleanup does not block.
					if (this.isConnected())
					{
						this.readReply(CMD_LIST_CODE);
					}
				}
				catch (IOException error)
				{
					throw error;
				}
			}
		}

		return collector.toArray(new StampedValue[collector.size()]);
	}

	/**
	 * Opens the data socket for one command. In passive mode it connects to the server before the
	 * command is sent. In active mode it announces a local listener, sends the command, then waits
	 * up to timeoutSeconds for the server to connect back. The listener is closed afterwards, and
	 * the returned socket stays open for the caller to close.
	 */
	private Socket openDataConnection(final int responseCode, final String commandName, final String commandSpec) throws IOException, JniException {
		Socket transferChannel = null;
		ServerSocket serverSocket = null;

		try
		{
			if (passiveMode)
			{
				transferChannel = openPassiveConnection();
			}
			else
			{
				serverSocket = openActiveServer();
				serverSocket.setSoTimeout(timeoutSeconds * 1000);
			}

			sendCommand(responseCode, commandName, commandSpec);

			if (!passiveMode)
			{
				/* Attente de la connexion du serveur */
				transferChannel = serverSocket.accept();
			}
		}
		finally
		{
			if (serverSocket != null)
			{
				try
				{
					serverSocket.close();
				}
				catch (IOException ES)
				{
					throw ES;
				}
			}
		}
		return transferChannel;
	}

	/**
	 * Connects on a daemon thread, so a connect that never returns cannot keep the JVM alive, and
	 * waits at most timeoutSeconds for it. Returns null when the socket is not ready in time; an
	 * interruption is ignored and leads to the same result.
	 */
	private Socket connectWithTimeout(String host, int port) {
		final Socket[] sock = new Socket[1];
		Thread connector = new ConnectThread(this, sock, host, port);
		connector.setDaemon(true);
		connector.start();
		try
		{
			connector.join(timeoutSeconds * 1000);
		}
		catch(InterruptedException ex){}
		return sock[0];
	}

	/**
	 * Reads one complete server reply. Blank lines are skipped, lines are collected until
	 * isFinalReplyLine accepts one, and the end of the stream raises JniException. The whole text
	 * goes into lastReplyText and the first digit of the final line into lastReplyCode. With a
	 * code other than -1, the digit must appear in CODE_GROUPS for that code, otherwise
	 * JniException carries the reply text.
	 */
	private void readReply(final int responseCode) throws JniException, IOException {
		boolean registerCode = false;

		String statusLine;
		StringBuffer responseText = new StringBuffer();
		do
		{
			statusLine = null;
			int nLen = 0;

			while ((statusLine = reader.readLine()) != null)
			{
				if ((nLen = statusLine.length()) == 0)
				{
					continue;
				}
				else
				{
					break;
				}
			}

			if (statusLine == null)
			{
				throw new JniException("");

			}
			responseText.append(statusLine).append("\n");
		}
		while (!isFinalReplyLine(statusLine));

		lastReplyText = responseText.toString();
		lastReplyCode = parseReplyCode(statusLine);

		if (responseCode != -1)
		{
			final int[] acceptableCodes = CODE_GROUPS[responseCode];
			for (int i = 0; i < acceptableCodes.length; i++)
			{
				if (lastReplyCode == acceptableCodes[i])
				{
					registerCode = true;
					break;
				}
			}

			if (!registerCode)
			{
				throw new JniException(lastReplyText);
			}
		}
	}

	/**
	 * The first command carries the user name; a 2 reply means no password is needed, although the
	 * password command is still sent in that case, and a 3 asks for it. The password step must end
	 * with a 2.
	 */
	private void login(String username, String password) throws JniException, IOException {
		this.sendCommand(0, MESSAGE_TABLE[27], username);

		if ((lastReplyCode == 3) || (lastReplyCode == 2))
		{
			this.sendCommand(CMD_ARG_CODE, MESSAGE_TABLE[26], password);
			if (lastReplyCode != 2)
			{
				throw new JniException(lastReplyText);
			}
		}
		else
		{
			throw new JniException(lastReplyText);
		}
	}

	/**
	 * Nothing is sent when the requested mode is already in force, which saves a round trip on
	 * repeated transfers.
	 */
	private void setTransferMode(final int requestedMode) throws IOException, JniException {
		if (requestedMode != transferMode)
		{
			if (requestedMode == 1)
			{
				this.sendCommand(14, MESSAGE_TABLE[43], DEFAULT_TEXT);
				transferMode = 1;

			}
			else
			{

				this.sendCommand(14, MESSAGE_TABLE[43], DEFAULT_TEXT);
				transferMode = 0;

			}
		}
	}

	/**
	 * Only the first character counts: "550 text" gives 5, and a reply that does not start with a
	 * digit gives 0.
	 */
	private int parseReplyCode(String reply) {
		int result = 0;
		if (reply != null && reply.length() > 0)
		{
			char separator = reply.charAt(0);
			if (Character.isDigit(separator))
			{
				result = Integer.parseInt(String.valueOf(separator));
				if (result < 1 && result >= 0)
					result = 0;
			}
		}
		return result;
	}

	/**
	 * Asks the server for a passive endpoint and connects to it. The reply's text between
	 * parentheses holds six numbers: four are joined into the address, and the port is the fifth
	 * shifted left by 8 plus the sixth, so 19 and 137 give 19*256+137 = 5001. A connect that does
	 * not finish in time raises SocketTimeoutException.
	 */
	private Socket openPassiveConnection() throws IOException, JniException {
		String parts[] = null;
		sendCommand(10, MESSAGE_TABLE[16], null);
		parts = new String[6];
		// Adresse et port sont donnés entre parenthèses dans la réponse
		lastReplyText = lastReplyText.substring(lastReplyText.indexOf('(') + 1, lastReplyText.indexOf(')'));
		StringTokenizer parute = new StringTokenizer(lastReplyText, "");
		int ix = 0;
		while (ix < 6)
		{
			parts[ix++] = parute.nextToken();
		}
		String ip = parts[0] + "" + parts[1] + "" + parts[2] + "" + parts[3];
		int port = (Integer.parseInt(parts[4]) << 8) + Integer.parseInt(parts[5]);
		Socket transferChannel = connectWithTimeout(ip, port);
		if (transferChannel == null)
		{
			throw new SocketTimeoutException();
		}

		parts = null;
		return transferChannel;
	}

	/**
	 * Falls back to listing the parent directory with mask 2 and matching the name without regard
	 * to case. Any exception, including a failed listing, yields null.
	 */
	private StampedValue findEntry(String filePath) {
		StampedValue result = null;
		try
		{
			String dirPath = DEFAULT_TEXT;
			int i = filePath.lastIndexOf(DEFAULT_TEXT);
			if ((i) >= 0)
			{
				dirPath = filePath.substring(0, i + 1);
				filePath = filePath.substring(i + 1, filePath.length());
			}

			StampedValue entry[] = listEntries(dirPath, 2, null, null);
			if (entry != null)
			{
				for (i = 0; i < entry.length; i++)
				{
					if (entry[i].getValue().equalsIgnoreCase(filePath))
					{
						result = entry[i];
						break;
					}
				}
			}
		}
		catch (Exception e)
		{
		}
		return result;
	}

	/**
	 * The reply text is kept without its first four characters, so "215 XYZ" is stored as "XYZ"
	 * followed by the newline that readReply appended.
	 */
	private String getSystemType() throws IOException, JniException {
		if (systemType == null)
		{
			/* Recuperation du systeme */
			try
			{
				sendCommand(CMD_NOOP_CODE, MESSAGE_TABLE[29], null);
			}
			catch (IOException e)
			{
				throw e;
			}

			if (lastReplyCode != 2)
			{
				throw new JniException(lastReplyText);
			}
			systemType = lastReplyText.substring(4);

		}
		return systemType;
	}

	/**
	 * Switches to MlsdListingParser when the current parser's format is not fixed and the sample
	 * line is in a form that parser accepts.
	 */
	private void selectListingParser(final String uniqueLine) throws IOException, JniException {
		ConnectionProvider parser = getListingParser();
		if (!parser.isFormatFixed() && MlsdListingParser.accepts(uniqueLine))
		{
			listingParser = new MlsdListingParser();
		}
	}

	private boolean isWindowsSystem() throws IOException, JniException {
		boolean result = false;
		String systemName = getSystemType();
		systemName = systemName.toUpperCase();
		if (systemName.startsWith(MESSAGE_TABLE[38]))
		{
			result = true;
		}

		return result;
	}

	/**
	 * A final reply line starts with three digits followed by a space. A line such as "220-text"
	 * continues a multi-line reply, and lines shorter than four characters are never final.
	 */
	private boolean isFinalReplyLine(String line) {
		boolean result = true;
		if (line == null || line.length() < 4)
		{
			result = false;
		}
		else if ((line.charAt(3) != ' ') || !Character.isDigit(line.charAt(0)) || !Character.isDigit(line.charAt(1)) || !Character.isDigit(line.charAt(2)))
		{
			result = false;
		}
		return result;
	}

	/**
	 * A null path becomes DEFAULT_TEXT; otherwise the text is trimmed and one trailing
	 * DEFAULT_TEXT is removed, as long as the path is longer than one character.
	 */
	private final String normalizePath(String sourcePath) {
		if (sourcePath!=null)
		{
			sourcePath = StringUtils.replace(sourcePath, DEFAULT_TEXT, DEFAULT_TEXT).trim();

			sourcePath = StringUtils.replace(sourcePath, DEFAULT_TEXT, DEFAULT_TEXT);
			if ((sourcePath.endsWith(DEFAULT_TEXT)) && (sourcePath.length() > 1))
			{
				sourcePath = sourcePath.substring(0, sourcePath.length() - 1);
			}
		} else
		{
			sourcePath=DEFAULT_TEXT;
		}
		return sourcePath;
	}

	/**
	 * Looks up a single remote item by listing it directly and parsing the first useful line. When
	 * that line does not parse, or names a different item, it falls back to findEntry on the
	 * parent listing. An empty listing with a non-2 reply raises JniException.
	 */
	private StampedValue fetchEntry(final String itemName) throws IOException, JniException {
		BufferedReader listStream = null;

		Socket transferChannel = null;

		String targetName = normalizePath(itemName);
		String statusLine;

		try
		{
			transferChannel = openDataConnection(CMD_LIST_CODE, MESSAGE_TABLE[33], targetName);
			listStream = new BufferedReader(new InputStreamReader(transferChannel.getInputStream()));
			statusLine = listStream.readLine();

			if (statusLine != null)
			{
				// A first line beginning with MESSAGE_TABLE[34], compared in lower case, is
				// skipped and the next line is parsed instead.
				if (statusLine.toLowerCase().startsWith(MESSAGE_TABLE[34]))
				{
					statusLine = listStream.readLine();
				}
			}
		}
		finally
		{
			if (listStream != null)
			{
				try
				{
					listStream.close();
				}
				catch (IOException error)
				{
					throw error;
				}
			}
			if (transferChannel != null)
			{
				try
				{
					transferChannel.close();

					// The listing reply is read after the data socket closes, so that
					// lastReplyCode is up to date for the check below.
					this.readReply(CMD_LIST_CODE);
				}
				catch (IOException error)
				{
					throw error;
				}
			}
		}

		if (statusLine != null && statusLine.length() > 0)
		{
			selectListingParser(statusLine);
			StampedValue entry = listingParser.parseLine(null, statusLine);
			if (entry == null)
			{
				return findEntry(targetName);
			}
			String remoteSpec = FileUtils.extractPart(targetName, 12);
			// Some listings give no name for a single item; the requested last part is then filled
			// in so that callers always get a name.
			if (entry.getValue().equals(DEFAULT_TEXT))
			{
				entry.setValue(remoteSpec);
			}
			else if (!entry.getValue().equalsIgnoreCase(remoteSpec))
			{
				StampedValue found = findEntry(targetName);
				if (found != null)
				{
					return found;
				}
			}
			entry.setTag(targetName);
			return entry;
		}

		if (lastReplyCode != 2)
		{
			throw new JniException(DEFAULT_TEXT);
		}
		return findEntry(targetName);
	}

	private void resetReply() {
		lastReplyCode = -1;
		lastReplyText = EMPTY_TEXT;
	}

	/**
	 * Chosen once per connection from the system type; reset clears it along with systemType.
	 */
	private ConnectionProvider getListingParser() throws IOException, JniException
	{
		if (listingParser == null)
		{
			if (isWindowsSystem())
			{
				listingParser = new MlsdListingParser();
			}
			else
			{
				listingParser = new StandardListingParser();
			}
		}
		return listingParser;
	}

	/**
	 * Retourne la dernière phrase de la réponse d'un serveur suite à une action
	 * de votre part.
	 */
	public String getLastReply() {
		return lastReplyText;
	}

	/**
	 * Retourne le code de réponse du serveur. Ce code détermine si la demande a
	 * été réussie.
	 * 
	 * @return code de réponse de la commande
	 */
	public final int getReplyCode() {
		return lastReplyCode;
	}

	public String getWorkingPath() {
		return currentPath;
	}

	@Override
	public String getInfo(final String id) throws WDException {
		String output = DEFAULT_TEXT;
		int result = PORT_KIND_NAME;

		try
		{
			StampedValue entry = fetchEntry(id);
			if (entry != null)
			{
				currentEntry = entry;
				if (entry.isActive())
				{
					output = DEFAULT_TEXT + EMPTY_TEXT;
				}

				if (entry.isFlagged())
				{
					output += DEFAULT_TEXT;
				}

			}
			else
			{
				output = MESSAGE_TABLE[37];
			}

			result = 1;
		}
		catch (SocketTimeoutException error)
		{
			result = 2;
			output = DEFAULT_TEXT;
		}
		catch (IOException error)
		{
			result = 0;
			output = DEFAULT_TEXT;
		}
		catch (JniException error)
		{
			result = 0;
			output = DEFAULT_TEXT;
		}

		if (result != 1)
		{
			throw new NotAvailableException(appendErrorSuffix(getErrorText(id),getLastReply(), result == 2));
		}

		return output;
	}

	@Override
	public final long getSize(String filePath) throws NotAvailableException
	{
		int result = 2;
		long size = -1;

		try
		{
			StampedValue entry = fetchEntry(filePath);
			if (entry != null)
			{
				currentEntry = entry;
				size = entry.getElapsed();
			}
			else
			{
				size = -1;
			}
			result = 1;
		}
		catch (SocketTimeoutException e)
		{
		}
		catch (IOException e)
		{
			result = 0;
		}
		catch (JniException e)
		{
			result = 0;
		}

		if (size == -1)
		{
			throw new NotAvailableException(appendErrorSuffix(getErrorText(filePath), getLastReply(), result == 2));
		}

		return size;
	}

	@Override
	public String getCurrentDirectory() throws NotAvailableException
	{
		int result = 2;
		String directory;

		try
		{
			sendCommand(5, MESSAGE_TABLE[40], null);
			if (lastReplyCode != 2)
			{
				throw new JniException(lastReplyText);
			}
			int start = lastReplyText.indexOf("");
			int end = lastReplyText.lastIndexOf("");
			directory = lastReplyText.substring(start + 1, end);
			result = 1;
		}
		catch (SocketTimeoutException e)
		{
			directory = "";
		}
		catch (IOException e)
		{
			directory = "";
			result = 0;
		}
		catch (JniException e)
		{
			directory = "";
			result = 0;
		}

		if (result != 1)
		{
			throw new NotAvailableException(appendErrorSuffix(MessageBundle.getMessage(MESSAGE_TABLE[39]), getLastReply(), result == 2));
		}

		return directory;
	}

	@Override
	public void deleteDirectory(String directory) throws NotAvailableException
	{
		int result = 2;

		try
		{
			StampedValue[] entries = listEntries(directory, FLAG_BINARY, null, null);
			if (entries != null && entries.length > 0)
			{
				for (StampedValue entry : entries)
				{
					String name = entry.getValue();
					if (!name.equals("") && !name.equals(MESSAGE_TABLE[15]))
					{
						if (entry.isFlagged())
						{
							deleteDirectory(entry.getTag());
						}
						else
						{
							setMode(entry.getTag());
						}
					}
				}
			}

			sendCommand(7, MESSAGE_TABLE[13], normalizePath(directory));

			if (lastReplyCode == 2)
			{
				result = 1;
			}
			else
			{
				result = 0;
			}
		}
		catch (SocketTimeoutException e)
		{
		}
		catch (IOException e)
		{
			result = 0;
		}
		catch (JniException e)
		{
			result = 0;
		}

		if (result != 1)
		{
			throw new NotAvailableException(appendErrorSuffix(MessageBundle.format(MESSAGE_TABLE[14], directory), getLastReply(), result == 2));
		}
	}

	@Override
	public boolean isConnected()
	{
		// Both checks are needed: close and reset set controlSocket to null, and isConnected on
		// the socket reports whether it ever connected.
		return controlSocket != null && controlSocket.isConnected();
	}

	@Override
	public String getCurrentAttributes() throws WDException
	{
		if (currentEntry == null)
		{
			return "";
		}

		String attributes = "";
		if (currentEntry.isActive())
		{
			attributes = "" + "";
		}
		if (currentEntry.isFlagged())
		{
			attributes = attributes + "";
		}
		return attributes;
	}

	@Override
	public boolean exists(String filePath) throws WDException
	{
		int result = 2;

		try
		{
			if (fetchEntry(filePath) != null)
			{
				return true;
			}
			result = 1;
		}
		catch (SocketTimeoutException e)
		{
		}
		catch (IOException e)
		{
			result = 0;
		}
		catch (JniException e)
		{
			return false;
		}

		if (result != 1)
		{
			throw new NotAvailableException(appendErrorSuffix(getErrorText(filePath), getLastReply(), result == 2));
		}

		return false;
	}

	@Override
	public String getCurrentName()
	{
		return currentEntry == null ? "" : currentEntry.getValue();
	}

	@Override
	public void createDirectory(String directory) throws WDException
	{
		int result = 2;

		try
		{
			directory = normalizePath(directory);
			sendCommand(4, MESSAGE_TABLE[32], directory);

			if (lastReplyCode == 2)
			{
				result = 1;
			}
			else
			{
				result = 0;
			}
		}
		catch (SocketTimeoutException e)
		{
		}
		catch (IOException e)
		{
			result = 0;
		}
		catch (JniException e)
		{
			result = 0;
		}

		if (result != 1)
		{
			throw new NotAvailableException(appendErrorSuffix(MessageBundle.format(MESSAGE_TABLE[31], directory), getLastReply(), result == 2));
		}
	}

	@Override
	public long getTimeout() throws WDException {
		// Returns getElapsed of the cached entry, which getSize also reports as the entry size, or
		// 0 when no entry is cached.
		return (currentEntry == null) ? 0 : currentEntry.getElapsed();
	}

	@Override
	public void setMode(String modespec) throws NotAvailableException {
		int result = 2;

		try
		{
			modespec = normalizePath(modespec);
			this.sendCommand(CMD_CWD_CODE, MESSAGE_TABLE[20], modespec);

			if (lastReplyCode == 2)
			{
				result = 1;
			}
			else
			{
				result = 0;
			}
		}
		catch (SocketTimeoutException e)
		{
			result = 2;
		}
		catch (IOException e)
		{
			result = 0;
		}
		catch (JniException e)
		{
			result = 0;
		}

		if (result != 1)
		{
			throw new NotAvailableException(appendErrorSuffix(MessageBundle.format(MESSAGE_TABLE[21],modespec),getLastReply(),result == 2));
		}
	}

	@Override
	public void reset() {
		currentPath = null;
		controlSocket = null;
		writer = null;
		reader = null;
		lastReplyText = null;
		systemType = null;
		if (listingParser != null)
		{
			listingParser.release();
			listingParser = null;
		}
	}

	@Override
	public void sendAsyncOther(final String source, String destination, final CallbackTarget callback, final int flagbf) throws NotAvailableException {
		int result = 2;

		try
		{
			StampedValue destinationFile = null;
			File sourceFile = FileUtils.toFile(source);
			if (!sourceFile.exists() || !sourceFile.canRead())
			{
				throw new NotAvailableException(getErrorText(source));
			}

			WDCallback enregistreur = null;
			if (callback != null && !callback.toString().equals(EMPTY_TEXT))
			{
				enregistreur = WDCallback.create(callback, -1);
			}

			if (sourceFile.isDirectory())
			{
				long taillerepertoiretotal = 0;
				// The tree size is computed only when the callback accepts at least one argument,
				// because otherwise no total is ever passed on.
				if (enregistreur != null && enregistreur.getParameterCount() >= 1)
				{
					try
					{
						taillerepertoiretotal = FileUtils.computeSize(sourceFile.getPath(),true,false);
					}
					catch (FileException E)
					{
						DebugLog.logException(MESSAGE_TABLE[10] + DEFAULT_TEXT, E);
						taillerepertoiretotal = 0;
					}
				}

				startTransfer(flagbf, taillerepertoiretotal);
				String nomRepertoire = normalizePath(destination) + DEFAULT_TEXT + sourceFile.getName();
				try
				{
					createDirectory(nomRepertoire);
				}
				catch (Exception E)
				{
				}
				result = uploadEntries(sourceFile.listFiles(), nomRepertoire, enregistreur);
			}
			else
			{
				startTransfer(flagbf, sourceFile.length());
				String remotePath = destination;
				if (!destination.equals(DEFAULT_TEXT))
				{
					if (!destination.equals(DEFAULT_TEXT))
					{
						destinationFile = null;
						try
						{
							destinationFile = fetchEntry(destination);
						}
						catch (Exception E)
						{
						}
						if (destinationFile != null && destinationFile.isFlagged())
						{
							remotePath = FileUtils.addSeparator(destination) + sourceFile.getName();
						}

					}
					else
					{
						remotePath = destination + sourceFile.getName();
					}
				}
				else
				{
					remotePath = destination + sourceFile.getName();
				}
				result = uploadFile( sourceFile,remotePath, enregistreur);
			}

			// The transfer codes are turned into errors: 1 means a callback stop and 2 an
			// unreadable local file; 0 sets result to success. The NotAvailableException thrown
			// here is not caught by the handlers below.
			switch (result)
			{
			case 1:
				throw new NotAvailableException(MessageBundle.getMessage(MESSAGE_TABLE[11]));

			case 2:
				throw new NotAvailableException(getErrorText(source));

			default:
				result = 1;
			}
		}
		catch (SocketTimeoutException e)
		{
			result = 2;
		}
		catch (IOException E)
		{
			result = 0;
		}
		catch (JniException E)
		{
			result = 0;
		}

		if (result != 1)
		{
			throw new NotAvailableException(appendErrorSuffix( MessageBundle.format(MESSAGE_TABLE[9],source), getLastReply(), result == 2));
		}
	}

	@Override
	public void sendAsync(final String source, final String destination, final CallbackTarget callback, final int flagbf) throws NotAvailableException {
		int result = 2;

		try
		{
			StampedValue sourceFile = null;
			try
			{
				sourceFile = fetchEntry(source);
			}
			catch (Exception e)
			{
			}

			if (sourceFile == null)
			{
				throw new NotAvailableException(appendErrorSuffix(getErrorText(source),getLastReply(),false));
			}

			WDCallback enregistreur = null;
			if (callback != null && !callback.toString().equals(EMPTY_TEXT))
			{
				enregistreur = WDCallback.create(callback, -1);
			}

			if (sourceFile.isFlagged())
			{

				long taillerepertoiretotal = 0;
				if (enregistreur != null && enregistreur.getParameterCount() >= 1)
				{
					taillerepertoiretotal = computeEntrySize( sourceFile);
				}

				startTransfer(flagbf, taillerepertoiretotal);
				String nomRepJ = FileUtils.addSeparator(destination) + sourceFile.getValue();
				// The local directory for the tree is checked with requireInside before it is
				// created.
				requireInside(new File(destination), new File(nomRepJ));
				FileUtils.createDirectory(nomRepJ);
				result = downloadEntries(this.listEntries(sourceFile.getTag(), FLAG_BINARY, null, null) , nomRepJ,
						enregistreur);

			}
			else
			{
				startTransfer(flagbf, sourceFile.getElapsed());
				result = downloadEntry( sourceFile,destination, enregistreur);
			}

			// A result of 2 means a local file could not be opened for writing, so this error
			// names the destination.
			switch (result)
			{
			case 1:
				throw new NotAvailableException(MessageBundle.getMessage(MESSAGE_TABLE[11]));

			case 2:
				throw new NotAvailableException(MessageBundle.format(MESSAGE_TABLE[49],destination));

			default:
				result = 1;
			}
		}
		catch (SocketTimeoutException e)
		{
			result = 2;
		}
		catch (FileException e)
		{
			result = 0;
		}
		catch (IOException e)
		{
			result = 0;
		}
		catch (JniException e)
		{
			result = 0;
		}

		if (result != 1)
		{
			throw new NotAvailableException(appendErrorSuffix(MessageBundle.format(MESSAGE_TABLE[9],source),getLastReply(),result == 2));
		}
	}

	/**
	 * Initialise la connexion au serveur FTP, s'identifie puis se place dans le
	 * répertoire éventuellement indiqué après le nom du serveur.
	 * 
	 * @param serverName
	 *            adresse du serveur FTP auquel se connecter
	 * @param userName
	 *            nom de l'utilisateur
	 * @param passwd
	 *            mot de passe de l'utilisateur
	 * @param port
	 *            port du serveur
	 * @throws NotAvailableException 
	 */
	public void connect(String serverName, String userName, String passwd, int port) throws NotAvailableException{
		// Connects, reads the greeting, logs in and optionally changes directory. Any failure,
		// including a connect that does not finish in time, throws NotAvailableException with the
		// server name, port and user name.
		String ftpPath = null;
		boolean result = false;
		boolean timedOut = false;

		// A leading MESSAGE_TABLE[23], compared in lower case, is removed. Text after the first
		// '/' becomes the start directory, so "host/dir/sub" connects to "host" and then changes
		// to "dir/sub".
		if (serverName.toLowerCase().startsWith(MESSAGE_TABLE[23]))
		{
			serverName = serverName.substring(MESSAGE_TABLE[23].length());
		}
		int ptri = serverName.indexOf('/');
		if (ptri > 0)
		{
			ftpPath = serverName.substring(ptri + 1);
			serverName = serverName.substring(0, ptri);
		}

		currentPath = serverName;
		// A missing or empty user name is replaced by MESSAGE_TABLE[22].
		if (userName == null || userName.equals(DEFAULT_TEXT))
		{
			userName = MESSAGE_TABLE[22];
		}

		try
		{
			controlSocket = connectWithTimeout(serverName, port);

			// A null socket means the connect thread did not finish in time; result stays false
			// and the error below is raised.
			if (controlSocket != null)
			{
				/* Comms Ok */
				controlSocket.setSoTimeout(timeoutSeconds * 1000);

				reader = new BufferedReader(new InputStreamReader(controlSocket.getInputStream()));
				// The writer flushes automatically, and sendCommand flushes as well, so every
				// command leaves at once.
				writer = new PrintWriter(new OutputStreamWriter(controlSocket.getOutputStream()), true);

				/* Lecture de la reponse */
				this.readReply(2);

				/* Envoi du compte */
				this.login(userName, passwd);

				if (StringUtils.isEmpty(ftpPath) == false)
				{
					/* Positionnement dans le répertoire indiqué avec le serveur */
					this.sendCommand(ftpPath);
				}
				result = true;
			}
		}
		catch (SocketTimeoutException e){
			timedOut = true;
		}
		catch (IOException e2){
			result = false;
		}
		catch (JniException e3){
			result = false;
		}

		if (result == false)
		{
			throw new NotAvailableException(appendErrorSuffix(MessageBundle.formatAll(MESSAGE_TABLE[24],serverName,String.valueOf(port),userName),
					getLastReply(),timedOut));

		}

	}

	/**
	 * XORs each char with a five-value key chosen by index modulo 5, in place, and returns the
	 * interned string; it runs for every table entry when the class loads.
	 */
	private static String decode(final char[] c)
	{
		final int l=c.length;
		final int m[]=new int[]
		                     {
				0x7E,0x4C,0x1C,0x63,0x30};
		for (int i=0;l>i;i++)
		{
			final char real=c[i];
			final int mask=m[i%m.length];
			c[i]=(char) (mask ^ real);
		}

		final String res=new String(c).intern();

		return res;
	}

	/**
	 * Returns the string's chars, first XORing the first char with 0x30 when the string is shorter
	 * than two characters.
	 */
	private static char[] chars(String original)
	{
		char[] ar= original.toCharArray();
		if (ar.length<2)
		{
			ar[0]^=0x30;
		}
		return ar;
	}
	
	/**
	 * Throws IOException unless target's canonical path lies under base. A separator is added to
	 * base first, so that with base "/data/out" the target "/data/outside" is rejected while
	 * "/data/out/a" is accepted.
	 */
	private static void requireInside(final File base, final File target) throws IOException
	{
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator))
		{
			basePath += File.separator;
		}
		if (!target.getCanonicalPath().startsWith(basePath))
		{
			throw new IOException(target.getPath());
		}
	}

	private void sendNoop() throws IOException, JniException
	{
		// The reply digit must be 2; any other reply becomes a JniException carrying the reply
		// text.
		sendCommand(3, MESSAGE_TABLE[2], null);

		if (lastReplyCode != 2)
		{
			throw new JniException(lastReplyText);
		}
	}
	
	/**
	 * Opens a local listener and announces it to the server as six numbers: the four parts of the
	 * control socket's local address, then the port's high and low bytes. ServerSocket(0) picks a
	 * free port, for example 5001, which is sent as 19 and 137.
	 */
	private ServerSocket openActiveServer() throws IOException, JniException{

		ServerSocket serverSocket;
		int[] portParts = new int[6];
		String ip = controlSocket.getLocalAddress().getHostAddress();

		StringTokenizer ipPartsTokenizer = new StringTokenizer(ip, DEFAULT_TEXT);
		for (int i = 0; i < 4; i++)
		{
			portParts[i] = Integer.parseInt(ipPartsTokenizer.nextToken());
		}

		// simple ramdom port numer
		serverSocket = new ServerSocket(0);
		int localPort = serverSocket.getLocalPort();
		portParts[4] = (localPort & 0xFF00) >> 8;
		portParts[5] = (localPort & 0x00FF);

		StringBuffer portMessage = new StringBuffer();
		for (int l = 0; l < portParts.length; l++)
		{
			portMessage.append(portParts[l]);
			if (l < portParts.length - 1)
			{
				portMessage.append(DEFAULT_TEXT);
			}
		}

		this.sendCommand(CMD_DELE_CODE, MESSAGE_TABLE[25], portMessage.toString());
		return serverSocket;

	}

}
