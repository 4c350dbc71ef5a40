package fr.pcsoft.wdjava.ui.champs.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * An image control: its value is the path of an image, shown from the drawable resource of
 * the same file name.
 */
public class WDChampImage extends WDChamp
{
	// The drawable resource of an image path ("E:\\dir\\My-Image.png?options" gives my_image),
	// 0 when there is none
	public static int getIdDrawable(String chemin)
	{
		String nom = chemin.replace("##SYSTEM##", "");
		nom = nom.substring(Math.max(nom.lastIndexOf('\\'), nom.lastIndexOf('/')) + 1);
		int fin = nom.indexOf('?');
		nom = fin >= 0 ? nom.substring(0, fin) : nom;
		fin = nom.lastIndexOf('.');
		nom = (fin >= 0 ? nom.substring(0, fin) : nom).toLowerCase().replaceAll("[^a-z0-9_]", "_");
		if (nom.isEmpty())
		{
			return 0;
		}
		if (!Character.isLetter(nom.charAt(0)))
		{
			nom = "img_" + nom;
		}
		Context contexte = WDAppManager.getContext();
		return contexte.getResources().getIdentifier(nom, "drawable", contexte.getPackageName());
	}

	public void setParamImage(int mode, int options, boolean b, int taux)
	{
	}

	public void setTransparence(int transparence)
	{
	}

	public void setSymetrie(int symetrie)
	{
	}

	public void setZoneClicage(boolean zone)
	{
	}

	public void setOrientationExif(boolean exif)
	{
	}

	public void setPCodeMultitouch(boolean multitouch)
	{
	}

	public void setChargementEnTacheDeFond(boolean tacheDeFond)
	{
	}

	public void setAnimationInitiale(boolean animation)
	{
	}

	public void setParamAnimation(int effet, int mode, boolean boucle, int duree, boolean b2, boolean b3)
	{
	}

	@Override
	protected View creerVue(Context contexte)
	{
		ImageView image = new ImageView(contexte);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return image;
	}

	@Override
	protected void majVueChamp()
	{
		int id = getIdDrawable(m_strValeur);
		((ImageView) m_vue).setImageResource(id);
	}
}
