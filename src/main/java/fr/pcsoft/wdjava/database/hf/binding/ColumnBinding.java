/*
 * Contract for a binding between a value and a table column, where the column may be reached
 * indirectly through other tables.
 */
package fr.pcsoft.wdjava.database.hf.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.Bindable;
import fr.pcsoft.wdjava.database.hf.TableHandle;
import fr.pcsoft.wdjava.database.hf.ColumnSlot;

public interface ColumnBinding extends Bindable{
	
	public boolean matchesTable(String table);
	@Override
	public WDObjet getValue();
	public void setColumnName(String colonne);
	public void setTableName(String table);
	public TableHandle getTable();
	public String getColumnName();

	/**
	 * Fonction qui permet de savoir si la colonne est une colonne indirecte
	 */
	public boolean isIndirect();
	public String getTableName();
	public ColumnSlot getColumnValue();
	/**
	 * Column whose value getValue ultimately yields. For indirect bindings it differs from
	 * getColumnValue.
	 */
	public ColumnSlot getTargetValue();
}
