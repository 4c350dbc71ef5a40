/*
 * Keeps the list of layouts for one host control and decides which one is selected. Layouts are
 * added with sizes converted to pixels and with maxima adjusted for density. updateSelection folds
 * pickBetter over the list to find the best entry and, through setSelectedIndex, tells the host of
 * a change. m_nIndexSelection stays -1 until a first selection, and until then getSelectedIndex
 * reports the default index.
 */
package fr.pcsoft.wdjava.ui.champs.agencement;

import android.graphics.Point;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.CoreHelper;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.device.display.DisplayInfo;
import fr.pcsoft.wdjava.ui.widget.DisplayUtils;
import fr.pcsoft.wdjava.ui.IObjetUI;

import java.util.ArrayList;

public final class AgencementManager extends ArrayList<Agencement> {
   private AgencementHost m_qSource = null;
   /**
    * -1 until a layout has been selected; setSelectedIndex and updateSelection are the only
    * writers.
    */
   private int m_nIndexSelection = -1;
   private int m_nIndexDefinition = -1;
   
   public AgencementManager( AgencementHost a_qComp )
   {
     m_qSource = a_qComp;
   }
   
   /**
    * Climbs from a control to the first AgencementHost that has a manager, returning null when
    * getObjOrParentOfType finds no host or the parent chain ends. When the host found is the
    * current control itself, the search moves on to its parent; otherwise it restarts from that
    * host.
    */
   public static final AgencementManager findManager( IObjetUI a_qControle )
   {
   	AgencementManager qRetour = null;
   	IObjetUI qControle = a_qControle;
   	IObjetUI qPere;
   	
   	while( qControle != null )
   	{
   		qPere = qControle;
   		AgencementHost qAgencement = (AgencementHost)qPere.getObjOrParentOfType( AgencementHost.class );
   		if ( qAgencement == null )
   		{
   			break;
   		}
   		else
   		{
   			qRetour = qAgencement.getAgencementManager();
   			if ( qRetour != null )
   			{
   				break;
   			}
   		}
   		
   		qControle = (qControle == qAgencement ? (IObjetUI)qControle.getPere() : (IObjetUI)qAgencement);
   	}
   	return qRetour;
   }

   /**
    * Returns -1 for an empty list; otherwise keeps a running winner, starting with entry 0, lets
    * it face each later entry through pickBetter, then maps the winner back to its position with
    * indexOf.
    */
   private final int computeBestIndex()
   {
     int retour = -1;

     int nNbAgencement = size();
     if ( nNbAgencement != 0 )
     {
     	 int nOrientationComparaison = m_qSource.getAgencementComparisonFlags();
       
       Point pTailleEcranComparaison = null;
 
       // Avec le flag AXIS_Y, la comparaison se fait par rapport à la taille de l'écran
       if ( (nOrientationComparaison & Agencement.AXIS_Y) != Agencement.AXIS_Y )
       {
         pTailleEcranComparaison = new Point();
         m_qSource.getDisplaySize( pTailleEcranComparaison );
       }
       else
       {
         pTailleEcranComparaison = DisplayInfo.getInstance().getScreenSize( true );
       }
       
       Agencement meilleurAgencement = get( 0 );
       
       Agencement agencementCourant;
       for( int i=1; i<nNbAgencement; i++ )
       {
         agencementCourant = get( i );
         meilleurAgencement = meilleurAgencement.pickBetter( agencementCourant,
                                                             pTailleEcranComparaison.x,
                                                             pTailleEcranComparaison.y,
                                                             nOrientationComparaison );
       }
       retour = indexOf( meilleurAgencement );
     }

     return retour;
   }
   
   public final void disposeAll()
   {
   	for( Agencement agencement : this )
   	{
   		agencement.reset();
   	}
   	clear();
   }

   public final void setSelectedIndex(final int a_nIndex)
   {
     if ( (a_nIndex < 0) || (a_nIndex >= size()) )
     {
         WDErreurManager.declencherErreur( MessageBundle.getMessage( messageKey,
                                                       String.valueOf( CoreHelper.convertIndex( m_nIndexSelection ) ),
                                                       m_qSource.getName() ) );
     }

     // Nothing happens when the index is unchanged; otherwise the selection is stored before the
     // host is called, so the host sees the new index, and the previous layout is null on the
     // first selection.
     if (m_nIndexSelection != a_nIndex)
     {
     	Agencement agencementPrecedent = null;
     	if ( m_nIndexSelection >= 0 ) 
     	{
     		agencementPrecedent = get( m_nIndexSelection );
     	}
         m_nIndexSelection = a_nIndex;

         m_qSource.onAgencementChanged( agencementPrecedent,
                                      get( m_nIndexSelection ),
                                      m_nIndexSelection );
     }
   }
   
   public final void addAgencement( final int a_nTypeAgencement,
                                    final int a_nLargeurAgencement,
                                    final int a_nHauteurAgencement,
                                    final int a_nMaxHeight,
                                    final int a_nMaxWidth,
                                    final int a_nDensiteDpiDefinition,
                                    final int a_nOrientationDefinition )
   {
    // Width and height are converted from the host's display unit to pixels, while the maxima
    // below are scaled by density instead.
    int nLargeurAgencementPPI = DisplayUtils.toPixelsIntValue( a_nLargeurAgencement,
                                                                m_qSource.getDisplayUnit() );
    int nHauteurAgencementPPI = DisplayUtils.toPixelsIntValue( a_nHauteurAgencement,
                                                                m_qSource.getDisplayUnit() );
    
    int nDensiteDpiActuelle = DisplayUtils.getDensityDpi();
    
    // Une taille peut être été renseignée ou non 
    int nMaxWidthAjusteDPI = a_nMaxWidth > 0 ? (int)Math.floor( (double)nDensiteDpiActuelle / (double)a_nDensiteDpiDefinition * a_nMaxWidth ) : a_nMaxWidth;
    // Example: a maximum of 300 defined at 160 dpi on a 480 dpi device becomes floor(480 / 160 *
    // 300) = 900; zero or negative values pass through unchanged and later mean no preferred size.
    int nMaxHeightAjusteDPI = a_nMaxHeight > 0 ? (int)Math.floor( (double)nDensiteDpiActuelle / (double)a_nDensiteDpiDefinition * a_nMaxHeight ) : a_nMaxHeight;
    
    // The maximum width fills the prefWidth slot and the orientation fills modeRotation, so
    // orientation 1 swaps these maxima inside Agencement.
    add( new Agencement( a_nTypeAgencement,
                         nLargeurAgencementPPI,
                         nHauteurAgencementPPI,
                         nMaxWidthAjusteDPI,
                         nMaxHeightAjusteDPI,
                         a_nOrientationDefinition) );
   }
     
   public final void setDefaultIndex(final int a_nDefaultIndex)
   {
   	m_nIndexDefinition = a_nDefaultIndex;
   }

   /**
    * Falls back to the default index while nothing has been selected, so it returns -1 when no
    * default was set either.
    */
   public final int getSelectedIndex()
   {
     int retour = -1;
     if ( m_nIndexSelection == -1 )
     {
     	retour = m_nIndexDefinition;
     }
     else
     {
     	retour = m_nIndexSelection;
     }
     return retour;
   }
   
   public final Agencement getDefaultAgencement()
   {
   	Agencement retour = null;
   	if( m_nIndexDefinition >= 0 )
   	{
   		retour = get( m_nIndexDefinition );
   	}
   	return retour;
   }
   
   public final void updateSelection()
   {
  	 // Worked cases: with default 2 and best 2 on the first call, the selection becomes 2 with no
  	 // host notification; with best 0 instead, setSelectedIndex(0) notifies the host with a null
  	 // previous layout.
  	 int nIndexMeilleurAgencement = computeBestIndex();
  	 if ( m_nIndexSelection < 0 )
  	 {
        // Le premier coup on met en place l'agencement définit par défaut
  	 	// Sous réserve que le meilleur agencement soit celui défini par défaut
  	 	if ( nIndexMeilleurAgencement == m_nIndexDefinition )
	  	{
	  		m_nIndexSelection = nIndexMeilleurAgencement;
	  	}
	  	else
	  	{
	  		setSelectedIndex( nIndexMeilleurAgencement );
	  	}
  	 }
  	 else
  	 {
  		 // Une fois passé on déclenche le notification de changemenet
  		 setSelectedIndex( nIndexMeilleurAgencement );
  	 }
   }

private static final String decrypt(char[] pTable)
{
	int nSize = pTable.length;
	for (int i = 0, cle; nSize > i; i++)
	{
		switch (i % 5)
		{
		case 0:
			cle = '3';
			break;
		case 1:
			cle = 21;
			break;
		case 2:
			cle = 0x61;
			break;
		case 3:
			cle = 0x63;
			break;
		default:
			cle = 0x65;
			break;
		}
		pTable[i] = (char) (pTable[i] ^ cle);
	}
	return new String( pTable ).intern();
}

private static char[] prepareChars(String a_sChaine)
{
	char[] pListeCar = a_sChaine.toCharArray();
	
	if( pListeCar.length < 2 )
	{
		pListeCar[ 0 ] ^= 0x65;
	}
	return pListeCar;
}

private static final String messageKey = AgencementManager.decrypt(AgencementManager.prepareChars(""));
}
