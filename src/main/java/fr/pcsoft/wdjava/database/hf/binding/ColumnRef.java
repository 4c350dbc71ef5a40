/*
 * Binds a value to one column of one table, which is looked up by name through WDHF_Contexte on
 * every access, first as a table and then as an alias. Reads go through getColumnValue, and writes
 * go through readFrom, which only applies to direct bindings. When name is set, it overrides the
 * key that getExpression returns; setColumnName and setTableName clear it. LinkedColumnRef and
 * ChainedColumnRef override getLinkedTable, getColumnName and buildKey to add their lookups.
 */
package fr.pcsoft.wdjava.database.hf.binding;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.ColumnSlot;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.TableHandle;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;

public class ColumnRef implements ColumnBinding{
	private static final String separator = unmask(toMaskedChars("")); 
	protected String tableName=null;
	protected String columnName =null;
	private boolean visible = true;
	protected String name;
	public ColumnRef() {}
	/**
	 * A null string leaves both names null, and so does an indirection that does not resolve.
	 */
	public ColumnRef(String chaine) {
		if(chaine!=null) {
			String[] tab = chaine.split(separator);
			if(tab.length>1) {
				tableName = StringUtils.normalize(tab[0].toLowerCase());
				columnName = StringUtils.normalize(tab[1].toLowerCase());
			} else {
				// Not a "table<sep>column" expression: resolve it by indirection
				Column colonne = (Column) WDIndirection.get2(chaine, 6);
				if(colonne!=null) {
					tableName = StringUtils.normalize(colonne.getTable().getName().toLowerCase());
					columnName = StringUtils.normalize(colonne.getName().toLowerCase());
				}
			}
		}
	}

	public ColumnRef(String nomTable,String nomColonne) {
		tableName = nomTable;
		columnName = nomColonne;

	}
	@Override
	public String getExpression() {
		return (name!=null?name:buildKey());
	}
	@Override
	public void writeTo(WDObjet objet) {
		// Copies the resolved value into the target, or PLACEHOLDER when the column does not
		// resolve.
		objet.setValeur(getValue());
	}
	@Override
	public void setEnabled(boolean flg) {
		visible = flg;
	}
	@Override
	public boolean matches(String name) {
		return matchesTable(name);
	}

	@Override
	public void release() {
		tableName=null;
		columnName =null;
		name = null;
	}

	/**
	 * Indirect bindings are read-only: values are only pushed into a column of this binding's own
	 * table.
	 */
	@Override
	public void readFrom(WDObjet objet) {
		if(!isIndirect()) {
			ColumnSlot col= getColumnValue();
			if(col!=null) {
				((WDObjet)col).setValeur(objet);
			}
		}
	}
	/**
	 * Returns false for a null or empty name and for a name that does not resolve to a table.
	 * Otherwise it compares the resolved table's name to tableName with StringUtils.compare.
	 */
	@Override
	public boolean matchesTable(String nomTable) {
		boolean ok = false;
		if(nomTable!= null && !nomTable.equals("")) {
			Table table = WDHF_Contexte.getInstance().getTable(nomTable, false);
			if(table!= null && StringUtils.compare(table.getName(), getTableName(), 20)==0) {
				ok = true;
			}
		}
		return ok;
	}

	@Override
	public WDObjet getValue() {
		ColumnSlot colonne = getColumnValue();
		return colonne==null? PLACEHOLDER:((WDObjet)colonne).getValeur();
	}

	/**
	 * Enables the binding only when the linked table, which here is the table itself, has the
	 * named column.
	 */
	@Override
	public void setColumnName(String nomColonne) {
		this.columnName = StringUtils.normalize(nomColonne.toLowerCase());
		Table table = (Table)getLinkedTable();
		setEnabled(table!=null && (Column)table.getColumn(nomColonne)!=null);
		name = null;
	}
	/**
	 * Treats null, a null value, numeric zero and the empty string as empty. For example, a
	 * numeric 0 counts as empty, so in the linked subclasses a missed lookup on 0 yields an empty
	 * string rather than PLACEHOLDER.
	 */
	protected final boolean isEmpty(WDObjet objet) {
		return objet==null ||
				objet.isValeurNull() ||
				(objet.isNumerique() && objet.getInt()==0) ||
				objet.getString().equals("");
	}
	/**
	 * The enabled state follows whether the new table name resolves.
	 */
	@Override
	public void setTableName(String string) {
		this.tableName = StringUtils.normalize(string.toLowerCase());
		setEnabled(getTable()!=null);
		name = null;
	}

	@Override
	public boolean isEnabled() {
		return visible;
	}

	/**
	 * Resolves tableName by table name first, then by alias, and returns null if neither matches.
	 */
	@Override
	public final TableHandle getTable() {
		Table table =WDHF_Contexte.getInstance().findTable(tableName);
		if(table==null) {
			table = WDHF_Contexte.getInstance().findAlias(tableName);
			if(table==null) {
				table=null;
			}
		}
		return table;
	}
	public void setName(String nom) {
		name = nom;
	}
	private final static char[] toMaskedChars(final String value) {
		final char[] chars = value.toCharArray();
		if(chars.length< 2) {
			chars[0] ^=123;
		}
		return chars;
	}
	private final static String unmask(final char[] chars) {
		final int length = chars.length;
		int intMask;
		for(int i=0;length>i;i++) {
			switch (i % 5) {
			case 3:
				intMask = 83;
				break;
			case 0:
				intMask =1;
				break;
			case 1:
				intMask =28;
				break;
			case 2:
				intMask =93;
				break;
			default:
				intMask =123;
			}
			chars[i] ^= intMask;
		}
		return new String(chars).intern();
	}
	@Override
	public String getColumnName() {
		return columnName ;
	}

	@Override
	public boolean isIndirect() {
		return false;
	}
	@Override
	public final String getTableName() {
		return tableName;
	}
	@Override
	public ColumnSlot getColumnValue() {
		Table table = (Table)getTable();
		return (table !=null?table.getColumn(columnName):null);
	}

	@Override
	public ColumnSlot getTargetValue() {
		return getColumnValue();
	}

	/**
	 * Used as the expression when no name has been set.
	 */
	protected String buildKey() {
		StringBuffer buffer = new StringBuffer(tableName);
		buffer.append("").append(columnName);
		return buffer.toString();

	}
	public TableHandle getLinkedTable() {
		return getTable();
	}
}
