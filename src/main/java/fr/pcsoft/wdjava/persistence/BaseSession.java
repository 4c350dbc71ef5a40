/*
 * Base for persistence sessions. create is a factory that maps a mode number to
 * PreferencesPersistence (1), FilePersistence (2) or ObjectPersistence (3 and 4, built with flag 0
 * or 1). The Session methods here are empty defaults that subclasses can override. Modes 3 and 4
 * first raise an error through WDErreurManager if the project is not compatible with the FROYO
 * Android version. Any other mode raises an error and leaves the result null.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.SuperChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public abstract class BaseSession implements Session
{
	/**
	 * Message keys: index 0 for an unknown mode, index 1 for the failed version check.
	 */
	private static final String[] messages = { decode(toChars("")), decode(toChars("")) };
	
	protected BaseSession()
	{
	}
	
	/**
	 * Modes 1 and 2 call target.toString(), so target must be non-null there; modes 3 and 4 pass
	 * target itself to ObjectPersistence.
	 */
	public static Session create(final int mode, final Object target)
	{
		BaseSession result = null;
		switch (mode)
		{
			case 1:
			{
				result = new PreferencesPersistence(target.toString());
				break;
			}
			case 2:
			{
				result = new FilePersistence(target.toString());
				break;
			}
			case 3:
			{
				if (!WDProjet.getInstance().isVersionCompatible(AndroidVersion.FROYO.getNumero()))
				{
					WDErreurManager.raise(MessageBundle.getMessage(BaseSession.messages[1]));
				}
				result = new ObjectPersistence(target, 0);
				break;
			}
			case 4:
			{
				if (!WDProjet.getInstance().isVersionCompatible(AndroidVersion.FROYO.getNumero()))
				{
					WDErreurManager.raise(MessageBundle.getMessage(BaseSession.messages[1]));
				}
				result = new ObjectPersistence(target, 1);
				break;
			}
			default:
			{
				WDErreurManager.raise(MessageBundle.getMessage(BaseSession.messages[0]));
				break;
			}
		}
		return result;
	}
	
	// XORs each character with a repeating five-value key
	private static String decode(final char[] chars)
	{
		for (int iTmp = 0, len = chars.length; len > iTmp; ++iTmp)
		{
			int key = 0;
			switch (iTmp % 5)
			{
				case 0:
				{
					key = 16;
					break;
				}
				case 1:
				{
					key = 50;
					break;
				}
				case 2:
				{
					key = 27;
					break;
				}
				case 3:
				{
					key = 89;
					break;
				}
				default:
				{
					key = 96;
					break;
				}
			}
			chars[iTmp] = (char) (key ^ chars[iTmp]);
		}
		return new String(chars).intern();
	}
	
	private static char[] toChars(final String arg)
	{
		final char[] chars = arg.toCharArray();
		if (chars.length < 2)
		{
			final char[] array = chars;
			final int n = 0;
			array[n] ^= '`';
		}
		return chars;
	}
	
	/**
	 * Default no-op, as are flush and storeChamp below; subclasses override them where they need
	 * storage.
	 */
	@Override
	public void storeWindow(final WDFenetre window)
	{
	}
	
	@Override
	public void flush()
	{
	}
	
	@Override
	public void storeChamp(final Champ field, final boolean isValid)
	{
	}
	
	/**
	 * Default key is the same empty string for every element.
	 */
	@Override
	public String getKey(final UIElement elementActif)
	{
		return "";
	}
	
	// Prefixes the name with the names of all enclosing fields, innermost first
	@Override
	public String buildName(final String nomCtrl, final Champ champ, final String nomFenetre)
	{
		// Each level prepends nomFenetre and the parent's name. E.g. for window W, field C in S,
		// and S in T, the first call gives "WSC" and the next gives "WTWSC", so the window name
		// repeats per level. champ must be non-null.
		final SuperChamp superChamp = champ.getSuperChamp();
		return (superChamp != null) ? this.buildName(nomFenetre + superChamp.getNom() + nomCtrl, superChamp, nomFenetre) : nomCtrl;
	}
}
