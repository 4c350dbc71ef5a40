/*
 * Checks how fWD_answerText turns a parsed GetSerialOrPluInfo answer into display text, one record
 * per line, and what it returns when given False instead of a document.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import fr.pcsoft.wdjava.api.WDAPIXmlDINO;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;

public class GWDFWIN_SerialOrPluInfoTest
{
	// The answer of fWD_getSerialOrPluInfo shown one record a line; an error (False) shows
	// "Nothing found"
	@Test
	public void laReponseSAfficheUnEnregistrementParLigne()
	{
		// One serial record and one PLU record; the PLU's Stock element is empty.
		String reponse = "<GetSerialOrPluInfoResult><ErrorCode>0</ErrorCode>"
			+ "<SerialsArray><Serial>BM-4411</Serial><Description>Deck oven</Description></SerialsArray>"
			+ "<PluArray><PluCode>HE-2000</PluCode><PluName>Heating element</PluName><Stock></Stock></PluArray>"
			+ "</GetSerialOrPluInfoResult>";
		// Each record becomes "code - name", and the lines are joined with CRLF with no trailing
		// separator.
		assertEquals("BM-4411 - Deck oven\r\nHE-2000 - Heating element",
			GWDFWIN_SerialOrPluInfo.fWD_answerText(WDAPIXmlDINO.xmlOuvre(new WDChaineA(reponse), 1)).getString());
		// A WDBooleen false stands for a failed request and yields the fixed text.
		assertEquals("Nothing found", GWDFWIN_SerialOrPluInfo.fWD_answerText(new WDBooleen(false)).getString());
	}
}
