/*
 * Runs every map operation of the control against one CarteMapView, made on first use. Markers and
 * routes are overlays in that view's list: creerMarqueurManager appends the marker layer, and each
 * route is slotted in after the routes already at the front. Values given to the map go through
 * GeoPointBuilder with no geocoder, and points read back go through GeoConversion. release drops
 * the view, so the next call builds a new one.
 */
package fr.pcsoft.wdjava.ui.champs.carte;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.Overlay;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.geo.GeoException;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.geo.map.GeoConversion;

import java.util.List;

/**
 * The map control of the windows (isAvecChampCarteV2). It shares ChampCarteBase and the map
 * helpers with WDChampCarte, which cannot serve here: its static initialiser fails on hidden
 * strings and it needs a WDMapActivite. Its map view (CarteMapView) is made with the
 * application's context, so the window's code can place markers and move the map before the
 * window is shown.
 */
public class WDChampCarteV2 extends ChampCarteBase
{
	/**
	 * Null until the first getMapView call and again after release.
	 */
	private CarteMapView mapView = null;

	private CarteMapView getMapView()
	{
		if (mapView == null)
		{
			// Each new view is added to the control's container, starts at zoom 3, and is in
			// satellite mode only when the map mode is 2.
			mapView = new CarteMapView(this, WDAppManager.getContext(), null);
			getCompConteneur().addView(mapView);
			mapView.getController().setZoom(3);
			mapView.setSatellite(getModeCarte() == 2);
		}
		return mapView;
	}

	@Override
	public View getCompPrincipal()
	{
		return getMapView();
	}

	@Override
	protected MarqueurManager creerMarqueurManager()
	{
		// Appended at the end of the overlay list, so routes added later are inserted in front of
		// it.
		MarqueurOverlay marqueurs = new MarqueurOverlay(this, imageMarqueur);
		getMapView().getOverlays().add(marqueurs);
		return marqueurs;
	}

	// The route goes above the other routes and below the markers
	@Override
	protected Itineraire creerItineraire(WDObjet source, int nbEtapes, int couleurTrait, int largeurItineraire, int largeurTrait) throws GeoException
	{
		// The steps are built with no geocoder, as in positionnerCarte.
		List<GeoPoint> etapes = construireEtapesItineraire(source, new GeoPointBuilder(null), nbEtapes);
		ItineraireOverlay itineraire = new ItineraireOverlay(etapes.toArray(new GeoPoint[0]), couleurTrait, largeurItineraire, largeurTrait);
		List<Overlay> overlays = getMapView().getOverlays();
		int position = 0;
		// Skips the routes already at the front. With [route A, markers], position is 1, giving
		// [route A, new route, markers]. Only the leading routes are counted.
		while (position < overlays.size() && overlays.get(position) instanceof ItineraireOverlay)
		{
			position++;
		}
		overlays.add(position, itineraire);
		return itineraire;
	}

	@Override
	public Itineraire supprimerItineraire(String identifiant) throws GeoException
	{
		Itineraire itineraire = super.supprimerItineraire(identifiant);
		// Taking the route out of the overlay list stops it from being drawn.
		getMapView().getOverlays().remove(itineraire);
		return itineraire;
	}

	@Override
	public void positionnerCarte(WDObjet source, boolean animer, WDCallback finCB) throws GeoException
	{
		GeoPoint centre = new GeoPointBuilder(null).build(source);
		if (animer)
		{
			// finCB is handed only to the animation; the setCenter branch never calls it here.
			getMapView().getController().animateTo(centre, new AnimationEndRunnable(this, finCB));
		}
		else
		{
			getMapView().getController().setCenter(centre);
		}
	}

	@Override
	public WDGeoPosition getPositionCentrale()
	{
		return GeoConversion.toGeoPosition(getMapView().getMapCenter());
	}

	@Override
	public WDGeoPosition getInfoXY(int x, int y)
	{
		// x and y are pixel coordinates on the map view, turned into a latitude and longitude.
		return GeoConversion.toGeoPosition(getMapView().getProjection().fromPixels(x, y));
	}

	@Override
	public String getInfoPosition(WDGeoPosition position)
	{
		Point p = getMapView().getProjection().toPixels(GeoConversion.toGeoPoint(position), null);
		// The result is the two pixel coordinates separated by a tab, for example "120\t45".
		return p.x + "\t" + p.y;
	}

	@Override
	public WDObjet getZoom()
	{
		return new WDEntier(getMapView().getZoomLevel());
	}

	@Override
	public void setZoom(int niveauZoom)
	{
		// Clamped to the range 1 to 21, so 25 sets 21 and 0 sets 1.
		getMapView().getController().setZoom(Math.max(1, Math.min(21, niveauZoom)));
	}

	@Override
	public void setModeCarte(int modeCarte)
	{
		super.setModeCarte(modeCarte);
		// The base class records the mode first, then the view follows it.
		getMapView().setSatellite(modeCarte == 2);
	}

	@Override
	public WDBooleen getInfoRealiteAugmentee()
	{
		return new WDBooleen(getMapView().isStreetView());
	}

	@Override
	public void setInfoRealiteAugmentee(boolean realiteAugmentee)
	{
		getMapView().setStreetView(realiteAugmentee);
	}

	@Override
	protected void setParamZoom(boolean autoriserZoom, boolean autoriserZoomDouble)
	{
		super.setParamZoom(autoriserZoom, autoriserZoomDouble);
		// The double-tap listener is only ever switched on here, never off.
		if (autoriserZoomDouble)
		{
			activerEcouteurDoubleTape();
		}
	}

	// Double tap zooms in on the point tapped (when allowed and the control is active)
	@Override
	public boolean onDoubleTap(MotionEvent e)
	{
		if ((optionsCarte & 0x10) == 0x10 && _getEtat() == 0)
		{
			getMapView().getController().zoomInFixing((int) e.getX(), (int) e.getY());
		}
		// The base handling runs whether or not the map zoomed.
		return super.onDoubleTap(e);
	}

	@Override
	public void release()
	{
		super.release();
		// After the base release, the next getMapView call makes and adds a fresh view.
		mapView = null;
	}
}
