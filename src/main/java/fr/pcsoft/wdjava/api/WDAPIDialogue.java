/*
 * Wraps WDDialogManager so the language's message functions show a dialog with an icon, the lines
 * joined into one text, and a set of buttons. The index of the pressed button becomes the result.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.dialogue.WDDialogManager;

/**
 * The language's message functions: Erreur, Info, OuiNon. Each shows an Android dialog and
 * returns once the user has answered.
 */
public final class WDAPIDialogue
{
	private WDAPIDialogue()
	{
	}

	// The lines of a message are shown one under the other
	private static String texte(String[] lignes)
	{
		// An empty array gives an empty text.
		return String.join("\n", lignes);
	}

	public static void erreur(String... lignes)
	{
		WDDialogManager.getInstance().afficher(WDDialogManager.ICONE_ERREUR, texte(lignes), new String[]{"OK"});
	}

	public static void info(String... lignes)
	{
		WDDialogManager.getInstance().afficher(WDDialogManager.ICONE_INFO, texte(lignes), new String[]{"OK"});
	}

	// OuiNon: true when the user answers Yes. The default button (1 Yes, 0 No) only matters for
	// a keyboard, which these dialogs do not take
	public static WDObjet ouiNon(WDObjet boutonParDefaut, String[] lignes)
	{
		int choix = WDDialogManager.getInstance().afficher(WDDialogManager.ICONE_QUESTION, texte(lignes),
			new String[]{WDChaineMultilangue.getString("Yes", "Ja"), WDChaineMultilangue.getString("No", "Nee")});
		// afficher gives the index of the button pressed; Yes is first in the array, so index 0
		// means Yes.
		return new WDBooleen(choix == 0);
	}

	public static WDObjet ouiNon(String... lignes)
	{
		// The default button given here is No.
		return ouiNon(new WDBooleen(false), lignes);
	}
}
