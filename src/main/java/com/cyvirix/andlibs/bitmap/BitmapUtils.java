package com.cyvirix.andlibs.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * @brief Bitmap 관련 Utilities 함수들.
 * 
 */
public class BitmapUtils
{
	/**
	 * Resource에서 Bitmap을 읽어들이면서 width, height로 scaling 하는 메쏘드.
	 * @return Bitmap.
	 */
	public static Bitmap loadScaledResource(Context context, int resId, int width, int height) {
		
		// Decodes the resource at its natural size first; scaling happens as a separate step.
		Bitmap proto = null, scaled = null;
		proto = BitmapFactory.decodeResource(context.getResources(),resId);
		// The filter flag set to true gives bilinear filtering when scaling.
		scaled = Bitmap.createScaledBitmap(proto, width, height, true);
		
		/* cleanup the prototype image if in createScaledBitmap() a new allocated.. */
		if ((scaled.getHeight() != proto.getHeight()) || (scaled.getWidth() != proto.getWidth())) {
			proto.recycle();
		}
		// When no scaling was needed this is the decoded bitmap itself and must not be recycled by
		// the caller before use.
		return scaled;
	}

	/**
	 * byte[]를 BitmapFactory를 이용해 bitmap으로 변환한다. width, height(dip)로 scaling.
	 * @return Bitmap. 실패 시 null.
	 */
	public static Bitmap decodeScaledBytes(Context context, byte[] bytes, int width, int height) {
		// Stays null if decoding or scaling throws, so callers must check for null.
		Bitmap result = null;
		try {
			Bitmap scaled, proto;
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(metrics);	
			// width and height are dip values, converted to pixels for this display, e.g. 100 dip
			// at density 2.0 gives 200 px; the cast truncates fractions.
			int desiredWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, metrics);
			int desiredHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, metrics);
			// Throws if bytes is null; the exception is caught below and null is returned.
			proto = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			scaled = Bitmap.createScaledBitmap(proto, desiredWidth, desiredHeight, true);
			// As in loadScaledResource, the decoded source is recycled only when scaling made a new
			// bitmap; at the desired size it is the result itself.
			if (scaled != proto) {
				proto.recycle();
			}

			result = scaled;
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
