/*
 * Button listener that forwards every click to the dialog's setHindi, which stores Hindi and
 * closes.
 */
package com.ellara.shareme.fragments;

import android.view.View;
import android.view.View.OnClickListener;

 class HindiClickListener  implements OnClickListener{

	 final LanguageDialogFragment dialog;

	 HindiClickListener(LanguageDialogFragment d) {
		dialog=d;
	}
	@Override
	public void onClick(View v) {
	 dialog.setHindi();

	}

}
