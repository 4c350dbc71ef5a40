package fr.pcsoft.wdjava.database.hf.mysql;

import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.SqlDialect;
import fr.pcsoft.wdjava.database.hf.Table;

import java.util.Iterator;

/**
 * Dialecte SQL minimal : la plupart des méthodes ne font rien
 * et renvoient une valeur neutre.
 */
public class NullSqlDialect extends SqlDialectBase implements SqlDialect
{


  public String getEscapeChar()
  {
    return strings[0];
  }

  @Override
  public String withPrefix(String schema)
  {
    return null;
  }

  @Override
  public String buildTableClause(String tablePrefix,String schema,String tableName,String tableAlias,int limit)
  {
    StringBuffer sb = new StringBuffer("");
    sb.append(this.strings[4]).
         append(tablePrefix).
         append(this.strings[2]).
         append(schema).
         append(tableName).
         append(tableAlias).
         append(this.strings[3]).
         append(limit).
         append(this.strings[1]);
    return sb.toString();
  }
  
  @Override
  public String buildRangeClause(String tablePrefix,String schema,String tableName,String tableAlias,long min,long max,String name,boolean isNumeric)
  {
    return null;
  }

  /**
   * Renvoie le statut auto incrément de la colonne...
   * @param table
   * @param column
   * @return
   */
  @Override
  public boolean isAutoIncrement(Table table,Column column)
  {
    return false;
  }

  /**
   * Cette méthode renvoie la liste des requêtes à construire pour les tables.
   */
  @Override
  public String[] createTableSql(Table table)
  {
    return null;
  }

  /**
   * Renvoie la liste des colonnes de la table
   * @return
   */
  @Override
  public String columnNames(Table table)
  {
    int forIdx=0;
    StringBuffer sb = new StringBuffer(" ");
    for(Iterator <String> keys=table.getColumns().keySet().iterator();keys.hasNext();)
    {
      if (forIdx>0)
      {
        sb.append("");
      }
      sb.append("")
        .append(keys.next())
        .append("");
      forIdx++;
    }
    return sb.toString();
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
    return null;
  }

  @Override
  public long countRows(Table table,Column column)
  {
    return 0;
  }

  @Override
  public String getDialectName()
  {
    return this.strings[5];
  }

  @Override
  public boolean supportsTransactions()
  {
    return false;
  }

  /**
   * Renvoie le code d'erreur personnalisé...
   */
  @Override
  public int getErrorKind()
  {
    return 0;
  }
  
//======================================================== SETUPS =====================================================

  private static final String[] strings = 
  {
    unscramble(prepare("")),  //0
    unscramble(prepare("")), //1
    unscramble(prepare("")),                  //2
    unscramble(prepare("")),    //3
    unscramble(prepare("")),   //4
    unscramble(prepare("")),    //5
  };
  
  /**
   * Décryptage des chaines à partir des char.
   * @param charArray
   * @return
   */
  private static String unscramble(char[] charArray)
  {
    int key,forIdx,num = charArray.length;
    for (forIdx=0;num>forIdx;forIdx++)
    {
      switch (forIdx%5)
      {
        case 0: key=102;break;
        case 1: key=105;break;
        case 2: key=118;break;
        case 3: key=66; break;
        default:key=1;
      }
      charArray[forIdx] = (char)(charArray[forIdx]^key);
    }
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
    if (buffer.length<2)
    {
      buffer[0]^=1; // cas des chaines de 1 car...
    }
    return buffer;
  }

}
