/*
 * Holds a database handle that is identified by a description string. It also keeps two int fields
 * set by callers, and a long handle that starts at -1 unless the constructor is given one. resolve
 * asks a WDHF client for the long matching the description under a given hsql handle, then stores
 * and returns it. resolveCached skips that call once the stored value is not -1. Serialization
 * writes and reads the four fields in one fixed order: description, mode, status, handle.
 * Subclasses append their own data after that.
 */
package fr.pcsoft.wdjava.database.hf.holder;

import fr.pcsoft.wdjava.database.hf.WDHF;
import fr.pcsoft.wdjava.jni.WDJNIException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class HfHandle
  implements Externalizable
{
private static final long serialVersionUID = 1L;
private String _description;
private int _status;
private long _hf_handle;
private int _flags;
    /**
     * Externalizable deserialization builds the object through this public no-argument constructor
     * before readExternal fills the fields, so the constructor must stay.
     */
    public HfHandle() {
      this(-1L);
    }
    
    public HfHandle(long hfHandle) {
      this._status = 0;
      this._flags = 0;
      this._hf_handle = -1L;
      this._hf_handle = hfHandle;
    }
    
    public String getPath() {
      return this._description;
    }
    
    public void setPath(String description) {
      this._description = description;
    }
    
    public int getMode() {
      return this._flags;
    }
    
    public void setMode(int flags) {
      this._flags = flags;
    }
    
    public int getStatus() {
      return this._status;
    }
    
    public void setStatus(int flags) {
      this._status = flags;
    }
    
    public long getHandle() {
      return this._hf_handle;
    }
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
      // writeUTF throws NullPointerException when the path was never set. It throws
      // UTFDataFormatException when the encoded path exceeds 65535 bytes.
      out.writeUTF(this._description);
      out.writeInt(this._flags);
      out.writeInt(this._status);
      out.writeLong(this._hf_handle);
    }
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
      this._description = in.readUTF();
      this._flags = in.readInt();
      this._status = in.readInt();
      this._hf_handle = in.readLong();
    }
    
    public long resolve(WDHF hfClient,long hsql_handle) throws TransactionException, WDJNIException {
      // The assignment stores the result as it returns it. If the lookup yields -1, resolveCached
      // will query again on the next call.
      return this._hf_handle = hfClient.getLongNamed(hsql_handle, this._description);
    }
    
    // Returns the cached handle when one is known, otherwise resolves it again
    public long resolveCached(WDHF hfClient,long hsql_handle) throws TransactionException, WDJNIException {
      if (this._hf_handle != -1L) {
        return this._hf_handle;
      }
      return resolve(hfClient, hsql_handle);
    }
}
