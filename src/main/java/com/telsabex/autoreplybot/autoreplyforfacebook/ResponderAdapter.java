package com.telsabex.autoreplybot.autoreplyforfacebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows ResponderEntry items as rows, each with its received and sent message and an on/off image.
 * Tapping the image flips the entry's enabled value. It saves the new value through
 * scholarstudio_ResponderList.updateEnabled, writes it into the in-memory entry, and redraws the
 * list. The adapter keeps the caller's list object, so changes made by either side are visible to
 * both.
 */
public final class ResponderAdapter extends BaseAdapter {
    Context context;
    ArrayList<ResponderEntry> responders = new ArrayList<>();

    public ResponderAdapter(Context context, ArrayList<ResponderEntry> arrayList) {
        this.context = context;
        this.responders = arrayList;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.scholarstudio_adapter_responder, parent, false);
        ResponderEntry responderEntry = this.responders.get(position);
        TextView textView = (TextView) inflate.findViewById(R.id.setrecmsg);
        TextView textView2 = (TextView) inflate.findViewById(R.id.setsendmsg);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.btnonoff);
        // Only the value 1 shows the on image; any other value shows off.
        if (responderEntry.enabled == 1) {
            imageView.setImageResource(R.drawable.toggle1_on);
        } else {
            imageView.setImageResource(R.drawable.toggle1_off);
        }
        textView.setText(responderEntry.receivedMessage);
        textView2.setText(responderEntry.sendMessage);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The entry is read again at tap time by the row's position, not taken from the
                // one captured when the row was built.
                ResponderEntry responderEntry = ResponderAdapter.this.responders.get(position);
                // 0 becomes 1 and any other value becomes 0, so an unexpected value such as 2 is
                // switched off.
                int enabled = responderEntry.enabled == 0 ? 1 : 0;
                // The stored value is changed first; the in-memory entry and the redraw follow, so
                // the row only shows the new state after the save call returns.
                scholarstudio_ResponderList.updateEnabled(responderEntry.responderId, enabled);
                responderEntry.enabled = enabled;
                ResponderAdapter.this.notifyDataSetChanged();
            }
        });
        return inflate;
    }

    @Override
    public final int getCount() {
        return this.responders.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.responders.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The id is just the position, so it changes when the list is reordered.
        return i;
    }
}
