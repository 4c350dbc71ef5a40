/*
 * Declares navigation over an HFDataSource together with the operations a database-backed binding
 * answers: locating and flagging records, running a named query with parameter values and a
 * filter, assigning a value, moving to a record, and describing the bound table's columns, file,
 * table and connection names, record count, index and select and where clauses.
 */
package fr.pcsoft.wdjava.ui.binding.database;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.Navigable;
import fr.pcsoft.wdjava.database.hf.HFDataSource;
import fr.pcsoft.wdjava.database.hf.HFItem;

public interface DatabaseBinding extends Navigable<HFDataSource> {
    public int locateRecord(HFItem item, String value, int start, int mode);
    public void setRecordState(int index, boolean state);
    public void executeQuery(String name, String[] values, String filter, boolean refresh);
    public boolean assignValue(WDObjet value, boolean notify);

    public void moveTo(int index);

    public boolean hasColumn(String name);

    public boolean isKey(String name);

    public boolean isNullable(String name);

    public boolean isAutoIncrement(String name);

    public boolean isUnique(String name);

    public String getFileName();

    public String getTableName();

    public int getRecordCount();

    public String getConnectionName();

    public HFItem getTableInfo();

    public String getSelectClause();

    public String getWhereClause();

    public HFItem getIndexInfo();


}
