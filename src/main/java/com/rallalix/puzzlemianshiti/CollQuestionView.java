/*
 * Builds and maintains one list row for a Topic. The constructor inflates the layout into the row,
 * caches the child views in a ViewHolder, fills the question text and image, attaches the click
 * handler and sets the fonts. That order matters because every later step reads views found by
 * initViews. After construction, setTag fills the date and the coloured status label, applyTheme
 * switches backgrounds and text colours between the two modes, and refreshTextSize follows
 * ThemeManager's size mode.
 */
package com.rallalix.puzzlemianshiti;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.d.Topic;
import com.rallalix.puzzlemianshiti.util.Logger;

/**
 * One row of the collected-questions list; tapping it opens the topic's detail page. Each row
 * registers itself with ThemeManager while it is in a window.
 */
public class CollQuestionView extends LinearLayout implements ThemeManager.ThemeListener{
    private final static String TAG = "CollQuestionView";
	/**
	 * setTag uses these values to choose which of the topic's time texts goes into the date field.
	 */
	public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;


    private int tagType;
    /**
     * OpenQuestionListener reads this when the row is clicked, so it must be set before the row
     * can be tapped.
     */
    public Topic question;

    /**
     * This is null until initViews runs, and every other method dereferences it.
     */
    private ViewHolder viewHolder = null;
    private float textScale;
    private int displayMode; //default状态0，night状态1


    /**
     * initViews must run first: refreshContent, bindListeners and applyFonts all read the inflated
     * child views.
     */
    public CollQuestionView(Activity activity, Topic question) {
		super(activity);
		this.question = question;
        Logger.d("contentId",""+question.getTopicId());
        displayMode = 0;

		initViews();
		refreshContent();
		bindListeners();
        applyFonts();

        ThemeManager.getInstance().addListener(this);
        ThemeManager.getInstance().setThemeMode(ThemeManager.getInstance().getThemeMode());
	}

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The row registers again on attach because detaching removed it. applyTheme then runs at
        // once, so a row that was off-screen during a theme change picks up the current mode.
        ThemeManager.getInstance().addListener(this);
        applyTheme(ThemeManager.getInstance().getThemeMode());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once the row leaves the window, ThemeManager stops calling applyTheme on it.
        ThemeManager.getInstance().removeListener(this);
    }

    private void applyFonts(){
        // Each row loads its own Typeface from the asset. Both text views it sets exist only after
        // inflation.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/mini.ttf");
        TextView answer = (TextView)findViewById(R.id.answer);
        answer.setTypeface(typeface);

        TextView date= (TextView)findViewById(R.id.coll_date);
        date.setTypeface(typeface);
    }

	private void bindListeners(){
		// The listener gets the whole row, not the id, so it reads whatever question the row holds
		// at click time.
		viewHolder.itemRoot.setOnClickListener(new OpenQuestionListener(this));
	}

	// 加载views
	private void initViews() {
		// Inflating with this row as root attaches the layout's children to the row, which is why
		// the findViewById calls below find them.
		inflate(getContext(), R.layout.coll_item_view, this);
		viewHolder = new ViewHolder();

		viewHolder.itemRoot = findViewById(R.id.item_root);
		viewHolder.answer = (TextView) findViewById(R.id.answer);
		viewHolder.collDate = (TextView) findViewById(R.id.coll_date);
		viewHolder.questionText = (TextView) findViewById(R.id.question);
		viewHolder.contentImage = (ImageView) findViewById(R.id.content_image);
        viewHolder.collItem = findViewById(R.id.coll_item);

	}

	
	protected void refreshContent(){
        Log.d("collcorrrefreshId","collrefreshId="+this.question.getTopicId());
		viewHolder.questionText.setText(question.getText());
		// 题目图片
		if (question.getImageUrl()==null || question.getImageUrl().equals("")){
			viewHolder.contentImage.setVisibility(View.GONE);
		}else{
			// On a cache miss the row shows the loading_white drawable instead. This method does
			// not fetch the image, so the placeholder stays until refreshContent runs again with
			// the bitmap cached.
			Bitmap bitmap = MainApp.getInstance().imageCache.getImage(question.getImageUrl());
			if(bitmap != null){
                viewHolder.contentImage.setImageBitmap(bitmap);
            }else{
                viewHolder.contentImage.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.loading_white));
            }
			viewHolder.contentImage.setVisibility(View.VISIBLE);

		}
	}




    @Override
    public  void applyTheme(int theme){
        displayMode=theme;
        if (displayMode == 0){
            viewHolder.itemRoot.setBackgroundResource(R.drawable.coll_item_background);
            viewHolder.collItem.setBackgroundResource(R.drawable.coll_itme_header_background);

            viewHolder.questionText.setTextColor(Color.BLACK);
            viewHolder.collDate.setTextColor(Color.WHITE);

        }else{
            viewHolder.itemRoot.setBackgroundResource(R.drawable.entire_circle_corner_dark);
            viewHolder.collItem.setBackgroundResource(R.drawable.entire_out_k);
            viewHolder.questionText.setTextColor(getResources().getColor(R.color.dark_font));
            viewHolder.collDate.setTextColor(getResources().getColor(R.color.dark_font));

        }


    }

    public void refreshTextSize(){
        // Size mode 1 gives 20, 20 and 22 sp, and any other value gives 16 sp for all three views.
        // A single-argument setTextSize is in sp.
        int size = ThemeManager.getInstance().getTextSizeMode();
        if(size == 1){
            viewHolder.answer.setTextSize(20);
            viewHolder.collDate.setTextSize(20);
            viewHolder.questionText.setTextSize(22);

        }else{
            viewHolder.answer.setTextSize(16);
            viewHolder.collDate.setTextSize(16);
            viewHolder.questionText.setTextSize(16);
        }


    }

	/**
	 * This int overload sits beside View.setTag(Object). Passing an Integer object calls the View
	 * method instead, because no unboxing is needed for it. The tag picks the date: collect,
	 * answer or skip time; other values leave the date text unchanged.
	 */
	public void setTag(int tag) {
        // The mode is read fresh from ThemeManager rather than from displayMode, so the label
        // colours below follow the current mode even if applyTheme has not run yet.
        displayMode =ThemeManager.getInstance().getThemeMode();
        tagType = tag;
        switch (tag) {
            case TYPE_FIRST:
                viewHolder.collDate.setText(question.collectTimeText);
                break;
            case TYPE_SECOND:
                viewHolder.collDate.setText(question.answerTimeText);
                break;
            case TYPE_THIRD:
                viewHolder.collDate.setText(question.skipTimeText);
                break;
        }

		String answerText = "";
		// This holds a colour resource id, not a colour value. It is resolved through getColor
		// only at the end.
		int color = R.color.blue;
		// TYPE_FIRST labels by status with blue as the default. Statuses 1 and 2 switch colour
		// by mode, and an unknown status leaves an empty label.
		if (tag == TYPE_FIRST){
			switch(question.getStatus()){
			case 0:
                answerText = "未回答";
				break;
			case 1:
                if (displayMode==0){
                    answerText = "答错了";
                    color = R.color.red;
                }else{
                    answerText = "答错了";
                    color = R.color.d_answer_question;
                }

				break;
			case 2:
                answerText = "答对了";
                if (displayMode==0){
                    color = R.color.green;
                }else{
                    color = R.color.dark_testfriend_button;
                }

				break;
			case 3:
                answerText = "跳过";
				break;
			default:

			}


		}else{
			// Other tags show the topic's type; only TYPE_SECOND recolours it.
			answerText = question.getType();
            if (tag == TYPE_SECOND){
                if (displayMode==0){
                    color = R.color.red;
                }else{
                    color = R.color.d_answer_question;
                }
            }

		}
        viewHolder.answer.setTextColor(this.getResources().getColor(color));
        viewHolder.answer.setText(answerText);
	}

	/**
	 * This holds the view lookups done once in initViews, so the refresh and theme methods avoid
	 * repeated findViewById calls.
	 */
	public static class ViewHolder {
		View itemRoot = null;
		TextView answer = null;
		TextView collDate = null;
		TextView questionText = null;
		ImageView contentImage = null;
        View collItem = null;

	}

}
