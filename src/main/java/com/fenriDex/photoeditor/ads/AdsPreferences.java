/*
 * Stores two integer ad settings as strings in the private shared-preferences file "hb_prefs", so
 * they survive restarts. The typed setters and getters convert with String.valueOf and
 * Integer.parseInt and go through putPref and getPref.
 */
package com.fenriDex.photoeditor.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class AdsPreferences {

	public static void setAdsNav(Context context, int val) {
		putPref(context, "ads_nav", String.valueOf(val));
	}
	
	public static int getAdsNav(Context context) {
		// A key that was never written reads as "0", so a fresh install gets 0.
		int adsNav = Integer.parseInt(getPref(context, "ads_nav", "0"));
		return adsNav;
	}
	
	public static void setAdsStartapp(Context context, int val) {
		putPref(context, "ads_startapp", String.valueOf(val));
	}

	public static int getAdsStartapp(Context context) {
		int adsStartapp = Integer.parseInt(getPref(context, "ads_startapp", "0"));
		return adsStartapp;
	}

	
	/////////////////////////////////////////////////////////////////////////////////
	// put and get pref
	/////////////////////////////////////////////////////////////////////////////////
	
	public static void putPref(Context context, String key, String value) {
		try {
			SharedPreferences pref = context.getSharedPreferences("hb_prefs", 0);
			// commit() writes synchronously. Any exception is printed and swallowed, so a failed
			// write keeps the old value.
			if (pref != null) pref.edit().putString(key, value).commit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
		
	public static String getPref(Context context, String key, String defVal) {
		try {
			SharedPreferences pref = context.getSharedPreferences("hb_prefs", 0);
			if (pref != null)
				defVal = pref.getString(key, defVal);
		} catch(Exception e) {
			e.printStackTrace();
		}
		// If the file can't be opened or reading throws, the caller's default comes back
		// unchanged.
		return defVal;
	}
	
}
