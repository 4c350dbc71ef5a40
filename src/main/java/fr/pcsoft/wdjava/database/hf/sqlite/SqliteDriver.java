/*
 * Runs a BaseSqlDriver on an Android SQLiteDatabase: it opens or creates the database file, runs
 * statements, and turns result cursors into typed row arrays. Reading takes two steps through one
 * shared cursor field. runQuery with keepCursor set stores the cursor, and a later fetchRows,
 * readRow or fetchInteger call reads from it and closes it. Statement methods compile an
 * SQLiteStatement, bind WDObjet arguments as blobs, and close it afterwards. Every SQLite failure
 * is caught and written to the inherited ErreurBd and MessageErreurBd fields rather than thrown,
 * and success paths call clearError.
 */
package fr.pcsoft.wdjava.database.hf.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ReadOptions;
import fr.pcsoft.wdjava.core.CoreHelper;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.util.SizeEstimator;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.ResultBuffer;
import fr.pcsoft.wdjava.database.hf.BaseSqlDriver;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.FileException;

import java.io.File;
import java.util.Iterator;

public class SqliteDriver
  extends BaseSqlDriver
{
  /**
   * Open database handle; null until openDatabase succeeds and again after close, closeAll or
   * reset.
   */
  private SQLiteDatabase database = null;
  /**
   * Cursor kept by runQuery for the next fetch call; each reader closes it and sets it back to
   * null, so one query feeds one read.
   */
  private Cursor cursor = null;
  
  /**
   * Row id returned by the last insertRow call; it starts at 0 and other statements leave it
   * unchanged.
   */
  private long lastInsertId = 0L;
  
  @Override
  public Integer fetchInteger(int columnNumber, boolean closeCursor)
  {
    // The caller numbers columns from 1, while Cursor indexes start at 0.
    int columnIndex = columnNumber - 1;
    if (!isOpen())
    {
      DebugLog.log(STRINGS[12]);
      // Returns 0 rather than null when there is no database or cursor, so callers can only tell
      // these cases from an SQL error through the logged message.
      return Integer.valueOf(0);
    }
    if ((cursor == null) || (cursor.isClosed()))
    {
      DebugLog.log(STRINGS[11]);
      return Integer.valueOf(0);
    }
    try
    {
      // Moves one row forward before reading, so each call reads the row after the one read last
      // time.
      cursor.moveToNext();
      int value = cursor.getInt(columnIndex);
      return new Integer(value);
    }
    catch (SQLiteException exception)
    {
      ErreurBd = mapErrorCode(exception);
      MessageErreurBd = exception.getLocalizedMessage();
    }
    finally
    {
      // Runs on success and on error alike, so the cursor is released whenever closeCursor is
      // true; with false it stays open for another call.
      if ((closeCursor) && (cursor != null))
      {
        cursor.close();
        cursor = null;
      }
    }
    // Only reached after an SQLiteException, so null means a database error that has been recorded
    // in ErreurBd.
    return null;
  }
  
  @Override
  public Object[] readRow(Object[] columns, int valueCount, int rowNumber)
  {
    if (!isOpen())
    {
      DebugLog.log(STRINGS[12]);
      return null;
    }
    if ((cursor == null) || (cursor.isClosed()))
    {
      DebugLog.log(STRINGS[11]);
      return null;
    }
    Object[] values;
    try
    {
      int moved = 0;
      // Advances the cursor until it reaches the rowNumber-th row, counting from 1, or runs out of
      // rows. For rowNumber 2 it calls moveToNext twice and ends with moved equal to 2; with only
      // one row the second move fails and moved stays 1.
      for (boolean hasRow = true; hasRow && moved < rowNumber; hasRow = cursor.moveToNext(), moved += hasRow ? 1 : 0) {}
      // Too few rows leaves values null. The cursor is still closed, and clearError still runs.
      if (moved >= rowNumber)
      {
        // Sized by valueCount and filled by column index, so slots of virtual columns stay null.
        values = new Object[valueCount];
        
        int skipped = 0;
        for (int index = 0; index < columns.length; index++)
        {
          Column column = (Column)columns[index];
          if (column.isVirtual()) {
            skipped++;
          } else {
            // The cursor does not return virtual columns, so each earlier virtual column shifts
            // the cursor index back by one.
            values[column.getIndex()] = readColumn(
            
              column.getIndex() - skipped, column.getType());
          }
        }
      }
      else
      {
        values = null;
      }
    }
    catch (SQLiteException exception)
    {
      ErreurBd = mapErrorCode(exception);
      MessageErreurBd = exception.getLocalizedMessage();
      return null;
    }
    finally
    {
      // The cursor is closed whatever happens, so a second readRow needs a new runQuery.
      if (cursor != null)
      {
        cursor.close();
        cursor = null;
      }
    }
    clearError();
    
    return values;
  }
  
  private final Object readColumn(int columnIndex, int type)
  {
    Object value = null;
    // An SQL NULL stays null whatever the column type.
    if (!cursor.isNull(columnIndex)) {
      // Type codes are grouped by the Cursor getter that reads them. Codes 99 and 100 always give
      // null here, while fetchRows reads code 100 as a double.
      switch (type)
      {
      case 3: 
      case 4: 
      case 9: 
      case 36: 
      case 37: 
        value = Short.valueOf(cursor.getShort(columnIndex));
        
        break;
      case 5: 
      case 38: 
        value = Integer.valueOf(cursor.getInt(columnIndex));
        
        break;
      case 6: 
        value = Float.valueOf(cursor.getFloat(columnIndex));
        
        break;
      case 7: 
      case 41: 
        value = Double.valueOf(cursor.getDouble(columnIndex));
        
        break;
      case 24: 
      case 25: 
      case 27: 
        value = Long.valueOf(cursor.getLong(columnIndex));
        
        break;
      case 99: 
        break;
      case 100: 
        break;
      case 28: 
      case 30: 
        // Blob-typed codes are wrapped as WDChaine built from the raw bytes.
        value = new WDChaine(cursor.getBlob(columnIndex));
        
        break;
      case 26: 
        value = Integer.valueOf(cursor.getInt(columnIndex));
        
        break;
      default: 
        // Any code not listed is read as text.
        value = cursor.getString(columnIndex);
      }
    }
    return value;
  }
  
  @Override
  public String[] getFieldNames(Table table)
  {
    // Names come in the iteration order of the table's column map.
    return table.getColumns().keySet().toArray(new String[0]);
  }
  
  @Override
  public String getColumnDeclaration(Table table, Column column)
  {
    return SqliteSql.columnDefinition(table, column);
  }
  
  @Override
  public boolean insertRow(String sql, Object[] arguments)
  {
    return runStatement(sql, arguments, 0, false);
  }
  
  @Override
  public boolean runQuery(String query, boolean keepCursor)
  {
    Cursor queryCursor = null;
    if (!isOpen())
    {
      DebugLog.log(STRINGS[2]);
      return false;
    }
    try
    {
      // A result cursor is opened when the caller asks to keep it or when the trimmed, upper-cased
      // query starts with a set prefix; other statements go through execSQL, which returns no
      // rows.
      if ((keepCursor) || (query.trim().toUpperCase().startsWith(STRINGS[22])))
      {
        queryCursor = database.rawQuery(query, null);
        // Stored before the finally block runs, so only a kept cursor outlives this call.
        cursor = queryCursor;
      }
      else
      {
        database.execSQL(query);
      }
    }
    catch (SQLiteException exception)
    {
      ErreurBd = mapErrorCode(exception);
      MessageErreurBd = exception.getLocalizedMessage();
      return false;
    }
    finally
    {
      // When the cursor was opened only because of the prefix, it is closed at once and the shared
      // field is cleared, so no fetch can read it.
      if ((!keepCursor) && (queryCursor != null)) {
        cursor = null;
        try
        {
          queryCursor.close();
        }
        catch (SQLiteException closeException)
        {
          ErreurBd = mapErrorCode(closeException);
          MessageErreurBd = closeException.getLocalizedMessage();
          return false;
        }
      }
    }
    clearError();
    
    return true;
  }
  
  @Override
  public boolean acceptsColumn(Table table, Column column)
  {
    return true;
  }
  
  @Override
  public int fetchRows(Table table, ResultBuffer buffer)
  {
    if (!isOpen())
    {
      DebugLog.log(STRINGS[6]);
      return 0;
    }
    if ((cursor == null) || (cursor.isClosed()))
    {
      DebugLog.log(STRINGS[8]);
      return 0;
    }
    int rowCount = 0;
    try
    {
      int totalSize = 0;
      // Reads every remaining row, building one Object array per row; its size counts all columns,
      // virtual ones included.
      while (cursor.moveToNext())
      {
        Object[] row = new Object[table.getColumns().size()];
        int rowSize = 0;
        Iterator iterator = table.getColumns().values().iterator();
        // Virtual columns are not in the result set, so the following indexes shift back.
        int skipped = 0;
        while (iterator.hasNext())
        {
          Column column = (Column)iterator.next();
          if (column.isVirtual())
          {
            // Virtual columns get no value and move later cursor indexes back by one, as in
            // readRow.
            skipped++;
          }
          else
          {
            int index = column.getIndex();
            int cursorIndex = index - skipped;
            switch (column.getType())
            {
            case 3: 
            case 4: 
            case 9: 
            case 36: 
            case 37: 
              row[index] = Short.valueOf(cursor.getShort(cursorIndex));
              
              // Each numeric value adds a flat 16 to the row's size estimate.
              rowSize += 16;
              break;
            case 5: 
            case 38: 
              row[index] = Integer.valueOf(cursor.getInt(cursorIndex));
              
              rowSize += 16;
              break;
            case 6: 
              row[index] = Float.valueOf(cursor.getFloat(cursorIndex));
              
              rowSize += 16;
              break;
            case 24: 
            case 25: 
            case 27: 
              row[index] = Long.valueOf(cursor.getLong(cursorIndex));
              
              rowSize += 16;
              break;
            case 7: 
            case 41: 
              row[index] = Double.valueOf(cursor.getDouble(cursorIndex));
              
              rowSize += 16;
              break;
            case 26: 
              row[index] = Integer.valueOf(cursor.getInt(cursorIndex));
              
              rowSize += 16;
              break;
            case 99: 
              break;
            case 100: 
              row[index] = Double.valueOf(cursor.getDouble(cursorIndex));
              
              rowSize += 16;
              break;
            case 30: 
            case 28: 
              WDChaine chaine = new WDChaine(cursor.getBlob(cursorIndex));
              row[index] = chaine;
              // Strings and blobs add their estimated byte size instead.
              rowSize = (int)(rowSize + chaine.getByteSize());
              break;
            default: 
              String text = cursor.getString(cursorIndex);
              row[index] = text;
              
              rowSize = (int)(rowSize + SizeEstimator.sizeOfString(text));
            }
            // A NULL read through a numeric getter gives 0, so the slot is set back to null after
            // the switch.
            if (cursor.isNull(cursorIndex)) {
              row[index] = null;
              rowSize = 0;
            }
          }
        }
        // Each row goes to the buffer under its index, counting from 0.
        buffer.addRow(row, rowCount);
        
        rowCount++;
        totalSize += rowSize;
      }
      // Rows per block from the average row size, kept between 10 and 500.
      if ((totalSize != 0) && (rowCount != 0)) {
        // Integer average row size, then 943718.4 divided by it. An average of 2000 gives 471.8,
        // stored as 471; an average of 32 gives 29491.2, capped to 500. An average below 1 becomes
        // 0, the float division gives infinity, and the result is 500.
        buffer.setBlockSize((int)Math.min(500.0F, Math.max(10.0F, 943718.4F / (totalSize / rowCount))));
      }
    }
    catch (IllegalStateException exception)
    {
      // An IllegalStateException while reading raises an error naming the table, and the count of
      // rows already added is returned.
      WDErreurManager.raiseError(
        MessageBundle.getMessage(STRINGS[7], table.getName()));
    }
    catch (SQLiteException exception)
    {
      ErreurBd = mapErrorCode(exception);
      MessageErreurBd = exception.getLocalizedMessage();
      // A value of -1 marks an SQL failure, which differs from 0 rows.
      rowCount = -1;
    }
    finally
    {
      if (cursor != null)
      {
        cursor.close();
        cursor = null;
      }
    }
    return rowCount;
  }
  
  @Override
  public boolean executeSql(String sql, int options)
  {
    // The options argument is passed on but runStatement never reads it.
    return runStatement(sql, null, options, true);
  }
  
  @Override
  public boolean executeSqlWithArgs(String sql, int options, Object[] arguments)
  {
    return runStatement(sql, arguments, options, true);
  }
  
  /**
   * Shared path for inserts and other statements: compile, bind when arguments exist, then run.
   * With execute false the statement runs through executeInsert and its row id is saved for
   * getLastInsertId. The statement is closed on every path after compilation.
   */
  public boolean runStatement(String sql, Object[] arguments, int options, boolean execute)
  {
    if (!isOpen())
    {
      DebugLog.log(STRINGS[2]);
      return false;
    }
    SQLiteStatement statement = null;
    try
    {
      statement = database.compileStatement(sql);
      if ((arguments != null) && (arguments.length > 0)) {
        bindArguments(statement, arguments);
      }
      if (execute) {
        statement.execute();
      } else {
        lastInsertId = statement.executeInsert();
      }
    }
    catch (SQLiteException exception)
    {
      ErreurBd = mapErrorCode(exception);
      MessageErreurBd = exception.getLocalizedMessage();
      return false;
    }
    finally
    {
      if (statement != null) {
        statement.close();
      }
    }
    clearError();
    
    return true;
  }
  
  @Override
  public String getSqlType(int type)
  {
    switch (type)
    {
    // Type codes 44, 42 and 97 get SQLite-specific type names; every other code uses the base
    // class mapping.
    case 44: 
    case 42: 
      return STRINGS[3];
    case 97: 
      return STRINGS[4];
    }
    return super.getSqlType(type);
  }
  
  @Override
  public String escapeString(String text)
  {
    // Doubles each single quote for SQL literals, for example it's becomes it''s; no other
    // character is changed.
    return text.replace("'", "''");
  }
  
  @Override
  public boolean executeAll(String[] queries)
  {
    // Stops at the first failing query. Earlier queries have already run and are not undone here.
    for (String query : queries) {
      if (!runQuery(query, false)) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public Object convertValue(Object value, int type)
  {
    return SqliteSql.convertValue(value, type);
  }
  
  @Override
  public long getNextId(Table table, Column column)
  {
    long nextId = -1L;
    
    SQLiteStatement statement = null;
    if (!isOpen())
    {
      DebugLog.log(STRINGS[2]);
      return nextId;
    }
    try
    {
      StringBuffer sql = new StringBuffer();
      // Builds a query from the quoted column name and the quoted table name, both from
      // getSqlName.
      sql.append(STRINGS[1]).append(column.getSqlName(true, this)).append(STRINGS[0]).append(
        table.getSqlName(true, this));
      
      statement = database.compileStatement(sql.toString());
      // The single long that the query returns, plus one; it stays -1 if the database is closed or
      // the query fails.
      nextId = statement.simpleQueryForLong() + 1L;
    }
    catch (SQLiteException exception)
    {
      ErreurBd = mapErrorCode(exception);
      MessageErreurBd = exception.getLocalizedMessage();
    }
    finally
    {
      if (statement != null) {
        statement.close();
      }
    }
    return nextId;
  }
  
  @Override
  public String buildSql(String text1, String text2, String text3, String text4, int options)
  {
    return SqliteSql.buildKeyName(text1, text2, text3, text4, options);
  }
  
  @Override
  public String buildPagedSql(String text1, String text2, String text3, String text4, long start, long count, String text5, boolean flag)
  {
    return SqliteSql.buildRangeKeyName(text1, text2, text3, text4, start, count, text5, flag);
  }
  
  @Override
  public String getDriverName()
  {
    return STRINGS[21];
  }
  
  @Override
  public String getDatabaseType()
  {
    return STRINGS[5];
  }
  
  @Override
  public boolean isReady()
  {
    return true;
  }
  
  @Override
  public boolean isConnected()
  {
    return isOpen();
  }
  
  @Override
  public void reset()
  {
    super.reset();
    // Closes through close so the cursor is released too, then clears both references even if
    // closing failed.
    if (isConnected()) {
      close();
    }
    cursor = null;
    database = null;
  }
  
  @Override
  public boolean isOpen()
  {
    return (database != null) && (database.isOpen());
  }
  
  @Override
  public boolean openDatabase(String path, String user, String password, String name, String options)
  {
    try
    {
      // Reopening closes the previous handle first; the field is overwritten only on a later
      // successful open.
      if (database != null)
      {
        DebugLog.log(STRINGS[13]);
        database.close();
      }
      // An empty name becomes the APK base name plus a fixed suffix.
      if (name.equals("")) {
        name = CoreHelper.getBaseName(WDProjet.getInstance().getNomAPK(), false) + STRINGS[17];
      }
      // With no separate path, or a path equal to the name, the database lives in the app's own
      // database storage. The bare file name is used if a file with that name exists in the app
      // directory.
      if ((name.equalsIgnoreCase(path)) || (path.equals("")))
      {
        String fileName = CoreHelper.getFileName(name);
        if (new File(WDAppManager.getAppDirectory(), fileName).exists()) {
          name = fileName;
        }
        database = WDAppManager.getContext().openOrCreateDatabase(name, 0, null);
      }
      else
      {
        // A placeholder in the path is replaced by the normalized HF data path.
        String filePath = StringUtils.replace(path, STRINGS[18], FileUtils.normalizePath(
          WDHF_Contexte.getInstance().getDataPath()));
        
        File file = FileUtils.getFile(filePath);
        // A relative path that does not exist is resolved against the application directory.
        if ((!file.exists()) && (filePath.length() > 0) && (filePath.charAt(0) != File.separatorChar)) {
          file = new File(FileUtils.addSeparator(WDAppManager.getAppDirectory().getPath()) + filePath);
        }
        if (!file.exists())
        {
          boolean created = false;
          try
          {
            // Parent folders and an empty file are created first; a failure is logged and then
            // raised as an error naming the file.
            file.getParentFile().mkdirs();
            created = file.createNewFile();
          }
          catch (Exception exception)
          {
            DebugLog.logException(STRINGS[14], exception);
          }
          if (!created) {
            WDErreurManager.raiseError(
              MessageBundle.getMessage(STRINGS[16], file.getPath()));
          }
        }
        // Opened by full path with fixed open flags.
        database = SQLiteDatabase.openDatabase(file.getPath(), null, 268435472);
      }
      // Stores the name, which may have been defaulted or shortened, not the path.
      databaseName = name;
    }
    catch (SQLiteException exception)
    {
      // Open failures are raised through WDErreurManager, and the return value then shows whether
      // database is non-null.
      WDErreurManager.raiseError(MessageBundle.format(STRINGS[19], "", name) + "\n" + MessageBundle.format(STRINGS[15], name, "", exception.getMessage()));
    }
    // The result only tests the field, which can still hold the handle that was closed above if
    // the new open threw.
    return database != null;
  }
  
  @Override
  public boolean isTransactional()
  {
    return true;
  }
  
  @Override
  public boolean beginTransaction()
  {
    boolean started = false;
    try
    {
      // Android transactions nest, so each successful begin needs its own commit or rollback.
      database.beginTransaction();
      started = true;
    }
    catch (IllegalStateException exception)
    {
      DebugLog.logException(STRINGS[10], exception);
    }
    return started;
  }
  
  @Override
  public boolean commitTransaction()
  {
    // Returns false outside a transaction rather than letting endTransaction throw.
    if (!database.inTransaction()) {
      return false;
    }
    try
    {
      // Marking the transaction successful before endTransaction makes it commit instead of roll
      // back.
      database.setTransactionSuccessful();
      
      database.endTransaction();
      return true;
    }
    catch (IllegalStateException exception)
    {
      DebugLog.logException(STRINGS[10], exception);
    }
    return false;
  }
  
  @Override
  public boolean rollbackTransaction()
  {
    if (!database.inTransaction()) {
      return false;
    }
    try
    {
      // Ends without marking success, so SQLite rolls back the transaction.
      database.endTransaction();
      return true;
    }
    catch (IllegalStateException exception)
    {
      DebugLog.logException(STRINGS[10], exception);
    }
    return false;
  }
  
  @Override
  public String normalizeName(String name, String owner)
  {
    return name;
  }
  
  @Override
  public String getSchemaName()
  {
    return "";
  }
  
  @Override
  public boolean close()
  {
    // The cursor is released before the database so no cursor remains on a closed handle.
    if (cursor != null)
    {
      cursor.close();
      cursor = null;
    }
    if (isOpen())
    {
      database.close();
    }
    else {
      DebugLog.log(STRINGS[24]);
    }
    // Reports true when there is no handle or it is now closed; only then is the field cleared, so
    // a handle that failed to close stays in place.
    boolean closed = database == null || !database.isOpen();
    if (closed) {
      database = null;
    }
    return closed;
  }
  

  @Override
  public void closeAll()
  {
    // Unlike close, this does not check isOpen and raises an error if closing throws.
    try
    {
      if (cursor != null)
      {
        cursor.close();
        cursor = null;
      }
      if (database != null)
      {
        database.close();
        database = null;
      }
    }
    catch (SQLiteException exception)
    {
      WDErreurManager.raiseError(MessageBundle.getText(STRINGS[20]) + "\n" + MessageBundle.format(STRINGS[15], "", String.valueOf(0), exception.getMessage()));
    }
  }
  
  @Override
  public int getErrorCode()
  {
    return ErreurBd;
  }
  
  @Override
  public Object getLastInsertId()
  {
    // Boxed each time from the field set by insertRow.
    return new Long(lastInsertId);
  }
  
  private final int mapErrorCode(SQLiteException exception)
  {
    String message = exception.getMessage();
    // SQLite messages whose lower-cased text starts with a set prefix map to code 70018; all
    // others map to 99.
    if (message.toLowerCase().startsWith(STRINGS[9])) {
      return 70018;
    }
    return 99;
  }
  
  private void bindArguments(SQLiteStatement statement, Object[] arguments)
    throws SQLiteException
  {
    int count = arguments.length;
    // Statement positions count from 1 and the array from 0, hence position - 1. Only WDObjet
    // arguments are bound; others get no bind call.
    for (int position = 1; position <= count; position++) {
      if ((arguments[(position - 1)] instanceof WDObjet))
      {
        byte[] data = null;
        int converted = 0;
        // A binary memo gives its bytes directly. Any other WDObjet is read as a file path and the
        // file's bytes are bound.
        if (((WDObjet)arguments[(position - 1)]).isMemoBinaire())
        {
          data = ((WDObjet)arguments[(position - 1)]).getDonneeBinaire();
          converted = 1;
        }
        else
        {
          String filePath = ((WDObjet)arguments[(position - 1)]).getString();
          try
          {
            data = FileUtils.readBytes(filePath, (ReadOptions)null);
            converted = 1;
          }
          catch (FileException exception)
          {
            // When the file read fails, converted stays 0, so the object's own binary data is
            // bound instead.
            DebugLog.logException(STRINGS[23], exception);
            data = null;
          }
        }
        if (converted == 0) {
          statement.bindBlob(position, ((WDObjet)arguments[(position - 1)]).getDonneeBinaire());
        } else if ((data == null) || (data.length <= 0)) {
          statement.bindNull(position);
        } else {
          statement.bindBlob(position, data);
        }
      }
    }
  }
  
  private static String decodeString(char[] chars)
  {
    int length = chars.length;
    // Each char is XORed with one of five keys, picked by its index modulo 5, and the decoded text
    // is interned.
    for (int index = 0; length > index; index++)
    {
      char current = chars[index];
      int key;
      switch (index % 5)
      {
      case 0: 
        key = 37;
        break;
      case 1: 
        key = 102;
        break;
      case 2: 
        key = 68;
        break;
      case 3: 
        key = 87;
        break;
      default: 
        key = 33;
      }
      chars[index] = (char)(key ^ current);
    }
    return new String(chars).intern();
  }
  
  private static char[] encodeChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x21;
    }
    return chars;
  }
  
  private static final String[] STRINGS = { decodeString(encodeChars("")), 
  
    decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars(""))
    		, decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), 
  
    decodeString(encodeChars("")), 
    decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), 
  
    decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), 
  
    decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), 
  
    decodeString(encodeChars("")), decodeString(encodeChars("")), 
  
    decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), 
  
    decodeString(encodeChars("")), decodeString(encodeChars("")), 
  
    decodeString(encodeChars("")) };
}
