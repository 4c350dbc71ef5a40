/*
 * Growable double-ended queue of primitive floats kept in one array. Elements are appended at the
 * tail and can be removed or read at either end, or read and written by position relative to the
 * front. Removing from the front only advances head, so free slots build up at the start of the
 * array. ensureCapacity later shifts the contents back to index 0, and it grows the array only
 * when the new size needs more room. min, max and toArray scan or copy only the live range.
 */
package fr.pcsoft.wdjava.core.util;

import java.util.Arrays;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public class FloatDeque implements Cloneable
{
   /**
    * Live elements sit in data[head..tail], both absolute array indices; an empty queue is head 0,
    * tail -1, so size() is tail - head + 1.
    */
   float[]            data;
   int                head     = 0;
   int                tail     = -1;
   float              fillValue= 0;
   private static final String logTag = decrypt( encodedToChars( "" ) );
   
   public FloatDeque( int nStartCapacity )
   {
      this( nStartCapacity, 0 );
   }
   
   public FloatDeque( int nStartCapacity, float fillValue )
   {
      // Capacity is at least 4, so that the 1.5x growth in ensureCapacity always adds a slot when
      // the array is full (4 becomes 6; 1 would stay 1).
      data = new float[Math.max( 4, nStartCapacity )];
      this.fillValue = fillValue;
      if( this.fillValue != 0 )
         Arrays.fill( data, 0, data.length, this.fillValue );
   }

   /**
    * Force la taille de la capacité mémoire de la queue
    * @param newCapacity Si égal à 0, la nouvelle taille est cacluculé en ajoutant 50% à la taille actuelle
    */
   private final void ensureCapacity( int newCapacity )
   {
      if( newCapacity == 0 )
      {
         int nLength = this.size();
         // Example: 8 live elements give a target of 12. If the target does not exceed the array
         // length, for instance when most of the array is free slots before head, the call only
         // compacts the contents to index 0.
         newCapacity = nLength + nLength / 2;
      }
      if( newCapacity > data.length )
      {
         float[] newData = new float[newCapacity];
         System.arraycopy( data, head, newData, 0, size() );
         data = newData;
      }
      else
         System.arraycopy( data, head, data, 0, size() );
      // Re-bases the indices after the shift, so tail still points at the same last element and
      // head becomes 0.
      tail -= head;
      head = 0;
      // Resets every slot past the contents to fillValue, including stale values left behind by
      // the in-place shift.
      if( fillValue != 0 )
         Arrays.fill( data, tail + 1, data.length, fillValue );
   }

   public float removeFirst()
   {
      // With two or more elements left, the front slot is zeroed and head advances. Taking the
      // only element resets both indices, which frees the space at the front without copying.
      if( head < tail )
      {
         float cr = data[head];
         data[head++] = 0;
         return cr;
      }
      if(head == tail)
      {
         float cr = data[head];
         head = 0;
         tail = -1;
         return cr;
      }
      throw new ArrayIndexOutOfBoundsException();
   }
   
   public float peekFirst()
   {
      if( head <= tail )
         return data[head];
      throw new ArrayIndexOutOfBoundsException();
   }
   
   public int size()
   {
      return tail - head +1;
   }
   
   

   public void add( float v )
   {
      // add writes at tail + 1, so the array is compacted or grown only once tail reaches the last
      // slot.
      if( tail == data.length -1 )
         ensureCapacity( 0 );
      data[++tail] = v;
   }

   public final void set( float v, int nIdx )
   {
      if( nIdx < 0 )
         throw new ArrayIndexOutOfBoundsException();
      // The index is relative to head. When it falls past the array, ensureCapacity first moves
      // the contents to index 0, so absolute and relative indices match. Example: head 3, length
      // 8, nIdx 6 gives capacity max(7, 12) = 12, then data[6] = v and tail = 6.
      if( head + nIdx >= data.length )
      {
         ensureCapacity( Math.max( nIdx + 1, data.length + data.length / 2 ) );
         data[nIdx] = v;
         tail = nIdx;   
      }
      else
      {
         nIdx = head + nIdx;
         data[nIdx] = v;
         // Writing past tail extends the queue; slots between the old tail and nIdx become
         // elements with whatever values they held.
         if( nIdx > tail )
            tail = nIdx;
      }
   }

   public float get(int nIdx)
   {
      if( nIdx < 0 || nIdx >= size() )
         throw new ArrayIndexOutOfBoundsException();
      return data[head + nIdx];
   }
   
   public float peekLast()
   {
      if( head <= tail )
         return data[ tail ];
      throw new ArrayIndexOutOfBoundsException();
   }
   
   public float removeLast()
   {
      if( head < tail )
      {
         float cr = data[ tail ];
         data[ tail-- ] = 0;
         return cr;
      }
      if(head == tail)
      {
         float cr = data[ tail ];
         head = 0;
         tail = -1;
         return cr;
      }
      throw new ArrayIndexOutOfBoundsException();
   }  
   
   public final float[] toArray()
   {
      float[] values = new float[size()];
      System.arraycopy( data, head, values, 0, values.length );
      return values;
   }

   public final float min()
   {
      int size = size();
      // An empty queue gives 0 here, while the peek and remove methods throw.
      if( 0 == size )
         return 0;
      float v=Float.MAX_VALUE;
      for( int i=head; i<=tail; i++ )
         if(data[i]<v)
            v=data[i];
      return v;
   }

   public final float max()
   {
      int size = size();
      if( 0 == size )
         return 0;
      // -Float.MAX_VALUE is the most negative finite float; Float.MIN_VALUE would be the smallest
      // positive one.
      float v=-Float.MAX_VALUE;
      for( int i=head; i<=tail; i++ )
         if(data[i]>v)
            v=data[i];
      return v;
   }
   
   public FloatDeque copy()
   {
      FloatDeque obj = null;
      try
      {
         obj = (FloatDeque) this.clone();
         // clone() copies fields shallowly and would share data, so the array is cloned separately
         // to make the copy independent.
         obj.data = (float[]) this.data.clone();
      }
      catch( CloneNotSupportedException e )
      {
         DebugLog.logException( logTag, e );
         // If cloning fails, the error is logged and the same instance is returned, not a copy.
         obj = this;
      }
      return obj;
   }

   /**
    * Each character is XORed in place with a key value chosen by its index modulo 5, and the
    * string is interned.
    */
   private static String decrypt( char[] chars )
   {
      for( int i = 0, length = chars.length; length > i ; i++ )
      {
         char c = chars[i];
         int b=0;
         switch( i % 5){
            case 0: b = 13; break;
            case 1: b = 14; break;
            case 2: b = 4; break;
            case 3: b = 19; break;
            default: b = 117; break;
         }
         chars[i] = (char) (c ^ b);
      }
      return new String(chars).intern();
   }
   
   private static char[] encodedToChars(String encoded)
   {
      char[] chars = encoded.toCharArray();
      if( chars.length < 2 )
         chars[0] ^= 117;
      return chars;
   }
   //FIN_CODE_ENCRYPTION
}
