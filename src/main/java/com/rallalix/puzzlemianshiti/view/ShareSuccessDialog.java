/*
 * Dialog shown after a successful share. It displays the current balance from MainApp's points
 * manager and the topic's share reward, and logs a shareSuccess analytics event. It closes on the
 * confirm button or on a touch outside. refreshContent re-reads the balance, and the free-add icon
 * is hidden but still logs shareWall when clicked.
 */
package com.rallalix.puzzlemianshiti.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.d.Topic;

public class ShareSuccessDialog extends BaseDialog implements Refreshable{
	private TextView hintText;
	private TextView contentText;
	private Button ensureButton;
	private ImageView freeAddIcon;
	private Topic rewardData;
	Context context;

	/**
	 * rewardData must be non-null; onCreate reads getShareScore from it.
	 */
	public ShareSuccessDialog(Context context,Topic rewardData) {
		// Uses the QuestionAlertDialog style for the dialog window.
		super(context, R.style.QuestionAlertDialog);
		this.context = context;
		this.rewardData = rewardData;
	}
	
	/**
	 * Looks the text view up on each call, so it works only after onCreate has set the layout.
	 */
	@Override
	public void refreshContent() {
		((TextView)ShareSuccessDialog.this.findViewById(R.id.content_text_value)).setText(""+MainApp.getInstance().getPointsManager().getPoints());
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mini.ttf");
        // The layout must be set before any findViewById below, or they return null.
        setContentView(R.layout.reward_alert_dialog_layout);
        hintText = (TextView) findViewById(R.id.hint_text);
        
        contentText = (TextView) findViewById(R.id.content_text);
        ensureButton = (Button) findViewById(R.id.ensure_button);
        freeAddIcon = (ImageView)findViewById(R.id.free_add);
        // Hidden with GONE, so it takes no space, yet it still gets a click listener below.
        freeAddIcon.setVisibility(View.GONE);
        hintText.setText("分享成功啦~");
        ((TextView) ShareSuccessDialog.this.findViewById(R.id.content_text_value)).setText("" + MainApp.getInstance().getPointsManager().getPoints());
        ((TextView) ShareSuccessDialog.this.findViewById(R.id.content_text_reward)).setText("" + rewardData.getShareScore());
        
        // Logs one shareSuccess event each time the dialog is created.
        MobclickAgent.onEvent(context, "shareSuccess");
        //按钮的点击事件
        ensureButton.setOnClickListener(new DismissClickListener(this));
        setCanceledOnTouchOutside(true);
        freeAddIcon.setOnClickListener(new ShareWallClickListener(this));
	}
}
