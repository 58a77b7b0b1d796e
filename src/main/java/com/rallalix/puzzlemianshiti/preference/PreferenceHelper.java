/*
 * Stores and reads one integer tag in a private shared-preferences file; -1 is returned when
 * nothing has been saved.
 */
package com.rallalix.puzzlemianshiti.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    private static String PREF_NAME = "iq_sp_name";
    private static String TAG_KEY = "iq_sp_tag";

    /**
     * commit writes synchronously, so a getTag right after sees the new value; a saved -1 reads
     * the same as no value.
     */
    public static void saveTag(Context context , int tag){
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(TAG_KEY , tag);
        editor.commit();
    }

    public static int getTag(Context context){
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME , Context.MODE_PRIVATE);
        int tag = sp.getInt(TAG_KEY , -1);
        return tag;
    }

}
