package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A duration, held in milliseconds (as a number or text: the milliseconds).
 */
public class WDDuree extends WDValue {

	static final long MS_MINUTE = 60000L, MS_HEURE = 3600000L, MS_JOUR = 86400000L;

	private long ms;

	public WDDuree() {
	}

	public WDDuree(long ms) {
		this.ms = ms;
	}

	@Override
	public String getString() {
		return Long.toString(ms);
	}

	@Override
	public long getDuree() {
		return ms;
	}

	@Override
	public long getLong() {
		return ms;
	}

	@Override
	public double getDouble() {
		return ms;
	}

	/** The whole duration in minutes (with the fraction). */
	public WDObjet getEnMinutes() {
		return new WDReel((double) ms / MS_MINUTE);
	}

	/** The whole duration in hours (with the fraction). */
	public WDObjet getEnHeures() {
		return new WDReel((double) ms / MS_HEURE);
	}

	/** The whole duration in days (with the fraction). */
	public WDObjet getEnJours() {
		return new WDReel((double) ms / MS_JOUR);
	}

	@Override
	public void setValeur(WDObjet v) {
		WDObjet x = v.getValeur();
		ms = x.isDuree() ? x.getDuree() : x.getLong();
	}

	@Override
	public void razVariable() {
		ms = 0;
	}

	/** duration + duration, duration + number of ms; duration + date-time gives a date-time. */
	@Override
	public WDObjet opPlus(WDObjet o) {
		WDObjet x = o.getValeur();
		if (x.isDateHeure() || x.isDate() || x.isHeure()) {
			return x.opPlus(this);
		}
		return new WDDuree(ms + (x.isDuree() ? x.getDuree() : x.getLong()));
	}

	@Override
	public WDObjet opMoins(WDObjet o) {
		WDObjet x = o.getValeur();
		return new WDDuree(ms - (x.isDuree() ? x.getDuree() : x.getLong()));
	}

	@Override
	public WDObjet opMult(WDObjet o) {
		return new WDDuree(Math.round(ms * o.getValeur().getDouble()));
	}

	@Override
	public WDObjet opDiv(WDObjet o) {
		WDObjet x = o.getValeur();
		if (x.isDuree()) {
			return super.opDiv(o);
		}
		return new WDDuree(Math.round(ms / x.getDouble()));
	}

	@Override
	public WDObjet opMoinsUnaire() {
		return new WDDuree(-ms);
	}

	@Override
	public boolean isDuree() {
		return true;
	}

	@Override
	public int getTypeVar() {
		return 25;
	}

	@Override
	public String getNomType() {
		return "Duration";
	}
}
