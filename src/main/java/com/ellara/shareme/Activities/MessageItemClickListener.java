/*
 * Opens FullMessageActivity for a tapped message row. The extras carry the item's timestamp as the
 * message id, its row position and the fixed table name "Messages". Rows at 7, 14, 21 and so on
 * return without opening anything.
 */
package com.ellara.shareme.Activities;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.ellara.shareme.content.ShareItem;

public class MessageItemClickListener implements View.OnClickListener {
    final MsgListActivity activity;
    private final Context context;

    MessageItemClickListener(MsgListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int msgIndex = activity.recyclerView.getChildAdapterPosition(v);
        // Every multiple of 7 after position 0 holds an ad and opens no message
        if (msgIndex != 0 && msgIndex % 7 == 0)
            return;
        // The adapter position indexes messages unchanged, so list entries and adapter rows share
        // one numbering.
        ShareItem item = (ShareItem) activity.messages.get(msgIndex);
        Log.e("e", "Position " + msgIndex);
        Intent i = new Intent(context, FullMessageActivity.class);
        i.putExtra("msgid", item.getTimestamp());
        i.putExtra("position", msgIndex);
        i.putExtra("tablename", "Messages");
        context.startActivity(i);
    }
}
