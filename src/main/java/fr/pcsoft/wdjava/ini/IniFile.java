/*
 * Keeps string values in a text file of [section] headers and key=value lines, re-reading the
 * whole file on every call. readValue parses it through lit and falls back to the default.
 * writeValue parses it, edits the nested section-to-key maps, then rewrites the entire file
 * through ecrit, so lines that are neither headers nor keys inside a section are lost. Both public
 * methods are synchronized on the class, so within one JVM a read-modify-write is not interleaved
 * with another call.
 */
package fr.pcsoft.wdjava.ini;

import fr.pcsoft.wdjava.core.WDObjet;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fichier INI : des sections [nom] suivies de lignes cle=valeur.
 */
public final class IniFile
{
	private IniFile()
	{
	}

	// Valeur de la clé dans la section, defaut si elle n'y est pas
	public static synchronized String readValue(String section, String cle, String defaut, String fichier)
	{
		Map<String, Map<String, String>> ini = lit(fichier);
		// A null map means the file exists but could not be read, which falls through to the
		// default.
		Map<String, String> s = ini != null ? ini.get(section) : null;
		String v = s != null ? s.get(cle) : null;
		return v != null ? v : defaut;
	}

	// Écrit la valeur de la clé ; une valeur NULL supprime la clé, une clé NULL supprime la section
	public static synchronized boolean writeValue(String section, WDObjet cle, WDObjet valeur, String fichier)
	{
		Map<String, Map<String, String>> ini = lit(fichier);
		if (ini == null)
		{
			return false;
		}
		// Compared by identity with the NULL singleton, not by value.
		if (cle == WDObjet.NULL)
		{
			// Removing an absent section or key returns false without rewriting the file.
			if (ini.remove(section) == null)
			{
				return false;
			}
		}
		else if (valeur == WDObjet.NULL)
		{
			Map<String, String> s = ini.get(section);
			if (s == null || s.remove(cle.getString()) == null)
			{
				return false;
			}
		}
		else
		{
			Map<String, String> s = ini.get(section);
			if (s == null)
			{
				s = new LinkedHashMap<String, String>();
				ini.put(section, s);
			}
			s.put(cle.getString(), valeur.getString());
		}
		return ecrit(ini, fichier);
	}

	private static Map<String, Map<String, String>> lit(String fichier)
	{
		Map<String, Map<String, String>> ini = new LinkedHashMap<String, Map<String, String>>();
		File f = new File(fichier);
		// A missing file yields an empty map, so writeValue creates the file; only a read error
		// yields null.
		if (!f.isFile())
		{
			return ini;
		}
		List<String> lignes;
		try
		{
			lignes = Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
		}
		catch (IOException e)
		{
			return null;
		}
		Map<String, String> courante = null;
		for (String l : lignes)
		{
			String t = l.trim();
			if (t.startsWith("[") && t.endsWith("]"))
			{
				courante = new LinkedHashMap<String, String>();
				// A repeated header replaces the earlier section and drops its keys.
				ini.put(t.substring(1, t.length() - 1), courante);
			}
			else if (courante != null && t.indexOf('=') > 0)
			{
				// Splits at the first '=', so "a=b=c" gives key "a" and value "b=c"; a leading '='
				// (empty key) is skipped.
				courante.put(t.substring(0, t.indexOf('=')).trim(), t.substring(t.indexOf('=') + 1).trim());
			}
		}
		return ini;
	}

	private static boolean ecrit(Map<String, Map<String, String>> ini, String fichier)
	{
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Map<String, String>> s : ini.entrySet())
		{
			// LinkedHashMap keeps sections and keys in file order, then insertion order, and each
			// line ends in CRLF.
			sb.append('[').append(s.getKey()).append("]\r\n");
			for (Map.Entry<String, String> e : s.getValue().entrySet())
			{
				sb.append(e.getKey()).append('=').append(e.getValue()).append("\r\n");
			}
		}
		try
		{
			Files.write(new File(fichier).toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
