/*
 * Map control backed by a Google Maps MapView that is kept on the current activity and reused by
 * any later map control there. It forwards display options, state, zoom and positioning to that
 * view, and it inserts route overlays below the marker overlays. It converts between screen pixels
 * and geographic positions through the view's projection. The camera centre and zoom are saved
 * through the session manager on pause, and restored on resume when another map control was
 * created after this one.
 */
package fr.pcsoft.wdjava.ui.champs.carte;

import android.app.Activity;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import fr.pcsoft.wdjava.core.CoreHelper;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.geo.GeoException;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.geo.map.GeoConversion;
import fr.pcsoft.wdjava.ui.activite.ActivityHelper;
import fr.pcsoft.wdjava.ui.activite.WDMapActivite;
import fr.pcsoft.wdjava.ui.color.ColorUtil;

import java.util.Iterator;
import java.util.List;

public class WDChampCarte extends ChampCarteBase
{
	/**
	 * Filled once by the static block below and used as the cache key of the fallback marker
	 * image.
	 */
	private static final String IMAGE_MARQUEUR_DEFAUT;
	/**
	 * TEXTES[0] is the format for the saved camera position; TEXTES[1] and TEXTES[2] are the
	 * messages for the two DebugLog checks.
	 */
	private static final String[] TEXTES;

	MapView mapView = null;
	CameraAnimator cameraAnimator = new CameraAnimator( this );

	/**
	 * Value of the shared counter right after this instance was created; onResume compares it with
	 * the counter to detect a newer map control.
	 */
	private int m_nInstanceID = 0;
	private List<ItineraireOverlay> routeOverlays = null;
	
	/**
	 * Static and incremented by every constructor call, so it equals the number of map controls
	 * created so far.
	 */
	private static int instanceCounterToReloadCamera = 0;

	static
	{
		String[] tabTextes = new String[3];
		IMAGE_MARQUEUR_DEFAUT = decrypt( prepareChars( "" ) );
		tabTextes[0] = decrypt( prepareChars( "" ) );
		tabTextes[1] = decrypt( prepareChars( "" ) );
		tabTextes[2] = decrypt( prepareChars( "" ) );
		TEXTES = tabTextes;
	}

	public WDChampCarte()
	{
		mapView = obtainMapView();

		((ViewGroup)getCompConteneur()).addView( mapView );

		// Position initiale au point (0,0)
		mapView.getController().setCenter( new GeoPoint( 0, 0 ) );
		mapView.getController().setZoom( 3 );
		// The counter is bumped before being copied, so the first map gets ID 1 and each later one
		// a higher ID.
		instanceCounterToReloadCamera++;
		m_nInstanceID = instanceCounterToReloadCamera;
	}

	/**
	 * Reuses the map view already stored on the current activity, creating and storing a
	 * CarteMapView only when there is none; the current activity must be a WDMapActivite or the
	 * cast fails.
	 */
	private MapView obtainMapView()
	{
		MapView qRetour = null;
		
		WDMapActivite qActivite = (WDMapActivite)ActivityHelper.getCurrentActivity();
		qRetour = qActivite.getMapView();
		if ( qRetour == null )
		{
			CarteMapView qMapView = new CarteMapView( this,
					 qActivite,
					 WDProjet.getInstance().getCleGoogleMapsApi() );
			qActivite.setMapView( qMapView );
			qRetour = qMapView;
		}
		return qRetour;
	}

	private static String decrypt(char[] pTable)
	{
		int nSize = pTable.length;
		for (int i = 0; nSize > i; i++)
		{
			char car = pTable[i];
			int cle;
			switch (i % 5)
			{
			case 0:
				cle = 55;
				break;
			case 1:
				cle = 47;
				break;
			case 2:
				cle = 23;
				break;
			case 3:
				cle = 69;
				break;
			default:
				cle = 6;
				break;
			}
			pTable[i] = (char) (cle ^ car);
		}
		return new String( pTable ).intern();
	}

	private static char[] prepareChars(String a_sChaine)
	{
		char[] pListeCar = a_sChaine.toCharArray();
		if ( pListeCar.length < 2 )
		{
			pListeCar[ 0 ] ^= 6;
		}
		return pListeCar;
	}
	
	@Override
	protected void setImageMarqueur(String a_sImage)
	{
		super.setImageMarqueur(a_sImage);
		// When the superclass leaves no image, the cached default image is tried first, then the
		// platform star drawable.
		if ( imageMarqueur == null )
		{
			imageMarqueur = fr.pcsoft.wdjava.core.ressources.ResourceCache.getDrawable2( IMAGE_MARQUEUR_DEFAUT );
			if ( imageMarqueur == null )
			{
				imageMarqueur = WDAppManager.getContext().getDrawable( android.R.drawable.star_on );
			}
		}
		
		DebugLog.check( imageMarqueur != null, TEXTES[ 1 ] );
		if ( imageMarqueur != null )
		{
			// Bounds are set to the intrinsic size so the drawable draws at its natural size from
			// the origin.
			imageMarqueur.setBounds( 0,
					 0,
					imageMarqueur.getIntrinsicWidth(),
					imageMarqueur.getIntrinsicHeight() );
		}
		
	}

	@Override
	 protected Itineraire creerItineraire(WDObjet a_wdObjetSource, int a_nNbEtapes, int a_nCouleurTrait, int a_nLargeurItineraire, int a_nLargeurTrait)
			throws GeoException
	{
		Itineraire qItineraire = null;
		
		int nIdCouleur = -1;
		GeoPointBuilder qRechercheur = new GeoPointBuilder( null );
		List<GeoPoint> listeEtapes = construireEtapesItineraire( a_wdObjetSource, qRechercheur, a_nNbEtapes );
		
		try
		{
		  GeoPoint[] tabEtapes = listeEtapes.toArray( new GeoPoint[ listeEtapes.size() ] );
		  // -1 means no colour was given and is passed on as is rather than resolved.
		  if ( a_nCouleurTrait != -1 )
		  {
		    nIdCouleur = ColorUtil.resolveColor( a_nCouleurTrait );
		  }
		  
		  qItineraire = new ItineraireOverlay( tabEtapes, nIdCouleur, a_nLargeurItineraire, a_nLargeurTrait );
		
		  List<Overlay> overlays = mapView.getOverlays();
		
		  Iterator<Overlay> iterOverlays = overlays.iterator();
		  Overlay currentOverlay;
		  int depart = 0;
		  // Counts the leading run of route overlays: with overlays [route, route, markers],
		  // depart ends at 2, so the new route goes between the second route and the markers.
		  while ( iterOverlays.hasNext() )
		  {
		    currentOverlay = iterOverlays.next();
		    if ( !(currentOverlay instanceof ItineraireOverlay) )
		    {
		      break;
		    }
		    depart++;
		  }
		
		  // L'itinéraire est inséré après les autres itinéraires, avant les autres calques (marqueurs)
		  overlays.add( depart, qItineraire );
		}
		catch (GeoException e)
		{
		  throw e;
		}
		return qItineraire;
	}
	
	@Override
	 protected final MarqueurManager creerMarqueurManager()
	{
		// The marker image is handed to the overlay and the field is cleared, so the overlay owns
		// it; the overlay is appended after any route overlays.
		MarqueurOverlay qMarqueurManager = new MarqueurOverlay(this, imageMarqueur);
		mapView.getOverlays().add( qMarqueurManager );
		imageMarqueur = null;
		return qMarqueurManager;
	}

	@Override
	protected Tracker creerTracker()
	{
		return new CarteTracker( this, null );
	}
	
	@Override
	 protected void activerEcouteurLongPress()
  {
    // Gesture detection is switched on before the detector's long-press option is set.
    activerDetectionGeste();
    detecteurGeste.setIsLongpressEnabled( true ); 
  }
	
	@Override
	 protected void activerEcouteurTouch()
	{
	}

	@Override
	public WDBooleen getInfoRealiteAugmentee()
	{
		return new WDBooleen( mapView.isStreetView() );
	}

	@Override
	public void setInfoRealiteAugmentee(boolean a_bRealiteAugmentee)
	{
		mapView.setStreetView( a_bRealiteAugmentee );
	}

	@Override
	public void setInfoTraficRoutier(boolean a_bTraficRoutier)
	{
		super.setInfoTraficRoutier( a_bTraficRoutier );
		mapView.setTraffic( a_bTraficRoutier );
	}

	@Override
	public void setModeCarte(int a_nModeCarte)
	{
		super.setModeCarte( a_nModeCarte );
		// Satellite imagery is on exactly when optionsCarte has the bit of value 2 set, read after
		// the superclass call.
		mapView.setSatellite( (optionsCarte & 2) == 2 );
	}

	@Override
	public void setEtat(int a_nEtat)
	{
		super.setEtat( a_nEtat );
		// State 0 makes the map clickable, 1 and 4 make it not clickable, and other states leave
		// it as it was.
		switch ( a_nEtat )
		{
		case 0:
			mapView.setClickable( true );
			break;
		case 1:
			mapView.setClickable( false );
			break;
		case 4:
			mapView.setClickable( false );
			break;
		default:
			break;
		}
	}

	@Override
	public final WDGeoPosition getInfoXY( int a_nX, int a_nY )
	{
		GeoPoint listeCoordonnees = mapView.getProjection().fromPixels( a_nX, a_nY );
		return GeoConversion.toGeoPosition( listeCoordonnees );
	}

	@Override
	 public void snapshot(WDCallback a_qCallBack)
	 {
	 }
	
	@Override
	public final String getInfoPosition(WDGeoPosition a_wdGeoPosition)
	{
		Point qPositionPixel = new Point();
		mapView.getProjection().toPixels( GeoConversion.toGeoPoint( a_wdGeoPosition ),
				 qPositionPixel );
		// The result is the pixel x and y joined by a tab, such as 120, a tab, then 340.
		return qPositionPixel.x
			 + "\t"
			 + qPositionPixel.y;
	}

	@Override
	public final WDGeoPosition getPositionCentrale()
	{
		return GeoConversion.toGeoPosition( mapView.getMapCenter() );
	}

	@Override
	public void onPause(Activity a_qActivite)
	{
		super.onPause( a_qActivite );
		memoriserPositionCamera();
	}
	
	 @Override
	 public void release()
	 {
	 	super.release();
	 	if ( cameraAnimator != null )
	 	{
	 		cameraAnimator.release();
	 		cameraAnimator = null;
	 	}
	 	mapView = null;
	 }
	@Override
	public boolean onDoubleTap(MotionEvent e)
	{		
		// Zoom au double tap autorisé et champ dans l'état normal
		if( (optionsCarte & 0x10) == 16 )
		{
			// Zooms in around the tap point only when option bit 0x10 is set and the state is 0;
			// the event always goes on to the superclass.
			if( _getEtat() == 0 )
			{
				mapView.getController().zoomInFixing( (int)e.getX(),
						 (int)e.getY() );
			}
		}
		return super.onDoubleTap(e);
	}

	@Override
	public void onResume(Activity a_qActivite)
	{
		super.onResume( a_qActivite );
		// Si un autre champ carte a été créé depuis celui-ci, on restaure la position de la caméra
		if ( m_nInstanceID < instanceCounterToReloadCamera )
		{
		  restaurerPositionCamera();
		}	
	}
	

	@Override
	protected void setParamZoom(boolean a_bAutoriserZoom, boolean a_bAutoriserZoomDouble)
	{
		super.setParamZoom(a_bAutoriserZoom, a_bAutoriserZoomDouble);
		// Only switches double-tap listening on; a false value does not switch it off here.
		if( a_bAutoriserZoomDouble )
		{
			activerEcouteurDoubleTape();
		}
	}

	@Override
	public final void positionnerCarte(WDObjet a_wdObjetSource, boolean a_bAnimer, WDCallback a_qCleanUpCB)
			throws GeoException
	{
		GeoPointBuilder qRechercheur = new GeoPointBuilder( null );  
		GeoPoint qPositionCentrale = qRechercheur.build( a_wdObjetSource );
		try
		{
			// onMoveStart is paired with onMoveEnd, which runs right away for an instant move and
			// is left to the AnimationEndRunnable given to animateTo for an animated one.
			cameraAnimator.onMoveStart();
			if ( a_bAnimer )
			{
				mapView.getController().animateTo( qPositionCentrale, new AnimationEndRunnable( this, a_qCleanUpCB) );
			}
			else
			{
				mapView.getController().setCenter( qPositionCentrale );
				cameraAnimator.onMoveEnd();
			}
		}
		catch (GeoException e)
		{
			throw e;
		}
	}

	@Override
	public void setAvecZoom(boolean a_bAvecZoom)
	{
		super.setAvecZoom( a_bAvecZoom );
		mapView.setBuiltInZoomControls( a_bAvecZoom );
	}

	@Override
	protected final boolean restaurerPositionCamera()
	{
		boolean bPositionTrouve = true;

		// The stored value is the one memoriserPositionCamera saves for this control; false is
		// returned only when it is null or empty.
		String sPositionXY = fr.pcsoft.wdjava.persistence.SessionManager.getCurrent().loadValue( this );
		if ( sPositionXY != null && !sPositionXY.equals( "" ) )
		{
			String[] tabXY = StringUtils.split( sPositionXY );
			DebugLog.check( tabXY.length == 3, TEXTES[ 2 ] );
			// Fields are latitude then longitude in microdegrees, then the zoom; a value with
			// fewer fields restores only what is there, and the zoom goes through setZoom's clamp.
			if( tabXY.length >= 2 )
			{
				GeoPoint GeoPoint = new GeoPoint( CoreHelper.toInt( tabXY[ 0 ] ),
						 CoreHelper.toInt( tabXY[ 1 ] ) );
				mapView.getController().setCenter( GeoPoint );
			}
			if( tabXY.length >= 3 )
			{
				setZoom( CoreHelper.toInt( tabXY[ 2 ] ) );
			}
		}
		else
		{
			bPositionTrouve = false;
		}
		return bPositionTrouve;
	}

	@Override
	public View getCompPrincipal()
	{
		return mapView;
	}

	@Override
	public WDObjet getZoom()
	{
		return new WDEntier(mapView.getZoomLevel());
	}

	@Override
	public void setZoom(int a_nNiveauZoom)
	{
		// Clamps to 1..21, so 25 becomes 21 and 0 becomes 1; the controller is called only when
		// the level actually changes.
		a_nNiveauZoom = Math.max( 1, Math.min( 21, a_nNiveauZoom ) );
		if ( a_nNiveauZoom != mapView.getZoomLevel() )
		{
			mapView.getController().setZoom( a_nNiveauZoom );
		}
	}

	@Override
	protected final void memoriserPositionCamera()
	{
		// Latitude and longitude are saved as integer microdegrees, in the order
		// restaurerPositionCamera reads them back.
		GeoPoint GeoPoint = mapView.getMapCenter();
		
		String sDonneePositionXY = StringUtils.format( TEXTES[ 0 ],
				new String[]{ String.valueOf( GeoPoint.getLatitudeE6() ),
						String.valueOf( GeoPoint.getLongitudeE6() ),
						String.valueOf( mapView.getZoomLevel() ) } );
		fr.pcsoft.wdjava.persistence.SessionManager.getCurrent().saveDefaultValue( this,
				sDonneePositionXY );
	}
	
	@Override
	public Itineraire supprimerItineraire(String sIdentifiant) throws GeoException {
	  Itineraire qItineraire = super.supprimerItineraire( sIdentifiant );
	  if ( qItineraire != null) {
	    try {
	      mapView.getOverlays().remove(qItineraire);
	      // Repeindre le champ lorsque l'itinéraire est supprimé
	      repeindreChamp();
	    } catch (GeoException e) {
	      throw e;
	    }
	  }
	  return qItineraire;
	  
	}

	@Override
	public void supprimerTout() {
	  if ( this.routeOverlays != null ) {
	    Iterator<ItineraireOverlay> iter = routeOverlays.iterator();
	    ItineraireOverlay itineraire;
	    while ( iter.hasNext() ) {
	      itineraire = iter.next();
	      mapView.getOverlays().remove( itineraire );
      }
	  }
	  super.supprimerTout();
	}
	
  @Override
  public final String ajouterItineraire(WDObjet a_wdObjetSource, int a_nNbEtapes, int a_nCouleurTrait, int a_nLargeurItineraire, int a_nLargeurTrait) throws GeoException
  {
    String sRetour = super.ajouterItineraire( a_wdObjetSource, a_nNbEtapes, a_nCouleurTrait, a_nLargeurItineraire, a_nLargeurTrait);
    // Repeindre le champ à l'ajout de l'itinéraire
    repeindreChamp();
    return sRetour;
  }	
  
}
