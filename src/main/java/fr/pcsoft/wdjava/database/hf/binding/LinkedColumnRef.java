/*
 * Resolves a value through one foreign-key style lookup: the source column's value is sought in a
 * link column of another table, and the matching row's target column supplies the result. The link
 * table is the one returned by getLinkedTable. Its context is saved before the seek and restored
 * afterwards, so its current position is unchanged. getColumnName and setColumnName act on the
 * target column, so callers see the displayed column rather than the source one.
 */
package fr.pcsoft.wdjava.database.hf.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.database.hf.ColumnSlot;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.TableHandle;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.Column;

public class LinkedColumnRef extends ColumnRef{
	private static final String separator = unmask(toMaskedChars(""));
	protected String linkTable=null;
	protected String linkField=null;
	protected String targetField=null;
	public LinkedColumnRef() {}
	/**
	 * Options must split into at least three parts: link table, link field and target field.
	 * Otherwise the link fields stay null and getValue returns PLACEHOLDER.
	 */
	public LinkedColumnRef(String source,String options) {
		if(source!=null) {
			String[] tab =  source.split(separator);
			if(tab.length>1) {
				this.tableName =  StringUtils.normalize(tab[0].toLowerCase());
				this.columnName = StringUtils.normalize(tab[1].toLowerCase());
				if(options!=null) {
					tab =  options.split(separator);
					if(tab.length>2) {
						this.linkTable =  StringUtils.normalize(tab[0].toLowerCase());
						this.linkField = StringUtils.normalize(tab[1].toLowerCase());
						this.targetField = StringUtils.normalize(tab[2].toLowerCase());
					}
				}
			}
		}
	}
	/**
	 * Stores the names as given, without lowercasing or normalizing them.
	 */
	public LinkedColumnRef(String nomTable,String nomChamp,String tableSrc,String champSrc,String colonneCible) {
		this.tableName = nomTable;
		this.columnName = nomChamp;
		this.linkTable = tableSrc;
		this.linkField = champSrc;
		this.targetField = colonneCible;

	}
	private static final String unmask(final char[] chars) {
		final int length = chars.length;
		int intMask;
		for(int i=0;length>i;i++) {
			switch (i % 5) {
			case 3:
				intMask = 118;
				break;
			case 0:
				intMask =9;
				break;
			case 1:
				intMask =5;
				break;
			case 2:
				intMask =95;
				break;
			default:
				intMask =98;
			}
			chars[i] ^= intMask;
		}
		return new String(chars).intern();
	}
	private final static char[] toMaskedChars(final String value) {
		final char[] chars = value.toCharArray();
		if(chars.length< 2) {
			chars[0] ^=98;
		}
		return chars;
	}
	@Override
	public void release() {
		super.release();
		linkTable =null;
		linkField=null;
		targetField=null;
	}
	/**
	 * Example: a source value 7 found in the link field returns that row's target value. A miss on
	 * 7 gives PLACEHOLDER, while a miss on 0 or on an empty string gives an empty string.
	 */
	@Override
	public WDObjet getValue() {
		WDObjet retour = null;
		Table table = (Table) getTable();
		if(table!=null) {
			Column colonneSrc = (Column) table.getColumn(columnName);
			if(colonneSrc!=null) {		
				Table tableLiee = (Table) getLinkedTable();
				if(tableLiee!=null) {
					Column colonneOrigine = (Column) tableLiee.getColumn(linkField);
					if(colonneOrigine!=null) {
						Column colonneCible = (Column) tableLiee.getColumn(targetField);
						if(colonneCible!=null) {
							// Looks up the source value in the linked table, then restores its context
							int indice = tableLiee.saveContext(colonneOrigine) ;
							WDObjet objet =colonneSrc.getValeur();
							if(tableLiee.seek(colonneOrigine,objet,true,true,0) && tableLiee.isFound()) {
								retour = colonneCible.getValeur(); 
							}else if(isEmpty(objet)) {
								retour = new WDChaine();
							}
							// Restoring runs whether or not the seek found a row, and only for a
							// non-negative index.
							if(indice>=0) {WDHF_Manager.restoreContext(indice, 0);}
						}
					}
				}
			}
		}
		return retour==null ? PLACEHOLDER:retour; 
	}

	@Override
	public void setColumnName(String nomColonne) {
		targetField = StringUtils.normalize(nomColonne.toLowerCase());
		Table table = (Table)getLinkedTable();
		setEnabled(table!=null && (Column)table.getColumn(nomColonne)!=null);
		name = null;
	}
	@Override
	public String getColumnName() {
		return targetField;
	}
	@Override
	public boolean isIndirect() {
		return true;
	}

	/**
	 * Target column of the linked table. readFrom never writes it, since isIndirect is true.
	 */
	@Override
	public ColumnSlot getTargetValue() {
		Table table = (Table)getLinkedTable();
		return (table !=null?table.getColumn(targetField):null);
	}
	/**
	 * The key lists the source pair and the link triple, with a tab between groups.
	 */
	@Override
	protected String buildKey() {
		StringBuffer buffer = new StringBuffer(tableName);
		buffer.append("").append(columnName).append("\t");
		buffer.append(linkTable).append("").append(linkField).append("").append(targetField);
		return buffer.toString();
	}
	/**
	 * Resolves linkTable by table name first, then by alias, and returns null if neither matches.
	 */
	@Override
	public TableHandle getLinkedTable() {
		TableHandle table =WDHF_Contexte.getInstance().findTable(linkTable);
		if(table==null) {
			table = WDHF_Contexte.getInstance().findAlias(linkTable);
			if(table==null) {
				table=null;
			}
		}
		return table;
	}

}
