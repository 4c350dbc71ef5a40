/*
 * Backs a single-line EditText with the control's string value and keeps the two in step both
 * ways. Typing writes the text into m_strValeur, and majVueChamp pushes the value back while also
 * setting the hint and the keyboard type. A flag set around that push keeps the watcher from
 * taking code-set text as typing. The DbTextField methods give the input masks the text, the
 * selection and a way to replace the value, and fall back to the end of the text when there is no
 * view.
 */
package fr.pcsoft.wdjava.ui.champs.saisie;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import fr.pcsoft.wdjava.ui.champs.DbTextField;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * A one-line edit control: its caption shows as the hint, its value is the text typed. It is
 * the edit field the input masks work on.
 */
public class WDChampSaisieSimple extends WDChamp implements DbTextField
{
	private boolean m_bMotDePasse;
	private boolean m_bTelephone;
	// The text set from the code is being put on the view
	private boolean m_bMajEnCours;

	// The text typed is hidden
	public void setMotDePasse(boolean motDePasse)
	{
		m_bMotDePasse = motDePasse;
		majVue();
	}

	// The keyboard is the one for phone numbers
	public void setSaisieTelephone(boolean telephone)
	{
		m_bTelephone = telephone;
		majVue();
	}

	@Override
	protected View creerVue(Context contexte)
	{
		EditText saisie = new EditText(contexte);
		saisie.setSingleLine(true);
		saisie.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int debut, int nb, int apres)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int debut, int avant, int nb)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (!m_bMajEnCours)
				{
					// Skipped while m_bMajEnCours is set, so text set by code is not taken as
					// typing. Typed text updates the value without refreshing the view.
					m_strValeur = s.toString();
				}
			}
		});
		return saisie;
	}

	@Override
	protected void majVueChamp()
	{
		EditText saisie = (EditText) m_vue;
		saisie.setHint(m_strLibelle);
		// When both options are set, the password type wins over the phone keyboard.
		saisie.setInputType(m_bMotDePasse ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
			: m_bTelephone ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT);
		// The text is set only when it differs, so a refresh does not reset the cursor or fire the
		// watcher for nothing.
		if (!saisie.getText().toString().equals(m_strValeur))
		{
			// The watcher runs inside setText, so it sees the flag; the flag is true only for that
			// call.
			m_bMajEnCours = true;
			saisie.setText(m_strValeur);
			m_bMajEnCours = false;
		}
	}

	@Override
	public String getTexteAffiche()
	{
		return m_strValeur;
	}

	@Override
	public int getDebutSelection()
	{
		// Without a view, both ends are the text length: "abc" gives 3, a caret at the end.
		return m_vue != null ? ((EditText) m_vue).getSelectionStart() : m_strValeur.length();
	}

	@Override
	public int getFinSelection()
	{
		return m_vue != null ? ((EditText) m_vue).getSelectionEnd() : m_strValeur.length();
	}

	@Override
	public void modifValeurInterne(String valeur)
	{
		// majVue puts the new text on the view while the watcher is muted.
		m_strValeur = valeur;
		majVue();
	}

	@Override
	public void selectionnerTout()
	{
		if (m_vue != null)
		{
			((EditText) m_vue).selectAll();
		}
	}

	@Override
	public boolean isFinSaisieAutomatique()
	{
		// Input never ends on its own for this control.
		return false;
	}

	@Override
	public boolean isMiseABlancSiZero()
	{
		// A zero value is not blanked for this control.
		return false;
	}

	// The next control takes the focus
	@Override
	public void transfererFocus()
	{
		// focusSearch finds the next focusable view forward; when there is none, or no view, the
		// focus stays where it is.
		View suivante = m_vue != null ? m_vue.focusSearch(View.FOCUS_FORWARD) : null;
		if (suivante != null)
		{
			suivante.requestFocus();
		}
	}

	// 1: the sizes of the window are in pixels, 0: in logical units
	@Override
	public int getDisplayUnitWL()
	{
		// Also gives 0 when the control belongs to no window.
		return m_fenetre != null && !m_fenetre.isUniteAffichageLogique() ? 1 : 0;
	}
}
