/*
 * Exercises WDAPIFichier's folder, text, listing, path and deletion functions, and the open,
 * write-line and close sequence, inside the data folder that fRepDonnees gives under Robolectric.
 * Files written by the API are read back with java.nio, so the bytes on disk are checked
 * independently of the API that wrote them.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;

@RunWith(RobolectricTestRunner.class)
public class WDAPIFichierTest
{
	// A folder is created in the app's storage, a text saved there is read back, listed by mask and deleted
	@Test
	public void folderTextListAndDelete() throws Exception
	{
		String rep = WDAPIFichier.fRepDonnees().getString() + "/Logs/Sub/";
		assertTrue(WDAPIFichier.fRepCree(rep).getBoolean());
		// Creating a folder that already exists still returns True, and rep has two levels, so
		// fRepCree also builds the folder between them.
		assertTrue(WDAPIFichier.fRepCree(rep).getBoolean());
		String fichier = rep + "2026-01-02_LOG.txt";
		assertTrue(WDAPIFichier.fSauveTexte(fichier, new WDChaineA("line 1\r\nline 2")).getBoolean());
		// Reading as ISO-8859-1 compares byte for byte: the CRLF inside the text is written
		// unchanged, and no line end is added at the end.
		assertEquals("line 1\r\nline 2", new String(Files.readAllBytes(new File(fichier).toPath()), StandardCharsets.ISO_8859_1));
		WDAPIFichier.fSauveTexte(rep + "other.dat", new WDChaineA("x"));

		// The mask is matched without regard to case, so "_log.TXT" finds the file written as
		// "_LOG.txt", and other.dat is left out.
		assertEquals(fichier, WDAPIFichier.fListeFichier(rep + "*_log.TXT").getString());
		// When several files match, their full paths are joined by CRLF, in the order shown here.
		assertEquals(fichier + "\r\n" + rep + "other.dat", WDAPIFichier.fListeFichier(rep + "*.*").getString());
		// As the assertion shows, option 4 gives the file name without its folder or extension.
		assertEquals("2026-01-02_LOG", WDAPIFichier.fExtraitChemin(fichier, 4).getString());
		// The file sits two folders below the data folder yet is found from the top, so with this
		// option the listing goes into subfolders.
		assertEquals(fichier, WDAPIFichier.fListeFichier(WDAPIFichier.fRepDonnees().getString() + "/*.txt", new WDEntier(4)).getString());

		// A mask deletes only the matching files, so other.dat stays, as the next two checks
		// confirm.
		assertTrue(WDAPIFichier.fSupprime(rep + "*.txt").getBoolean());
		assertFalse(WDAPIFichier.fFichierExiste(fichier).getBoolean());
		assertTrue(WDAPIFichier.fFichierExiste(rep + "other.dat").getBoolean());
		// Deleting a file that is already gone returns False.
		assertFalse(WDAPIFichier.fSupprime(fichier).getBoolean());
	}

	// fOuvre in the log mode creates the file, then each open writes after the lines already there
	@Test
	public void logLinesAreAppended() throws Exception
	{
		String fichier = WDAPIFichier.fRepDonnees().getString() + "/log.txt";
		// Each pass opens, writes and closes again, so the second open must keep the first line
		// and write after it.
		for (String ligne : new String[] { "a", "b" })
		{
			int id = WDAPIFichier.fOuvre(fichier, 2307).getInt();
			assertTrue(WDAPIFichier.fEcritLigne(id, ligne).getBoolean());
			WDAPIFichier.fFerme(id);
		}
		// fEcritLigne ends every line with CRLF, including the last one.
		assertEquals("a\r\nb\r\n", new String(Files.readAllBytes(new File(fichier).toPath()), StandardCharsets.UTF_8));
	}
}
