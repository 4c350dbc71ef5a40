package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.color.ColorUtil;
import fr.pcsoft.wdjava.ui.drawable.ImageLoader;
import fr.pcsoft.wdjava.ui.drawable.ImageOptions;
import fr.pcsoft.wdjava.ui.widget.BitmapUtils;

public class BitmapSurface extends CanvasSurface
{
	//----------------------------------------------------------------------------
	// Le bitmap issue de la surface du painter.
	private Bitmap bitmap = null;
	
	/**
	 * Création d'une surface de dessin de type BITMAP.
	 */
	public BitmapSurface(Canvas oCanvas, Bitmap oBitmap)
	{
		super(oCanvas);
		bitmap = oBitmap;
	}
	
	/**
	 * Permet de créer l'objet surface et instancier le Bitmap utilisé par l'objet ainsi que le Canvas associé.
	 * 
	 * @param nWidth largeur de l'image en pixels.
	 * @param nHeight hauteur de l'image en pixels.
	 * @param nDPI densité de pixels de l'image.
	 * @param nBackgroundColor couleur de fond de l'image (spécifier une couleur transparente pour un fond transparent).
	 * @param isTransparencyEnabled true si le bitmap doit supporter nativement la transparence, false dans le cas contraire.
	 * @return l'objet BitmapSurface correspondant.
	 */
	public final static BitmapSurface createBitmapSurface(int nWidth, int nHeight, int nDPI, int nBackgroundColor, boolean isTransparencyEnabled)
	{
		Bitmap themeBitmap = Bitmap.createBitmap(nWidth, nHeight ,isTransparencyEnabled ? android.graphics.Bitmap.Config.ARGB_8888 : android.graphics.Bitmap.Config.RGB_565);
		themeBitmap.setDensity(nDPI);
		if ( ColorUtil.getAlpha(nBackgroundColor)>0)
		{
			Canvas canvas = new Canvas(themeBitmap);
			Paint paint = new Paint();
			paint.setColor(nBackgroundColor);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(0, 0, themeBitmap.getWidth(), themeBitmap.getHeight(), paint);
		}
		return wrapBitmap(themeBitmap);		
	}

	/**
	 * Permet de créer une surface à partir d'une copie du bitmap ainsi que son canvas de dessin.
	 */
	public final static BitmapSurface wrapBitmap(Bitmap oBitmap)
	{
		Bitmap nativeBitmap = BitmapUtils.copy(oBitmap);
		return new BitmapSurface(new Canvas(nativeBitmap),nativeBitmap);				
	}
	
	/**
	 * Permet de charger une image depuis son chemin et de fournir une surface de dessin pour celle-ci.
	 */
	public final static BitmapSurface loadSurface(String sImagePath)
	{
		ImageOptions loadOption = new ImageOptions();
		loadOption.useCache = true;
		Bitmap theBitmap = ImageLoader.loadBitmapFromPath(sImagePath, loadOption, WDAppManager.getContext().getResources());
		if ( theBitmap!=null)
		{
			return wrapBitmap(theBitmap);			
		}
		return null;
	}

	/**
	 * Permet de faire une copie du bitmap de la surface de dessin sous forme d'un objet
	 * image.
	 * @param isResampledBitmap true si le bitmap doit être copié,
	 * false pour réutiliser le bitmap de la surface.
	 */
	public final Image copyImage(boolean isResampledBitmap)
	{
		Bitmap newBitmap = bitmap;		
		if ( isResampledBitmap )
			newBitmap = BitmapUtils.copy(newBitmap,-1,-1);
		// On crée le wrapper de l'image en fournissant le pointeur du bitmap natif.
		return new BitmapImage(newBitmap);		
	}
	
	/**
	 * Permet de nettoyer les ressources du BitmapSurface
	 */
	@Override
	public void release()
	{
		super.release();
		if(bitmap != null)
			bitmap = null;
	}
	
	/**
	 * accès au bitmap gérer par la surface
	 */
	public final Bitmap getBitmap()
	{
		return bitmap;
	}

	/**
	 * @return la profondeur de l'image (en nombre de bits par pixel).
	 */
	public final int getBitDepth()
	{
		return hasAlpha()?32:24;
	}
	
	/**
	 * @return true si le bitmap possède un channel alpha, false dans le cas contraire.
	 */
	public final boolean hasAlpha()
	{
		return bitmap!=null?bitmap.hasAlpha():false;
	}
	
	/**
	 * @return la hauteur du bitmap en pixels.
	 */
	public final int getHeight()
	{
		return bitmap!=null?bitmap.getHeight():0;
	}
	
	/**
	 * @return la largeur du bitmap en pixels.
	 */
	public final int getWidth()
	{
		return bitmap!=null?bitmap.getWidth():0;
	}
}
