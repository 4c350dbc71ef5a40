/*
 * Builds MySQL SQL text from table and column metadata, and runs two metadata queries over the
 * inherited connection. Each builder joins entries of the static strings table with caller values
 * in a fixed order, and createTableSql calls columnDefinition once per non-composite column.
 * isAutoIncrement and countRows store the code and message of a caught SQLException in errorCode
 * and errorMessage, and getErrorKind later maps that stored code. So getErrorKind reflects the
 * most recent failure recorded by those calls. The strings table is filled once, at class
 * initialisation, by passing each literal through prepare and then unscramble.
 */
package fr.pcsoft.wdjava.database.hf.mysql;

import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.SqlDialect;
import fr.pcsoft.wdjava.database.hf.Table;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

/**
 * Dialecte SQL pour MySQL : génération des requêtes et
 * traduction des codes d'erreur de la base.
 */
public class MySqlDialect extends SqlDialectBase implements SqlDialect
{
  /**
   * Returns a fixed entry of the shared strings table, the same instance on every call.
   */
  public String getEscapeChar()
  {
    return strings[13];
  }
  
  @Override
  public String withPrefix(String schema)
  {
    // The schema is appended as given, after a fixed prefix.
    return strings[0]
            +schema;
  }
  
  @Override
  public String buildTableClause(String tablePrefix,String schema,String tableName,String tableAlias,int limit)
  {
    StringBuffer sb = new StringBuffer("");
    // Order is fixed: strings[7], prefix, strings[4], schema, table name, alias; schema, name and
    // alias are concatenated with nothing added between them.
    sb.append(this.strings[7]).
         append(tablePrefix).
         append(this.strings[4]).
         append(schema).
         append(tableName).
         append(tableAlias);
    // Une limite négative signifie sans limite
    if (limit>-1)
    {
      // Only a limit of -1 or below omits this part; a limit of 0 still appends strings[6]
      // followed by "0".
      sb.append(this.strings[6])
          .append(limit);
    }
    return sb.toString();
  }

  @Override
  public String buildRangeClause(String tablePrefix,String schema,String tableName,String tableAlias,long min,long max,String name,boolean isNumeric)
  {
    StringBuffer sb = new StringBuffer("");
    // Same table part as buildTableClause, then strings[6], min, strings[5] and max, appended
    // exactly as passed; name and isNumeric do not affect the result.
    sb.append(this.strings[7]).
         append(tablePrefix).
         append(this.strings[4]).
         append(schema).
         append(tableName).
         append(tableAlias).
         append(this.strings[6]).
         append(min).        // Valeur minimum
         append(this.strings[5]).
         append(max);      // Valeur maximum
    return sb.toString();
  }

  @Override
  public boolean qualifyIndexed(String indexName, int limit)
  {
    // With limit 10, super receives indexName + strings[6] + "10"; with limit 0 or below it
    // receives the bare index name.
    return super.qualifyIndexed(limit>0?indexName+this.strings[6]+limit:indexName,limit);
  }
  
  /**
   * Renvoie le statut auto incrément de la colonne...<br>
   * En cas d'erreur SQL, renvoie false.
   */
  @Override
  public boolean isAutoIncrement(Table table,Column column)
  {
    Statement sqlstmt=null;
    // Returns the auto-increment flag of the first column of the query result; any SQLException
    // gives false instead of propagating.
    try
    {
      StringBuffer sql = new StringBuffer();
      ResultSet rs;
  
      sql.append(this.strings[37])
      .append(column.getSqlName(true,this))
      .append(this.strings[4])
      .append(table.getSqlName(true,this))
      .append(this.strings[38]);
      
      // A new Statement is opened for each call and closed in the finally block below.
      sqlstmt=connection.createStatement();
      sqlstmt.executeQuery(sql.toString());
      
      rs= sqlstmt.getResultSet();
      // Seule la première colonne du résultat est examinée
      return rs.getMetaData().isAutoIncrement(1);
    }
    catch (SQLException e)
    {
      // The code and message are kept for getErrorKind and other readers; the method then falls
      // through to return false.
      errorCode = e.getErrorCode();
      errorMessage = e.getLocalizedMessage();
    }
    finally
    {
      // Nous essayons quand même de fermer la requête...
      try
      {
        // The statement is null when createStatement itself failed, so there is nothing to close.
        if (sqlstmt!=null)
        {
          sqlstmt.close();
        }
      }
      catch (SQLException eClose)
      {
        // A failed close overwrites any error recorded by the query, but it does not change a
        // value already being returned from the try block.
        errorCode = eClose.getErrorCode();
        errorMessage = eClose.getLocalizedMessage();
        // On n'y peut rien...
      }
    }
    
    return false;
  }


  /**
   * Cette méthode renvoie la liste des requêtes à construire pour la table.
   *
   * @param table
   * @return
   */
  @Override
  public String[] createTableSql(Table table)
  {
    // Starts the single create statement with strings[8] and the qualified table name; column
    // definitions follow, then the key and index clauses collected in pkeys.
    StringBuffer sb = new StringBuffer(this.strings[8]);
    sb.append(table.getSqlName(true,this)).
        append("");
      
    // Définitions des clefs et index, ajoutées à la fin de la requête
    StringBuffer pkeys = new StringBuffer();
    boolean foundPK = false;
    
    Column c;
    // Columns are handled in the iteration order of table.getColumns().values(), and that order
    // decides which key column gets the opening key clause.
    for(Iterator <Column> kv=table.getColumns().values().iterator();kv.hasNext();)
    {
      c = kv.next();
      // Composite-index columns get no definition here; they only add an index clause to pkeys
      // below.
      if (!c.isCompositeIndex())
      {
        sb.append(this.columnDefinition(table,c));
        sb.append(this.strings[5]);
      }
      if (c.isKey())
      {
        // Only the first key column receives strings[9]; with key columns A then B, A gets
        // strings[9] and B gets strings[10].
        if (!foundPK)
        {
          pkeys.append(this.strings[9]);
          foundPK = true;
        }
        else
        {
          pkeys.append(this.strings[10]);
        }
      }
      else if (c.isImplicitKey())
      {
        // An implicit key opens the key clause only if no key clause has started yet and the table
        // has no declared key; otherwise it is handled like a type-1 index.
        if (!foundPK && !table.hasKey())
        {
          pkeys.append(this.strings[9]);
          foundPK = true;
        }
        else
        {
          pkeys.append(this.strings[10]);
        }
      }
      else
      {
        // Non-key columns add an index clause only for index type 1 or 2; any other type adds no
        // clause, though the column name may still follow.
        if (c.getIndexType() == 1)
        {
          pkeys.append(this.strings[10]);
        }
        else if (c.getIndexType() == 2)
        {
          pkeys.append(this.strings[11]);
        }
      }

      // A composite index writes its own name, then its index column names in keySet order,
      // separated by strings[5].
      if (c.isCompositeIndex())
      {
        pkeys.append(c.getSqlName(true,this))
              .append("");
        int forIdx=0;
        for(Iterator <String> var=c.getIndexColumns().keySet().iterator();var.hasNext();)
        {
          if (forIdx>0)
          {
            pkeys.append(this.strings[5]);
          }
          pkeys.append(var.next());
          forIdx++;
        }
        pkeys.append("");
      }
      else if (c.isIndexed() || c.isKey())
      {
        // Indexed or key columns append their qualified name after the clause opened above.
        pkeys.append("")
              .append(c.getSqlName(true,this));
        int coltype = c.getType(); 
        
        // Les colonnes texte de plus de 256 caractères reçoivent une longueur d'index
        if (((coltype==2) || (coltype == 39)) && (c.getSize()>256))
        {
          pkeys.append("")
                .append(c.getSize())
                .append(this.strings[12]);
        }
        else
        {
          pkeys.append("");
        }
      }
    }
    // Retire la dernière virgule éventuelle
    String defaultString = sb.toString().trim();
    // If the trimmed column text ends with ',', that last character is removed before the key
    // clauses are appended.
    String lastchar = defaultString.lastIndexOf(',')==defaultString.length()-1?new String(defaultString.substring(0,defaultString.length()-1)):defaultString;
    // Injection des clefs à la fin de la table.
    lastchar+=pkeys.toString().trim();
    // Always returns an array holding exactly one statement.
    return new String[] {lastchar+""};
  }

  /**
   * Cette méthode renvoie la définition de la colonne pour la création des requêtes
   * @param myTable
   * @param column
   * @return
   */
  @Override
  public String columnDefinition(Table myTable,Column column)
  {
    // Cleared for text types over 256 characters and for types 24 and 38, so those columns never
    // get a default clause.
    boolean hasDefaultOptions = true;
    
    StringBuffer sb = new StringBuffer("");
    sb.append(column.getSqlName(true,this)).
        append(" ");

    // A type code with no case below leaves only the column name and a space.
    switch (column.getType())
    {
      case 2:
      case 39:
        // Types 2 and 39 share this size rule; a size of 256 takes the sized form, while 257
        // switches to strings[32].
        int colsize = column.getSize();
        // Traitement spécial au-delà de 256 caractères
        if (colsize>256)
        {
          sb.append(this.strings[32]);
          hasDefaultOptions = false;
        }
        else
        {
          sb.append(this.strings[19])
              .append(colsize)
              .append("");
        }
        break;
      case 3:
        sb.append(this.strings[23]);
        break;
      case 4:
        sb.append(this.strings[17]);
        break;
      case 5:
        sb.append(this.strings[20]);
        break;
      case 6:
        sb.append(this.strings[30]);
        break;
      case 7:
      case 41:
        sb.append(this.strings[21]);
        break;
      case 9:
        sb.append(this.strings[34]);
        break;
      case 11:
        sb.append(this.strings[15]);
        break;
      case 12:
        sb.append(this.strings[25]);
        break;
      case 14:
        sb.append(this.strings[16]);
        break;
      case 17:
        sb.append(this.strings[28]);
        break;
      case 24:
        sb.append(this.strings[14]);
        hasDefaultOptions = false;
        break;
      case 25:
        sb.append(this.strings[22]);
        break;
      case 26:
        sb.append(this.strings[24]);
        break;
      case 27:
        sb.append(this.strings[18]);
        break;
      case 28:
        sb.append(this.strings[19])
          .append(column.getSize())
          .append("");
        break;
      case 29:
      case 40:
        sb.append(this.strings[27]);
        break;
      case 30:
        sb.append(this.strings[26]);
        break;
      case 34:
        sb.append(this.strings[36]);
        break;
      case 35:
        sb.append(this.strings[20]);
        break;
      case 36:
        sb.append(this.strings[35]);
        break;
      case 37:
        sb.append(this.strings[17]);
        break;
      case 38:
        sb.append(this.strings[31]);
        hasDefaultOptions = false;
        break;
    }
    
    // Gestion de la valeur par défaut
    if (column.getDefaultValue()!=null && (hasDefaultOptions))
    {
      // The default is written through formatValue; when it is written, the nullable clause below
      // is skipped.
      sb.append(this.strings[33])
          .append(this.formatValue(column,column.getDefaultValue(),0));
    }
    else if (column.isNullable())
    {
      // Reached when there is no default, or when a default exists but is disabled; a nullable
      // type-2 column of size 300 with a default gets strings[29] and no default.
      sb.append(this.strings[29]);
    }

    return sb.toString();
  }

  /**
   * Renvoie le nombre de lignes, 0 si le résultat est vide, -1 en cas d'erreur.
   */
  @Override
  public long countRows(Table table,Column column)
  {
    Statement sqlstmt=null;
    ResultSet rs;
    // -1 is the error result, returned after a query failure or a close failure.
    long qmin = -1;
    try
    {
      StringBuffer sql = new StringBuffer();
      sql.append(this.strings[3])
      .append(column.getSqlName(true,this))
      .append(this.strings[2])
      .append(table.getSqlName(true,this));

      sqlstmt=connection.createStatement();
      sqlstmt.executeQuery(sql.toString());
      rs= sqlstmt.getResultSet();
      
      // Reads the first column of the first row as a long, or gives 0 when the result has no row.
      return rs.next() ? rs.getLong(1) : 0;
    }
    catch (SQLException e)
    {
      errorCode = e.getErrorCode();
      errorMessage = e.getLocalizedMessage();
    }
    finally
    {
      // Nous essayons quand même de fermer la requête...
      try
      {
        if (sqlstmt!=null)
        {
          sqlstmt.close();
        }
      }
      catch (SQLException eClose)
      {
        // Returning here replaces any value returned by the try block, so a failed close yields -1
        // even after a successful count.
        errorCode = eClose.getErrorCode();
        errorMessage = eClose.getLocalizedMessage();
        // Un échec de fermeture rend le résultat invalide
        return qmin;
      }
    }
    return qmin;    
  }

  @Override
  public String getDialectName()
  {
    return this.strings[1];
  }

  @Override
  public boolean supportsTransactions()
  {
    // Always true for this dialect.
    return true;
  }

  /**
   * Renvoie le code d'erreur personnalisé correspondant à la dernière erreur SQL...
   */
  @Override
  public int getErrorKind()
  {
    int error;
    // Reads the code stored by the last recorded failure; 1062 maps to 1, 1146 to 70018, 1054 to
    // 3, and any other value to 99.
    switch (errorCode)
    {
      case 1062:  // 'Duplicate entry'
        error = 1;
        break;
      case 1146:  // 'Doesn't exist'
        error = 70018;
        break;
      case 1054:  // 'Unknown column'
        error = 3;
        break;
      default:    // Autre exception non déterminée
        error = 99;
    }
    return error;
  }
  
//======================================================== SETUPS =====================================================

  private static final String[] strings = 
  {
    unscramble(prepare("")),      // 0
    unscramble(prepare("")),    // 1
    unscramble(prepare("")),                    // 2
    unscramble(prepare("")),                    // 3
    unscramble(prepare("")),                  // 4
    unscramble(prepare("")),                    // 5
    unscramble(prepare("")),            // 6
    unscramble(prepare("")),            // 7
    unscramble(prepare("")),  // 8
    unscramble(prepare("")),                // 9
    unscramble(prepare("")),                    // 10
    unscramble(prepare("")),              // 11
    unscramble(prepare("")),                    // 12
    unscramble(prepare("")),                  // 13
    unscramble(prepare("")),                    // 14
    unscramble(prepare("")),                 // 15
    unscramble(prepare("")),                  // 16
    unscramble(prepare("")),                       // 17
    unscramble(prepare("")),                   // 18
    unscramble(prepare("")),                    // 19
    unscramble(prepare("")),                 // 20
    unscramble(prepare("")),                     // 21
    unscramble(prepare("")),                       // 22
    unscramble(prepare("")),                    // 23
    unscramble(prepare("")),                       // 24
    unscramble(prepare("")),                 // 25
    unscramble(prepare("")),                       // 26
    unscramble(prepare("")),                     // 27
    unscramble(prepare("")),                      // 28
    unscramble(prepare("")),              // 29
    unscramble(prepare("")),                                 // 30
    unscramble(prepare("")),                    // 31
    unscramble(prepare("")),                       // 32
    unscramble(prepare("")),                             // 33
    unscramble(prepare("")),                 // 34
    unscramble(prepare("")),                     // 35
    unscramble(prepare("")),                       // 36
    unscramble(prepare("")),            // 37
    unscramble(prepare("")) // 38
  };
  
  /**
   * Décryptage des chaines à partir des char.
   * @param charArray
   * @return
   */
  private static String unscramble(char[] charArray)
  {
    // XORs each character in place, so the array passed in is modified and then wrapped into the
    // returned string.
    int key,forIdx,num = charArray.length;
    for (forIdx=0;num>forIdx;forIdx++)
    {
      // The key repeats with period 5: index 7 uses the same key as index 2, and index 10 the same
      // key as index 0.
      switch (forIdx%5)
      {
        case 0: key=88;break;
        case 1: key=120;break;
        case 2: key=11;break;
        case 3: key=99; break;
        default:key=5;
      }
      charArray[forIdx] = (char)(charArray[forIdx]^key);
    }
    // Interning makes equal results share one String instance.
    return (new String(charArray)).intern();
  }
  
  /**
   * Préparation de la chaine de caractères avant décryptage
   * @param str
   * @return
   */
  private static char[] prepare(String str)
  {
    char[] buffer = str.toCharArray();
    // A one-character array gets an extra XOR here, so it is XORed twice in total: here and at
    // index 0 in unscramble.
    if (buffer.length<2)
    {
      buffer[0]^=5; // cas des chaines de 1 car...
    }
    return buffer;
  }

}
