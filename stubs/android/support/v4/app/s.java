package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment under its short names, run by the framework
 * fragment lifecycle: a(Bundle) create, a(LayoutInflater, ViewGroup, Bundle) the view, p()
 * resume, r() destroy; g() and h() give the context and the activity, a(Intent) starts one.
 */
public class s extends Fragment {

    public void a(Bundle savedInstanceState) {
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void p() {
    }

    public void r() {
    }

    public final Context g() {
        return getActivity();
    }

    public final Activity h() {
        return getActivity();
    }

    public final void a(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        p();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        r();
    }
}
