/*
 * Base of every window control: all state lives in fields, and each setter stores its value and
 * then calls majVue(), which does nothing until a view exists. getVue(Context) builds a fresh view
 * through the subclass's creerVue(), adds the layout params and the click listener, then runs
 * majVue() once to apply every stored property; later setters update that view directly. majVue()
 * applies the common properties and ends with majVueChamp() for the subclass's own ones, and
 * libererVue() brings the setters back to only storing.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDObjetVisuel;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.UIComponent;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.color.WDColor;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.font.WDPolice;

/**
 * A control of a window. The generated code sets it up in initialiserObjet(); it keeps its
 * state (position, size, caption, value, colours, visibility) and, once its window shows in an
 * activity, makes an Android view placed at its position that follows that state.
 * Settings of the editor that change nothing on Android (ids, checksums, tab order, anchors,
 * parallax, ...) are accepted and not kept.
 */
public abstract class WDChamp extends WDObjetVisuel implements UiUpdatable, UIComponent, UIElement, PersistentField, Champ
{
	/**
	 * Set by setFenetre or setFenetreInterne; it is also what getPere and getFenetreMere return.
	 */
	protected WDFenetre m_fenetre;
	/**
	 * Position and size in density-independent pixels, scaled in majVue.
	 */
	protected int m_nX, m_nY, m_nLargeur, m_nHauteur;
	protected String m_strLibelle = "";
	protected String m_strValeur = "";
	protected boolean m_bVisible = true;
	// 0 active, 1 read only, 4 greyed
	protected int m_nEtat = 0;
	// Colours in the language's 0xBBGGRR form, negative for the default one
	protected int m_nCouleur = -1;
	protected int m_nCouleurFond = -1;
	// Horizontal alignment 0 left, 1 centre, 2 right; vertical 0 top, 1 centre, 2 bottom
	protected int m_nCadrageH = -1;
	protected int m_nCadrageV = -1;
	/**
	 * Null leaves the view's own font.
	 */
	protected WDPolice m_police;
	protected WDCadre m_cadre;
	/**
	 * Set by activerEcouteurClic; getVue reads it to attach the click listener.
	 */
	protected boolean m_bEcouteClic;
	/**
	 * The view for the current activity, null until getVue and after libererVue; majVue and
	 * prendreFocus do nothing while it is null.
	 */
	protected View m_vue;
	// Node the persistence keeps the value under, and its kind of storage
	private String m_strNomNoeudPersistance = "";
	private int m_nTypeSupportPersistance;

	// A colour of the language (0xBBGGRR) that is a real colour, not "default" or "none"
	public static boolean isCouleur(int couleur)
	{
		// Accepts 0 (black) through 0xFFFFFF; -1 and any value beyond 24 bits count as no colour.
		return couleur >= 0 && couleur <= 0xFFFFFF;
	}

	public static int versCouleurAndroid(int couleur)
	{
		// Passes the low, middle and high bytes in that order, with 0xFF, to WDColor and returns
		// its ARGB value; for a 0xBBGGRR input the low byte is red.
		return new WDColor(couleur & 0xFF, (couleur >> 8) & 0xFF, (couleur >> 16) & 0xFF, 0xFF).getArgb();
	}

	/* ---------------- set-up by the generated code ---------------- */

	public void initialiserObjet()
	{
	}

	public void terminerInitialisation()
	{
	}

	public void activerEcoute()
	{
	}

	public void activerEcouteurClic()
	{
		m_bEcouteClic = true;
	}

	// Code of a click: the generated control puts its own
	public void clicSurBoutonGauche()
	{
	}

	public void setFenetre(WDFenetre fenetre)
	{
		m_fenetre = fenetre;
	}

	// A control of an internal window belongs to it as to its window
	public void setFenetreInterne(WDFenetre fenetreInterne)
	{
		// Overwrites whatever setFenetre stored: the control keeps only the last window set.
		m_fenetre = fenetreInterne;
	}

	@Override
	public String getName()
	{
		return getNom();
	}

	// The view of the control takes the focus
	@Override
	public void prendreFocus()
	{
		// Without a view (before the window is shown, or after libererVue) the request is dropped.
		if (m_vue != null)
		{
			m_vue.requestFocus();
		}
	}

	public WDFenetre getFenetreMere()
	{
		return m_fenetre;
	}

	/* ---------------- persistence ---------------- */

	// A control is in its window
	@Override
	public Object getPere()
	{
		return m_fenetre;
	}

	@Override
	public SuperChamp getSuperChamp()
	{
		return null;
	}

	@Override
	public boolean isChamp()
	{
		return true;
	}

	@Override
	public boolean isFenetre()
	{
		return false;
	}

	@Override
	public boolean isColonne()
	{
		return false;
	}

	// QUID and checksum of the editor are not kept (see setQuid, setChecksum)
	@Override
	public long getQUID()
	{
		return 0;
	}

	@Override
	public String getChecksum()
	{
		return "";
	}

	@Override
	public String getNomNoeudPersistance()
	{
		return m_strNomNoeudPersistance;
	}

	@Override
	public int getTypeSupportPersistance()
	{
		return m_nTypeSupportPersistance;
	}

	@Override
	public void setNomNoeudPersistance(String nomNoeud, int typeSupport)
	{
		// Both are set in one call, so the name and the storage kind always describe the same
		// node.
		m_strNomNoeudPersistance = nomNoeud;
		m_nTypeSupportPersistance = typeSupport;
	}

	public WDPolice creerPolice_GEN(String nom, double taille, int flags)
	{
		return new WDPolice(nom, taille, flags);
	}

	public void setQuid(long quid)
	{
	}

	public void setChecksum(String checksum)
	{
	}

	public void setType(int type)
	{
	}

	public void setMenuContextuelSysteme()
	{
	}

	public void setNote(String note, String noteMultilangue)
	{
	}

	public void setNavigable(boolean navigable)
	{
	}

	public void setPlan(int plan)
	{
	}

	public void setTailleMin(int largeur, int hauteur)
	{
	}

	public void setTailleMax(int largeur, int hauteur)
	{
	}

	public void setAltitude(int altitude)
	{
	}

	public void setAncrageInitial(int ancrage, int tauxX, int tauxY, int tauxLargeur, int tauxHauteur)
	{
	}

	public void setNumTab(int numero)
	{
	}

	public void setLettreAppel(int lettre)
	{
	}

	public void setTauxParallaxe(int tauxX, int tauxY)
	{
	}

	public void setPresenceLibelle(boolean presence)
	{
	}

	public void setPersistant(boolean persistant)
	{
	}

	public void setEllipse(int ellipse)
	{
	}

	public void setTypeSaisie(int type)
	{
	}

	public void setMasqueSaisie(WDObjet masque)
	{
	}

	public void setPositionInitiale(int x, int y)
	{
		m_nX = x;
		m_nY = y;
		// Nothing changes on screen until getVue has made the view; getVue's own majVue call then
		// applies the position.
		majVue();
	}

	public void setTailleInitiale(int largeur, int hauteur)
	{
		m_nLargeur = largeur;
		m_nHauteur = hauteur;
		majVue();
	}

	public void setVisibleInitial(boolean visible)
	{
		setVisible(visible);
	}

	public void setEtatInitial(int etat)
	{
		setEtat(etat);
	}

	public void setValeurInitiale(String valeur)
	{
		setValeur(new WDChaineU(valeur));
	}

	// Font and colour of the control's text (the caption style of the editor)
	public void setStyleLibelle(int couleurFond, WDPolice police, int cadrage, int styleTexte, int couleur)
	{
		m_police = police;
	}

	public void setStyleLibelle(int couleurFond, int couleurTexte, WDPolice police, int cadrage, int styleTexte, int couleur)
	{
		m_police = police;
		// A negative text colour leaves the previous one; couleurFond, cadrage, styleTexte and the
		// last colour are not kept.
		if (isCouleur(couleurTexte))
		{
			m_nCouleur = couleurTexte;
		}
	}

	public void setCadreExterieur(WDCadre cadre, int margeGauche, int margeHaut, int margeDroite, int margeBas)
	{
		// The margins are not kept; in majVue the frame replaces the background colour whenever it
		// draws something.
		m_cadre = cadre;
		majVue();
	}

	/* ---------------- properties ---------------- */

	public void setLibelle(String libelle)
	{
		m_strLibelle = libelle;
		majVue();
	}

	public String getLibelle()
	{
		return m_strLibelle;
	}

	// ..Largeur, ..Hauteur, ..X (colonne), ..Y (ligne) set by the code
	public void setLargeur(int largeur)
	{
		// Keeps the current height and goes through setTailleInitiale, so the view is updated
		// once.
		setTailleInitiale(largeur, m_nHauteur);
	}

	public void setHauteur(int hauteur)
	{
		setTailleInitiale(m_nLargeur, hauteur);
	}

	public void setColonne(int x)
	{
		setPositionInitiale(x, m_nY);
	}

	public void setLigne(int y)
	{
		setPositionInitiale(m_nX, y);
	}

	public void setVisible(boolean visible)
	{
		m_bVisible = visible;
		majVue();
	}

	public boolean isVisible()
	{
		return m_bVisible;
	}

	public void setEtat(int etat)
	{
		m_nEtat = etat;
		majVue();
	}

	public int getEtat()
	{
		return m_nEtat;
	}

	public void setCouleur(int couleur)
	{
		m_nCouleur = couleur;
		majVue();
	}

	public void setCouleurFond(int couleur)
	{
		m_nCouleurFond = couleur;
		majVue();
	}

	public void setPoliceTaille(int taille)
	{
		// With no font yet, starts from an unnamed font of size 0 and changes only its size.
		m_police = (m_police != null ? m_police : new WDPolice("", 0, 0)).avecTaille(taille);
		majVue();
	}

	public void setCadrageHorizontal(int cadrage)
	{
		m_nCadrageH = cadrage;
		majVue();
	}

	public void setCadrageVertical(int cadrage)
	{
		m_nCadrageV = cadrage;
		majVue();
	}

	/* ---------------- value ---------------- */

	// The value of a control is the text it shows
	@Override
	public void setValeur(WDObjet valeur)
	{
		// Only valeur.getString() is kept, so getValeur later returns a new WDChaineU of that
		// text, not the object given.
		m_strValeur = valeur.getString();
		majVue();
	}

	@Override
	public String getString()
	{
		return m_strValeur;
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaineU(getString());
	}

	/* ---------------- view ---------------- */

	// Makes the Android view of the control; null for a control without a view (menus)
	protected View creerVue(Context contexte)
	{
		return null;
	}

	// Makes the view (again, for a new activity) and sets it to the control's state
	public View getVue(Context contexte)
	{
		// Makes a new view on every call, so each activity gets its own; the previous m_vue is
		// dropped, not reused.
		m_vue = creerVue(contexte);
		if (m_vue != null)
		{
			// Zero-size params are a placeholder: majVue sees the FrameLayout type and sets the
			// margins and size from the control's fields.
			m_vue.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
			// Checked only here: an activerEcouteurClic call made after the view exists takes
			// effect with the next getVue.
			if (m_bEcouteClic)
			{
				m_vue.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						clicSurBoutonGauche();
					}
				});
			}
			majVue();
		}
		return m_vue;
	}

	public View getVue()
	{
		return m_vue;
	}

	public void libererVue()
	{
		m_vue = null;
	}

	// Density of the screen: sizes of the generated code are in density-independent pixels
	protected float getDensite()
	{
		// Needs m_vue for its resources; majVue calls it only after its null check.
		return m_vue.getResources().getDisplayMetrics().density;
	}

	// Puts the control's state on its view
	// A refresh queued by the runtime (UiDispatcher): the view shows the control's properties again
	@Override
	public void updateUI_WL(WDObjet[] pModifProp)
	{
		majVue();
	}

	protected void majVue()
	{
		// Setters called before getVue end here and only store their value.
		if (m_vue == null)
		{
			return;
		}
		float densite = getDensite();
		if (m_vue.getLayoutParams() instanceof FrameLayout.LayoutParams)
		{
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) m_vue.getLayoutParams();
			// Example: x 10 at density 2.5 gives a 25-pixel left margin; Math.round keeps every
			// size whole.
			lp.leftMargin = Math.round(m_nX * densite);
			lp.topMargin = Math.round(m_nY * densite);
			lp.width = Math.round(m_nLargeur * densite);
			lp.height = Math.round(m_nHauteur * densite);
			// Setting the params again makes the view lay itself out with the new values.
			m_vue.setLayoutParams(lp);
		}
		// GONE rather than INVISIBLE, so a hidden control takes no layout space.
		m_vue.setVisibility(m_bVisible ? View.VISIBLE : View.GONE);
		// Only state 4 disables the view; a read-only control (1) stays enabled.
		m_vue.setEnabled(m_nEtat != 4);
		// A frame that draws something wins over the background colour; with neither, the view's
		// current background is left as it is.
		if (m_cadre != null && m_cadre.isVisible())
		{
			m_vue.setBackground(m_cadre.creerFond(densite));
		}
		else if (isCouleur(m_nCouleurFond))
		{
			m_vue.setBackgroundColor(versCouleurAndroid(m_nCouleurFond));
		}
		if (m_vue instanceof TextView)
		{
			TextView texte = (TextView) m_vue;
			if (m_police != null)
			{
				m_police.appliquer(texte);
			}
			// A negative colour gives black text, not the platform's default text colour.
			texte.setTextColor(isCouleur(m_nCouleur) ? versCouleurAndroid(m_nCouleur) : Color.BLACK);
			// -1 keeps the view's own gravity on that axis: with m_nCadrageH 2 and m_nCadrageV -1
			// on a centred button, h is RIGHT and v stays CENTER_VERTICAL.
			int h = m_nCadrageH == 1 ? Gravity.CENTER_HORIZONTAL : m_nCadrageH == 2 ? Gravity.RIGHT : m_nCadrageH == 0 ? Gravity.LEFT : texte.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
			int v = m_nCadrageV == 1 ? Gravity.CENTER_VERTICAL : m_nCadrageV == 2 ? Gravity.BOTTOM : m_nCadrageV == 0 ? Gravity.TOP : texte.getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
			texte.setGravity(h | v);
		}
		// Runs last, so the subclass finds the common properties already set and can override
		// them.
		majVueChamp();
	}

	// Puts the state proper to the kind of control on its view
	protected void majVueChamp()
	{
	}
}
