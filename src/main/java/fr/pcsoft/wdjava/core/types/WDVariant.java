/*
 * Holds either nothing (the Null state) or one value that it forwards every read, test and
 * operation to. getValeur unwraps nested holders, so a variant holding a variant acts as the inner
 * value. Simple values are cloned on assignment while objects are shared, and reading a member or
 * an element while empty first turns the variant into a structure or an array.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/**
 * A variant: takes the type of what is assigned to it (Null until then). Reads, comparisons and
 * calculations work on the value it holds.
 */
public class WDVariant extends WDObjet {

	/**
	 * null stands for Null; assigning Null or razVariable puts it back there.
	 */
	private WDObjet valeur;

	public WDVariant() {
	}

	public WDVariant(WDObjet valeur) {
		setValeur(valeur);
	}

	@Override
	public WDObjet getValeur() {
		// An empty variant reads as WDObjet.NULL, so all the forwarding methods below see Null
		// rather than a Java null.
		return valeur == null ? WDObjet.NULL : valeur.getValeur();
	}

	/** Simple values are copied; objects (structures, arrays, ...) are held by reference. */
	@Override
	public void setValeur(WDObjet v) {
		WDObjet x = v.getValeur();
		// Cloning simple values means later changes to the source variable do not reach the
		// variant; a structure or array stays shared with the source.
		valeur = x.isNull() ? null : x instanceof WDValue ? x.getClone() : x;
	}

	/** A member read on an empty variant makes it a structure that holds it. */
	@Override
	public WDObjet get(String nom) {
		if (valeur == null) {
			// Only an empty variant is converted; one that already holds a value keeps it.
			valeur = new WDStructure2();
		}
		return super.get(nom);
	}

	/** An element read on an empty variant makes it an array of variants. */
	@Override
	public WDObjet get(int indice) {
		if (valeur == null) {
			valeur = new WDTableauSimple(1, new int[] { 0 }, 0, 31);
		}
		return super.get(indice);
	}

	@Override
	public void razVariable() {
		valeur = null;
	}

	@Override
	public String getString() {
		return getValeur().getString();
	}

	@Override
	public int getInt() {
		return getValeur().getInt();
	}

	@Override
	public long getLong() {
		return getValeur().getLong();
	}

	@Override
	public double getDouble() {
		return getValeur().getDouble();
	}

	@Override
	public boolean getBoolean() {
		return getValeur().getBoolean();
	}

	@Override
	public byte[] getDonneeBinaire() {
		return getValeur().getDonneeBinaire();
	}

	@Override
	public String getDate() {
		return getValeur().getDate();
	}

	@Override
	public String getHeure() {
		return getValeur().getHeure();
	}

	@Override
	public String getDateHeure() {
		return getValeur().getDateHeure();
	}

	@Override
	public long getDuree() {
		return getValeur().getDuree();
	}

	@Override
	public Object getJSONValue() {
		return getValeur().getJSONValue();
	}

	@Override
	public boolean isChaine() {
		return getValeur().isChaine();
	}

	@Override
	public boolean isUnicode() {
		return getValeur().isUnicode();
	}

	@Override
	public boolean isEntier() {
		return getValeur().isEntier();
	}

	@Override
	public boolean isReel() {
		return getValeur().isReel();
	}

	@Override
	public boolean isMonetaire() {
		return getValeur().isMonetaire();
	}

	@Override
	public boolean isDecimal() {
		return getValeur().isDecimal();
	}

	@Override
	public boolean isBooleen() {
		return getValeur().isBooleen();
	}

	@Override
	public boolean isDate() {
		return getValeur().isDate();
	}

	@Override
	public boolean isHeure() {
		return getValeur().isHeure();
	}

	@Override
	public boolean isDateHeure() {
		return getValeur().isDateHeure();
	}

	@Override
	public boolean isDuree() {
		return getValeur().isDuree();
	}

	@Override
	public boolean isNull() {
		return getValeur().isNull();
	}

	@Override
	public WDObjet opPlus(WDObjet o) {
		return getValeur().opPlus(o);
	}

	@Override
	public WDObjet opMoins(WDObjet o) {
		return getValeur().opMoins(o);
	}

	@Override
	public WDObjet getProp(EWDPropriete prop) {
		// Occurrence on an empty variant is 0 without going through WDObjet.
		return valeur == null && prop == EWDPropriete.PROP_OCCURRENCE ? new WDEntier(0) : super.getProp(prop);
	}

	@Override
	public int getTypeVar() {
		// The type code is that of the held value.
		return getValeur().getTypeVar();
	}

	@Override
	public String getNomType() {
		return "Variant";
	}
}
