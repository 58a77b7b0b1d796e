/*
 * Chooses and caches one PointsManager by probing the classpath. It picks the Mogo manager if
 * com.adsmogo.offers.MogoOffer loads, else the Waps manager if com.zlh.IQ.AppConnect loads, else
 * the native one. Later calls return the cached instance whatever Context they pass. Callers must
 * still call init.
 */
package com.rallalix.puzzlemianshiti.points;

import android.content.Context;
import android.util.Log;

public class PointsManagerFactory
{
	private static PointsManager manager;

	public static PointsManager getManager(Context context)
	{
		if (manager == null) {
			try {
				Class.forName("com.adsmogo.offers.MogoOffer");
				manager = new MogoPointsManager(context);
				Log.i("create MogoOfferValueManager","create MogoOfferValueManager");
			} catch (ClassNotFoundException e) {
				// A missing class is expected here and only moves on to the next candidate.
				e.printStackTrace();
				try {
					Class.forName("com.zlh.IQ.AppConnect");
					manager = new WapsPointsManager(context);
				} catch (ClassNotFoundException e2) {
					e2.printStackTrace();
					manager = new NativePointsManager(context);
					Log.i("create NativeValueManager","create NativeValueManager");
				}
			}
		}
		return manager;
	}
}
