package fr.pcsoft.wdjava.database.hf.holder;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Cet objet gère des valeurs et leur état.<br>
 * La sérialisation est faite par readExternal / writeExternal.
 */
public class ValueHolder
  implements Externalizable
{
  private static final long serialVersionUID = 8603198793102410886L;
  
  /** Les valeurs */
  private transient Object[] values;

  /** Cette flag doit être à 'true' si l'objet inclus est vraiment modifié. */
  private transient boolean  dirty   = false;
  /** cette flag doit être à true si les valeurs sont actuellement stockées ici */
  private transient boolean  loaded  = false;
  /** cette flag doit être à true si l'objet est effacé */
  private transient boolean  deleted = false;
  
  public final void setDirty(boolean dirty)
  {
    this.dirty  = dirty;
  }
  
  
  public final void setValues(Object[] values)
  {
    this.values = values;
  }
  
  public final boolean isDirty()
  { 
    return this.dirty;
  }
  
  public final void setDeleted(boolean deleted)
  {
    this.deleted = deleted;
  }
  public final boolean isDeleted()
  {
    return this.deleted;
  }
  
  public final void setLoaded(boolean loaded)
  {
    this.loaded  = loaded;
  }
  
  public final boolean isLoaded()
  {
    return this.loaded;
  }
  
  public final Object[] getValues()
  {
    return this.values;
  }
  
  /*
   * (non-Javadoc)
   * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
   */
  @Override
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    int forIdx,num = in.readInt();
    if (num>=0)
    {
      this.values = new Object[num];
      // Nous les en demandons le readObject...
      for (forIdx=0;forIdx<num;forIdx++)
      {
        try
        {
          this.values[forIdx] = in.readObject();
        }
        catch(IOException ex)
        {
          throw ex;
        }
      }
    }
    else
    {
      this.values=null;
    }
    
    this.loaded  = in.readBoolean();
    this.dirty   = in.readBoolean();
    this.deleted = in.readBoolean();
  }
  
  /*
   * (non-Javadoc)
   * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
   */
  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    int forIdx,num=-1;;
    if (this.values!=null)
    {
      num = this.values.length;
    }
    
    out.writeInt(num);
    if (this.values!=null)
    {
      // Nous les en demandons le writeObject...
      for (forIdx=0;forIdx<num;forIdx++)
      {
        try
        {
          out.writeObject(this.values[forIdx]);
        }
        catch(IOException ex)
        {
          throw ex;
        }
      }
    }
    
    out.writeBoolean(this.loaded);
    out.writeBoolean(this.dirty);
    out.writeBoolean(this.deleted);
    
    out.flush();
  }
}
