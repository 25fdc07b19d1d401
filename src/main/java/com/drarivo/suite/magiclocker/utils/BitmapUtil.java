/*
 * Encodes a bitmap as lossless PNG bytes in memory and can recycle the bitmap once encoding is
 * done.
 */
package com.drarivo.suite.magiclocker.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Recycling happens only after compress has finished; when recycle is true the caller must
        // not use the bitmap again.
        if(recycle) {
        	bitmap.recycle();
        }
        byte[] bytes = baos.toByteArray();
        try {
        	baos.close();
        }
        catch(Exception e) {
        	e.printStackTrace();
        }
        
        return bytes;
    }
	
}
