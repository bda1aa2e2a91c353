package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Stand-in for the support library's alert dialog builder under its short names, on top of the
 * plain-named AlertDialog.Builder stand-in.
 */
public class p extends AlertDialog.Builder {

    public p(Context context) {
        super(context);
    }

    public p a(CharSequence title) {
        setTitle(title);
        return this;
    }

    public p b(CharSequence message) {
        setMessage(message);
        return this;
    }

    public p a(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public p a(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    public p b(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }

    public android.app.AlertDialog b() {
        return create();
    }
}
