/*
 * Receives Firebase registration token refreshes and stores each new token in the
 * ApplicationSharedPre preferences under the key newtoken.
 */
package com.ellara.shareme.Support;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        //Getting registration token
    	String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Logging the refresh without the token itself
        Log.e("MyFirebaseIIDService", "Refreshed token");
        saveToken(refreshedToken);
     
    }
    
    private void saveToken(String newToken){
    	SharedPreferences sp = this.getApplicationContext().getSharedPreferences("ApplicationSharedPre", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor =sp.edit();
		editor.putString("newtoken", newToken);
		// commit writes synchronously, so the token is stored before onTokenRefresh returns.
		editor.commit();    	
    }
}
