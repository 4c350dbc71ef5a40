package fr.pcsoft.wdjava.core.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * This class implements a Base64 character encoder. This standard defines a common encoding algorithm that uses six
 * bits subsets of an eight bit byte.
 *
 */
class Base64Encoder {

   /** The legal characters for BASE64 encoding */
   private static byte[] alphabet = new byte[64];

   static {
      int index = 0;
      for (char c = 'A'; c <= 'Z'; c++) {
         alphabet[index++] = (byte) c;
      }
      for (char c = 'a'; c <= 'z'; c++) {
         alphabet[index++] = (byte) c;
      }
      for (char c = '0'; c <= '9'; c++) {
         alphabet[index++] = (byte) c;
      }
      alphabet[index++] = '+';
      alphabet[index++] = '/';
   }

   private static final char PAD_CHAR = '=';

   /**
    * Get the first index for a BASE64 encoding. This index will be used to look up the appropriate encoding character.
    *
    * @param bytes
    *           bytes to be encoded
    * @param localIndex
    *           current index into the bytes to be processed
    * @return int representing the first index for BASE64 encoding
    */
   private static final int firstIndex(byte[] bytes, int localIndex) {
      return (bytes[localIndex] & 0xFC) >> 2;
   }

   /**
    * Get the second index for a BASE64 encoding. This index will be used to look up the appropriate encoding character.
    *
    * @param bytes
    *           bytes to be encoded
    * @param localIndex
    *           current index into the bytes to be processed
    * @return int representing the second index for BASE64 encoding
    */

   private static final int secondIndex(byte[] bytes, int localIndex) {
      return ((bytes[localIndex] & 3) << 4) | ((bytes[localIndex + 1] & 0xF0) >>> 4);
   }

   /**
    * Get the third index for a BASE64 encoding. This index will be used to look up the appropriate encoding character.
    *
    * @param bytes
    *           bytes to be encoded
    * @param localIndex
    *           current index into the bytes to be processed
    * @return int representing the third index for BASE64 encoding
    */
   private static final int thirdIndex(byte[] bytes, int localIndex) {
      return ((bytes[localIndex + 1] & 0xF) << 2) | ((bytes[localIndex + 2] & 0xC0) >>> 6);
   }

   /**
    * Get the fourth index for a BASE64 encoding. This index will be used to look up the appropriate encoding character.
    *
    * @param bytes
    *           bytes to be encoded
    * @param localIndex
    *           current index into the bytes to be processed
    * @return int representing the fourth index for BASE64 encoding
    */
   private static final int fourthIndex(byte[] bytes, int localIndex) {
      return (bytes[localIndex + 2] & 0x3F);
   }

   /**
    * This method encodes the input byte array as a Base64 byte array.
    *
    * @param data
    *           data bytes to encode
    * @return the encoded bytes (their count is always a multiple of 4)
    */
   public static byte[] encode(byte[] data) throws IOException {
      ByteArrayInputStream inputStream = null;
      ByteArrayOutputStream outputStream = null;

      try {
         inputStream = new ByteArrayInputStream(data);
         outputStream = new ByteArrayOutputStream();

         int carry = 0;

         final byte[] tmpData = new byte[1024];

         while (true) {
            int byteCount = inputStream.read(tmpData, carry, tmpData.length - carry);

            if (byteCount <= 0) {
               break; // End of stream
            }

            if (byteCount < 3) {
               carry += byteCount;
               continue;
            }

            int index = 0;
            int ret = byteCount + carry;

            while (index + 3 <= ret) {
               int j = firstIndex(tmpData, index);
               int k = secondIndex(tmpData, index);
               int l = thirdIndex(tmpData, index);
               int i1 = fourthIndex(tmpData, index);

               outputStream.write(alphabet[j]);
               outputStream.write(alphabet[k]);
               outputStream.write(alphabet[l]);
               outputStream.write(alphabet[i1]);

               index += 3;
            }

            for (int i = 0; i < 3; i++) {
               if (i < ret - index) {
                  tmpData[i] = tmpData[index + i];
               } else {
                  tmpData[i] = 0;
               }
            }
            carry = ret - index;
         }

         switch (carry) {
            case 0:
               break;
            case 1:
               outputStream.write(alphabet[Base64Encoder.firstIndex(tmpData, 0)]);
               outputStream.write(alphabet[Base64Encoder.secondIndex(tmpData, 0)]);
               outputStream.write(Base64Encoder.PAD_CHAR);
               outputStream.write(Base64Encoder.PAD_CHAR);
               break;
            case 2:
               outputStream.write(alphabet[Base64Encoder.firstIndex(tmpData, 0)]);
               outputStream.write(alphabet[Base64Encoder.secondIndex(tmpData, 0)]);
               outputStream.write(alphabet[Base64Encoder.thirdIndex(tmpData, 0)]);
               outputStream.write(Base64Encoder.PAD_CHAR);
               break;
            case 3:
               outputStream.write(alphabet[Base64Encoder.firstIndex(tmpData, 0)]);
               outputStream.write(alphabet[Base64Encoder.secondIndex(tmpData, 0)]);
               outputStream.write(alphabet[Base64Encoder.thirdIndex(tmpData, 0)]);
               outputStream.write(alphabet[Base64Encoder.fourthIndex(tmpData, 0)]);
               break;
         }
      } finally {
         if (inputStream != null) {
            inputStream.close();
         }

         if (outputStream != null) {
            // Ressource de sortie => c'est bien une erreur
            outputStream.close();
         }
      }

      return outputStream.toByteArray();
   }
}
