/*
 * Identifies a picture format by matching signature bytes at the start of the data. Given a path,
 * it reads at most twelve bytes from the file.
 */
package fr.pcsoft.wdjava.ui.drawable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tells the format of a picture from its first bytes.
 */
final class ImageFormatDetector
{
	static final int UNKNOWN = 0;
	static final int PNG = 1;
	static final int JPEG = 2;
	static final int GIF = 3;
	static final int BMP = 4;
	static final int WEBP = 5;

	private ImageFormatDetector()
	{
	}

	static int detect(byte[] b)
	{
		// Fewer than four bytes always give UNKNOWN, even for the two-byte signatures.
		if (b == null || b.length < 4)
		{
			return UNKNOWN;
		}
		if ((b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G')
		{
			return PNG;
		}
		if ((b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8)
		{
			return JPEG;
		}
		if (b[0] == 'G' && b[1] == 'I' && b[2] == 'F')
		{
			return GIF;
		}
		if (b[0] == 'B' && b[1] == 'M')
		{
			return BMP;
		}
		// The WEBP test needs twelve bytes, so it is the only check guarded by length.
		if (b.length >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P')
		{
			return WEBP;
		}
		return UNKNOWN;
	}

	// The format of the file at this path (UNKNOWN when it cannot be read)
	static int detect(String path)
	{
		byte[] debut = new byte[12];
		try (InputStream entree = new FileInputStream(path))
		{
			int lus = entree.read(debut);
			// A short read is trimmed to the bytes actually read, so only real bytes are tested.
			// An empty file returns -1 from read, which is clamped to an empty array.
			if (lus < debut.length)
			{
				byte[] court = new byte[Math.max(0, lus)];
				System.arraycopy(debut, 0, court, 0, court.length);
				return detect(court);
			}
			return detect(debut);
		}
		catch (IOException e)
		{
			return UNKNOWN;
		}
	}
}
