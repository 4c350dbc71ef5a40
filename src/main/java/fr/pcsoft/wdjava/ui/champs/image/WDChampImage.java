/*
 * Shows an image control as an ImageView. A Bitmap given through setDessin comes first; otherwise
 * the drawable resource found from the file name in the value path is shown. Setting a new value
 * drops the drawing, so the path is shown again. When activerEcouteurMouvement was called before
 * the view is fetched, touches store their position in static fields shared by all image controls,
 * then call the press, move and release hooks that subclasses override.
 */
package fr.pcsoft.wdjava.ui.champs.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * An image control: its value is the path of an image, shown from the drawable resource of
 * the same file name, or the picture drawn on it (WDAPIDessin). Touches on it run its press, move
 * and release code.
 */
public class WDChampImage extends WDChamp
{
	// Where the last touch on an image was, in pixels of its view
	private static int ms_nToucherX, ms_nToucherY;

	private Bitmap m_dessin;
	/**
	 * It is read only when getVue attaches the listener, so it must be set before the view is
	 * fetched.
	 */
	private boolean m_bEcouteMouvement;

	public static int getToucherX()
	{
		return ms_nToucherX;
	}

	public static int getToucherY()
	{
		return ms_nToucherY;
	}

	// The drawable resource of an image path ("E:\\dir\\My-Image.png?options" gives my_image),
	// 0 when there is none
	public static int getIdDrawable(String chemin)
	{
		// The marker is removed wherever it appears. Both kinds of separator count, and
		// lastIndexOf gives -1 when there is none, so +1 keeps the whole string.
		String nom = chemin.replace("##SYSTEM##", "");
		nom = nom.substring(Math.max(nom.lastIndexOf('\\'), nom.lastIndexOf('/')) + 1);
		int fin = nom.indexOf('?');
		nom = fin >= 0 ? nom.substring(0, fin) : nom;
		fin = nom.lastIndexOf('.');
		// Only the last dot starts the extension, and the other dots become underscores: "a.b.png"
		// gives "a.b", then "a_b".
		nom = (fin >= 0 ? nom.substring(0, fin) : nom).toLowerCase().replaceAll("[^a-z0-9_]", "_");
		if (nom.isEmpty())
		{
			return 0;
		}
		// A name that does not start with a letter gets the prefix: "2x.jpg" gives "2x", then
		// "img_2x", and the drawable must carry that name.
		if (!Character.isLetter(nom.charAt(0)))
		{
			nom = "img_" + nom;
		}
		Context contexte = WDAppManager.getContext();
		// getIdentifier gives 0 when no drawable of that name exists in the app's package.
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

	public void activerEcouteurMouvement()
	{
		m_bEcouteMouvement = true;
	}

	// Code of a press, a move and a release: the generated control puts its own
	public void appuiSurBoutonGauche()
	{
	}

	public void survolSouris()
	{
	}

	public void relacheBoutonGauche()
	{
	}

	// The picture drawn on the control (null when it shows its image file)
	public Bitmap getDessin()
	{
		return m_dessin;
	}

	public void setDessin(Bitmap dessin)
	{
		m_dessin = dessin;
		// The view is refreshed at once, and majVueChamp shows the bitmap ahead of the path.
		majVue();
	}

	// A white picture the size of the control's view (of the control when it is not shown)
	public Bitmap creerDessinVierge()
	{
		// The view's size in pixels is used once it is laid out; before layout, or with no view,
		// both are 0.
		int largeur = m_vue != null ? m_vue.getWidth() : 0;
		int hauteur = m_vue != null ? m_vue.getHeight() : 0;
		if (largeur <= 0 || hauteur <= 0)
		{
			float densite = WDAppManager.getContext().getResources().getDisplayMetrics().density;
			// The control's size is scaled by screen density: 100 x 50 at density 2 gives 200 x
			// 100 pixels. The minimum of 1 keeps createBitmap from getting a zero size.
			largeur = Math.max(1, Math.round(m_nLargeur * densite));
			hauteur = Math.max(1, Math.round(m_nHauteur * densite));
		}
		Bitmap dessin = Bitmap.createBitmap(largeur, hauteur, Bitmap.Config.ARGB_8888);
		dessin.eraseColor(Color.WHITE);
		return dessin;
	}

	// A new image replaces the drawing
	@Override
	public void setValeur(WDObjet valeur)
	{
		// The drawing is cleared before super.setValeur, so any refresh it triggers shows the new
		// path, not the old drawing.
		m_dessin = null;
		super.setValeur(valeur);
	}

	@Override
	protected View creerVue(Context contexte)
	{
		ImageView image = new ImageView(contexte);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return image;
	}

	@Override
	public View getVue(Context contexte)
	{
		View vue = super.getVue(contexte);
		// The listener is attached on every call made while the flag is set, and it replaces any
		// touch listener the view had.
		if (m_bEcouteMouvement)
		{
			vue.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent evenement)
				{
					// Coordinates are relative to the view and rounded to whole pixels.
					ms_nToucherX = Math.round(evenement.getX());
					ms_nToucherY = Math.round(evenement.getY());
					switch (evenement.getActionMasked())
					{
						case MotionEvent.ACTION_DOWN:
							appuiSurBoutonGauche();
							break;
						case MotionEvent.ACTION_MOVE:
							survolSouris();
							break;
						case MotionEvent.ACTION_UP:
						// A cancelled gesture is treated as a release, so a press is followed by
						// the release code even when the system takes the gesture away.
						case MotionEvent.ACTION_CANCEL:
							relacheBoutonGauche();
							break;
						default:
							break;
					}
					// Returning true consumes every event, so the view keeps receiving the move
					// and up events of the gesture.
					return true;
				}
			});
		}
		return vue;
	}

	@Override
	protected void majVueChamp()
	{
		if (m_dessin != null)
		{
			((ImageView) m_vue).setImageBitmap(m_dessin);
			return;
		}
		// An unknown name gives id 0.
		int id = getIdDrawable(m_strValeur);
		((ImageView) m_vue).setImageResource(id);
	}
}
