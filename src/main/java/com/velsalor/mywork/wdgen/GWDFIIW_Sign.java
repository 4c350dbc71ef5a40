/*
 * An internal window that holds one image control on which the user draws a freehand signature
 * with the mouse. Window-global variables for the colour, the line size, the last point, the
 * pressed flag, DoNotDraw and SourceWindow are created in declarerGlobale and shared by the public
 * procedures and the image's mouse handlers. A left-button press starts drawing on the image and
 * draws a dot; each mouse move while pressed draws a segment from the last point to the current
 * one; release ends the stroke. The procedures change the colour or line size and return the
 * former value, erase the image, or save it.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;

public class GWDFIIW_Sign extends WDFenetreInterne
{
	/**
	 * Only constructed in creerChamps and initialised in initialiserObjet, so it is null before
	 * creerChamps runs.
	 */
	public GWDIMG_SIGNATURE mWD_IMG_SIGNATURE;
	/**
	 * These hold the unallocated marker until declarerGlobale replaces them with typed values, so
	 * the procedures and handlers depend on declarerGlobale having run first.
	 */
	public WDObjet vWD_DoNotDraw = WDVarNonAllouee.ref;
	public WDObjet vWD_SourceWindow = WDVarNonAllouee.ref;
	public WDObjet vWD_gnColor = WDVarNonAllouee.ref;
	public WDObjet vWD_gnSize = WDVarNonAllouee.ref;
	public WDObjet vWD_gnX = WDVarNonAllouee.ref;
	public WDObjet vWD_gnY = WDVarNonAllouee.ref;
	/**
	 * Set by the press handler and cleared on release; mouse moves draw only while it is true.
	 */
	public WDObjet vWD_gbPressed = WDVarNonAllouee.ref;

	public GWDFIIW_Sign()
	{
	}
	// fWD_signatureColor
	final public WDObjet fWD_signatureColor(final WDObjet vWD_nColor)
	{
		// The init call is paired with finExecProcLocale in finally, so the end call runs even if
		// the body throws.
		initExecProcLocale ("SignatureColor");
		try
		{
			// The old value is copied into a new integer because gnColor is changed in place
			// below, so returning gnColor itself would show the new colour. Example: gnColor 0,
			// called with 255, returns 0 and leaves gnColor at 255.
			final WDObjet vWD_nFormerColor = new WDEntier();
			vWD_nFormerColor.setValeur(vWD_gnColor);
			vWD_gnColor.setValeur(vWD_nColor);


			return vWD_nFormerColor;
		} // fin de execProcLocale
		finally
		{
			finExecProcLocale ();
		}
	}
	// fin de fWD_signatureColor

	// fWD_signatureErase
	final public void fWD_signatureErase()
	{
		initExecProcLocale ("SignatureErase");
		try
		{
			// The value is emptied before drawing is restarted on the control, so later strokes go
			// onto a blank image.
			mWD_IMG_SIGNATURE.setValeur("");
			WDAPIDessin.dDebutDessin(mWD_IMG_SIGNATURE, 0);

		} // fin de execProcLocale
		finally
		{
			finExecProcLocale ();
		}
	}
	// fin de fWD_signatureErase

	// fWD_signatureLineSize
	final public WDObjet fWD_signatureLineSize(final WDObjet vWD_nSize)
	{
		initExecProcLocale ("SignatureLineSize");
		try
		{
			// Same copy-then-overwrite pattern as the colour; with the default of 2, a call with 5
			// returns 2.
			final WDObjet vWD_nFormerSize = new WDEntier();
			vWD_nFormerSize.setValeur(vWD_gnSize);
			vWD_gnSize.setValeur(vWD_nSize);


			return vWD_nFormerSize;
		} // fin de execProcLocale
		finally
		{
			finExecProcLocale ();
		}
	}
	// fin de fWD_signatureLineSize

	// fWD_signatureSave
	final public WDObjet fWD_signatureSave(final WDObjet vWD_sDestinationType, final WDObjet vWD_sDestination)
	{
		initExecProcLocale ("SignatureSave");
		try
		{
			final WDObjet vWD_bSaved = new WDBooleen();


			// The type must equal "PNG", "JPG" or "BUF"; any other value saves nothing and returns
			// false.
			if (vWD_sDestinationType.opEgal("PNG"))
			{
				vWD_bSaved.setValeur(WDAPIDessin.dSauveImagePNG(mWD_IMG_SIGNATURE, vWD_sDestination.getString()));
			}
			else
			{
				if (vWD_sDestinationType.opEgal("JPG"))
				{
					vWD_bSaved.setValeur(WDAPIDessin.dSauveImageJPEG(mWD_IMG_SIGNATURE, vWD_sDestination.getString()));
				}
				else
				{
					if (vWD_sDestinationType.opEgal("BUF"))
					{
						// Image PNG sauvée en mémoire, renvoyée dans la destination
						vWD_sDestination.setValeur(WDAPIDessin.dSauveImagePNG(mWD_IMG_SIGNATURE, new WDChaineA("*EN MEMOIRE*").getString()));
						// Here the save call returns the image data rather than a success flag, so
						// success is read from the error state instead, and the caller's
						// destination argument is overwritten with that data.
						vWD_bSaved.setValeur(!fr.pcsoft.wdjava.core.WDObjet.ErreurDetectee.getBoolean());
					}
					else
					{
						vWD_bSaved.setValeur(false);
					}
				}
			}


			return vWD_bSaved;
		} // fin de execProcLocale
		finally
		{
			finExecProcLocale ();
		}
	}
	// fin de fWD_signatureSave

	@Override
	public void declarerGlobale(final WDObjet[] WD_tabParam)
	{
		super.declarerGlobale(WD_tabParam);

		if (WD_tabParam != null)
		{
		}

		// Each global is created fresh and registered under its name, so the window's named
		// variables and these Java fields are the same objects.
		vWD_DoNotDraw = new WDBooleen();
		super.ajouterVariableGlobale("DoNotDraw", vWD_DoNotDraw);

		vWD_SourceWindow = new WDChaineA();
		super.ajouterVariableGlobale("SourceWindow", vWD_SourceWindow);

		vWD_gnColor = new WDEntier();
		// Defaults are colour 0 and line size 2; gnX, gnY and gbPressed keep their type's initial
		// value.
		vWD_gnColor.setValeur(0);
		super.ajouterVariableGlobale("gnColor", vWD_gnColor);

		vWD_gnSize = new WDEntier();
		vWD_gnSize.setValeur(2);
		super.ajouterVariableGlobale("gnSize", vWD_gnSize);

		vWD_gnX = new WDEntier();
		super.ajouterVariableGlobale("gnX", vWD_gnX);

		vWD_gnY = new WDEntier();
		super.ajouterVariableGlobale("gnY", vWD_gnY);

		vWD_gbPressed = new WDBooleen();
		super.ajouterVariableGlobale("gbPressed", vWD_gbPressed);
	}

	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		// Only creates the control; it is initialised and added to the window later in
		// initialiserObjet.
		mWD_IMG_SIGNATURE = new GWDIMG_SIGNATURE();
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();

		super.setQuid(3063922612791343328L);
		super.setChecksum("893153090");
		super.setNom("IW_Sign");
		super.setMenuContextuelSysteme();

		super.setNote("", fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
		super.setTailleInitiale(246, 119);
		super.setTailleMin(0, 0);
		super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
		super.setCouleurFond(-1);
		// The window's own activerEcoute is empty; mouse listening is enabled on the image control
		// instead.
		activerEcoute();

		// ----- Création et initialisation des champs
		mWD_IMG_SIGNATURE.initialiserObjet();
		// The control is added after its own initialisation and before terminerInitialisation.
		super.ajouter("IMG_SIGNATURE", mWD_IMG_SIGNATURE);
		// Fin de fenêtre

		super.terminerInitialisation();
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	/**
	 * Declared as an inner class so its handlers can read and write the window's globals directly.
	 */
	class GWDIMG_SIGNATURE extends WDChampImage
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();

			super.setFenetreInterne( GWDFIIW_Sign.this.getWDFenetreInterneThis());
			super.setQuid(3063923145367936633L);
			super.setChecksum("893790871");
			super.setNom("IMG_SIGNATURE");
			super.setType(30001);
			super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
			super.setMenuContextuelSysteme();

			super.setNote("", fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(0, 0);
			super.setTailleInitiale(238, 111);
			super.setValeurInitiale(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(10, 1000, 1000, 1000, 1000);
			super.setTransparence(1);

			super.setParamImage(5, 0, false, 100);
			super.setSymetrie(0);
			super.setZoneClicage(true);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setParamAnimation(1, 1, false, 300, true, false);
			super.setAnimationInitiale(true);
			super.setTauxParallaxe(0, 0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0,  creerPolice_GEN("MS Shell Dlg", -11d,  0), -1, 0, 0x00808080);
			super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1, 0xf1000000, 0xf3000000, 0x00ffffff, 4, 4, 0, 1), 0, 0, 0, 0);
			activerEcoute();

			super.terminerInitialisation();
		}

		@Override
		public void survolSouris()
		{
			super.survolSouris();


			/**
			 * La fonction dLigne trace une ligne entre l'ancienne position
			* de la souris (gnX, gnY) et sa position actuelle.
			*/
			WDObjet vWD_nX = new WDEntier();
			WDObjet vWD_nY = new WDEntier();
			WDObjet vWD_dX = new WDEntier();
			WDObjet vWD_dY = new WDEntier();


			// Drawing happens only while the button is held and DoNotDraw is not true.
			if (!(vWD_DoNotDraw.opEgal(true)) && vWD_gbPressed.getBoolean())
			{
				vWD_nX.setValeur(fr.pcsoft.wdjava.api.WDAPIDivers.sourisPosX());
				vWD_nY.setValeur(fr.pcsoft.wdjava.api.WDAPIDivers.sourisPosY());

				// A stored coordinate of 0 is read as no previous point, so the segment starts at
				// the current position. Example: after a release, gnX and gnY are 0, and a move at
				// (40,25) draws from (40,25) to (40,25); with a stored (30,20) it draws from
				// (30,20) to (40,25).
				if (vWD_gnX.opDiff(0))
				{
					vWD_dX.setValeur(vWD_gnX);
				}
				else
				{
					vWD_dX.setValeur(vWD_nX);
				}
				if (vWD_gnY.opDiff(0))
				{
					vWD_dY.setValeur(vWD_gnY);
				}
				else
				{
					vWD_dY.setValeur(vWD_nY);
				}


				// dLigne names no control, so it relies on the drawing target opened by
				// dDebutDessin in appuiSurBoutonGauche.
				fr.pcsoft.wdjava.api.WDAPIDessin.dLigne(vWD_dX.getInt(), vWD_dY.getInt(), vWD_nX.getInt(), vWD_nY.getInt(), vWD_gnColor.getInt(), vWD_gnSize.getInt());

				// The current point becomes the start of the next segment.
				vWD_gnX.setValeur(vWD_nX);
				vWD_gnY.setValeur(vWD_nY);
			}
		}

		@Override
		public void appuiSurBoutonGauche()
		{
			super.appuiSurBoutonGauche();

			if (!vWD_DoNotDraw.opEgal(true))
			{
				vWD_gbPressed.setValeur(true);
				// Opens this control for drawing before any dLigne call in this handler or in
				// survolSouris.
				WDAPIDessin.dDebutDessin(this, 1);

				vWD_gnX.setValeur(fr.pcsoft.wdjava.api.WDAPIDivers.sourisPosX());
				vWD_gnY.setValeur(fr.pcsoft.wdjava.api.WDAPIDivers.sourisPosY());
				// A zero-length line draws a single dot in the current colour and size at the
				// click point.
				fr.pcsoft.wdjava.api.WDAPIDessin.dLigne(vWD_gnX.getInt(), vWD_gnY.getInt(), vWD_gnX.getInt(), vWD_gnY.getInt(), vWD_gnColor.getInt(), vWD_gnSize.getInt());

				// When the window is embedded for WIN_WorkOrder, that window's SomethingChanged
				// flag is set on each press.
				if (vWD_SourceWindow.opEgal("WIN_WorkOrder"))
				{
					GWDPMyWork.ms_Project.getWIN_WorkOrder().vWD_SomethingChanged.setValeur(true);
				}
			}
		}

		@Override
		public void relacheBoutonGauche()
		{
			super.relacheBoutonGauche();

			// Zeroing the point ends the stroke, so the next press records a fresh start and
			// strokes are not joined.
			vWD_gbPressed.setValeur(false);
			vWD_gnX.setValeur(0);
			vWD_gnY.setValeur(0);
		}

		@Override
		public void activerEcoute()
		{
			// Enables the click and movement events that call the press, release and move handlers
			// above.
			super.activerEcouteurClic();
			super.activerEcouteurMouvement();

		}

	}
}
// WLangage::Module::Fenêtre interne
