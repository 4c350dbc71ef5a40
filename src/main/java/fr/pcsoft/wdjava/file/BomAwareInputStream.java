/*
 * Wraps a stream so that detect can read its first bytes, remember any byte order mark, and push
 * back every byte after the mark. Reads after detect then start just past the mark. Call detect
 * before any other read, because it examines whatever bytes come next.
 */
package fr.pcsoft.wdjava.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Flux qui reconnaît et saute la BOM au début d'un contenu ; ce qui suit est lu tel quel.
 */
public class BomAwareInputStream extends PushbackInputStream
{
	// Taille maximale d'une BOM (UTF-32)
	private static final int MAX_BOM = 4;
	private BomInfo bomInfo;

	public BomAwareInputStream(InputStream in)
	{
		// The pushback buffer holds MAX_BOM bytes, enough to unread everything detect reads.
		super(in, MAX_BOM);
	}

	// Lit le début du flux, retient la BOM trouvée et remet les autres octets
	public void detect() throws IOException
	{
		byte[] head = new byte[MAX_BOM];
		int n = 0;
		int r;
		// A single read may return fewer bytes than asked. The loop stops at four bytes, at end of
		// stream (-1), or when a read returns 0.
		while (n < MAX_BOM && (r = read(head, n, MAX_BOM - n)) > 0)
		{
			n += r;
		}
		byte[] lus = new byte[Math.max(n, 0)];
		System.arraycopy(head, 0, lus, 0, lus.length);
		bomInfo = FileUtils.detectBom(lus);
		int skip = bomInfo != null ? bomInfo.getBomLength() : 0;
		// For example, with a UTF-8 mark, four bytes are read, three are skipped, and one is
		// pushed back. A stream of only the mark pushes back nothing.
		if (lus.length > skip)
		{
			unread(lus, skip, lus.length - skip);
		}
	}

	// BOM trouvée par detect(), null si aucune
	public BomInfo getBomInfo()
	{
		return bomInfo;
	}
}
