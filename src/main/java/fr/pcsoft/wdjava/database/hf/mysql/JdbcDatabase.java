/*
 * Implements a SqlDialect on top of SqlDialectBase. It hands name quoting, table and column
 * references, create statements, column definitions and value conversion to static SqliteSql
 * helpers, and handles error mapping, type names, connection URLs and two metadata queries itself.
 * The string table is decoded once at class load, and the methods below pick their SQL pieces from
 * it by index. isAutoIncrement and queryLongValue run statements on the inherited connection, so
 * connect must have succeeded first. Their SQL failures are stored in the inherited errorCode and
 * errorMessage fields instead of being thrown, and getErrorCode reports the stored code.
 */
package fr.pcsoft.wdjava.database.hf.mysql;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.SqlDialect;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.sqlite.SqliteSql;

import java.sql.SQLException;
import java.sql.Statement;

public class JdbcDatabase
	extends SqlDialectBase
	implements SqlDialect
{
  
  /**
   * Indexes are fixed by the code: 0 and 1 drive mapException, 2 is a type name, 3 to 5 build
   * connection strings, 8 is the driver name, and 6, 7 and 9 to 11 build the two metadata queries.
   */
  private static final String[] constants = {
	  decrypt(toChars("")),
	  decrypt(toChars("")),
	  decrypt(toChars("")),
	  decrypt(toChars("")),
	  decrypt(toChars("")),
	  decrypt(toChars("")),
	  decrypt(toChars("")),
	  decrypt(toChars("")),
	  decrypt(toChars("")),
	  decrypt(toChars("")),
	  decrypt(toChars("")),
	  decrypt(toChars(""))
  };

  @Override
  protected int mapException(SQLException cause) {
    // Only the message is lower-cased; the constants are compared exactly as stored.
    String message = cause.getMessage().toLowerCase();
    // There are three outcomes: a message starting with constants[0] maps to 70018; otherwise one
    // lacking constants[1] maps to 99; one that contains constants[1] without starting with
    // constants[0] keeps 1.
    int result = 1;

    if (message.startsWith(constants[0]))
    {
      result = 70018;
    }
    else if (message.indexOf(constants[1]) < 0)
    {
      result = 99;
    }

    return result;

  }

  @Override
  public boolean isReadOnly()
  {
    return false;
  }

  @Override
  public String getTypeName(int jdbcType)
  {
    String dataTypeName = null;

    // Codes 42 and 44 share constants[2]; any other code takes the superclass name.
    switch (jdbcType)
    {
      case 42:
      {
        dataTypeName = constants[2];
        break;
      }
      case 44:
      {
        dataTypeName = constants[2];
        break;
      }
      default:
      {
        dataTypeName = super.getTypeName(jdbcType);
      }
    }
    return dataTypeName;
  }

  @Override
  public String getDriverName()
  {
    return constants[8];
  }

  @Override
  public Object convertValue(Object value, int type)
  {
    // This conversion and the SQL-building overrides below forward their arguments unchanged to
    // the matching SqliteSql static helper.
    return SqliteSql.convertValue(value,
                       type);
  }

  @Override
  public String quoteName(String name)
  {
    return SqliteSql.prefixName(name);
  }

  @Override
  public String buildTableReference(String tableName,String dependantTable,String aliasKeyword,String alias,int readMode)
  {
    return SqliteSql.buildKeyName(tableName,
                                     dependantTable,
                                     aliasKeyword,
                                     alias,
                                     readMode);
  }

  @Override
  public String buildColumnReference(String tableName,String dependantTable,String aliasKeyword,String alias,long columnType,long columnIndex,String columnName,boolean force)
  {
    return SqliteSql.buildRangeKeyName(tableName,
                                      dependantTable,
                                      aliasKeyword,
                                      alias,
                                      columnType,
                                      columnIndex,
                                      columnName,
                                      force);
  }

  @Override
  public String[] buildCreateStatements(Table table)
  {
    return SqliteSql.buildCreateStatements(table);
  }

  @Override
  public String buildColumnDefinition(Table table,Column column)
  {
    return SqliteSql.columnDefinition(table,column);
  }

  @Override
  public boolean isAutoIncrement(Table theTable0,Column theColumn)
  {
    boolean autoInc = false;
    Statement stmt = null;
    String query = null;
    try
    {
      // The query text is constants[10], the quoted column name, constants[9], the quoted table
      // name, then constants[11].
      StringBuffer sqlBuffer = new StringBuffer();
      sqlBuffer.append(constants[10]).append(theColumn.getSqlName(true,this)).append(
          constants[9]).append(theTable0.getSqlName(true,this)).append(constants[11]);
      query = sqlBuffer.toString();
      stmt = connection.createStatement();
      stmt.executeQuery(query);
      // Only the first column of the result metadata is checked, so the answer holds for whatever
      // the query selects first; on SQLException autoInc stays false and the error is recorded.
      autoInc = stmt.getResultSet().getMetaData().isAutoIncrement(1);
    }
    catch (SQLException e)
    {
      errorCode = e.getErrorCode();
      errorMessage = e.getLocalizedMessage();
    }
    finally
    {
      // Closing in finally releases the statement on both paths; a close failure overwrites any
      // error already recorded but leaves autoInc as read.
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException e)
        {
          errorCode = e.getErrorCode();
          errorMessage = e.getLocalizedMessage();
        }
      }

    }
    return autoInc;
  }

  @Override
  public boolean supportsSavepoints()
  {
    return false;
  }

  @Override
  public boolean supportsIdentity()
  {
    return true;
  }

  @Override
  public boolean connect(String jdbcUrl,String login,String password,String filename,String options)
  {
    String jdbcReference = jdbcUrl;

    // With an empty URL the location comes from the file name: an empty name becomes the
    // application name plus constants[5], a name without a dot also gets constants[5], and
    // constants[4] is prefixed; e.g. "data" becomes constants[4] + "data" + constants[5], while
    // "data.db" keeps its name.
    if (jdbcReference.equals(""))
    {
      if (filename.equals(""))
      {
        filename = WDProjet.getInstance().getNomApplication() + constants[5];
      }
      if (filename.indexOf('.') == -1)
      {
        filename += constants[5];
      }
      jdbcReference = constants[4] + filename;
    }
    else if (!jdbcReference.toLowerCase().startsWith(constants[3]))
    {
      jdbcReference = constants[4] + jdbcReference;
    }
    return super.connect(jdbcReference,login,password,filename,options);
  }

  @Override
  public long queryLongValue(Table theTable, Column theColumn)
  {
    // The result is the first column of the first row, 0 when the query returns no row, and -1
    // after an SQLException.
    long  result = -1;
    Statement stmt=null;

    StringBuffer sqlBuffer = new StringBuffer();
    // The query is constants[7], the quoted column name, constants[6], then the quoted table name.
    sqlBuffer.append(constants[7]).append(theColumn.getSqlName(true,this)).append(
        constants[6]).append(theTable.getSqlName(true,this));
    try{
      stmt=  connection.createStatement();
      stmt.executeQuery(sqlBuffer.toString());
     
      return stmt.getResultSet().next()?stmt.getResultSet().getLong(1):0;
    }
    catch (SQLException e)
    {
      errorCode = e.getErrorCode();
      errorMessage = e.getLocalizedMessage();
    }
    finally{
      if(stmt != null){
        try{
          stmt.close();
        }catch (SQLException e){
          errorCode = e.getErrorCode();
          errorMessage = e.getLocalizedMessage();
          // a failed close discards the value read
          return result;
        }
      }
    }
    return result;
  }

  @Override
  public int getErrorCode()
  {
    return errorCode;
  }
  
  /**
   * Input shorter than two chars has its first char XORed with 0x55 before decrypt; longer input
   * passes through untouched.
   */
  private static char[] toChars(String s){
    char[] array = s.toCharArray();
    if(array.length<2){
      array[0]=(char)(array[0]^0x55);
      return array;
    }
    return array;
  }
  
  // Decodes an XOR-masked string
  private static String decrypt(char[] array){
    
    int l=array.length;
    for(int i=0;l>i;i++){
      int mask=0;
      // The mask repeats every five positions as 42, 100, 40, 63, 85; e.g. index 7 gives 7 % 5 = 2
      // and mask 40.
      switch(i%5){
        case 0:{ mask=42;break;}
        case 1:{ mask=100;break;}
        case 2:{ mask=40;break;}
        case 3:{ mask=63;break;}
        default:{ mask=85;break;}
      }
      array[i]=(char)(array[i]^mask);
    }
    // intern returns the pooled instance, so equal decoded strings share one object.
    return new String(array).intern();
  }

}
