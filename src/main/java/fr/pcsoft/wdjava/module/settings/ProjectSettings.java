/*
 * Holds one process-wide settings object, created when the class loads and reached through
 * getInstance. It reports no resource directory and measures the default display through the
 * application context.
 */
package fr.pcsoft.wdjava.module.settings;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Réglages du projet lus par le runtime. project.settings.ProjectSettings et
 * device.display.DisplayInfo en sont d'autres noms.
 */
public class ProjectSettings
{
	private static final ProjectSettings instance = new ProjectSettings();

	protected ProjectSettings()
	{
	}

	public static ProjectSettings getInstance()
	{
		return instance;
	}

	// Répertoire de ressources choisi dans le projet : le projet n'en déclare pas (null)
	public String getPath()
	{
		return null;
	}

	// Taille de l'écran en pixels ; pReelle : avec les barres du système
	public Point getScreenSize(boolean real)
	{
		final Point size = new Point();
		final WindowManager wm = (WindowManager) WDAppManager.getContext().getSystemService(Context.WINDOW_SERVICE);
		// getRealSize includes areas the system bars cover, while getSize leaves them out.
		if (real)
		{
			wm.getDefaultDisplay().getRealSize(size);
		}
		else
		{
			wm.getDefaultDisplay().getSize(size);
		}
		return size;
	}
}
