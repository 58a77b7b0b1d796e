/*
 * Reports alert dialog events to Umeng analytics through MobclickAgent. Each event carries an
 * "alertId" parameter: shown, shown for a satisfied alert, and clicked.
 */
package com.rallalix.puzzlemianshiti.activity;

import com.FLLibrary.model.AlertInfo;
import com.FLLibrary.server.alert.AlertListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class DialogEventListener implements AlertListener {
    final QuestionClassActivity activity;

    DialogEventListener( QuestionClassActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onAlertShown( AlertInfo alertInfo ) {
        Map<String, String> map = new HashMap<String, String>();
        // The id is read through getDialog().getTemplate(), so alertInfo and both of those objects
        // must be non-null.
        map.put( "alertId", alertInfo.getDialog()
                .getTemplate().getAlertId() );
        MobclickAgent.onEvent( activity, "show_dialog", map );
    }

    @Override
    public void onSatisfiedAlertShown( String name ) {
        Map<String, String> map = new HashMap<String, String>();
        map.put( "alertId", name );
        MobclickAgent.onEvent( activity,
                "satisfied_show_dialog", map );

    }

    @Override
    public void onAlertClicked( String name,
            boolean clickPositive ) {
        Map<String, String> map = new HashMap<String, String>();
        map.put( "alertId", name );
        // The answer is added as "dialog" = "yes" for the positive button and "no" otherwise,
        // giving for example {alertId: name, dialog: "no"}.
        if( clickPositive == true ) {
            map.put( "dialog", "yes" );
        } else {
            map.put( "dialog", "no" );
        }
        MobclickAgent.onEvent( activity,
                "show_dialog_click", map );

    }
}
