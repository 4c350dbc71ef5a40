/*
 * Draws on the bitmap of an image control and saves it as PNG or JPEG, and also packs colours for
 * RVB and adds the link prefix for list values. dDebutDessin records the target control in a
 * static field that dLigne then draws on, so dDebutDessin must be called first. Saving takes its
 * control directly and does not use that field.
 */
package fr.pcsoft.wdjava.api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;

/**
 * The language's drawing functions: dDébutDessin, dLigne, dSauveImagePNG, dSauveImageJPEG on the
 * picture of an image control (a Bitmap the size of the control), RVB, and gLien for the stored
 * value of a list element.
 */
public final class WDAPIDessin
{
	// dDébutDessin: the drawing starts blank (0) or goes on over the current one (1)
	private static final int EFFACER = 0;
	// dSauveImage*: the picture is returned as a buffer instead of going to a file
	private static final String EN_MEMOIRE = "*EN MEMOIRE*";

	// The control that the drawing functions draw on
	private static WDChampImage ms_champDessin;

	private WDAPIDessin()
	{
	}

	// RVB: a colour of the language (0xBBGGRR)
	public static WDObjet rvb(int rouge, int vert, int bleu)
	{
		// Each component keeps only its low 8 bits, with red lowest: rvb(255, 0, 0) is 255, rvb(0,
		// 0, 255) is 0xFF0000 (16711680), and a component of 256 wraps to 0.
		return new WDEntier((rouge & 0xFF) | ((vert & 0xFF) << 8) | ((bleu & 0xFF) << 16));
	}

	// gLien: appended to the text of a list element, gives its stored value
	public static String gLien(String valeur)
	{
		return WDCombo.DEBUT_LIEN + valeur;
	}

	// Drawing goes to this image control from now on
	public static void dDebutDessin(WDChampImage champ, int mode)
	{
		ms_champDessin = champ;
		Bitmap dessin = champ.getDessin();
		// Any mode other than 0 keeps the current picture, but a control that has no picture still
		// gets a blank one.
		if (dessin == null || mode == EFFACER)
		{
			dessin = champ.creerDessinVierge();
		}
		champ.setDessin(dessin);
	}

	// dLigne: a line of the colour and width, with round ends (a point for a line of no length)
	public static void dLigne(int x1, int y1, int x2, int y2, int couleur, int epaisseur)
	{
		if (ms_champDessin == null || ms_champDessin.getDessin() == null)
		{
			throw new IllegalStateException("dLigne without dDebutDessin");
		}
		Paint crayon = new Paint(Paint.ANTI_ALIAS_FLAG);
		// A value that isCouleur rejects is drawn in black.
		crayon.setColor(WDChamp.isCouleur(couleur) ? WDChamp.versCouleurAndroid(couleur) : Color.BLACK);
		// A width of 0 or less is drawn 1 pixel wide.
		crayon.setStrokeWidth(Math.max(1, epaisseur));
		crayon.setStrokeCap(Paint.Cap.ROUND);
		crayon.setStyle(Paint.Style.STROKE);
		new Canvas(ms_champDessin.getDessin()).drawLine(x1, y1, x2, y2, crayon);
		// The bitmap was drawn on in place; it is passed back through setDessin, as dDebutDessin
		// does.
		ms_champDessin.setDessin(ms_champDessin.getDessin());
	}

	public static WDObjet dSauveImagePNG(WDChampImage champ, String destination)
	{
		return sauver(champ, destination, Bitmap.CompressFormat.PNG);
	}

	public static WDObjet dSauveImageJPEG(WDChampImage champ, String destination)
	{
		return sauver(champ, destination, Bitmap.CompressFormat.JPEG);
	}

	// Writes the control's picture to the file (true when written) or, for "*EN MEMOIRE*",
	// returns it as a buffer
	private static WDObjet sauver(WDChampImage champ, String destination, Bitmap.CompressFormat format)
	{
		Bitmap dessin = champ.getDessin();
		if (dessin == null)
		{
			// A control with no picture saves a blank one, and that blank picture is not stored in
			// the control.
			dessin = champ.creerDessinVierge();
		}
		boolean enMemoire = destination.equals(EN_MEMOIRE);
		ByteArrayOutputStream memoire = new ByteArrayOutputStream();
		try (OutputStream sortie = enMemoire ? memoire : new FileOutputStream(destination))
		{
			// 90 is the JPEG quality; PNG is lossless. A false result from compress is not an
			// exception, so it is reported through ErreurDetectee.
			boolean ecrit = dessin.compress(format, 90, sortie);
			WDObjet.ErreurDetectee.setValeur(!ecrit);
			return enMemoire ? new WDBuffer(memoire.toByteArray()) : new WDBooleen(ecrit);
		}
		catch (IOException e)
		{
			// Opening or writing the file failed. The memory case answers with an empty buffer, so
			// the result keeps the type the caller expects.
			WDObjet.ErreurDetectee.setValeur(true);
			return enMemoire ? new WDBuffer(new byte[0]) : new WDBooleen(false);
		}
	}
}
