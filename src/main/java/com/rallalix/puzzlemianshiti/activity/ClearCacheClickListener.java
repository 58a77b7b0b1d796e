package com.rallalix.puzzlemianshiti.activity;

import android.view.View;
import android.widget.Toast;

import com.b.a.b.d_2;

class ClearCacheClickListener implements View.OnClickListener {
    final MySetting settingActivity;

    ClearCacheClickListener( MySetting C ) {
        settingActivity = C;
    }

    @Override
    public void onClick( View view ) {
        // Both calls run on the UI thread, and the toast appears only once both have returned.
        d_2.a().h();
        d_2.a().d();
        Toast.makeText( settingActivity, "清除完成！",
                Toast.LENGTH_SHORT ).show();
    }
}
