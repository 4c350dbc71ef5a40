/*
 * Round-trips two files through a zip archive: create, add, close, then reopen, extract all and
 * close. Every call returns 0 on success. The name Z ties the calls together from zipCree or
 * zipOuvre until zipFerme.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;

public class WDAPIZipTest
{
	/**
	 * A fresh folder for each run, so the archive and output never meet files left from earlier
	 * runs.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// Two files zipped (name only, and path relative to a folder) are extracted back byte for byte
	@Test
	public void twoFilesRoundTrip() throws Exception
	{
		File racine = tmp.newFolder("root");
		File a = new File(racine, "a.fic");
		File b = new File(racine, "Logs/b.txt");
		b.getParentFile().mkdirs();
		byte[] da = new byte[100000];
		// A fixed seed gives the same 100000 bytes on every run, so a failure can be repeated.
		new Random(1).nextBytes(da);
		byte[] db = "log text\r\n".getBytes("UTF-8");
		Files.write(a.toPath(), da);
		Files.write(b.toPath(), db);
		String archive = tmp.getRoot() + "/backup.zip";

		assertEquals(0, WDAPIZip.zipCree("Z", archive));
		// A WDEntier 0 as third argument stores the file under its name only, a.fic.
		assertEquals(0, WDAPIZip.zipAjouteFichier("Z", a.getPath(), new WDEntier(0)));
		// A folder path as third argument stores the path relative to it, Logs/b.txt.
		assertEquals(0, WDAPIZip.zipAjouteFichier("Z", b.getPath(), new WDChaineA(racine.getPath())));
		assertEquals(0, WDAPIZip.zipFerme("Z"));

		List<String> noms = new ArrayList<String>();
		try (ZipFile z = new ZipFile(archive))
		{
			z.stream().forEach(e -> noms.add(e.getName()));
		}
		// Sorted so the check does not depend on the order of entries in the archive.
		Collections.sort(noms);
		assertEquals("[Logs/b.txt, a.fic]", noms.toString());

		File dest = tmp.newFolder("out");
		assertEquals(0, WDAPIZip.zipOuvre("Z", archive));
		// Entries are recreated under dest with their stored paths, so the Logs folder is made as
		// well.
		assertEquals(0, WDAPIZip.zipExtraitTout("Z", new WDChaineA(dest.getPath())));
		assertEquals(0, WDAPIZip.zipFerme("Z"));
		assertArrayEquals(da, Files.readAllBytes(new File(dest, "a.fic").toPath()));
		assertArrayEquals(db, Files.readAllBytes(new File(dest, "Logs/b.txt").toPath()));
	}
}
