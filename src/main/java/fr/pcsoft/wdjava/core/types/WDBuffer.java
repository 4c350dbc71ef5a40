/*
 * Byte buffer that never holds null, because every constructor and setter turns null into an empty
 * array. Its text view is one Latin-1 character per byte through WDChaine, and + joins buffers
 * byte by byte.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A buffer of bytes. As text, one character per byte.
 */
public class WDBuffer extends WDValue {

	private byte[] valeur;

	public WDBuffer() {
		this(new byte[0]);
	}

	public WDBuffer(byte[] valeur) {
		// The array is kept as given, not copied.
		this.valeur = valeur == null ? new byte[0] : valeur;
	}

	public WDBuffer(String valeur) {
		this(WDChaine.versOctets(valeur));
	}

	@Override
	public String getString() {
		return WDChaine.versTexte(valeur);
	}

	@Override
	public byte[] getDonneeBinaire() {
		return valeur;
	}

	@Override
	public void setValeur(WDObjet v) {
		valeur = v.getValeur().getDonneeBinaire();
	}

	@Override
	public void setValeur(byte[] v) {
		valeur = v == null ? new byte[0] : v;
	}

	/** Buffers join byte by byte; an optional string [s] is put as between strings. */
	@Override
	public WDObjet opPlus(WDObjet v) {
		if (v instanceof WDChaineOptionnelle) {
			// The buffer becomes the left side of the optional string, so the result is a string,
			// not a buffer.
			return ((WDChaineOptionnelle) v).ajouterA(this);
		}
		byte[] b = v.getValeur().getDonneeBinaire();
		byte[] r = new byte[valeur.length + b.length];
		System.arraycopy(valeur, 0, r, 0, valeur.length);
		// A 2-byte buffer plus a 3-byte one gives a new 5-byte buffer, and neither operand
		// changes.
		System.arraycopy(b, 0, r, valeur.length, b.length);
		return new WDBuffer(r);
	}

	@Override
	public void razVariable() {
		valeur = new byte[0];
	}

	@Override
	public boolean isNull() {
		return false;
	}

	@Override
	public int getTypeVar() {
		return 17;
	}

	@Override
	public String getNomType() {
		return "Buffer";
	}
}
