/*
 * Base of map controls: subclasses supply the map view, camera, zoom and route building, while
 * this class keeps the option bits, the markers through a MarqueurManager made on first use, and
 * the routes under their identifiers. Its window view is a FrameLayout made once and moved into
 * each new activity's layout. Gestures go through one GestureDetector, made on the first request,
 * that receives every touch on the main view. release() clears markers and routes and drops the
 * container and the detector.
 */
package fr.pcsoft.wdjava.ui.champs.carte;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.maps.GeoPoint;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.geo.GeoException;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.geo.map.WDMarqueur;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What every map control does whatever draws its map: the markers, the routes, the zoom and
 * display options, the gestures. The map itself (centre, zoom, drawing) is the subclass's view.
 */
public abstract class ChampCarteBase extends WDChamp implements GestureDetector.OnDoubleTapListener
{
	// Image of the markers, null for the default one
	protected Drawable imageMarqueur = null;
	// Map mode (1 plan, 2 satellite) in the low bits; 0x08 zoom buttons; 0x10 zoom by double tap
	protected int optionsCarte = 1;
	/**
	 * Null until a listener needs gestures; activerDetectionGeste makes it once.
	 */
	protected GestureDetector detecteurGeste = null;
	private FrameLayout conteneur = null;
	private MarqueurManager marqueurManager = null;
	/**
	 * LinkedHashMap keeps the routes in the order they were added.
	 */
	private final Map<String, Itineraire> itineraires = new LinkedHashMap<String, Itineraire>();
	/**
	 * Only grows, so an identifier is never given twice, even after a removal or supprimerTout.
	 */
	private int compteurItineraires = 0;

	protected abstract Itineraire creerItineraire(WDObjet source, int nbEtapes, int couleurTrait, int largeurItineraire, int largeurTrait) throws GeoException;

	protected abstract MarqueurManager creerMarqueurManager();

	protected Tracker creerTracker()
	{
		// A tracker with no procedure to call.
		return new CarteTracker(this, null);
	}

	protected void activerEcouteurLongPress()
	{
		activerDetectionGeste();
		// activerDetectionGeste runs first, so detecteurGeste is not null here.
		detecteurGeste.setIsLongpressEnabled(true);
	}

	protected void activerEcouteurTouch()
	{
	}

	public abstract WDBooleen getInfoRealiteAugmentee();

	public abstract void setInfoRealiteAugmentee(boolean realiteAugmentee);

	public abstract WDGeoPosition getInfoXY(int x, int y);

	// Capture of the map: none is drawn
	public void snapshot(WDCallback callback)
	{
	}

	public abstract String getInfoPosition(WDGeoPosition position);

	public abstract WDGeoPosition getPositionCentrale();

	// Centres the map on a position, an address, a marker or an address text
	public abstract void positionnerCarte(WDObjet source, boolean animer, WDCallback finCB) throws GeoException;

	// Camera kept between two showings of the window: none by default
	protected boolean restaurerPositionCamera()
	{
		return false;
	}

	protected void memoriserPositionCamera()
	{
	}

	// The view that shows the map
	public abstract View getCompPrincipal();

	public abstract WDObjet getZoom();

	public abstract void setZoom(int niveauZoom);

	// The layout that holds the map's view; the control's view in the window
	public ViewGroup getCompConteneur()
	{
		if (conteneur == null)
		{
			// Uses the application context, so the container holds no activity and can outlive
			// each one.
			conteneur = new FrameLayout(WDAppManager.getContext());
		}
		return conteneur;
	}

	@Override
	protected View creerVue(Context contexte)
	{
		ViewGroup vue = getCompConteneur();
		// A view can have only one parent: the container still in the previous activity's layout
		// is taken out first, or adding it to the new one would throw.
		if (vue.getParent() instanceof ViewGroup)
		{
			((ViewGroup) vue.getParent()).removeView(vue);
		}
		return vue;
	}

	protected void setImageMarqueur(String image)
	{
		imageMarqueur = null;
	}

	protected void setParamZoom(boolean autoriserZoom, boolean autoriserZoomDouble)
	{
		// Example: options 0x09 with double tap allowed become 0x19; disallowing it clears 0x10
		// and gives 0x09 again.
		optionsCarte = autoriserZoomDouble ? optionsCarte | 0x10 : optionsCarte & ~0x10;
		setAvecZoom(autoriserZoom);
	}

	public void setAvecZoom(boolean avecZoom)
	{
		optionsCarte = avecZoom ? optionsCarte | 0x08 : optionsCarte & ~0x08;
	}

	public void setModeCarte(int modeCarte)
	{
		// Keeps the zoom bits and replaces the low 3: 0x19 with mode 2 gives 0x1A, and a mode
		// above 7 is masked, so 9 becomes 1.
		optionsCarte = (optionsCarte & ~0x07) | (modeCarte & 0x07);
	}

	public int getModeCarte()
	{
		return optionsCarte & 0x07;
	}

	public void setInfoTraficRoutier(boolean trafic)
	{
		// The stand-in map shows no traffic: the setting is accepted
	}

	protected int _getEtat()
	{
		return getEtat();
	}

	/* ---------------- markers ---------------- */

	public MarqueurManager getMarqueurManager()
	{
		if (marqueurManager == null)
		{
			// Made only on first use; supprimerTout checks the field directly, so it does not make
			// one either.
			marqueurManager = creerMarqueurManager();
		}
		return marqueurManager;
	}

	// CarteAjouteMarqueur
	public void ajouterMarqueur(WDMarqueur marqueur)
	{
		getMarqueurManager().ajouterMarqueur(marqueur);
		// Invalidates the main view so that the new marker is drawn.
		repeindreChamp();
	}

	/* ---------------- routes ---------------- */

	// Adds a route through the positions of the source; gives its identifier
	public String ajouterItineraire(WDObjet source, int nbEtapes, int couleurTrait, int largeurItineraire, int largeurTrait) throws GeoException
	{
		// If building the route throws, nothing is stored and the counter does not move.
		Itineraire itineraire = creerItineraire(source, nbEtapes, couleurTrait, largeurItineraire, largeurTrait);
		// Pre-increment: the first route gets "1", the next "2".
		String id = String.valueOf(++compteurItineraires);
		itineraires.put(id, itineraire);
		return id;
	}

	// The route of that identifier, taken off the control (null when unknown)
	public Itineraire supprimerItineraire(String identifiant) throws GeoException
	{
		// An unknown or already removed identifier gives null and changes nothing.
		return itineraires.remove(identifiant);
	}

	// The points of the route: element 1 to nbEtapes of the source
	protected List<GeoPoint> construireEtapesItineraire(WDObjet source, GeoPointBuilder rechercheur, int nbEtapes) throws GeoException
	{
		List<GeoPoint> etapes = new ArrayList<GeoPoint>();
		// The source's elements are taken from 1; nbEtapes of 0 or less gives an empty list.
		for (int i = 1; i <= nbEtapes; i++)
		{
			etapes.add(rechercheur.build(source.get(i)));
		}
		return etapes;
	}

	// Takes every marker and route off the control
	public void supprimerTout()
	{
		itineraires.clear();
		if (marqueurManager != null)
		{
			marqueurManager.supprimerTout();
		}
		repeindreChamp();
	}

	/* ---------------- view and gestures ---------------- */

	protected void repeindreChamp()
	{
		// Does nothing while the subclass has no main view.
		View vue = getCompPrincipal();
		if (vue != null)
		{
			vue.invalidate();
		}
	}

	// Touches on the map go through a gesture detector
	protected void activerDetectionGeste()
	{
		// Made only once, and later calls reuse it; the touch listener goes on the main view,
		// which must already exist.
		if (detecteurGeste == null)
		{
			detecteurGeste = new GestureDetector(WDAppManager.getContext(), new GestureDetector.SimpleOnGestureListener());
			getCompPrincipal().setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent e)
				{
					// Every touch goes to the detector, and its result tells the view whether the
					// touch was used.
					return detecteurGeste.onTouchEvent(e);
				}
			});
		}
	}

	protected void activerEcouteurDoubleTape()
	{
		activerDetectionGeste();
		// This control receives the double taps, and onDoubleTap consumes them.
		detecteurGeste.setOnDoubleTapListener(this);
	}

	@Override
	public boolean onDoubleTap(MotionEvent e)
	{
		// true marks the double tap as handled, so it goes no further.
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e)
	{
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
		return false;
	}

	public void onPause(Activity activite)
	{
	}

	public void onResume(Activity activite)
	{
	}

	public void release()
	{
		// Clears routes and markers first, while marqueurManager is still set; after this,
		// getCompConteneur makes a new container.
		supprimerTout();
		conteneur = null;
		detecteurGeste = null;
	}
}
