/*
 * Maps resource names to Android resource ids and turns them into streams, files, URIs, drawables
 * and typefaces. Names are registered with their raw ids in the shared static resourceIds map.
 * getRegisteredId resolves a name either by its exact normalized key or by matching the name part
 * of a registered key. Extraction, URI building and raw streams all rely on that lookup. Ids of
 * other resource types come from Resources.getIdentifier, with a fully qualified fallback. Fonts
 * are registered as asset paths in fontCache and are turned into Typeface objects lazily, on the
 * first getTypeface call for their key.
 */
package fr.pcsoft.wdjava.core.ressources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.core.ResourceNameConverter;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.util.MultiValueMap;
import fr.pcsoft.wdjava.core.util.IoUtils;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.core.util.SystemInfo;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.module.settings.ProjectSettings;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class ResourceCache
{
	public final static String FONT_PREFIX = decodeChars(toCharArray(""));
	public final static String DRAWABLE_PREFIX = decodeChars(toCharArray(""));
	public final static String SOUND_PREFIX = decodeChars(toCharArray(""));
	public final static String RAW_PREFIX = decodeChars(toCharArray(""));
	public final static String XML_PREFIX = decodeChars(toCharArray(""));
	private final static String DEFAULT_PREFIX = decodeChars(toCharArray(""));
	public final static String PROJECT_PREFIX = decodeChars(toCharArray(""));
	private final static String EXTERNAL_PREFIX = decodeChars(toCharArray(""));
	public final static String ASSET_PREFIX = decodeChars(toCharArray(""));
	public final static String SUBFOLDER_MARKER = decodeChars(toCharArray(""));
	public final static String VALUES_PREFIX = decodeChars(toCharArray(""));
	public final static String ANIM_PREFIX = decodeChars(toCharArray(""));
	private final static String APP_PREFIX = decodeChars(toCharArray(""));
	public final static String COLOR_PREFIX = decodeChars(toCharArray(""));
	public final static String ID_PREFIX = decodeChars(toCharArray(""));
	private final static String CACHE_PREFIX = decodeChars(toCharArray(""));
	/**
	 * Strings used by index across the class: separators, resource type names passed to
	 * getIdentifier, message keys for Messages, and the format for fully qualified identifiers.
	 */
	private final static String stringTable[] = {decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray(""))};

	/**
	 * Registered raw resource ids, keyed by StringUtils.normalize of the name; filled by
	 * registerResource and read by every lookup below.
	 */
	private final static HashMap<String, Integer> resourceIds = new HashMap<>();

	/**
	 * Stays null until the first putTypeface. Its values start as asset path strings and are
	 * replaced by Typeface objects once getTypeface has loaded them.
	 */
	private static MultiValueMap<String, Object> fontCache = null;

	/**
	 * Returns null when the name is empty or no identifier is found, so callers must check the
	 * result.
	 */
	public static final InputStream openStream(String strNameRsc, boolean bRemoveRsc)
	{
		InputStream is = null;
		if(!StringUtils.isEmpty(strNameRsc))
		{
			String strResToResolve = ResourceNameConverter.toResourceName(strNameRsc);
			// Unless bRemoveRsc is set, a fixed suffix from stringTable[1] is appended to the
			// converted name before lookup.
			if(!bRemoveRsc)
				strResToResolve = strResToResolve + stringTable[1];

			Context context = WDAppManager.getContext();
			Resources rsrc = context.getResources();

			int idResource = rsrc.getIdentifier(strResToResolve, stringTable[2], context.getPackageName());

			// getIdentifier returns 0 when nothing matches, hence the strict positive test.
			if(idResource > 0)
				is = rsrc.openRawResource(idResource);
		}
		return is;
	}

	/**
	 * Joins, with the separator stringTable[0], the registered keys that contain no '/' or '\\'.
	 * The order follows HashMap iteration and is not guaranteed.
	 */
	public static final String getRegisteredNames()
	{
		StringBuilder sbRes = new StringBuilder();
		Iterator<String> iterKey = resourceIds.keySet().iterator();
		String strKey;
		while(iterKey.hasNext())
		{
			strKey = iterKey.next();
			if(isSimpleName(strKey))
			{
				if(sbRes.length() > 0)
					sbRes.append(stringTable[0]);
				sbRes.append(strKey);
			}
		}
		return sbRes.toString();
	}

	public final static void registerResource(String pStrRsc, int pIRsc, String file)
	{
		// Re-registering a name replaces its previous id, because keys are normalized before being
		// stored.
		resourceIds.put(StringUtils.normalize(pStrRsc), new Integer(pIRsc));
		if(!StringUtils.isEmpty(file))
		{
			try
			{
				boolean overwriteExisting = StringUtils.isEmpty(file);
				extractResource(pStrRsc, file, overwriteExisting);
			}
			catch(FileException e)
			{
				DebugLog.logError(stringTable[3] + pStrRsc, e);
			}
		}
	}

	/**
	 * A font name can collect several asset paths, one per style, since MultiValueMap keeps every
	 * value put under the same key.
	 */
	public final static void putTypeface(String pPath, String file)
	{
		if(fontCache == null)
			fontCache = new MultiValueMap<>();
		fontCache.putValue(StringUtils.normalize(pPath), file);
	}

	/**
	 * Copies a registered raw resource to a file. Throws FileException when the name is unknown,
	 * the copy fails or the resource is missing.
	 */
	public static final void extractResource(String pStrRsc, String toFile, boolean overwriteExisting) throws FileException
	{
		int ir = getRegisteredId(pStrRsc);
		if(ir == -1)
			throw new FileException(Messages.format(stringTable[13], pStrRsc), Messages.get(stringTable[15]));

		OutputStream os = null;
		InputStream is = null;
		String s = toFile;
		// An empty destination means the file is written at a path equal to the resource name
		// itself.
		if(s.equals(""))
			s = pStrRsc;
		else if(s.indexOf(35) >= 0)
		{
			// Only the first matching prefix is replaced. Index 0 and any unmatched index fall to
			// the default directory in the switch.
			String strKeys[] = {DEFAULT_PREFIX, APP_PREFIX, CACHE_PREFIX, EXTERNAL_PREFIX};
			for(int i = 0; i < 4; i++)
				if(s.startsWith(strKeys[i]))
				{
					File repToRemplace;
					switch(i)
					{
						case 1:
							repToRemplace = WDAppManager.getAppDirectory();
							break;
						case 2:
							repToRemplace = SystemInfo.getStorageDirectory();
							break;
						case 3:
							String sCbg = null;
							try
							{
								sCbg = ProjectSettings.getInstance().getPath();
							}
							catch(WDException e)
							{
								;
							}
							// When the project settings give no path, or throw, a fixed subfolder
							// of the root directory is used instead.
							repToRemplace = StringUtils.isEmpty(sCbg) ? new File(WDAppManager.getRootDirectory(), stringTable[14]) : new File(sCbg);
							break;
						case 0:
						default:
							repToRemplace = WDAppManager.getDefaultDirectory();
							break;
					}

					// A null directory makes the prefix be replaced by an empty string, so the
					// rest of the path is kept as given.
					String strPath = "";
					if(repToRemplace != null)
						strPath = FileUtils.completePath(repToRemplace.getPath());
					s = StringUtils.replace(s, strKeys[i], strPath);
					break;
				}
		}
		try
		{
			File file = FileUtils.toFile(s);
			if(file.exists())
			{
				// An existing directory receives the file under the part of the resource name that
				// FileUtils.extractPart returns for 12. An existing regular file is kept as it is
				// unless overwriteExisting is set.
				if(file.isDirectory())
					file = new File(file, FileUtils.extractPart(pStrRsc, 12));
				else if(!overwriteExisting)
					return;
			}
			File parentDir = file.getParentFile();
			if(parentDir != null)
			{
				if(!parentDir.exists())
					parentDir.mkdirs();
			}
			// The file is created before the stream is opened. An existing file is then truncated
			// by FileOutputStream.
			file.createNewFile();
			is = new BufferedInputStream(WDAppManager.getResources().openRawResource(ir));
			os = new BufferedOutputStream(new FileOutputStream(file));
			byte[] b = new byte[4096];
			int len;
			// Copies in 4096-byte blocks until read returns no more bytes.
			while((len = is.read(b)) > 0)
				os.write(b, 0, len);
			os.flush();
		}
		catch(IOException e)
		{
			throw new FileException(Messages.format(stringTable[13], pStrRsc), e.getMessage());
		}
		catch(Resources.NotFoundException e)
		{
			// Raised when the registered id no longer points to a raw resource. It is reported
			// with the same messages as an unregistered name.
			throw new FileException(Messages.format(stringTable[13], pStrRsc), Messages.get(stringTable[15]));
		}
		finally
		{
			// Both streams are closed whether or not the copy succeeded, and close errors are
			// ignored.
			if(os != null)
			{
				try
				{
					os.close();
				}
				catch(IOException e)
				{
					;
				}
			}
			if(is != null)
			{
				try
				{
					is.close();
				}
				catch(IOException e)
				{
					;
				}
			}
		}
	}

	public final static int getRawId(String pStrRsc)
	{
		return findResourceId(pStrRsc, stringTable[9]);
	}

	/**
	 * First asks for the name under the given type in the app package. If that gives 0, it retries
	 * with a fully qualified name built from the package, type and name through stringTable[17].
	 * The result is 0 if both lookups fail.
	 */
	private final static int findResourceId(String name, String prefix)
	{
		Resources rsc = WDAppManager.getResources();
		String pn = WDAppManager.getContext().getPackageName();
		int result = rsc.getIdentifier(name, prefix, pn);
		if(result == 0)
			result = rsc.getIdentifier(StringUtils.format(stringTable[17], new String[]{pn, prefix, name}), null, null);
		return result;
	}

	/**
	 * Without '*' or '?', the path is copied as a single resource and 1 is returned. With
	 * wildcards, every registered simple name that fully matches the case-insensitive pattern is
	 * copied into the directory. The return value is the number of resources copied.
	 */
	public static final int extractMatching(String strPath, String pStrDirectory) throws FileException
	{
		int nbResult = 0;

		Pattern pattern = null;
		boolean priseEnCompteAllRessource = false;
		boolean prisEnCompteMatch = false;

		// si strPath est du style /raw/rsc_toto_*
		if(strPath.indexOf('*') >= 0 || strPath.indexOf('?') >= 0)
		{
			priseEnCompteAllRessource = strPath.equals("");
			if(!priseEnCompteAllRessource)
				pattern = Pattern.compile(StringUtils.wildcardToRegex(strPath, true), Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
			prisEnCompteMatch = true;
		}

		if(prisEnCompteMatch)
		{
			// vérification si on peut écrire dans le dossier de destination
			File file = FileUtils.toFile(pStrDirectory);
			// The destination must be a directory or not exist yet. A path that names an existing
			// regular file is rejected.
			if(!file.exists() || file.isDirectory())
			{
				if(!file.exists() && !file.mkdirs())
				{
					// anomalie à la création du répertoire de destination
					throw new FileException(Messages.format(stringTable[16], pStrDirectory));
				}

				// On parcourt les éléments dans /raw
				Iterator<String> iterKey = resourceIds.keySet().iterator();
				String strKey;
				while(iterKey.hasNext())
				{
					strKey = iterKey.next();
					// Keys holding path separators are skipped, so only plain names can match.
					if(!isSimpleName(strKey))
						continue;
					if(priseEnCompteAllRessource)
					{
						extractResource(strKey, pStrDirectory, true);
						nbResult++;
						continue;
					}
					else if(pattern != null)
					{
						Matcher matcher = pattern.matcher(strKey);
						if(matcher.matches())
						{
							// Overwrites existing files. A FileException from one resource stops
							// the loop and leaves the resources already copied in place.
							extractResource(strKey, pStrDirectory, true);
							nbResult++;
						}
					}
				}// while iter
			}
			else
			{
				// aboutage car le chemin du répertoire n'est pas valide
				throw new FileException(Messages.format(stringTable[16], pStrDirectory));
			}
		}
		else
		{
			// recopie de la ressource unique
			extractResource(strPath, pStrDirectory, true);
			nbResult++;
		}
		return nbResult;
	}

	private final static boolean isSimpleName(String pStrKey)
	{
		return (pStrKey.indexOf('/') < 0 && pStrKey.indexOf('\\') < 0);
	}

	/**
	 * Returns -1 for an unknown name.
	 */
	public final static int getRegisteredId(String res)
	{
		if(resourceIds == null)
			return -1;
		String sRes;
		if(res.startsWith(PROJECT_PREFIX))
			sRes = res.substring(PROJECT_PREFIX.length());
		else
			sRes = res;

		// Example: a name with PROJECT_PREFIX in front loses that prefix first and is then
		// normalized like the registered keys.
		String cle = StringUtils.normalize(sRes);

		// On doit pouvoir enlever le nom du sous-dossier
		// Test si le nom de la ressource contient le nom du sous répertoire
		int i = cle.indexOf(SUBFOLDER_MARKER);
		// When SUBFOLDER_MARKER appears after the first character, everything from the marker up
		// to the next '.' is deleted. A name made of a base, the marker, a folder and ".ext" thus
		// becomes the base plus ".ext". A marker at index 0 is left as it is.
		if(i > 0)
		{
			int j = cle.indexOf('.', i);
			if(j > 0)
			{
				StringBuilder sb = new StringBuilder(cle);
				sb.delete(i, j);
				cle = sb.toString();
			}
		}

		Integer ir = resourceIds.get(cle);
		if(ir != null)
			return ir;

		// si le chemin vers le fichier est pointé
		if(cle.indexOf('/') != -1)
			return -1;
		// A name that still holds a path separator after the exact lookup fails is not searched by
		// name part.
		if(cle.indexOf('\\') != -1)
			return -1;

		// Recherche par la partie nom des clés enregistrées
		Iterator<String> iterKey = resourceIds.keySet().iterator();
		String key = null;
		while(iterKey.hasNext())
		{
			key = iterKey.next();
			// The first registered key whose name part equals the name, ignoring case, wins. With
			// duplicates, which one comes first depends on HashMap order.
			if(FileUtils.extractPart(key, 12).equalsIgnoreCase(cle))
			{
				ir = resourceIds.get(key);
				if(ir != null)
					return ir;
			}
		}
		return -1;
	}

	public final static Drawable getDrawable2(String pStrRsc)
	{
		Drawable d = null;
		int idDrawabls = getDrawableId(pStrRsc);
		// Logs the name and returns null when no drawable id exists.
		if(idDrawabls > 0)
			d = WDAppManager.getResources().getDrawable(idDrawabls);
		else
			DebugLog.log(stringTable[8] + pStrRsc);
		return d;
	}

	public final static int getDrawableId(String pStrRsc)
	{
		return findResourceId(pStrRsc, stringTable[10]);
	}
	public final static int getMenuId(String pStrRsc)
	{
		return findResourceId(pStrRsc, stringTable[6]);
	}

	public final static int getLayoutId(String pStrRsc)
	{
		return findResourceId(pStrRsc, stringTable[5]);
	}

	public final static int getXmlId(String pStrRsc)
	{
		return findResourceId(pStrRsc, stringTable[7]);
	}

	/**
	 * Returns null when no font is registered under the name.
	 */
	public final static Typeface getTypeface(String pFontName, int pNumStyle)
	{
		Typeface thef = null;
		if(fontCache != null)
		{
			String key = StringUtils.normalize(pFontName);
			List<Object> vFonts = fontCache.getValues(key);
			if(vFonts != null && !vFonts.isEmpty())
			{
				List<Object> vTFace = new LinkedList<>();
				// Asset paths are converted once. The resulting list replaces them in the cache,
				// so later calls skip the conversion.
				if(!(vFonts.get(0) instanceof Typeface))
				{
					try
					{
						for(Object item : vFonts)
							vTFace.add(Typeface.createFromAsset(WDAppManager.getAssets(), item.toString()));
						fontCache.replaceValues(key, vTFace);
					}
					catch(Exception e)
					{
						DebugLog.logError(stringTable[18], e);
						// If conversion fails, the key is dropped from the cache. Faces already
						// created before the failure are still used for this call.
						fontCache.removeKey(key);
					}
				}
				else
					vTFace.addAll(vFonts);

				// Selection: an exact style match wins; otherwise the last NORMAL face; otherwise
				// the first face. Example: faces BOLD, NORMAL, ITALIC with BOLD_ITALIC requested
				// returns NORMAL.
				if(!vTFace.isEmpty())
					thef = (Typeface)vTFace.get(0);
				for(int i = 0, size = vTFace.size(); i < size; i++)
				{
					Typeface face = (Typeface)vTFace.get(i);
					int mstyle = face.getStyle();
					if(mstyle == pNumStyle)
					{
						thef = face;
						break;
					}
					else
					{
						if(mstyle == Typeface.NORMAL)
							thef = face;
					}
				}
			}
		}
		return thef;
	}

	private static char[] toCharArray(String str)
	{
		char[] result = str.toCharArray();
		if(result.length < 2)
			result[0] ^= 0x37;
		return result;
	}

	/**
	 * XORs each character with a key of five values that repeats by index, then interns the
	 * result.
	 */
	private static String decodeChars(char[] symb)
	{
		int t = symb.length;
		for(int h = 0; t > h; h++)
		{
			char c = symb[h];
			c = (char)(c ^ (h % 5 == 0 ? 0x38 : h % 5 == 1 ? 0x56 : h % 5 == 2 ? 0x55 : h % 5 == 3 ? 0x74 : 0x37));
			symb[h] = c;
		}
		return new String(symb).intern();
	}

	/**
	 * Reads the raw resource to its end and returns its CRC32 value. The result is 0 if the stream
	 * is null or reading fails.
	 */
	public static final long getResourceCrc(int pResourceId)
	{
		// on extrait la ressource et on calcule son crc
		InputStream is = null;
		long resourceCRC = 0;
		Resources r = WDAppManager.getResources();
		try
		{
			is = r.openRawResource(pResourceId);

			if(is != null)
			{
				CRC32 crcIncremental = new CRC32();

				// on calcule la valeur de contrôle pour le contenu en cours d'extraction
				int reads;
				byte[] buf = new byte[4096];
				// Unlike the copy loop, this loop keeps reading when read returns 0 and stops only
				// at -1.
				while((reads = is.read(buf)) >= 0)
					crcIncremental.update(buf, 0, reads);
				resourceCRC = crcIncremental.getValue();
			}
		}
		catch(IOException e)
		{
		}
		finally
		{
			IoUtils.closeQuietly((Closeable)is);
		}
		return resourceCRC;
	}

	public final static Uri getUri(String pStrUri)
	{
		Uri result = null;

		// Registered names take precedence. Other inputs become a URI when they are network URLs
		// or contain stringTable[11], and a file URI only when the local file exists.
		int idResource = getRegisteredId(pStrUri);
		if(idResource <= 0)
		{
			// Est-ce une URL ?
			if(URLUtil.isNetworkUrl(pStrUri) || pStrUri.indexOf(stringTable[11]) > 0)
				result = Uri.parse(pStrUri);
			else
			{
				// Est-ce qu'on a un fichier local (sur le disque interne) ?
				// S'il n'existe pas, on renvoie null : c'est aux appelants de le gérer.
				File localFile = FileUtils.toFile(pStrUri);
				if(localFile.exists())
					result = Uri.fromFile(localFile);
			}
		}
		else
		{
			// Ressource enregistrée : Uri construite à partir de son identifiant
			result = Uri.parse(stringTable[12] + WDProjet.getInstance().getPackageRacine() + "" + idResource);
		}

		return result;
	}

	public final static InputStream openRawStream(String name)
	{
		InputStream is = null;
		int ir = getRegisteredId(name);
		// getRegisteredId returns -1 for unknown names, so those give null without an attempt to
		// open a stream. Open failures are logged and also give null.
		if(ir >= 0)
		{
			try
			{
				is = WDAppManager.getResources().openRawResource(ir);
			}
			catch(Exception e)
			{
				DebugLog.logError(stringTable[4] + name, e);
			}
		}
		return is;
	}
}
