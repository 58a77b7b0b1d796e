/*
 * PopupWindow subclass with an empty body, so it behaves exactly like PopupWindow.
 */
package com.rallalix.puzzlemianshiti.view;

import android.widget.PopupWindow;

public class BlankPopupWindow extends PopupWindow{

}
