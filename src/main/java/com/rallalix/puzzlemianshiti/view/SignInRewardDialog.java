package com.rallalix.puzzlemianshiti.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.SignInManager;
import com.rallalix.puzzlemianshiti.ThemeManager;

public class SignInRewardDialog extends BaseDialog implements ThemeManager.ThemeListener, Refreshable{

	private TextView titleText;
	private TextView contentText;
	private Button confirmButton;
	private Button shoppingButton;
	private ImageView closeImage;
	private View parentLayout;
	private View innerLayout;
	Context context;
	private SignInManager.SignInEntity signInEntity; 

    /**
     * signInEntity must be non-null; onCreate reads its title and reward.
     */
    public SignInRewardDialog(Context context,SignInManager.SignInEntity signInEntity) {
        super(context, R.style.QuestionAlertDialog);
        this.signInEntity = signInEntity;
        this.context = context;
    }

	@Override
	public void refreshContent() {
	    // Same text as set in onCreate; keep the two in step.
	    contentText.setText("奖励智力值:" + signInEntity.getReward()+ "\n当前智力值:" + MainApp.getInstance().getPointsManager().getPoints());
	}

	/**
	 * This is the only place the confirm and close listeners are set, so both stay inert until
	 * ThemeManager calls it.
	 */
	@Override
	public void applyTheme(int theme) {
		confirmButton.setOnClickListener(new CloseDialogClickListener(this));
	    closeImage.setOnClickListener(new DismissOnClickListener(this));
	    // Theme 0 gets the white scheme; any other value gets the dark one.
	    if(theme==0)
	    {
	    	parentLayout.setBackgroundResource(R.drawable.entire_circle_corner_gray);
	    	innerLayout.setBackgroundColor(Color.WHITE);
	    	
	    	closeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.close));
	    	titleText.setTextColor(Color.BLACK);
	    	contentText.setTextColor(Color.BLACK);
	    	confirmButton.setBackgroundColor(context.getResources().getColor(R.color.helplayout));
	    	confirmButton.setTextColor(Color.WHITE);
	    }
	    else
	    {
	    	parentLayout.setBackgroundColor(context.getResources().getColor(R.color.dark));
	    	innerLayout.setBackgroundColor(context.getResources().getColor(R.color.button));
	    	
	    	closeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.d_button_back));
	    	titleText.setTextColor(context.getResources().getColor(R.color.d_big_head));
	    	contentText.setTextColor(context.getResources().getColor(R.color.d_small_head));
	    	confirmButton.setBackgroundColor(context.getResources().getColor(R.color.dark_testfriend_button));
	    	confirmButton.setTextColor(context.getResources().getColor(R.color.d_small_head));
	    }
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mini.ttf");
        setContentView(R.layout.dialog_answer_selection_alert_layout);
        titleText = (TextView) findViewById(R.id.hint_text);
        
        contentText = (TextView) findViewById(R.id.content_text);
        confirmButton = (Button) findViewById(R.id.ensure_button);
        confirmButton.setVisibility(View.VISIBLE);
        
        shoppingButton = (Button) findViewById(R.id.gotoshopping_button);
        // Hidden, so only confirm and close respond to the user.
        shoppingButton.setVisibility(View.GONE);
        
        closeImage = (ImageView) findViewById(R.id.close_image);
        parentLayout = findViewById(R.id.parent_layout);
        innerLayout = findViewById(R.id.d2);
        titleText.setText(signInEntity.getTitle());
        contentText.setText("奖励智力值:" + signInEntity.getReward()+ "\n当前智力值:" + MainApp.getInstance().getPointsManager().getPoints());
        confirmButton.setText("开始答题");
        
        setCanceledOnTouchOutside(true);
        // Registered before setTheme, so a theme set in the next line can reach this dialog.
        ThemeManager.getInstance().addListener(this);
        ThemeManager.getInstance().setThemeMode(ThemeManager.getInstance().getThemeMode());
	}
}
