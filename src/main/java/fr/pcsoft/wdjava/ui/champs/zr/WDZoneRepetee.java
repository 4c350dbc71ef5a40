/*
 * Keeps rows as Ligne objects, each holding one Cellule per attribute in the order the attributes
 * were added, and shows them as a vertical LinearLayout inside a ScrollView. To build a row's
 * view, it first pushes each cell into its attribute's control, then takes each control's view
 * into a FrameLayout and detaches it, so one set of controls draws every row. Writing a cell
 * rebuilds only that row's view. Selection is a 1-based number that is the looper's value and
 * colours the selected row. Attributes must be added before rows, because each row sizes its cells
 * at creation.
 */
package fr.pcsoft.wdjava.ui.champs.zr;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * A looper: rows of values, one per attribute, each row shown with the looper's own controls
 * (the attributes put the row's values in them). Its value is the number of the selected row; a
 * tap on a row selects it and runs the looper's selection code.
 * On screen it is a scrolling column of row views built from the controls.
 */
public class WDZoneRepetee extends WDChamp
{
	/**
	 * Index i in this list matches cell i of every row.
	 */
	private final List<WDAttributZR> m_attributs = new ArrayList<WDAttributZR>();
	/**
	 * LinkedHashMap keeps the order of adding, which is the stacking order of the controls in a
	 * row view; adding a name again replaces its control.
	 */
	private final Map<String, WDChamp> m_champs = new LinkedHashMap<String, WDChamp>();
	private final List<Ligne> m_lignes = new ArrayList<Ligne>();
	// Selected row, 1-based; 0 when none
	private int m_nSelection = 0;
	private boolean m_bEcouteSelection;
	/**
	 * Only the height is used, scaled by density; 0 falls back to the control's height.
	 */
	private int m_nLargeurLigne, m_nHauteurLigne;
	/**
	 * Starts at -1; majFondLigne colours the selected row only when isCouleur accepts this value.
	 */
	private int m_nCouleurSelection = -1;
	/**
	 * Not null only while the view exists; row changes then update it directly.
	 */
	private LinearLayout m_conteneur;

	/* ---------------- set-up by the generated code ---------------- */

	// The generated looper sets up its attributes and controls here
	public void initialiserSousObjets()
	{
	}

	public void ajouterAttributZR(WDAttributZR attribut)
	{
		// The back link lets the attribute reach its cell in the selected row.
		attribut.setZoneRepetee(this);
		m_attributs.add(attribut);
	}

	public void ajouterChamp(String nom, WDChamp champ)
	{
		m_champs.put(nom, champ);
	}

	// Controls without an attribute of their own get none: the app reads only declared attributes
	public void creerAttributAuto()
	{
	}

	// Size of a row
	public void setRectCompPrincipal(int x, int y, int largeur, int hauteur)
	{
		m_nLargeurLigne = largeur;
		m_nHauteurLigne = hauteur;
	}

	public void activerEcouteurSelection()
	{
		m_bEcouteSelection = true;
	}

	// Colours of the rows: the last one is the colour of the selected row
	public void setCouleurCellule(int couleur, int couleurAlternee, int couleurTexte, int couleurSelection)
	{
		// Only the selection colour is kept; the other three are not stored.
		m_nCouleurSelection = couleurSelection;
	}

	public void setModeAscenseur(int vertical, int horizontal)
	{
	}

	public void setModeSelection(int mode)
	{
	}

	public void setSaisieEnCascade(boolean cascade)
	{
	}

	public void setEnregistrementSortieLigne(boolean enregistrement)
	{
	}

	public void setParamAffichage(int mode, int nbColonnes, int largeur, int hauteur)
	{
	}

	public void setBtnEnrouleDeroule(boolean bouton)
	{
	}

	public void setScrollRapide(boolean rapide, Object image)
	{
	}

	public void setDeplacementParDnd(int mode)
	{
	}

	public void setSwipe(int mode, String champGauche, boolean b1, boolean b2, String champDroit, boolean b3, boolean b4)
	{
	}

	public void setRecyclageChamp(boolean recyclage)
	{
	}

	public void setStyleSeparateurVerticaux(boolean visible, int couleur)
	{
	}

	public void setStyleSeparateurHorizontaux(int type, int couleur)
	{
	}

	public void setDessinerLigneVide(boolean dessiner)
	{
	}

	public void setCadreCelluleSelection(WDCadre cadre)
	{
	}

	public void setCadreFondLigne(WDCadre cadre)
	{
	}

	public void setImagePlusMoins(String image)
	{
	}

	// Code of a row selection: the generated looper puts its own
	public void selectionLigne()
	{
	}

	/* ---------------- rows ---------------- */

	// Adds a row with the values of the attributes in their order; returns its number
	public int ajouterLigne(WDObjet[] valeurs)
	{
		Ligne ligne = new Ligne();
		// Missing values become empty variants and extra values are dropped: with 3 attributes,
		// {a} gives a, empty, empty.
		for (int i = 0; i < m_attributs.size(); i++)
		{
			// initialiser skips majLigne, since the row is not in the list yet.
			ligne.m_cellules[i].initialiser(i < valeurs.length ? valeurs[i] : new WDVariant());
		}
		m_lignes.add(ligne);
		if (m_conteneur != null)
		{
			// The row is added to the list first, because creerVueLigne looks it up by number.
			m_conteneur.addView(creerVueLigne(m_conteneur.getContext(), m_lignes.size()));
		}
		// The new row's 1-based number is the new row count.
		return m_lignes.size();
	}

	public void supprimerTout()
	{
		m_lignes.clear();
		// The selection is reset because no row is left.
		m_nSelection = 0;
		if (m_conteneur != null)
		{
			m_conteneur.removeAllViews();
		}
	}

	// Selects a row without running the selection code
	public void selectionner(int ligne)
	{
		// An out-of-range number clears the selection: 0 or 5 with 3 rows gives 0.
		m_nSelection = ligne >= 1 && ligne <= m_lignes.size() ? ligne : 0;
		if (m_conteneur != null)
		{
			// Every row background is repainted, so the row selected before loses its colour.
			for (int i = 0; i < m_conteneur.getChildCount(); i++)
			{
				majFondLigne(m_conteneur.getChildAt(i), i + 1);
			}
		}
	}

	// A tap on a row: it becomes the selected one and the selection code runs
	public void clicLigne(int ligne)
	{
		// The selection code runs even when the row tapped is already selected.
		selectionner(ligne);
		if (m_bEcouteSelection)
		{
			selectionLigne();
		}
	}

	// The cell of an attribute in the selected row
	WDObjet getCelluleSelection(WDAttributZR attribut)
	{
		if (m_nSelection < 1)
		{
			throw new IllegalStateException("No row selected in " + getNom());
		}
		// The row is 1-based and the cell is the attribute's position: selection 2 and the third
		// attribute give cell 2 of row index 1.
		return m_lignes.get(m_nSelection - 1).m_cellules[m_attributs.indexOf(attribut)];
	}

	// LOOP[n]: the row n, whose members are its attributes
	@Override
	public WDObjet get(int indice)
	{
		if (indice < 1 || indice > m_lignes.size())
		{
			// Rows are 1-based, so 0 or any number above the count throws.
			throw new IndexOutOfBoundsException("Row " + indice + " of " + getNom() + " (" + m_lignes.size() + " rows)");
		}
		// The returned row resolves member names to its cells, so reading or writing a member of
		// row n reaches that row's cell directly.
		return m_lignes.get(indice - 1);
	}

	@Override
	public WDObjet getOccurrence()
	{
		// The occurrence count is the number of rows.
		return new WDEntier(m_lignes.size());
	}

	// The value of a looper is the number of the selected row
	@Override
	public WDObjet getValeur()
	{
		return new WDEntier(m_nSelection);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Selects without running the selection code.
		selectionner(valeur.getInt());
	}

	@Override
	public String getString()
	{
		return String.valueOf(m_nSelection);
	}

	@Override
	public int getInt()
	{
		return m_nSelection;
	}

	/* ---------------- view ---------------- */

	@Override
	protected View creerVue(Context contexte)
	{
		ScrollView defilement = new ScrollView(contexte);
		m_conteneur = new LinearLayout(contexte);
		m_conteneur.setOrientation(LinearLayout.VERTICAL);
		// Full width and wrapped height, so the column grows with its rows and the ScrollView
		// scrolls it.
		defilement.addView(m_conteneur, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		// Rows that exist before the view is created are built here; rows added later come through
		// ajouterLigne.
		for (int i = 1; i <= m_lignes.size(); i++)
		{
			m_conteneur.addView(creerVueLigne(contexte, i));
		}
		return defilement;
	}

	@Override
	public void libererVue()
	{
		// The container is cleared first, so later row changes do not touch a detached layout.
		m_conteneur = null;
		super.libererVue();
	}

	public LinearLayout getVueLignes()
	{
		return m_conteneur;
	}

	// The view of a row: the looper's controls showing the row's values
	private View creerVueLigne(Context contexte, final int numero)
	{
		Ligne ligne = m_lignes.get(numero - 1);
		for (int i = 0; i < m_attributs.size(); i++)
		{
			// The values are pushed first so the controls' views are taken with this row's values;
			// afterwards the shared controls keep the values of the last row built.
			m_attributs.get(i).appliquer(ligne.m_cellules[i].getValeur());
		}
		FrameLayout vue = new FrameLayout(contexte);
		float densite = contexte.getResources().getDisplayMetrics().density;
		// The height is scaled by density: 40 at density 2.5 gives 100 pixels.
		vue.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.round((m_nHauteurLigne > 0 ? m_nHauteurLigne : m_nHauteur) * densite)));
		for (WDChamp champ : m_champs.values())
		{
			View vueChamp = champ.getVue(contexte);
			// The control no longer follows this view: the next row gets its own
			champ.libererVue();
			// A control whose getVue gives null adds nothing to the row.
			if (vueChamp != null)
			{
				vue.addView(vueChamp);
			}
		}
		vue.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The number is read from the view's position when it is tapped, which stays right
				// after majLigne rebuilds a row in place.
				clicLigne(m_conteneur.indexOfChild(v) + 1);
			}
		});
		majFondLigne(vue, numero);
		return vue;
	}

	private void majFondLigne(View vue, int numero)
	{
		// 0 is a transparent background for every row that is not selected.
		vue.setBackgroundColor(numero == m_nSelection && isCouleur(m_nCouleurSelection) ? versCouleurAndroid(m_nCouleurSelection) : 0);
	}

	// A cell was changed: its row is shown again
	private void majLigne(Ligne ligne)
	{
		// A row no longer in the list gives 0, and nothing is rebuilt.
		int numero = m_lignes.indexOf(ligne) + 1;
		if (m_conteneur != null && numero >= 1 && numero <= m_conteneur.getChildCount())
		{
			// The row view is removed and rebuilt at the same index, so row order and tap numbers
			// stay the same.
			m_conteneur.removeViewAt(numero - 1);
			m_conteneur.addView(creerVueLigne(m_conteneur.getContext(), numero), numero - 1);
		}
	}

	/**
	 * A row: one cell per attribute, read and written by the attribute's name.
	 */
	private class Ligne extends WDObjet
	{
		private final Cellule[] m_cellules;

		Ligne()
		{
			// The cell count is fixed at creation, so attributes added later have no cell in older
			// rows.
			m_cellules = new Cellule[m_attributs.size()];
			for (int i = 0; i < m_cellules.length; i++)
			{
				m_cellules[i] = new Cellule(this);
			}
		}

		@Override
		public WDObjet get(String nom)
		{
			for (int i = 0; i < m_attributs.size(); i++)
			{
				// The name matches ignoring case, and the first attribute that matches wins.
				if (m_attributs.get(i).getNom().equalsIgnoreCase(nom))
				{
					return m_cellules[i];
				}
			}
			throw new IllegalArgumentException("Unknown attribute " + nom + " in " + getNom());
		}

		@Override
		public String getString()
		{
			// A row has no text value of its own.
			return "";
		}
	}

	/**
	 * The value of an attribute in a row; changing it shows the row again.
	 */
	private class Cellule extends WDVariant
	{
		private final Ligne m_ligne;

		Cellule(Ligne ligne)
		{
			m_ligne = ligne;
		}

		void initialiser(WDObjet valeur)
		{
			// Skips majLigne; used while a row is built, before it is in the list.
			super.setValeur(valeur);
		}

		@Override
		public void setValeur(WDObjet valeur)
		{
			super.setValeur(valeur);
			// Every write rebuilds the row's view, even when the value is unchanged.
			majLigne(m_ligne);
		}
	}
}
