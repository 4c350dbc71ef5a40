/*
 * Extends HfHandle with tag and alias strings, both starting empty rather than null. It serializes
 * them after the parent's four fields, tag first and then alias, and readExternal must consume
 * them in that same order.
 */
package fr.pcsoft.wdjava.database.hf.holder;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class HfNamedHandle extends HfHandle  {
private String	_tag = "";
private String	_alias = "";
  public HfNamedHandle() {
    this(-1L);
  }
  
  public HfNamedHandle(long hfHandle)
  {
    super(hfHandle);
  }
  
  public String getTag()
  {
    return this._tag;
  }
  
  public void setTag(String v)
  {
    this._tag = v;
  }
  
  public final String getAlias()
  {
    return this._alias;
  }
  
  public final void setAlias(String v)
  {
    this._alias = v;
  }
  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
    super.writeExternal(out);
    out.writeUTF(this._tag);
    out.writeUTF(this._alias);
  }
  @Override
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    super.readExternal(in);
    this._tag   = in.readUTF();
    this._alias = in.readUTF();
  }
  
  
}
