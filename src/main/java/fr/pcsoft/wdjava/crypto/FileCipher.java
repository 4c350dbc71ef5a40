/*
 * Encrypts and decrypts files and byte arrays with a password, choosing a CipherTransform from a
 * mode value. MODE_NONE gives an EncodingTransform, MODE_DECRYPT gives a PbeTransform, and any
 * other mode gives an AesTransform. Every password-taking public method first calls validateArgs,
 * which refuses an empty password unless the mode is MODE_NONE and refuses modes outside 0 to 2.
 * The file methods check that the input exists, copy the file unchanged in MODE_NONE, and wrap any
 * transform failure in a TextHolder. The Default methods use a built-in password with
 * PbeTransform, log failures and return an empty array instead of throwing.
 */
package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileOperations;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.File;
import java.io.IOException;

public class FileCipher  {
	
	/**
	 * Mode selectors; validateArgs accepts only the values 0 through 2.
	 */
	public static final int MODE_NONE = 0;
	public static final int MODE_ENCRYPT = 1;
	public static final int MODE_DECRYPT = 2;
	
	/**
	 * Mot de passe par defaut utilise par le chiffrement automatique.
	 */
	private static final String defaultKey = decode(prepare(""));

	/**
	 * Returns null for a non-NONE mode with an empty password. validateArgs already refuses that
	 * case, so null arises only if this is called without validating first.
	 */
	private static CipherTransform createTransform(int mode, String password) {
		CipherTransform result = null;
		switch (mode) {
		case MODE_NONE:
			result = new EncodingTransform();
			break;
		case MODE_DECRYPT:
			if (!password.equals("")) {
				result = new PbeTransform(password);
			}
			break;
		// Covers MODE_ENCRYPT and any other value that gets past validation.
		default:
			if (!password.equals("")) {
				result = new AesTransform(password);
			}
		}
		return result;
	}
	
	/**
	 * The password check runs before the range check, so mode 5 with an empty password reports the
	 * password message, not the mode message.
	 */
	private static void validateArgs(String password, int mode) throws TextHolder {
		if (password.equals("") && mode != MODE_NONE) {
			throw new TextHolder(MessageBundle.getParamFreeMessage(strings[9]));
		}
		if (mode < MODE_NONE || mode > MODE_DECRYPT) {
			throw new TextHolder(MessageBundle.getParamFreeMessage(strings[8]));
		}
	}

	public static void encryptFile(String inFileName, String outFileName, String password, int mode) throws TextHolder, FileException {
		validateArgs(password, mode);
		final File inFile = FileUtils.toFile(inFileName);
		if (!inFile.exists()) {
			throw new FileException(MessageBundle.getAltMessageWithArg(strings[3], inFileName), MessageBundle.getParamFreeMessage(strings[2]));
		}
		// MODE_NONE copies the bytes unchanged; the EncodingTransform is reached only through the
		// byte-array methods.
		if (mode == MODE_NONE) {
			FileOperations.copy(inFileName, outFileName, 0, true, false);
		} else {
			final File outFile = FileUtils.toFile(outFileName);
			try {
				final CipherTransform transform = createTransform(mode, password);
				if (transform != null) {
					transform.encryptFile(inFile, outFile);
				}
			} catch (Exception e) {
				String reason = "";
				if (e instanceof IOException) {
					reason = MessageBundle.getParamFreeMessage(strings[1]);
				}
				throw new TextHolder(MessageBundle.getParamFreeMessage(strings[0]), reason);
			}
		}
	}

	/**
	 * An empty input is returned as the same array without encrypting. A failure is logged and
	 * gives an empty array, so the caller cannot tell a failure from empty input.
	 */
	public static byte[] encryptDefault( byte[] buffer ) {
		byte[] result = buffer;
		if( buffer.length != 0 ) {
			final PbeTransform cipher = new PbeTransform(defaultKey);
			try {
				result = cipher.encrypt(buffer);
			} catch (final Exception e) {
				DebugLog.logError(strings[5], e);
				result = new byte[] {};
			}
		}
		return result;
	}

	/**
	 * An empty buffer is returned as it is in every mode. A transform exception is rethrown
	 * carrying only its own message.
	 */
	public static byte[] encrypt(byte[] buffer, String password, int mode) throws TextHolder {
		validateArgs(password, mode);
		byte[] result = buffer;
		if (buffer.length != 0) {
			final CipherTransform transform = createTransform(mode, password);
			if (transform == null) {
				result = new byte[] {};
			} else {
				try {
					result = transform.encrypt(buffer);
				} catch (final Exception e) {
					throw new TextHolder(e.getMessage());
				}
			}
		}
		return result;
	}

	/**
	 * Same checks and flow as encryptFile, but it calls decryptFile on the transform and reports a
	 * different failure message.
	 */
	public static void decryptFile(String inFileName, String outFileName, String password, int mode) throws TextHolder, FileException {
		validateArgs(password, mode);
		File inFile = FileUtils.toFile(inFileName);
		if (!inFile.exists()) {
			throw new FileException(MessageBundle.getAltMessageWithArg(strings[3], inFileName), MessageBundle.getParamFreeMessage(strings[2]));
		}
		if (mode == MODE_NONE) {
			FileOperations.copy(inFileName, outFileName, 0, true, false);
		} else {
			File outFile = FileUtils.toFile(outFileName);
			try {
				final CipherTransform transform = createTransform(mode, password);
				if (transform != null) {
					transform.decryptFile(inFile, outFile);
				}
			} catch (final Exception e) {
				String reason = "";
				if (e instanceof IOException) {
					reason = MessageBundle.getParamFreeMessage(strings[1]);
				}
				throw new TextHolder(MessageBundle.getParamFreeMessage(strings[6]), reason);
			}
		}
	}

	public static byte[] decryptDefault( byte[] buffer ) {
		byte[] result = buffer;
		if( buffer.length != 0 ) {
			PbeTransform cipher = new PbeTransform(defaultKey);
			try {
				result = cipher.decrypt(buffer);
			} catch (Exception e) {
				DebugLog.logError(strings[4], e);
				result = new byte[0];
			}
		}
		return result;
	}

	/**
	 * Unlike encrypt, a transform failure is replaced by a fixed message and the original
	 * exception text is dropped.
	 */
	public static byte[] decrypt(byte[] buffer, String password, int mode) throws TextHolder {
		validateArgs(password, mode);
		byte[] result = buffer;
		if( buffer.length != 0 ) {
			final CipherTransform transform = createTransform(mode, password);
			if( transform == null ) {
				result = new byte[] {};
			}else {
				try {
					result = transform.decrypt(buffer);
				} catch( Exception e ) {
					throw new TextHolder(MessageBundle.getParamFreeMessage(strings[7]));
				}
		
			}
		}
		
		return result;
	}

	private static final String[] strings = new String[]{decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), 
							decode(prepare("")),decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), 
							decode(prepare(""))};

	/**
	 * Uses the same position-keyed XOR scheme as the other classes, with its own five values.
	 */
	private static String decode(char[] value) {
		for( int i = 0, no = value.length; no > i; ++i ) {
			char newChar= 0;
			switch( i%5 ) {
			case 0:
				newChar = 66;
				break;
			case 1:
				newChar = 99;
				break;
			case 2:
				newChar = 34;
				break;
			case 3:
				newChar = 112;
				break;
			case 4:
				newChar = 50;
				break;
			}
			value[i] = (char)(newChar ^ value[i]);
		}
		return new String(value).intern();
	}

	private static char[] prepare(String value) {
		char[] result = value.toCharArray();
		if( result.length < 2 ) {
			result[0] = (char)(50 ^ result[0]);
		}
		return result;
	}

}
