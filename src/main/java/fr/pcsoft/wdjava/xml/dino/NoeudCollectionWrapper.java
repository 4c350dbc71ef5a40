/*
 * Forwards every WDCollectionBase operation to a WDXMLNoeud, including allocation state, reset and
 * release, so the wrapper and the node act as one collection. Only getElementClass is answered
 * locally, as WDXMLNoeud. Because release and razVariable reach the node, releasing or resetting
 * the wrapper releases or resets the node itself. NoeudCollectionProxy is the variant that keeps
 * those calls local.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.WDFormat;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.types.collection.WDCollectionBase;

class NoeudCollectionWrapper extends WDCollectionBase
{
	/**
	 * Node that receives every call, fixed at construction.
	 */
	final WDXMLNoeud noeud;
	NoeudCollectionWrapper( WDXMLNoeud noeud_p)
	{
		super();
		noeud = noeud_p;
	}
	@Override
	public int readElements(int iDebutLue_p, WDObjet[] tContenuLu_p)
	{
		return noeud.readElements(iDebutLue_p, tContenuLu_p);
	}
	@Override
	public int removeAt(WDObjet contenuEcrit_p)
	{
		return noeud.removeAt(contenuEcrit_p);
	}
	@Override
	public int writeElements(WDFormat iFormat_p, int iDebutEcrit_p, int iNbAEcrire_p, WDObjet[] tContenuEcrit_p)
	{
		return noeud.writeElements(iFormat_p, iDebutEcrit_p, iNbAEcrire_p, tContenuEcrit_p);
	}
	@Override
	public WDObjet getElementAt(long iPosDsTableau_p)
	{
		return noeud.getElementAt(iPosDsTableau_p);
	}
	@Override
	public WDObjet getElementByName(String sNomIndice_p)
	{
		return noeud.getElementByName(sNomIndice_p);
	}
	@Override
	public IWDParcours createParcours(WDObjet valeurDebut_p, WDObjet valeurFin_p, WDObjet param3_p, WDObjet param4_p, boolean bValeur_p, boolean bParcoursCroissant_p)
	{
		return noeud.createParcours(valeurDebut_p, valeurFin_p, param3_p, param4_p, bValeur_p, bParcoursCroissant_p);
	}
	@Override
	public void shuffle()
	{
		noeud.shuffle();
	}
	@Override
	public void moveElement(int iIndiceDebut_p, int iIndiceFin_p)
	{
		noeud.moveElement(iIndiceDebut_p, iIndiceFin_p);
	}
	@Override
	public void sort(int iIndice_p, WDFormat iFormat_p)
	{
		noeud.sort(iIndice_p, iFormat_p);
	}
	@Override
	public void insertAt(WDObjet indice_p, WDObjet valAAjouter_p)
	{
		noeud.insertAt(indice_p, valAAjouter_p);
	}
	@Override
	public long getCount()
	{
		return noeud.getCount();
	}
	@Override
	public void swapElements(int iIndiceDebut_p, int iIndiceFin_p)
	{
		noeud.swapElements(iIndiceDebut_p, iIndiceFin_p);
	}
	@Override
	public int addElement(WDObjet valAAjouter_p)
	{
		return noeud.addElement(valAAjouter_p);
	}
	@Override
	public WDObjet createElement()
	{
		return noeud.createElement();
	}
	@Override
	public void removeAll()
	{
		noeud.removeAll();
	}
	/**
	 * Reports the node's own allocation state through isAllloue rather than assuming it.
	 */
	@Override
	public boolean isAllocated()
	{
		return noeud.isAllloue();
	}
	@Override
	public Class getElementClass()
	{
		return WDXMLNoeud.class;
	}
	@Override
	public void reverse()
	{
		noeud.reverse();
	}
	@Override
	public int getElementType()
	{
		return noeud.getElementType();
	}
	/**
	 * Resets the node itself, not just this wrapper.
	 */
	@Override
	public void razVariable()
	{
		noeud.razVariable();
	}
	/**
	 * Releases the node itself, not just this wrapper.
	 */
	@Override
	public void release()
	{
		noeud.release();
	}
}
