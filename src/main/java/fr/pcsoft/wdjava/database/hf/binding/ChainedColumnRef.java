/*
 * Resolves a displayed value through two successive lookups: the source column's value is sought
 * in a link table, and that row's target value is then sought in a chain table, whose target
 * column supplies the result. It extends LinkedColumnRef, keeping its source pair and link triple
 * and adding a chain triple. getLinkedTable is overridden to return the chain table, so the link
 * table is resolved by the private getLinkTable instead. Each lookup saves and restores its
 * table's context, so the current positions of both tables are left as they were.
 */
package fr.pcsoft.wdjava.database.hf.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.ColumnSlot;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.TableHandle;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;

public class ChainedColumnRef extends LinkedColumnRef{
	/**
	 * Split pattern for the parsing constructor, computed once at class load by unmask.
	 */
	private static final String separator = unmask(toMaskedChars(""));
	protected String chainTable=null;
	protected String chainField=null;
	protected String chainTarget=null;
	/**
	 * Each expression is split on separator, and names are lowercased and normalized. The link and
	 * chain expressions are read as table, field and target. Each part is only read when the
	 * previous one held at least two pieces; otherwise the remaining fields stay null.
	 */
	public ChainedColumnRef(String source,String link,String chain) {
		if(source!=null) {
			String[] tab =  source.split(separator);
			if(tab.length>1) {
				this.tableName =  StringUtils.normalize(tab[0].toLowerCase());
				this.columnName = StringUtils.normalize(tab[1].toLowerCase());
				if(link!=null) {
					tab =  link.split(separator);
					if(tab.length>1) {
						this.linkTable =  StringUtils.normalize(tab[0].toLowerCase());
						this.linkField = StringUtils.normalize(tab[1].toLowerCase());
						this.targetField = StringUtils.normalize(tab[2].toLowerCase());
						if(chain!=null) {
							tab =  chain.split(separator);
							if(tab.length>1) {
								this.chainTable =  StringUtils.normalize(tab[0].toLowerCase());
								this.chainField = StringUtils.normalize(tab[1].toLowerCase());
								this.chainTarget = StringUtils.normalize(tab[2].toLowerCase());
							}
						}
					}

				}
			}
		}
	}
	/**
	 * Stores the names as given, without lowercasing or normalizing them as the parsing
	 * constructor does.
	 */
	public ChainedColumnRef(String nomTable,String nomChamp,String tableSrc,String champSrc,String colonneCible,String tableChaine,String chaineSrc,String chaineCible) {
		this.tableName = nomTable;
		this.columnName = nomChamp;
		this.linkTable = tableSrc;
		this.linkField = champSrc;
		this.targetField = colonneCible;
		this.chainTable = tableChaine;
		this.chainField = chaineSrc;
		this.chainTarget = chaineCible;
	}
	private static final String unmask(final char[] chars) {
		final int length = chars.length;
		int intMask;
		for(int i=0;length>i;i++) {
			switch (i % 5) {
			case 3:
				intMask = 45;
				break;
			case 0:
				intMask =123;
				break;
			case 1:
				intMask =90;
				break;
			case 2:
				intMask =103;
				break;
			default:
				intMask =87;
			}
			chars[i] ^= intMask;
		}
		return new String(chars).intern();
	}
	private final static char[] toMaskedChars(final String value) {
		final char[] chars = value.toCharArray();
		if(chars.length< 2) {
			chars[0] ^=87;
		}
		return chars;
	}
	@Override
	public void release() {
		super.release();
		chainTable=null;
		chainField =null;
		chainTarget =null;
	}

	/**
	 * Returns PLACEHOLDER when any table or column along the chain does not resolve, or when a
	 * seek misses. Example: source value 7 is found in the link field, that row's target value 3
	 * is found in the chain field, and the chain target value of that second row is returned.
	 */
	@Override
	public WDObjet getValue() {
		WDObjet retour = null;
		Table table = (Table) getTable();
		if(table!=null) {
			Column colonneSrc = (Column) table.getColumn(columnName);
			if(colonneSrc!=null) {		
				Table tableLiee = getLinkTable();
				if(tableLiee!=null) {
					Column colonneOrigine = (Column) tableLiee.getColumn(linkField);
					if(colonneOrigine!=null) {
						Column colonneCible = (Column) tableLiee.getColumn(targetField);
						if(colonneCible!=null) {
							Table tableChaine = (Table) getLinkedTable();
							if(tableChaine!=null) {
								Column colonneChaine = (Column) tableChaine.getColumn(chainField);
								if(colonneChaine!=null) {
									Column colonneChaineCible = (Column) tableChaine.getColumn(chainTarget);
									if(colonneChaineCible!=null) {
										// Two successive lookups: link table first, then chain table
										int indice = tableLiee.saveContext(colonneOrigine) ;
										WDObjet objet =colonneSrc.getValeur();
										if(tableLiee.seek(colonneOrigine,objet,true,true,0) && tableLiee.isFound()) {
											// The chain table's context is saved only after the
											// first seek succeeds, and it is restored before the
											// link table's, in reverse order of saving.
											int indice2 = tableChaine.saveContext(colonneChaine) ;
											if(tableChaine.seek(colonneChaine, colonneCible.getValeur(),true,true,0) && tableChaine.isFound()) {
												retour = colonneChaineCible.getValeur();
											}
											if(indice2>=0) {WDHF_Manager.restoreContext(indice2, 0);}
										}else if(isEmpty(objet)) {
											retour = new WDChaine();
										}
										if(indice>=0) {WDHF_Manager.restoreContext(indice, 0);}

									}
								}
							}
						}
					}
				}
			}
		}
		return retour==null ? PLACEHOLDER:retour; 
	}
	/**
	 * Renames the chain target rather than the source column. The binding is enabled only when the
	 * chain table has that column, and clearing name makes getExpression rebuild its key.
	 */
	@Override
	public void setColumnName(String nomColonne) {
		chainTarget = StringUtils.normalize(nomColonne.toLowerCase());
		Table table = (Table)getLinkedTable();
		setEnabled(table!=null && (Column)table.getColumn(nomColonne)!=null);
		name = null;
	}
	@Override
	public String getColumnName() {
		return chainTarget;
	}
	@Override
	public boolean isIndirect() {
		return true;
	}

	@Override
	public ColumnSlot getTargetValue() {
		Table table = (Table)getLinkedTable();
		return (table !=null?table.getColumn(chainTarget):null);
	}
	/**
	 * The key lists the source pair, the link triple and the chain triple, with a tab between
	 * groups.
	 */
	@Override
	protected String buildKey() {
		StringBuffer buffer = new StringBuffer(tableName);
		buffer.append("").append(columnName).append("\t");
		buffer.append(linkTable).append("").append(linkField).append("").append(targetField).append("\t");
		buffer.append(chainTable).append("").append(chainField).append("").append(chainTarget);
		return buffer.toString();
	}
	/**
	 * Resolves chainTable by table name first, then by alias, and returns null if neither matches.
	 */
	@Override
	public TableHandle getLinkedTable() {
		TableHandle table =WDHF_Contexte.getInstance().findTable(chainTable);
		if(table==null) {
			table = WDHF_Contexte.getInstance().findAlias(chainTable);
			if(table==null) {
				table=null;
			}
		}
		return table;
	}
	/**
	 * Needed because getLinkedTable is overridden to return the chain table. It uses the same
	 * name-then-alias resolution on linkTable.
	 */
	private Table getLinkTable() {
		Table table =WDHF_Contexte.getInstance().findTable(linkTable);
		if(table==null) {
			table = WDHF_Contexte.getInstance().findAlias(linkTable);
			if(table==null) {
				table=null;
			}
		}
		return table;
	}
}
