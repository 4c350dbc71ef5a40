/*
 * Implements a SqlDialect on SqlDialectBase that writes its own SQL text from the literals table.
 * This covers quoted names, table and column references, ALTER clauses, CREATE TABLE statements
 * with separate foreign-key statements, and column definitions keyed by column type. connect
 * reuses the superclass connection and then lowers the transaction isolation to read uncommitted
 * when the driver supports it. createQueryBuilder hands this dialect to a new JdbcQueryBuilder.
 * queryLongValue stores SQL errors in the inherited errorCode field, but getErrorCode here returns
 * 0 regardless.
 */
package fr.pcsoft.wdjava.database.hf.mysql;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.SqlDialect;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.requete.parsing.JdbcQueryBuilder;
import fr.pcsoft.wdjava.database.hf.requete.parsing.QueryBuilder;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

public class JdbcSqlBuilder
  extends SqlDialectBase
  implements SqlDialect
{

  /**
   * This is the format pattern used by quoteName: argument 0 is the name with one enclosing quote
   * pair removed, argument 1 is the name as given.
   */
  private static final String schemaQuote = decrypt(toChars(""));

  /**
   * Decoded once at class load as in JdbcDatabase but with its own masks; methods below address
   * entries by fixed index.
   */
  private static final String[] literals = {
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
  public QueryBuilder createQueryBuilder()
  {
    // Each call returns a new builder bound to this dialect.
    return new JdbcQueryBuilder(
        this);
  }

  /**
   * Static, so it needs no connection. Keywords 11, 14 and 34 each wrap the clause in their own
   * prefix and suffix literals, and any other keyword yields an empty string, dropping the clause.
   */
  public static String wrapClause(final String theClause,final int theKeyWord)
  {
    StringBuffer sqlBuffer = new StringBuffer();
    switch (theKeyWord)
    {
      case 11:
        sqlBuffer.append(literals[15]).append(theClause).append(
            literals[11]);
        break;
      case 14:
        sqlBuffer.append(literals[16]).append(theClause).append(
            literals[12]);
        break;
      case 34:
        sqlBuffer.append(literals[13]).append(theClause).append(
            literals[14]);
        break;
    }
    return sqlBuffer.toString();
  }

  @Override
  protected Object readTimestamp(Column aCol,ResultSet rs,int index) throws SQLException
  {
    // Returns the driver's Timestamp as is; the column argument is not consulted.
    return rs.getTimestamp(index);
  }

  @Override
  public String getTypeName(int jdbcType)
  {
    String dataTypeName = null;
    // Codes 50 and 51 share literals[40], and 54 and 55 share literals[41]; others fall back to
    // the superclass.
    switch (jdbcType)
    {
      case 50:
      case 51:
        dataTypeName = literals[40];
        break;
      case 54:
      case 55:
        dataTypeName = literals[41];
        break;
      default:
    	dataTypeName = super.getTypeName(jdbcType);
    }

    return dataTypeName;
  }

  @Override
  public String getDriverName()
  {
    return literals[7];
  }

  @Override
  public String quoteName(String theObject)
  {
    String prefixDequote =getQuotePrefix();
    String theObjectDequote=theObject;

    // A name wrapped in the quote prefix loses one char at each end before formatting; e.g. with
    // prefix " the name "abc" becomes abc. The length check keeps a one-char name equal to the
    // prefix intact.
    if(prefixDequote!=null && !prefixDequote.equals("") && theObject.startsWith(prefixDequote) && theObject.endsWith(prefixDequote) && theObject.length()>1)
    {
      theObjectDequote=theObject.substring(1,theObject.length()-1);
    }
    return StringUtils.format(schemaQuote,new String[]{theObjectDequote,theObject});
  }

  @Override
  public String buildAlterClause(String newTable,String oldTable){
    // The old table name appears twice, around the new one: literals[20], old, literals[18], new,
    // literals[17], old, literals[19].
    StringBuffer sqlBuffer=new StringBuffer(literals[20]);
    sqlBuffer.append(oldTable).append(literals[18]).append(newTable).append(
        literals[17]).append(oldTable).append(literals[19]);
    return sqlBuffer.toString();
  }

  @Override
  public String buildTableReference(String theTableName,
                                    String theDatabaseName,
                                    String theAlias,
                                    String theLanguageTag,
                                    int theLockMode)
  {
    StringBuffer sqlBuffer = new StringBuffer("");

    // A lock mode of 0 or more is written as literals[4] followed by its decimal value; -1 or
    // below writes literals[3] instead.
    if (theLockMode > -1)
    {
      sqlBuffer.append(literals[4]).
          append(theLockMode);
    }
    else
    {
      sqlBuffer.append(literals[3]);
    }

    // Database name, alias and language tag are appended back to back with no separator of their
    // own, so any spacing must already be in those arguments.
    sqlBuffer.append(theTableName).
    append(literals[2]).
    append(theDatabaseName).
    append(theAlias).
    append(theLanguageTag);
    return sqlBuffer.toString();
  }

  @Override
  public String buildColumnReference(String theColumnName,String theTableName,String theDatabaseName,String theLanguageTag,long theType,long theDataFileIndex,String theDataFileName,boolean theAlias)
  {
    String ref = "";

    // Only type 0 produces text. It reuses buildTableReference with the arguments shifted one
    // slot: column name as table, table name as database, database name as alias, language tag
    // unchanged, and the data file index narrowed to int as lock mode. Every other type returns an
    // empty string.
    if (theType == 0)
    {
      ref = buildTableReference(theColumnName,
    		  theTableName,
      theDatabaseName,
      theLanguageTag,
      (int) theDataFileIndex);
    }
    return ref;
  }

  @Override
  public boolean connect(String jdbcUrl,String login,String password,String filename,String options)
  {
    boolean connectionOk = super.connect( jdbcUrl,
    		 login,
    		password,
    		 filename,
     options);
    // Isolation is changed only after the superclass connected, and only when the driver metadata
    // reports support for READ_UNCOMMITTED.
    if (connectionOk)
    {     
      try
      {
       if(connection!=null && connection.getMetaData().supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED))
       {
 	   	connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
       }
      }
      catch(SQLException e)
      {
    	  // The failure is reported through WDErreurManager with the URL, file name, driver error
    	  // code and message, yet the method still returns true.
    	  WDErreurManager.reportError( MessageBundle.getMessage(literals[5],
    			  jdbcUrl,
    			  filename) + "\n" + MessageBundle.getMessage(literals[6],
    			      filename,
    			      String.valueOf(e.getErrorCode()),
    			      e.getMessage()));
      }     
    }
    return connectionOk;
  }

  @Override
  public boolean execute(java.lang.String theStatement,Object[] thebindVariables)
  {
      return super.execute(theStatement,
                           thebindVariables);
  }

  @Override
  public String[] buildCreateStatements(Table theTable)
  {
    Column column;
    ArrayList<String> vector = new ArrayList<String>();
    String fk=null;

    // The statement starts with literals[8] and the quoted table name; each non-virtual column
    // adds its definition plus the literals[9] separator.
    StringBuffer sqlBuffer = new StringBuffer(literals[8]);
    sqlBuffer.append(theTable.getSqlName(true,this)).append("");
    for(Iterator< ? > listCol = theTable.getColumns().values().iterator();listCol.hasNext();)
    {
      column = (Column)listCol.next();
      if(!column.isVirtual())
      {
        sqlBuffer.append(buildColumnDefinition(theTable,column));
        sqlBuffer.append(literals[9]);
      }
      // Foreign keys are collected for every column, virtual ones included, each as a statement of
      // its own.
      fk = buildForeignKeyClause(theTable,column);

      if(fk!=null && !fk.equals(""))
      {
          vector.add(fk.toString());
      }
    }
    // Trimming first means trailing whitespace cannot hide a final comma from the check below.
    String result = sqlBuffer.toString().trim();
    // drop the trailing separator after the last column
    int coma = result.lastIndexOf(',');
    if(coma == (result.length()-1))
    result = result.substring(0,result.length() - 1);
    result +="";
    
    // Index 0 puts the table statement ahead of the foreign-key statements, so executing the array
    // in order creates the table before any constraint refers to it; e.g. two columns with foreign
    // keys give an array of three.
    vector.add(0,result);
    vector.trimToSize();
    String[] statements=new String[vector.size()];

    int j=0;
    // j advances with the iterator, copying statements in list order.
    for(Iterator<String> ite=vector.iterator();ite.hasNext();j++)
    {
      statements[j]=ite.next();
    }
    return statements;
  }
  
  @Override
  public String buildColumnDefinition(Table theTable,Column theColumn)
  {
    StringBuffer sqlBuffer = new StringBuffer("");
    sqlBuffer.append(theColumn.getSqlName(true,this)).append(" ");
    // Several column types share a keyword: 11, 14 and 34 use literals[33]; 25, 27 and 35 use
    // literals[31]; 5 and 26 use literals[26]; 3 and 9 use literals[36]. Types 2, 39 and 28 append
    // the column size after their keyword, and unlisted types append no type text.
    switch(theColumn.getType())
    {
      case 3 : sqlBuffer.append(literals[36]); break;
      case 4 : sqlBuffer.append(literals[25]); break;
      case 11 :
      case 34 : sqlBuffer.append(literals[33]); break;
      case 6 : sqlBuffer.append(literals[22]); break;
      case 14 : sqlBuffer.append(literals[33]); break;
      case 35 : sqlBuffer.append(literals[31]); break;
      case 26 : sqlBuffer.append(literals[26]); break;
      case 5 : sqlBuffer.append(literals[26]); break;
      case 9 : sqlBuffer.append(literals[36]); break;
      case 12 : sqlBuffer.append(literals[24]); break;
      case 25 : sqlBuffer.append(literals[31]); break;
      case 38 : sqlBuffer.append(literals[39]); break;
      case 27 : sqlBuffer.append(literals[31]); break;
      case 24 : sqlBuffer.append(literals[37]); break;
      case 36 : sqlBuffer.append(literals[23]); break;
      case 30 : sqlBuffer.append(literals[38]); break;
      case 37 : sqlBuffer.append(literals[28]); break;
      case 17 : sqlBuffer.append(literals[35]); break;  
      case 2 :
      case 39 :
    				sqlBuffer.append(literals[30]).append(theColumn.getSize()).append(""); break;
      case 7 :
      case 41 : sqlBuffer.append(literals[32]); break;
      case 28 :
    				sqlBuffer.append(literals[27]).append(theColumn.getSize()).append(""); 
    										  break;
      case 29 : 
      case 40 :  sqlBuffer.append(literals[29]); 
    			break;
    
		default :
			break;
    }
    // A default is written only when one is set and it is not computed, formatted through
    // formatValue with 0 as its third argument.
    if(theColumn.getDefault() != null && !(theColumn.hasComputedDefault()))
    {
      sqlBuffer.append(literals[21]).append(formatValue(theColumn,
                                                           theColumn.getDefault(),
                                                           0));
    }
    // literals[34] is added only for non-nullable columns that are not primary keys.
    if(!theColumn.isNullable() && !theColumn.isPrimaryKey())
    {
      sqlBuffer.append(literals[34]);
    }
    return sqlBuffer.toString();
  }

  @Override
  public boolean supportsIdentity()
  {
    // Identity is reported unsupported even though getIdentityKeyword below returns literals[10].
    return false;
  }

  public String getIdentityKeyword()
  {
    return literals[10];
  }
  
  @Override
  public Object getDefaultValue()
  {
    return null;
  }
  
  @Override
  public int getErrorCode()
  {
    // Returns 0, so errors recorded by queryLongValue are not visible through this method.
    return 0;
  }
  
  @Override
  public boolean supportsSavepoints()
  {
    return false;
  }
  
  @Override
  public boolean isAutoIncrement(Table arg0,Column arg1)
  {
    // Answers false without querying the database.
    return false;
  }
  
  @Override
  public long queryLongValue(Table theTable,Column theColumn)
  {
    // This follows the same contract as JdbcDatabase: the first column of the first row, 0 with no
    // rows, and -1 after an SQLException; the query is literals[1], the column name, literals[0],
    // then the table name.
    long result = -1;
    Statement stmt=null;
    StringBuffer sqlBuffer = new StringBuffer();

    sqlBuffer.append(literals[1]).append(theColumn.getSqlName(true,this)).append(
        literals[0]).append(theTable.getSqlName(true,this));
    try{
      stmt=  connection.createStatement();
      stmt.executeQuery(sqlBuffer.toString());
      return stmt.getResultSet().next()?stmt.getResultSet().getLong(1):0;
    }
    catch(SQLException ex)
    {
      errorCode = ex.getErrorCode();
      errorMessage = ex.getLocalizedMessage();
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
  
  /**
   * Single-char input is XORed with 0x31 before decrypt; longer input is unchanged.
   */
  private static char[] toChars(String s){
    char[] array = s.toCharArray();
    if(array.length<2){
      array[0]=(char)(array[0]^0x31);
      return array;
    }
    return array;
  }
  
  // Decodes an XOR-masked string
  private static String decrypt(char[] array){
    
    int l=array.length;
    for(int i=0;l>i;i++){
      int mask=0;
      // The masks cycle with period five as 26, 104, 8, 119, 49; e.g. index 6 gives 6 % 5 = 1 and
      // mask 104.
      switch(i%5){
        case 0:{ mask=26;break;}
        case 1:{ mask=104;break;}
        case 2:{ mask=8;break;}
        case 3:{ mask=119;break;}
        default:{ mask=49;break;}
      }
      array[i]=(char)(array[i]^mask);
    }
    // intern returns the pooled instance, so equal decoded strings share one object.
    return new String(array).intern();
  }
}
