/*
 * Builds SQLite table-creation text from Table and Column metadata, assembling it from a fixed
 * array of string fragments. buildCreateStatements joins one columnDefinition per non-virtual
 * column into a create statement and collects index statements from ColumnUtils. The key-name
 * builders and convertValue are independent static helpers.
 */
package fr.pcsoft.wdjava.database.hf.sqlite;

import fr.pcsoft.wdjava.core.CoreHelper;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.ColumnUtils;
import fr.pcsoft.wdjava.database.hf.SqlDialect;
import fr.pcsoft.wdjava.database.hf.Table;

import java.util.Collection;
import java.util.LinkedList;

public class SqliteSql implements SqlDialect{
	/**
	 * Fragments are looked up by position, so their order matters to every method here.
	 */
	private static final String pieces[] = new String[]{
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars(""))};
	/**
	 * Only type codes 34, 14 and 11 are converted, from the value's string form, so the value must
	 * be non-null for those codes. Any other code returns the object unchanged.
	 */
	public static final Object convertValue(Object objet,int type) {
		switch(type) {
			case 34:objet = CoreHelper.convertType34(objet.toString());break;
			case 14:objet = CoreHelper.convertType14(objet.toString());break;
			case 11:objet = CoreHelper.convertType11(objet.toString());break;
		}
		return objet;
	}
	/**
	 * Fonction qui permet de générer la définition des colonnes selon le type
	 */
	public static final String columnDefinition(Table table,Column colonne) {
		StringBuffer buffDef = new StringBuffer("");
		buffDef.append(colonne.formatName(true,null)).append(" ");
		// Maps the column type code to its SQL type
		switch(colonne.getTypeCode()) {
			case 41:
			case 6:
			case 7:buffDef.append(pieces[6]);break;
			
			case 2:
			case 35:
			case 39:
			case 40:
			case 11:
			case 14:
			case 29:
			case 12:
			case 17:
			case 34:
				buffDef.append(pieces[7]);break;
			// Code 36 falls through to the same type fragment as the codes below it. Codes not
			// listed add no type fragment at all.
			case 36:
				
			case 25:
			case 27:
			case 4:
			case 3:
			case 26:
			case 5:
			case 37:
			case 9:
				buffDef.append(pieces[11]);break;
			case 24:
			case 38:
				buffDef.append(pieces[8]);break;
			case 30:
			case 28:
				buffDef.append(pieces[9]);break;
			
			default: break;
		}
		// A default value that is not disabled takes precedence, so a required column with such a
		// default gets the default clause and not the required fragment.
		if(colonne.getDefaultValue()!= null && !colonne.isDefaultDisabled()) {
			buffDef.append(pieces[12]).append(table.getFormatter().formatValue(colonne, colonne.getDefaultValue(),0));	
		}else if(colonne.isRequired()) {
			buffDef.append(pieces[10]);
		}
		return buffDef.toString();
	}
	
	public static final String prefixName(String nom) {
		return pieces[0]+nom;
	}

	public static final String buildKeyName(String nomTable,String prefixe,String name,String suffix,int index) {
		StringBuffer buffDef = new StringBuffer("");
		buffDef.append(pieces[3]).append(nomTable).append(pieces[5]).append(prefixe).append(name).append(suffix);
		// Only a negative index leaves the index suffix off, so index 0 is still appended.
		if(index>-1) {buffDef.append(pieces[4]).append(index);}
		return buffDef.toString(); 
	}
	public static final String buildRangeKeyName(String nomTable,String prefixe,String name,String suffix,long min,long max,String sens, boolean withlimit) {
		StringBuffer buffDef = new StringBuffer("");
		
		
		buffDef.append(pieces[3]).append(nomTable).append(pieces[5]).append(prefixe).append(name).append(suffix);
		
		// Appends min and max on either side of the fragment at index 2.
		buffDef.append(pieces[4]).append(min).append(pieces[2]).append(max);
		
		return buffDef.toString(); 
	}
	public static final String[] buildCreateStatements(Table table) {
		final LinkedList<String> listeRequetes = new LinkedList<String>();
		final StringBuffer buffReq = new StringBuffer(pieces[1]);
		buffReq.append(table.formatName(true, null)).append("");
		//Ajout des définitions de colonnes
		String definition;
		// Index statements are gathered for every column that has an index, virtual ones included,
		// while only non-virtual columns get a definition.
		for(Column colonne:(Collection<Column>) table.getColumns().values()) {
			if(!colonne.isVirtual()) {
				buffReq.append(columnDefinition(table, colonne));
				buffReq.append(pieces[2]);
			}
			if(colonne.hasIndex()) {
				definition = ColumnUtils.buildIndexStatement(table, colonne);
				if(definition != null && !definition.equals("")) {
					listeRequetes.add(definition);
				}
			}
		}
		definition = buffReq.toString().trim();
		//Suppression de la dernière virgule si elle existe
		definition = (definition.lastIndexOf(',')==definition.length()-1?definition.substring(0,definition.length()-1):definition);
		// The create statement is put first, so it precedes the index statements built on the
		// table.
		listeRequetes.add(0,definition+"");
		return (String[]) listeRequetes.toArray(new String[listeRequetes.size()]); 
	}

	/**
	 * XORs each character with a key chosen by its position modulo 5 and returns the interned
	 * string.
	 */
	private static final String unmask(final char[] chars) {
		final int length = chars.length;
		int intMask;
		for(int i=0;length>i;i++) {
			switch (i % 5) {
			case 3:
				intMask = 88;
				break;
			case 0:
				intMask =66;
				break;
			case 1:
				intMask =77;
				break;
			case 2:
				intMask =118;
				break;
			default:
				intMask =77;
			}
			chars[i] ^= intMask;
		}
		return new String(chars).intern();
	}

	private static final char[] toMaskedChars(final String value) {
		final char[] chars = value.toCharArray();
		if(chars.length < 2) {
			chars[0] ^= 77;
		}
		return chars;
	}

}
