package com.rallalix.puzzlemianshiti.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.ThemeManager;
import com.rallalix.puzzlemianshiti.ThemeManager.ThemeListener;

public class BaseDialog extends Dialog{

	
	public BaseDialog(Context context) {
		super(context);
	}
	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}
	public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	/**
	 * Subclasses that override onStart must call super, or MainApp is not told the dialog started.
	 * A dialog that follows the theme hears theme changes while it shows, and no longer once it
	 * is dismissed.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
		MainApp.getInstance().onDialogStart();
		if (this instanceof ThemeListener) {
			ThemeManager.getInstance().addListener((ThemeListener) this);
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		if (this instanceof ThemeListener) {
			ThemeManager.getInstance().removeListener((ThemeListener) this);
		}
	}
}
