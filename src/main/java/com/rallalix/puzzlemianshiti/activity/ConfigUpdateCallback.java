/*
 * Applies server config to interstitial ad timing. For each of three keys present in the map, the
 * string value is parsed as an int and passed to the matching InterstitialAds setter. Keys that
 * are absent leave the current setting unchanged.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.util.Log;

import com.FLLibrary.server.alert.ConfigCallback;
import com.FLLibrary.model.AlertInfo;
import com.rallalix.puzzlemianshiti.ads.InterstitialAds;

import java.util.Map;

class ConfigUpdateCallback implements ConfigCallback {
    final QuestionClassActivity activity;

    ConfigUpdateCallback( QuestionClassActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onConfigResult( AlertInfo result,
            Map<String, String> config ) {
        // Example: {"skip_time_interval": "30"} calls setNormalInterval(30) and touches no other
        // interval. A non-numeric value makes Integer.parseInt throw NumberFormatException, which
        // nothing here catches, so later keys are then not applied.
        if( config.get( "skip_time_interval" ) != null ) {
            InterstitialAds.setNormalInterval( Integer.parseInt(
                    config
                            .get( "skip_time_interval" ) ) );
        }
        if( config.get( "updown_time_interval" ) != null ) {
            InterstitialAds.setLongInterval( Integer.parseInt(
                    config
                            .get( "updown_time_interval" ) ) );
            Log.i( "updown time",
                    config.get( "updown_time_interval" ) );
        }
        if( config.get( "total_interval" ) != null ) {
            InterstitialAds.setTotalInterval( Integer.parseInt(
                    config
                            .get( "total_interval" ) ) );
            Log.i( "total time",
                    config.get( "total_interval" ) );
        }
    }

}
