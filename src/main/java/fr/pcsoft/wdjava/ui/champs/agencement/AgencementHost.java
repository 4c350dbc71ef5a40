/*
 * Contract for a control owning layouts: it supplies the manager, comparison flags and display
 * size used to rank them, and receives onAgencementChanged when the selection changes.
 */
package fr.pcsoft.wdjava.ui.champs.agencement;

import android.graphics.Point;

import fr.pcsoft.wdjava.ui.champs.IChamp;

public interface AgencementHost extends IChamp
{
  public void        onAgencementChanged( Agencement precedent,
                                            Agencement courant,
                                            final int nIndex );

  public int         getIndexAgencement();
  
  public AgencementManager getAgencementManager();
  
  public int         getAgencementComparisonFlags();
  
  public void        getDisplaySize(Point pTailleAffichage);
}
