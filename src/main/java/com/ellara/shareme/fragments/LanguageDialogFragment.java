/*
 * Dialog that lets the user pick Hindi or Marathi. Each button stores a language code under
 * app_language in the ApplicationSharedPre preferences. finishWithLanguage then applies that code
 * as the default locale and the resource configuration. It starts MainActivity unless
 * launchedFromMain is set, dismisses the dialog, and finishes the host activity.
 */
package com.ellara.shareme.fragments;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ellara.shareme.Activities.MainActivity;
import com.ellara.shareme.R;

import java.util.Locale;

public class LanguageDialogFragment extends DialogFragment {

	public boolean launchedFromMain;

	public void setHindi() {
		SharedPreferences localSharedPreferences = this.getActivity().getApplicationContext().getSharedPreferences("ApplicationSharedPre",
						Context.MODE_PRIVATE);
		// commit is synchronous, so the stored code is in place when applyLanguage reads it back
		// right after.
		localSharedPreferences.edit().putString("app_language", "hi").commit();
		finishWithLanguage();

	}

	public void setMarathi() {
		SharedPreferences localSharedPreferences = this.getActivity().getApplicationContext().getSharedPreferences("ApplicationSharedPre",
						Context.MODE_PRIVATE);
		localSharedPreferences.edit().putString("app_language", "mr").commit();
		finishWithLanguage();
	}

	public void finishWithLanguage() {
		applyLanguage();
		// The flag is false unless a caller sets it before showing the dialog, so by default
		// MainActivity is started.
		if(!launchedFromMain)//If not launched from main UI. start main UI
		{
			 startActivity(new Intent(getActivity(), MainActivity.class));
		}
		 dismiss();
		 getActivity().finish();//finish current activity
	}

	void applyLanguage() {
		try {
			String lang = getActivity().getSharedPreferences(
					"ApplicationSharedPre", Context.MODE_PRIVATE).getString(
					"app_language", "hi");
			Locale locale = new Locale(lang);
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getActivity()
					.getResources()
					.updateConfiguration(config,
							getActivity().getResources().getDisplayMetrics());
		} catch (Exception e) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lanuage_dialog, container, false);
		getDialog().setTitle("अपनी मेसेज भाषा सेलेक्ट करेय");

		Button hindiBtn = (Button) view.findViewById(R.id.hindibutton);
		Button marathiBtn = (Button) view.findViewById(R.id.marathibutton);

		hindiBtn.setOnClickListener(new HindiClickListener(this));
		marathiBtn.setOnClickListener(new MarathiClickListener(this));
		return view;
	}

}
