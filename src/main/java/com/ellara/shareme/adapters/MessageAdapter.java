/*
 * Drives the message feed from one list that holds both ShareItem objects and ad views; each row's
 * view type is decided by position alone, so the list must keep ad views exactly at those
 * positions. Binding fills each card from its item and from ShareMeDbHelper, which supplies a
 * stored image and a like count, and attaches per-row listeners that call back into the like
 * store, an image download, shareViaWhatsApp or shareViaChooser. For images, both share methods
 * first write the bitmap into MediaStore to get a content URI, then hand off with ACTION_SEND.
 */
package com.ellara.shareme.adapters;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.NativeExpressAdView;
import com.ellara.shareme.Activities.MsgListActivity;
import com.ellara.shareme.R;
import com.ellara.shareme.Support.ImageDownloadListener;
import com.ellara.shareme.Support.PermissionHelper;
import com.ellara.shareme.Support.ShareMeDbHelper;
import com.ellara.shareme.fragments.HomeFragment;
import com.ellara.shareme.fragments.LikeFragment;
import com.ellara.shareme.fragments.ProfileFragment;
import com.ellara.shareme.content.CategoryTitles;
import com.ellara.shareme.content.ShareItem;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Feed mixing ShareItem cards with NativeExpressAdView views. layoutMode chooses which
 * screen's static click listener cards get. Binding the last row reports a timestamp to
 * RequestIdListener, and a finished image download rebinds every row.
 */
public class MessageAdapter extends RecyclerView.Adapter implements ImageDownloadListener {
    /**
     * The caller's list itself is stored, not copied; its elements are ShareItem or
     * NativeExpressAdView, and addItem changes it in place.
     */
    private ArrayList messages;
    Context context;
    /**
     * Given the timestamp of the last item whenever the last row binds; while it is null those
     * notifications are dropped.
     */
    private RequestIdListener listener;
    /**
     * Picks each card's click listener in onCreateViewHolder: 1 home, 2 likes, 3 profile, 4
     * message list; any other value leaves cards without one.
     */
    private int layoutMode;


    public MessageAdapter(ArrayList messages, Context context, int layoutMode) {
        this.messages = messages;
        this.context = context;
        this.layoutMode = layoutMode;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    // Every seventh position (except the first) holds an ad.
    @Override
    public int getItemViewType(int position) {
        // Positions 7, 14 and 21 return type 1; positions 0 and 13 return type 0.
        return (position != 0) && position % 7 == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        // getItemViewType yields only 0 or 1, so one of these cases always sets the holder.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cards_layout, parent, false);
                if (layoutMode == 1) {
                    // The static field is read when the view is created, so a holder keeps the
                    // listener that was set at inflation even if the field changes later.
                    view.setOnClickListener(HomeFragment.itemClickListener);
                } else if (layoutMode == 4) {
                    view.setOnClickListener(MsgListActivity.itemClickListener);
                } else if (layoutMode == 2) {
                    view.setOnClickListener(LikeFragment.itemClickListener);
                } else if (layoutMode == 3) {
                    view.setOnClickListener(ProfileFragment.itemClickListener);
                }
                viewHolder = new MessageViewHolder(view);
                break;

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_express_ad_container, parent, false);
                viewHolder = new AdViewHolder(this, view);
                break;
        }

        return viewHolder;
    }

    /**
     * A position of 1 appends to the end of the list rather than inserting at index 1; any other
     * index inserts there and shifts later items, and an index past the size throws
     * IndexOutOfBoundsException. The adapter is not notified here, so callers must do that.
     */
    public void addItem(int position, Object obj) {
        if (position == 1) {
            messages.add(obj);
        } else {
            messages.add(position, obj);

        }
    }


    /**
     * Any exception from the listener is caught and printed, so it does not stop the binding that
     * triggered it.
     */
    void notifyRequestId(long requestId) {
        try {
            Log.e("e", "new request id = " + requestId);
            if (listener != null) {
                listener.onRequestId(requestId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder != null) {
            // The holder type comes from the position, while the branch below tests the item's
            // class. An ad stored off a seventh position, or a ShareItem on one, makes a cast
            // fail; the outer catch then prints the error and leaves the row as it was.
            final int viewType = getItemViewType(position);

            try {
                if (messages.get(position) instanceof NativeExpressAdView) {
                    AdViewHolder adViewHolder = (AdViewHolder) holder;
                    NativeExpressAdView adView = (NativeExpressAdView) messages.get(position);
                    ViewGroup adCardView = (ViewGroup) adViewHolder.itemView;
                    // A recycled container may still hold the ad of the row it showed before; it
                    // is emptied so only this position's ad is shown.
                    if (adCardView.getChildCount() > 0) {
                        adCardView.removeAllViews();
                    }

                    // The ad view may still sit in the container of another row; it leaves that one
                    // first.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    adCardView.addView(adView);

                } else {
                    switch (viewType) {
                        case 0:
                            MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
                            TextView userNameView = messageViewHolder.userNameView;
                            TextView messageView = messageViewHolder.messageView;
                            ImageView userIconView = messageViewHolder.userIconView;
                            ImageView backImageView = messageViewHolder.backImageView;
                            TextView hashTagView = messageViewHolder.hashTagView;
                            ImageView backImageView2 = messageViewHolder.backImageView2;

                            final ShareItem message = (ShareItem) messages.get(position);
                            userIconView.setImageResource(R.drawable.logo);
                            userNameView.setText(message.getUserName());
                            hashTagView.setText(context.getString(CategoryTitles.getTitleResource(message.getCategoryId())));
                            // Decor cycles every six positions: position 9 gives 9 % 6 = 3,
                            // drawing bg4 with s1.
                            switch (position % 6) {
                                case 0:
                                    backImageView.setImageResource(R.drawable.bg1);
                                    backImageView2.setImageResource(R.drawable.s4);
                                    break;
                                case 1:
                                    backImageView.setImageResource(R.drawable.bg2);
                                    backImageView2.setImageResource(R.drawable.s2);
                                    break;
                                case 2:
                                    backImageView.setImageResource(R.drawable.bg3);
                                    backImageView2.setImageResource(R.drawable.s3);
                                    break;
                                case 3:
                                    backImageView.setImageResource(R.drawable.bg4);
                                    backImageView2.setImageResource(R.drawable.s1);
                                    break;
                                case 4:
                                    backImageView.setImageResource(R.drawable.bg5);
                                    backImageView2.setImageResource(R.drawable.s5);
                                    break;
                                case 5:
                                    backImageView.setImageResource(R.drawable.bg6);
                                    backImageView2.setImageResource(R.drawable.s6);
                                    break;
                            }

                            // getContentType() == 1 marks a text item, shown as its text over the
                            // overlay with no download. Every other value is handled as an image
                            // item.
                            if (message.getContentType() == 1) {
                                messageView.setText(message.getText());
                                messageView.setVisibility(View.VISIBLE);
                                backImageView2.setVisibility(View.VISIBLE);
                                messageViewHolder.downloadButton.setVisibility(View.GONE);
                                messageViewHolder.progressBar.setVisibility(View.GONE);
                            } else {
                                messageView.setVisibility(View.GONE);
                                backImageView2.setVisibility(View.GONE);
                                backImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                // A stored copy looked up by file name wins over the item's own
                                // bitmap, and the download button shows only while no stored copy
                                // exists.
                                Bitmap bitmap = ShareMeDbHelper.getInstance().getImage(message.getFileName());
                                if (bitmap == null) {
                                    backImageView.setImageBitmap(message.getBitmap());
                                    messageViewHolder.downloadButton.setVisibility(View.VISIBLE);
                                } else {
                                    messageViewHolder.downloadButton.setVisibility(View.GONE);
                                    backImageView.setImageBitmap(bitmap);
                                }
                                messageViewHolder.progressBar.setVisibility(View.GONE);
                            }

                            // Any nonzero like count for this timestamp shows the liked icon; the
                            // count is looked up again on every bind.
                            if (ShareMeDbHelper.getInstance().getLikeCount(message.getTimestamp()) != 0) {
                                messageViewHolder.likeIconView.setImageResource(R.drawable.liked_msg);
                            } else {
                                messageViewHolder.likeIconView.setImageResource(R.drawable.like_icon);
                            }

                            // New listeners capture this row's item on each bind, replacing those
                            // of the item the recycled holder showed before.
                            messageViewHolder.likeButton.setOnClickListener(new SaveClickListener(this, message));
                            messageViewHolder.whatsButton.setOnClickListener(new WhatsAppClickListener(this, message));
                            messageViewHolder.shareButton.setOnClickListener(new ShareClickListener(this, message));
                            messageViewHolder.downloadButton.setOnClickListener(new DownloadClickListener(this, message, messageViewHolder));
                            Log.e("e", "did = " + message.getTimestamp());
                            break;

                    }
                }
                // Only the row at the last index sends the notification, so it fires again each
                // time that row is rebound, for example after notifyDataSetChanged.
                if (position == messages.size() - 1) {

                    // If the last index is a multiple of 7 after 0, it is a type-1 slot, so the
                    // item before it supplies the timestamp. For example, with size 15 the last
                    // index is 14, so index 13 is used.
                    if (position != 0 && (messages.size() - 1) % 7 == 0) {
                        notifyRequestId(((ShareItem) messages.get(position - 1)).getTimestamp());
                    } else {
                        notifyRequestId(((ShareItem) messages.get(position)).getTimestamp());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Only one listener is kept; a later call replaces it, and null turns notifications off.
     */
    public void setListener(RequestIdListener listener) {
        this.listener = listener;
    }


    /**
     * Text items go as plain text with a download line appended; image items are saved to
     * MediaStore first and go as a JPEG stream with that line. The target is the first activity
     * answering the intent whose package starts with the WhatsApp prefix, and if none answers a
     * toast says it is not installed. Every exception is caught and printed, so a failed step ends
     * the method with no message to the user.
     */
    public void shareViaWhatsApp(ShareItem message) {
        try {

            if (message.getContentType() == 1) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareBody = message.getText() + " \n \n ShareMe - https://app.example/download";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                boolean found = false;
                // Check if WhatsApp is installed or not
                PackageManager pckManager = context.getApplicationContext().getPackageManager();
                List<ResolveInfo> resolvedInfoList = pckManager.queryIntentActivities(sendIntent, 0);

                for (ResolveInfo resolveInfo : resolvedInfoList) {
                    // Setting the component pins the intent to that one activity, so no chooser
                    // appears; NEW_TASK lets it start even when the context is not an Activity.
                    if (resolveInfo.activityInfo.packageName.startsWith("com.whatsapp")) {

                        ComponentName comp = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                        sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendIntent.setComponent(comp);
                        found = true;
                        break;
                    }
                }
                if (found) {
                    context.startActivity(sendIntent);

                } else {
                    Toast.makeText(context, "Whats App not installed", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Storage permission is checked before writing to MediaStore; when it is missing,
                // the check starts the request and this attempt ends with a toast, so the user
                // must tap again after granting.
                if (PermissionHelper.isStoragePermissionGranted(context)) {
                    Bitmap bitmap = ShareMeDbHelper.getInstance().getImage(message.getFileName());
                    // Falls back to the item's own bitmap; if that is null too, compress throws
                    // and the catch ends the share.
                    if (bitmap == null) {
                        bitmap = message.getBitmap();
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    // insertImage adds a new gallery entry on every share and returns its content
                    // URI as a string; a null result makes Uri.parse throw, which the catch
                    // handles.
                    String path = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            bitmap, "Title", null);
                    Uri uri = Uri.parse(path);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    String shareBody = "ShareMe - https://app.example/download ";
                    // The read grant lets the receiving app open the content URI.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    boolean found = false;
                    // Check if WhatsApp is installed or not
                    PackageManager pckManager = context.getApplicationContext().getPackageManager();
                    List<ResolveInfo> resolvedInfoList = pckManager.queryIntentActivities(share, 0);

                    for (ResolveInfo resolveInfo : resolvedInfoList) {
                        if (resolveInfo.activityInfo.packageName.startsWith("com.whatsapp")) {
                            ComponentName comp = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                            share.addCategory(Intent.CATEGORY_LAUNCHER);
                            share.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
                            share.setComponent(comp);
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        context.startActivity(share);

                    } else {
                        Toast.makeText(context, "Whats App not installed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Please give requred permission", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the same content as shareViaWhatsApp but offers it through the system chooser, so any
     * app accepting the type can receive it; text shares also carry a subject extra.
     */
    public void shareViaChooser(ShareItem message) {
        try {
            if (message.getContentType() == 1) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String txt = message.getText() + " \n \n ShareMe - https://app.example/download";
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "SMS-Status");
                sendIntent.putExtra(Intent.EXTRA_TEXT, txt);
                context.startActivity(Intent.createChooser(
                        sendIntent, "Share via"));
            } else {
                if (PermissionHelper.isStoragePermissionGranted(context)) {
                    Bitmap bitmap = ShareMeDbHelper.getInstance().getImage(message.getFileName());
                    if (bitmap == null) {
                        bitmap = message.getBitmap();
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    String path = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            bitmap, "Title", null);
                    Uri uri = Uri.parse(path);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    String shareBody = "ShareMe - https://app.example/download ";
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(Intent.createChooser(
                            share, "Share via"));
                } else {
                    Toast.makeText(context, "Please give requred permission", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null for positions at or past the end instead of throwing; a negative position still
     * throws.
     */
    public Object getItem(int position) {
        return position < messages.size() ? messages.get(position) : null;
    }

    /**
     * Called when an image download finishes; rebinding every row lets cards pick up the stored
     * image, hide the download button and clear their progress bars.
     */
    @Override
    public void onImageDownloaded() {
        notifyDataSetChanged();
    }
}
