/*
 * Button control: its constructor centres the caption on both axes, creerVue makes a platform
 * Button, and majVueChamp writes the caption after WDChamp has applied position, colours and font.
 * Only the rest frame and the rest font are kept; the hover, pressed and image settings are
 * accepted and dropped.
 */
package fr.pcsoft.wdjava.ui.champs.bouton;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.font.WDPolice;

/**
 * A button: shows its caption, runs clicSurBoutonGauche() when tapped. Its frame at rest is
 * its background; the template skin images are not drawn.
 */
public class WDBouton extends WDChamp
{
	public WDBouton()
	{
		// 1 means centre on both axes, so majVue gives the button CENTER gravity unless the code
		// changes the alignment.
		m_nCadrageH = 1;
		m_nCadrageV = 1;
	}

	public void setTypeBouton(int type)
	{
	}

	public void setTypeActionPredefinie(int type)
	{
	}

	public void setBoutonOnOff(boolean onOff)
	{
	}

	public void setImageEtat(int etats)
	{
	}

	public void setImageFondEtat(int etats)
	{
	}

	public void setImageFond9Images(int[] decoupage, int gauche, int haut, int droite, int bas)
	{
	}

	public void setImageFond(String image, int mode, int couleur, int etats, int options)
	{
	}

	public void setImage(String image, int mode, int etats, int options, Object o1, Object o2, Object o3)
	{
	}

	public void setLibelleVAlign(int cadrage)
	{
		setCadrageVertical(cadrage);
	}

	public void setLibelleHAlign(int cadrage)
	{
		setCadrageHorizontal(cadrage);
	}

	public void setStyleLibelleRepos(int couleurFond, WDPolice police, int styleTexte, int couleur)
	{
		m_police = police;
	}

	public void setStyleLibelleSurvol(int couleurFond, WDPolice police, int styleTexte, int couleur)
	{
	}

	public void setStyleLibelleEnfonce(int couleurFond, WDPolice police, int styleTexte, int couleur)
	{
	}

	public void setCadreRepos(WDCadre cadre)
	{
		m_cadre = cadre;
		// Through majVue, the rest frame becomes the button's background whenever it draws
		// something.
		majVue();
	}

	public void setCadreSurvol(WDCadre cadre)
	{
	}

	public void setCadreEnfonce(WDCadre cadre)
	{
	}

	@Override
	protected View creerVue(Context contexte)
	{
		Button bouton = new Button(contexte);
		// Shows the caption as typed instead of in the platform's upper-case button style.
		bouton.setAllCaps(false);
		bouton.setGravity(Gravity.CENTER);
		return bouton;
	}

	@Override
	protected void majVueChamp()
	{
		((Button) m_vue).setText(m_strLibelle);
	}
}
