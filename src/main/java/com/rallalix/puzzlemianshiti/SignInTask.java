/*
 * Performs the sign-in request on a background thread and passes the outcome to the callback on
 * the main thread. requestSignIn reads the stored timestamp, requests the check-in URL for that
 * timestamp and the current user, and parses the XML reply. On a nonzero checkinResult it updates
 * the user's score and saves the new timestamp. Any exception or a zero result yields null.
 */
package com.rallalix.puzzlemianshiti;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.rallalix.puzzlemianshiti.SignInManager.SignInCallback;
import com.rallalix.puzzlemianshiti.SignInManager.SignInEntity;
import com.rallalix.puzzlemianshiti.util.AppUtils;
import com.rallalix.puzzlemianshiti.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class SignInTask extends AsyncTask<String, Void, SignInEntity> {
    final SignInCallback callback;
    final SignInManager  owner;
    SignInTask(SignInManager owner, SignInCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }



    protected SignInEntity requestSignIn(String... uris){
        SharedPreferences preferences = owner.context.getSharedPreferences(owner.context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
	    // "0" is sent when no timestamp has been stored yet, for example before the first
	    // successful sign-in.
	    String timestamp = preferences.getString(SignInManager.PREF_KEY,"0");
        InputStream in = null;
        SignInEntity entity=null;

        try {
            URL url = new URL(AppUtils.getCheckinUrl(owner.context,timestamp,MainApp.getInstance().getUserInfo().getUserId()));
            Log.i("checkin url",AppUtils.getCheckinUrl(owner.context,timestamp,MainApp.getInstance().getUserInfo().getUserId()));
            in = url.openConnection().getInputStream();

            entity = owner.parseResponse(in);

            // If parseResponse returns null, this line throws and control ends in the catch, so a
            // malformed reply also yields null.
            Logger.info(SignInManager.TAG, entity.toString());

            // For example, totalScore 100 and reward 5 set the score to 105. With totalScore 0,
            // the score becomes just the reward, 5.
            if (entity.getCheckinResult()!=0){
                if(entity.getTotalScore() != 0){
                    MainApp.getInstance().getUserInfo().setScore(entity.getTotalScore()+entity.getReward());
                }else {
                    MainApp.getInstance().getUserInfo().setScore(entity.getReward());
                }

                // The timestamp is saved only after a nonzero result, so a failed or zero attempt
                // sends the old timestamp again next time.
                editor.putString(SignInManager.PREF_KEY,entity.getTimestamp());
                editor.commit();
            }else {
                // no check-in happened: report no result
                entity = null;
            }
        } catch (Exception e) {
            entity = null;
            e.printStackTrace();
	        Logger.info(SignInManager.TAG,"签到失败");
        }finally {
            // Errors while closing are ignored; the result decided above is returned unchanged.
            if(in != null) {
                try {
                    in.close();
                    in = null;
                }catch (IOException e){
                }
            }
        }
        return entity;
    }

    @Override
    protected SignInEntity doInBackground(String... strings) {
        return  requestSignIn(strings);
    }



    @Override
    protected void onPostExecute(SignInEntity signInEntity) {
        // AsyncTask runs this on the main thread, so the callback may update views directly.
        deliverResult(signInEntity);
    }

    protected void deliverResult(SignInEntity entity){
        if(callback != null)callback.onSignInResult(entity);
    }
}
