package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDChampFenetreInterneExt;

/**
 * The pages of WIN_AccountEdit, loaded by name in an internal-window control as its
 * IWC_CurrentEdit_IW loads them (WIN_AccountEdit waits for the global procedures to compile),
 * show their part of the account in edit.
 */
@RunWith(RobolectricTestRunner.class)
public class GWDFIIW_AD_PagesTest
{
	private GWDPMyWork m_projet;
	private GWDCAccountsStruct m_compte;

	@Before
	public void compteEnEdition()
	{
		m_projet = new GWDPMyWork();
		m_compte = m_projet.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class);
		m_compte.mWD_Name.setValeur("Bakery Jansen");
		WDObjet adresse = new GWDCAddressesStruct();
		adresse.checkType(GWDCAddressesStruct.class).mWD_AddressLine1.setValeur("Dorpsstraat 1");
		adresse.checkType(GWDCAddressesStruct.class).mWD_PostalCode.setValeur("1234 AB");
		adresse.checkType(GWDCAddressesStruct.class).mWD_City.setValeur("Sampletown");
		WDAPITableau.tableauAjoute(m_compte.mWD_AddressesArray, adresse);
		WDObjet contact = new GWDCContactsStruct();
		contact.checkType(GWDCContactsStruct.class).mWD_FirstName.setValeur("Els");
		contact.checkType(GWDCContactsStruct.class).mWD_LastName.setValeur("Jansen");
		WDAPITableau.tableauAjoute(m_compte.mWD_ContactsArray, contact);
	}

	private static void charger(String page)
	{
		WDChampFenetreInterneExt champ = new WDChampFenetreInterneExt();
		champ.getVue(RuntimeEnvironment.getApplication());
		champ.changerFenetreSource(page);
	}

	private static String texte(WDChamp champ)
	{
		return ((TextView) champ.getVue()).getText().toString();
	}

	@Test
	public void laPagePrincipaleMontreLeCompte()
	{
		charger("IW_AD_Main");
		assertEquals("Bakery Jansen", texte(m_projet.getIW_AD_Main().mWD_EDT_Name));
	}

	// A tap on an address shows it in the fields
	@Test
	public void laPageAdressesMontreLesAdresses()
	{
		charger("IW_AD_Addresses");
		ViewGroup ligne = (ViewGroup) m_projet.getIW_AD_Addresses().mWD_LOOP_Addresses.getVueLignes().getChildAt(0);
		assertEquals("Dorpsstraat 1, 1234 AB Sampletown", ((TextView) ligne.getChildAt(0)).getText().toString());
		ligne.performClick();
		assertEquals("Sampletown", texte(m_projet.getIW_AD_Addresses().mWD_EDT_City));
	}

	@Test
	public void laPageContactsMontreLesContacts()
	{
		charger("IW_AD_Contacts");
		ViewGroup ligne = (ViewGroup) m_projet.getIW_AD_Contacts().mWD_LOOP_Contacts.getVueLignes().getChildAt(0);
		assertEquals("Els Jansen", ((TextView) ligne.getChildAt(0)).getText().toString());
	}

	// New adds a note of the user to the account and shows it
	@Test
	public void laPageNotesAjouteUneNote()
	{
		charger("IW_AD_Notes");
		m_projet.getIW_AD_Notes().mWD_BTN_New.getVue().performClick();
		assertEquals(1, m_compte.mWD_AccountNotesArray.getOccurrence().getInt());
		assertEquals("New note", texte(m_projet.getIW_AD_Notes().mWD_EDT_NoteDescription));
	}
}
