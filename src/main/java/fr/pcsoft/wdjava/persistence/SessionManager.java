/*
 * Holds the process-wide current Session and lets select switch its kind. Select modes 0, 1, 2 and
 * 3 map to BaseSession.create modes 1, 3, 4 and 2. Class initialization starts with a preferences
 * session keyed by the project name. release flushes the current session only for select modes 1
 * and 2.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.file.FileUtils;

public class SessionManager
{
	/**
	 * Message keys: entries 0 and 2 are appended to the default paths for select modes 3 and 1,
	 * and entry 1 names the error for an unknown mode.
	 */
	private static final String[] messages = { decode(toChars("")), decode(toChars("")), decode(toChars("")) };
	/**
	 * Last accepted select mode; it starts at 0 to match the initial preferences session.
	 */
	private static int mode = 0;
	/**
	 * Built during class initialization, so WDProjet must be usable before SessionManager is first
	 * touched.
	 */
	private static Session current = BaseSession.create(1, WDProjet.getInstance().getNom());
	
	public static Session getCurrent()
	{
		return SessionManager.current;
	}
	
	public static void select(final int mode, final WDObjet cible)
	{
		switch (mode)
		{
			case 0:
			{
				SessionManager.mode = mode;
				SessionManager.current = BaseSession.create(1, WDProjet.getInstance().getNom());
				break;
			}
			case 1:
			{
				SessionManager.mode = mode;
				// With no target, the path is the execution directory with a separator ensured,
				// then the project name, then messages[2]; otherwise the target's string is used.
				SessionManager.current = BaseSession.create(3, (cible == null) ? (FileUtils.addSeparator(WDProjet.getInstance().getRepertoireExecution()) + WDProjet.getInstance().getNom() + SessionManager.messages[2]) : cible.getString());
				break;
			}
			case 2:
			{
				SessionManager.mode = mode;
				// The target object itself is passed to create, which does not convert it to a
				// string in this mode.
				SessionManager.current = BaseSession.create(4, cible);
				break;
			}
			case 3:
			{
				SessionManager.mode = mode;
				SessionManager.current = BaseSession.create(2, (cible == null) ? (FileUtils.addSeparator(WDProjet.getInstance().getRepertoireExecution()) + WDProjet.getInstance().getNom() + SessionManager.messages[0]) : cible.getString());
				break;
			}
			default:
			{
				// Unknown modes assign nothing, so mode and current stay as they were.
				WDErreurManager.raise(MessageBundle.getMessage(SessionManager.messages[1]));
				break;
			}
		}
	}
	
	public static void release()
	{
		// Only the ObjectPersistence sessions from create modes 3 and 4 are flushed; other modes
		// do nothing here.
		if (SessionManager.mode == 1 || SessionManager.mode == 2)
		{
			SessionManager.current.flush();
		}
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
					key = 62;
					break;
				}
				case 1:
				{
					key = 10;
					break;
				}
				case 2:
				{
					key = 118;
					break;
				}
				case 3:
				{
					key = 117;
					break;
				}
				default:
				{
					key = 61;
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
			array[n] ^= '=';
		}
		return chars;
	}
}
