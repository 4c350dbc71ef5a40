package fr.pcsoft.wdjava.ui.champs.combo;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.font.WDPolice;

/**
 * A combo: a list of elements, each with the text shown and a stored value (the part given with
 * gLien, else the text). Its value is the number of the selected element; choosing one on screen
 * (an Android Spinner) selects it and runs the combo's selection code.
 */
public class WDCombo extends WDChamp
{
	// Marks, in the text of an added element, the start of its stored value (see WDAPIDessin.gLien)
	public static final String DEBUT_LIEN = "\u0000gLien\u0000";

	private final List<Element> m_elements = new ArrayList<Element>();
	// Selected element, 1-based; 0 when none
	private int m_nSelection = 0;
	private boolean m_bEcouteSelection;

	/* ---------------- set-up by the generated code ---------------- */

	public void activerEcouteurSelection()
	{
		m_bEcouteSelection = true;
	}

	// Code of a selection: the generated combo puts its own
	public void selectionLigne()
	{
	}

	public void setRectLibelle(int x, int y, int largeur, int hauteur)
	{
	}

	public void setRectCompPrincipal(int x, int y, int largeur, int hauteur)
	{
	}

	// The elements of the editor: none in this project's combos
	public void setContenuInitial(String contenu)
	{
	}

	public void setTriee(boolean triee)
	{
	}

	public void setRetourneValeurProgrammation(boolean retourne)
	{
	}

	public void setCadreInterne(WDCadre cadre)
	{
	}

	public void setStyleElement(int couleurFond, int couleur, WDPolice police, int hauteur)
	{
	}

	public void setStyleSelection(int couleurFond, int couleur, WDPolice police)
	{
	}

	public void setStyleBouton(WDCadre cadre, int couleur)
	{
	}

	/* ---------------- elements ---------------- */

	// Adds an element ("text" + gLien(value) gives a stored value); returns its number
	public int ajouter(String texte)
	{
		int lien = texte.indexOf(DEBUT_LIEN);
		m_elements.add(lien < 0 ? new Element(texte, texte) : new Element(texte.substring(0, lien), texte.substring(lien + DEBUT_LIEN.length())));
		majVue();
		return m_elements.size();
	}

	// Selects an element without running the selection code
	public void selectionner(int element)
	{
		m_nSelection = element >= 1 && element <= m_elements.size() ? element : 0;
		majVue();
	}

	// COMBO[n]: the element n
	@Override
	public Element get(int indice)
	{
		if (indice < 1 || indice > m_elements.size())
		{
			throw new IndexOutOfBoundsException("Element " + indice + " of " + getNom() + " (" + m_elements.size() + " elements)");
		}
		return m_elements.get(indice - 1);
	}

	@Override
	public Element get(WDObjet indice)
	{
		return get(indice.getValeur().getInt());
	}

	@Override
	public WDObjet getOccurrence()
	{
		return new WDEntier(m_elements.size());
	}

	// The text of the selected element
	public WDObjet getValeurAffichee()
	{
		return new WDChaine(m_nSelection > 0 ? m_elements.get(m_nSelection - 1).m_strTexte : "");
	}

	// The value of a combo is the number of the selected element
	@Override
	public WDObjet getValeur()
	{
		return new WDEntier(m_nSelection);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		selectionner(valeur.getValeur().getInt());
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
		Spinner liste = new Spinner(contexte, Spinner.MODE_DROPDOWN);
		liste.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View vue, int position, long id)
			{
				// The spinner also reports the selection made by the code, and shows the first element
				// when none is selected: only a new one counts
				if (position + 1 != m_nSelection && (m_nSelection > 0 || position > 0))
				{
					m_nSelection = position + 1;
					if (m_bEcouteSelection)
					{
						selectionLigne();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		return liste;
	}

	@Override
	protected void majVueChamp()
	{
		Spinner liste = (Spinner) m_vue;
		List<String> textes = new ArrayList<String>();
		for (Element element : m_elements)
		{
			textes.add(element.m_strTexte);
		}
		ArrayAdapter<String> adaptateur = new ArrayAdapter<String>(liste.getContext(), android.R.layout.simple_spinner_item, textes);
		adaptateur.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		liste.setAdapter(adaptateur);
		if (m_nSelection > 0)
		{
			liste.setSelection(m_nSelection - 1);
		}
	}

	/**
	 * An element of the combo: its text and its stored value.
	 */
	public static class Element extends WDObjet
	{
		private final String m_strTexte;
		private final String m_strValeurMemorisee;

		Element(String texte, String valeurMemorisee)
		{
			m_strTexte = texte;
			m_strValeurMemorisee = valeurMemorisee;
		}

		public WDObjet getValeurMemorisee()
		{
			return new WDChaine(m_strValeurMemorisee);
		}

		@Override
		public String getString()
		{
			return m_strTexte;
		}
	}
}
