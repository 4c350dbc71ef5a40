/*
 * Sends HTTP requests on java.net and keeps the last response in two static fields. HTTPRequete
 * clears both fields and builds the request from the agent, extra header lines and an optional
 * body, which switches it to POST. It stores the status line with the header fields, and the body
 * decoded in the response's charset. HTTPDonneResultat reads the stored values back, so it must
 * follow the request it refers to.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Fonctions HTTP du langage sur le client de java.net (HttpsURLConnection pour une adresse https) : les certificats
 * acceptés sont ceux auxquels la JVM fait confiance. Le résultat de la dernière requête est relu par HTTPDonneResultat.
 */
public class WDAPIHttp
{
	// Délai par défaut de HTTPRequete pour la connexion et pour chaque lecture
	private static final int DELAI_MS = 20000;

	// httpEntete de HTTPDonneResultat (httpResultat, 2, donne le corps)
	private static final int HTTP_ENTETE = 1;

	// Entête (ligne d'état et champs) et corps de la dernière réponse
	private static String s_entete = "";
	/**
	 * Both are reset when a request starts, so after a failure HTTPDonneResultat gives empty text.
	 */
	private static String s_resultat = "";

	// HTTPRequete : envoie la requête (POST si des données sont données) ; Faux si aucune réponse n'est reçue
	public static WDObjet HTTPRequete(String url, String agent, WDObjet entetes, WDObjet donnees, String typeContenu)
	{
		s_entete = "";
		s_resultat = "";
		HttpURLConnection connexion = null;
		try
		{
			connexion = (HttpURLConnection) new URL(url).openConnection();
			connexion.setConnectTimeout(DELAI_MS);
			connexion.setReadTimeout(DELAI_MS);
			connexion.setRequestProperty("User-Agent", agent);
			// Entêtes supplémentaires : une ligne "Nom: valeur" chacun
			for (String ligne : entetes.getString().split("\r\n"))
			{
				// Lines with no colon or starting with one are skipped; "Accept: text/html" sets
				// Accept to "text/html".
				int deuxPoints = ligne.indexOf(':');
				if (deuxPoints > 0)
				{
					connexion.setRequestProperty(ligne.substring(0, deuxPoints).trim(), ligne.substring(deuxPoints + 1).trim());
				}
			}
			// The data are sent as UTF-8; an empty body keeps the default GET.
			byte[] corps = donnees.getString().getBytes(StandardCharsets.UTF_8);
			if (corps.length > 0)
			{
				connexion.setRequestMethod("POST");
				connexion.setRequestProperty("Content-Type", typeContenu);
				connexion.setDoOutput(true);
				// Fixed-length streaming sends exactly the byte count, so the body is not buffered
				// first.
				connexion.setFixedLengthStreamingMode(corps.length);
				OutputStream sortie = connexion.getOutputStream();
				sortie.write(corps);
				sortie.close();
			}
			// Asking for the status sends the request and reads the response head.
			int statut = connexion.getResponseCode();
			// Header field 0 is the status line; keys start at 1 and the loop stops at the first
			// null key.
			StringBuilder entete = new StringBuilder(connexion.getHeaderField(0)).append("\r\n");
			for (int i = 1; connexion.getHeaderFieldKey(i) != null; i++)
			{
				entete.append(connexion.getHeaderFieldKey(i)).append(": ").append(connexion.getHeaderField(i)).append("\r\n");
			}
			// Statuses of 400 and more are read from the error stream, which can be null; the
			// function still returns true, since a response was received.
			InputStream entree = statut >= 400 ? connexion.getErrorStream() : connexion.getInputStream();
			s_resultat = entree == null ? "" : new String(lit(entree), jeuDeCaracteres(connexion.getContentType()));
			s_entete = entete.toString();
			return new WDBooleen(true);
		}
		catch (IOException | IllegalArgumentException e)
		{
			// A malformed URL is an IOException here; IllegalArgumentException also covers a bad
			// header value or port.
			WDErreurManager.reportError("HTTP request to " + url + " failed: " + e);
			return new WDBooleen(false);
		}
		finally
		{
			if (connexion != null)
			{
				// Disconnects on every path, including after a successful read.
				connexion.disconnect();
			}
		}
	}

	// HTTPDonneResultat : l'entête (1) ou le corps (2) de la dernière réponse
	public static WDObjet HTTPDonneResultat(int nInfo)
	{
		// Any nInfo other than 1 gives the body.
		return new WDChaineU(nInfo == HTTP_ENTETE ? s_entete : s_resultat);
	}

	private static byte[] lit(InputStream entree) throws IOException
	{
		ByteArrayOutputStream octets = new ByteArrayOutputStream();
		byte[] bloc = new byte[8192];
		// Reads blocks of 8 KB until read returns -1, then closes the stream.
		for (int n; (n = entree.read(bloc)) >= 0;)
		{
			octets.write(bloc, 0, n);
		}
		entree.close();
		return octets.toByteArray();
	}

	// Jeu de caractères du type de contenu de la réponse, UTF-8 s'il n'en donne pas
	private static Charset jeuDeCaracteres(String typeContenu)
	{
		// The search ignores case but the name comes from the original text. "text/html;
		// Charset=\"ISO-8859-1\"; x" gives ISO-8859-1. The 8 skips "charset=".
		int i = typeContenu == null ? -1 : typeContenu.toLowerCase().indexOf("charset=");
		if (i >= 0)
		{
			try
			{
				// Charset.forName throws subclasses of IllegalArgumentException for a bad or
				// unsupported name, so such a charset falls back to UTF-8.
				return Charset.forName(typeContenu.substring(i + 8).split(";")[0].trim().replace("\"", ""));
			}
			catch (IllegalArgumentException e)
			{
				// jeu inconnu : UTF-8
			}
		}
		return StandardCharsets.UTF_8;
	}
}
