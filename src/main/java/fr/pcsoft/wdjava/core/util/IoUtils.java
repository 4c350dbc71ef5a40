/*
 * Stream helpers for three jobs: finding a byte sequence in a stream, opening a stream from a File
 * or from a path, and reading a stream fully into bytes, text or a file. A path is tried in the
 * resource cache first and then on the file system. readBytes, copyToFile and readText close the
 * streams they are given when done, even on error. They do so through closeQuietly, which logs a
 * failed close and does not rethrow it. Error texts and the log tag come from the static messages
 * array.
 */
package fr.pcsoft.wdjava.core.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import fr.pcsoft.wdjava.core.Callback;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceCache;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.InfoInputStream;
import fr.pcsoft.wdjava.file.StreamInfo;

public class IoUtils
{
   /**
    * Returns the absolute offset of the first match of seq at or after position, counting the
    * skipped bytes. Returns -1 if the stream cannot skip that far or ends before a match. It uses
    * Knuth-Morris-Pratt matching, so each byte is read once and never pushed back.
    */
   public static final long findSequence( InputStream in, byte[] seq, long position ) throws IOException
   {
      // Consomme le flux
      if( position > 0 )
         if( in.skip( position ) < position )
            return -1;
      
      // failure[q + 1] is the length of the longest proper prefix of seq[0..q] that is also its
      // suffix, and failure[0] = -1 ends the fallback. Example: seq ABAB gives {-1, 0, 0, 1, 2}.
      int[] failure = new int[seq.length + 1];
      failure[0] = -1;
      int k = -1;
      for( int q = 0; q < seq.length; ++q )
      {
         while( k >= 0 && seq[q] != seq[k] )
            k = failure[k];
         ++k;
         failure[q + 1] = k;
      }
      
      k = 0;
      int cr;
      while( ( cr = in.read() ) != -1 )
      {
         position++;
         // On a mismatch, k falls back along the failure links; reaching -1 means the ++k below
         // restarts matching at 0.
         while( k >= 0 && (byte) cr != seq[k] )
            k = failure[k];
         // position counts every byte consumed, so subtracting seq.length gives the match start.
         // Example: skip 10, then a 3-byte sequence completes on the 5th byte read, giving 15 - 3
         // = 12.
         if( ++k == seq.length )
            return position - seq.length;
      }
      return -1;
   }
   
   /**
    * A File is opened directly. Any other source is turned into a path with toString and looked up
    * in ResourceCache.openRawStream, and FileUtils.getFile is used only when that returns null.
    */
   public static final InputStream openStream( Object source, Callback<StreamInfo> downloadListener ) throws FileException
   {
      InputStream stream = null;
      String srcPath = null;
      try
      {
         File file = null;
         if( source instanceof File )
         {
            file = (File) source;
            srcPath = file.getPath();
         }
         else
         {
            srcPath = source.toString();
            stream = ResourceCache.openRawStream( srcPath );
            if( stream == null )
               file = FileUtils.getFile( srcPath );
         }
         if( file != null )
         {
            if( !file.exists() )
               throw new FileException( MessageBundle.formatMessage( messages[2], file.toString() ) , MessageBundle.getMessage( messages[4] ) );
            
            final long length = file.length();
            // Files longer than Integer.MAX_VALUE bytes are rejected, since the buffer size below
            // is an int.
            if( length > Integer.MAX_VALUE )
               throw new FileException( messages[1] );
            
            // Tampon limité à 8 Ko
            int bufferSize = length <= 0 ? 1 : length > 8192 ? 8192 : (int) length;
            // BufferedInputStream needs a positive size, so an empty file gets 1. Example: a
            // 3000-byte file gets a 3000-byte buffer, and a 1 MB file gets 8192.
            stream = new BufferedInputStream( new FileInputStream( file ), bufferSize );
         }
         // With a listener, the stream is wrapped and its info read, and the listener is called
         // synchronously before the wrapped stream is returned.
         if( downloadListener != null )
         {
            stream = new InfoInputStream( stream );
            ((InfoInputStream) stream).readInfo();
            downloadListener.call( ((InfoInputStream) stream).getInfo() );
         }
      }
      catch( IOException e )
      {
         // Any IOException while opening is rethrown as a FileException naming srcPath, with the
         // original message as its second argument.
         throw new FileException( MessageBundle.formatMessage( messages[3], srcPath ), e.getMessage() );
      }
      return stream;
   }

   public static final byte[] readBytes( InputStream in ) throws IOException
   {
      try
      {
         // Flux
         ByteArrayOutputStream out = new ByteArrayOutputStream( in.available() );
         byte[] copy = new byte[4092];
         int count;
         while( ( count = in.read( copy ) ) >= 0 )
            out.write( copy, 0, count );
         return out.toByteArray();
      }
      finally
      {
         closeQuietly( in );
      }
   }

   /**
    * Creates or overwrites output, flushes before closing, and closes both streams even when the
    * copy fails.
    */
   public static final void copyToFile( InputStream in, File output ) throws IOException
   {
      BufferedOutputStream out = null;
      try
      {
         // Flux
         out = new BufferedOutputStream( new FileOutputStream( output ) );
         byte[] copy = new byte[4092];
         int count;
         while( ( count = in.read( copy ) ) >= 0 )
            out.write( copy, 0, count );
         out.flush();
      }
      finally
      {
         closeQuietly( in );
         closeQuietly( out );
      }
   }

   /**
    * A null stream gives an empty string. Bytes are decoded with the platform default charset,
    * since InputStreamReader gets no charset.
    */
   public static final String readText( InputStream in ) throws IOException
   {
      StringBuilder sb = new StringBuilder();
      if( in != null )
      {
         BufferedReader reader = null;
         try
         {
            reader = new BufferedReader( new InputStreamReader( in ) );
            char[] buffer = new char[ 4096 ];
            int count;
            while( ( count = reader.read( buffer ) ) >= 0 )
               sb.append( buffer, 0, count );
         }
         finally
         {
            // Closing the reader also closes the wrapped input stream.
            closeQuietly( reader );
         }
      }
      return sb.toString();
   }

   /**
    * Ferme le flux passé en paramètre.<br>
    * En cas d'IOException l'erreur est simplement loggé.
    * 
    * @param closeable
    */
   public static final void closeQuietly( Closeable closeable )
   {
      // A null argument is ignored.
      if( closeable != null )
         try
         {
            closeable.close();
         }
         catch( IOException e )
         {
            DebugLog.logException( messages[0], e );
         }
   }
   
   /**
    * Looked up by index: 0 is the log tag of closeQuietly, 1 is used for files that are too large,
    * 2 and 4 for a missing file, and 3 for I/O failures while opening.
    */
   private static final String messages[] = {
      decrypt( encodedToChars( "" ) ),
      decrypt( encodedToChars( "" ) ),
      decrypt( encodedToChars( "" ) ),
      decrypt( encodedToChars( "" ) ),
      decrypt( encodedToChars( "" ) )};
   
   /**
    * Each character is XORed in place with a key value picked by its index modulo 5; the result is
    * interned.
    */
   private static String decrypt( char[] chars )
   {
      for( int i = 0, length = chars.length; length > i ; i++ )
      {
         char c = chars[i];
         int b=0;
         switch( i % 5){
            case 0: b = 87; break;
            case 1: b = 81; break;
            case 2: b = 78; break;
            case 3: b = 9; break;
            default: b = 103; break;
         }
         chars[i] = (char) (c ^ b);
      }
      return new String(chars).intern();
   }
   
   private static char[] encodedToChars(String encoded)
   {
      char[] chars = encoded.toCharArray();
      if( chars.length < 2 )
         chars[0] ^= 103;
      return chars;
   }
   //FIN_CODE_ENCRYPTION

}
