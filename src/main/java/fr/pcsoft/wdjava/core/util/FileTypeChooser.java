/*
 * Click listener for the type-choice dialog opened by ActivityLauncher.openUri. When an item is
 * picked, it sets the captured file's URI and a MIME type from its table on the intent passed in,
 * changing that intent in place so the caller's later start uses the chosen type.
 */
package fr.pcsoft.wdjava.core.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class FileTypeChooser implements DialogInterface.OnClickListener
{
	private static final String[] strings;
	static {
		String[] encoded = new String[4];
		encoded[0] = decode(decodeChars(""));
		encoded[1] = decode(decodeChars(""));
		encoded[2] = decode(decodeChars(""));
		encoded[3] = decode(decodeChars(""));
		strings = encoded;
	}
	
  /**
   * Shared with the caller rather than copied, so onClick changes the very intent that openUri
   * starts.
   */
  final Intent intent;
  final File   file;

  FileTypeChooser(Intent intent, File file)
  {
    this.intent=intent;
    this.file=file;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    String type="";
    // Dialog positions map to table entries out of order (0→2, 1→0, 2→3, 3→1); any other position
    // leaves the type as an empty string.
    switch(which)
    {
    case 0:type=strings[2];break;
    case 1:type=strings[0];break;
    case 2:type=strings[3];break;
    case 3:type=strings[1];break;
    }
    intent.setDataAndType(Uri.fromFile(file),type);
  }
  
	/**
	 * Same position-keyed XOR scheme as in ActivityLauncher, but with this class's own five key
	 * characters.
	 */
	private static String decode(char[] chars) {
		int length = chars.length;
		for(int i=0;length>i;i++) {
			char c = chars[i];
			char key;
			switch(i % 5)
			{
			case 0:key = '>';break;
			case 1:key = '.';break;
			case 2:key = 0x0C;break;
			case 3:key = ']';break;
			default:key = ')';break;
			}
			chars[i] = (char)(c ^ key);
		}
		return new String(chars).intern();
	}
	private static char[] decodeChars(String s)
	{
		char[] chars = s.toCharArray();
		if(chars.length<2)
			chars[0] = (char)(chars[0]^0x29);
		return chars;
	}
	
}
