/*
 * Button listener that forwards every click to the dialog's setMarathi, which stores Marathi and
 * closes.
 */
package com.ellara.shareme.fragments;

import android.view.View;
import android.view.View.OnClickListener;

class MarathiClickListener implements OnClickListener
{
	final LanguageDialogFragment dialog;

	MarathiClickListener(LanguageDialogFragment d) {
		dialog=d;
	}
	@Override
	public void onClick(View v) {
	 dialog.setMarathi();

	}

}
