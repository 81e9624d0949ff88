/*
 * Backs a spinner of floors. The closed spinner always shows the same hospital icon, whatever
 * floor is selected. The open list shows each floor's label as centred black text.
 */
package com.ixsalin.clinisys.gouvernante.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsalin.clinisys.gouvernante.R;
import com.ixsalin.clinisys.gouvernante.model.Etage;

import java.util.List;

public class EtageAdapter extends ArrayAdapter<Etage> {
    private Context context;
    private List<Etage> etageList;

    public EtageAdapter(Context context, int resource, List<Etage> etageList) {
        // The list is also handed to ArrayAdapter, but getCount, getItem and getDropDownView read
        // this field directly.
        super(context, resource, etageList);
        this.context = context;
        this.etageList = etageList;
    }

    public int getCount() {
        return etageList.size();
    }

    public Etage getItem(int position) {
        return etageList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built on every call and convertView is not reused, so the icon does
        // not depend on position.
        ImageView imageView = new ImageView(context);
        try {
            // 30dp square icon
            int size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, context.getResources().getDisplayMetrics());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            imageView.setImageResource(R.drawable.hospital_50);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return imageView;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setText(etageList.get(position).getLibelle());
        // setHeight takes raw pixels, so each item is 60px tall whatever the screen density.
        textView.setHeight(60);
        return textView;
    }
}
